/*
 * Checks the home screen itself and provides the helpers that other tests use to reach each screen
 * the way a user does. startHome builds Main and idles the main looper so the fragment transaction
 * commits and the grid exists. tapHome clicks a cell and returns the next started activity from
 * the application's shadow. TITLES and DESCS give the expected strings of the eleven entries in
 * grid order.
 */
package gridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import hd.light.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static final int[] TITLES = {R.string.title_icons, R.string.title_apply, R.string.title_walls,
            R.string.title_buypro, R.string.title_apps, R.string.title_share, R.string.title_web,
            R.string.title_twitter, R.string.title_fb, R.string.title_gplus, R.string.title_xda};
    static final int[] DESCS = {R.string.desc_icons, R.string.desc_apply, R.string.desc_walls,
            R.string.desc_buypro, R.string.desc_apps, R.string.desc_share, R.string.desc_web,
            R.string.desc_twitter, R.string.desc_fb, R.string.desc_gplus, R.string.desc_xda};

    /** Starts Main as the launcher does and returns its home grid once the fragment is shown. */
    public static GridView startHome() {
        Activity main = Robolectric.buildActivity(Main.class).setup().get();
        // Main's fragment commit is posted, so without idling the grid would not yet be in the
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) main.findViewById(R.id.grid);
    }

    /** Taps the home entry at this position and returns the intent that it started. */
    public static Intent tapHome(GridView grid, int position) {
        // The position doubles as the id, since the home adapter's ids are positions.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheElevenEntriesOnAPhone() {
        checkEntries();
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void showsTheElevenEntriesOnATablet() {
        checkEntries();
    }

    private void checkEntries() {
        GridView grid = startHome();
        // getCount is the adapter's size, while getChildCount below counts the cells actually laid
        // out.
        assertEquals(11, grid.getCount());
        // The expanded grid lays out every row inside its ScrollView, not just the first.
        assertEquals(11, grid.getChildCount());
        for (int i = 0; i < TITLES.length; i++) {
            View cell = grid.getChildAt(i);
            String title = ((TextView) cell.findViewById(R.id.title)).getText().toString();
            String desc = ((TextView) cell.findViewById(R.id.desc)).getText().toString();
            assertEquals(grid.getContext().getString(TITLES[i]), title);
            assertEquals(grid.getContext().getString(DESCS[i]), desc);
            System.out.println(title + ": " + desc);
        }
    }

    @Test
    public void menuItemFlipsTheThemeOfMainAndLauncherMain() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        assertEquals(R.style.BlackTheme, (int) shadowOf(controller.get()).callGetThemeResId());

        // The menu tap commits the flipped flag and recreates the activity; idling lets the
        // recreation run before the theme is read.
        shadowOf(controller.get()).clickMenuItem(R.id.change_theme);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isThemeChanged);
        assertEquals(R.style.LightTheme, (int) shadowOf(controller.get()).callGetThemeResId());
        // A picker built afterwards reads the same stored flag and takes the light dialog theme.
        LauncherMain launcher = Robolectric.buildActivity(LauncherMain.class).setup().get();
        assertEquals(R.style.LightDialog, (int) shadowOf(launcher).callGetThemeResId());

        // A second flip returns to the dark default, which shows that the item toggles the flag
        // rather than setting it.
        shadowOf(controller.get()).clickMenuItem(R.id.change_theme);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.style.BlackTheme, (int) shadowOf(controller.get()).callGetThemeResId());
    }
}
