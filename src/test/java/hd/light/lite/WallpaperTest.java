/*
 * Walks the wallpaper picker from the home screen's third entry. One activity applies the default
 * choice. A second moves the gallery to index 1, checks that the preview follows and the screen
 * stays open, then applies it and checks that it closes.
 */
package hd.light.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import gridview.MainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Test
    public void setAppliesTheChosenWallpaperAndCloses() {
        Intent intent = MainTest.tapHome(MainTest.startHome(), 2);
        WallpaperManager wallpapers = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());

        Wallpaper first = Robolectric.buildActivity(Wallpaper.class, intent).setup().get();
        first.findViewById(R.id.set).performClick();
        // With nothing chosen, Set applies index 0, the first wallpaper.
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wall_1));

        Wallpaper second = Robolectric.buildActivity(Wallpaper.class, intent).setup().get();
        ((Gallery) second.findViewById(R.id.gallery)).setSelection(1);
        // Idling lets the selection listener run before the preview is read.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = (ImageView) second.findViewById(R.id.wallpaper);
        assertEquals(R.drawable.wall_2, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertFalse(second.isFinishing());

        second.findViewById(R.id.set).performClick();
        assertTrue(wallpapers.hasResourceWallpaper(R.drawable.wall_2));
        assertTrue(second.isFinishing());
    }
}
