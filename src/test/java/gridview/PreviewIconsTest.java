/*
 * Opens the icon preview from the home screen's first entry. It checks that the grid holds 369
 * icons, starting and ending with the expected drawables.
 */
package gridview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import hd.light.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewIconsTest {

    @Test
    public void iconsEntryShowsEveryIconInOrder() {
        Intent intent = MainTest.tapHome(MainTest.startHome(), 0);
        PreviewIcons preview = Robolectric.buildActivity(PreviewIcons.class, intent).setup().get();

        GridView grid = (GridView) preview.findViewById(R.id.icon_grid);
        ListAdapter icons = grid.getAdapter();
        assertEquals(369, icons.getCount());
        assertEquals(R.drawable.appdrawer_1, iconAt(grid, 0));
        assertEquals(R.drawable.zooperpro, iconAt(grid, 368));
    }

    private static int iconAt(GridView grid, int position) {
        // Asks the adapter for a fresh view with no recycled cell, so any position can be checked,
        // even one the grid never laid out.
        ImageView icon = (ImageView) grid.getAdapter().getView(position, null, grid);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
