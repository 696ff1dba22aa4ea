/*
 * Checks through the real home screen that every entry starts the intent its title promises, on a
 * phone layout and on a tablet layout. The shared walk taps positions 0 to 10 with MainTest's
 * helpers. The first three start activities of this app, the link entries start view intents for
 * fixed addresses, and entry 5 wraps a plain-text send in a chooser. A separate case installs a
 * package so that entry 8 switches to an app link.
 */
package fragments;

import static gridview.MainTest.startHome;
import static gridview.MainTest.tapHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Test
    public void eachEntryOpensWhatItsTitleSaysOnAPhone() {
        tapEveryEntry();
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void eachEntryOpensWhatItsTitleSaysOnATablet() {
        tapEveryEntry();
    }

    /**
     * Runs the same checks for both tests; the tablet case runs under the sw600dp qualifier, so
     * resources are resolved for a wide screen.
     */
    private void tapEveryEntry() {
        GridView grid = startHome();

        assertEquals("gridview.PreviewIcons", tapHome(grid, 0).getComponent().getClassName());
        assertEquals("gridview.LauncherMain", tapHome(grid, 1).getComponent().getClassName());
        assertEquals("hd.light.lite.Wallpaper", tapHome(grid, 2).getComponent().getClassName());

        assertLink("https://play.google.com/store/apps/details?id=hd.light", tapHome(grid, 3));
        assertLink("https://play.google.com/store/apps/developer?id=ExampleDev", tapHome(grid, 4));
        assertLink("http://www.exampledev.example", tapHome(grid, 6));
        assertLink("https://twitter.com/exampledev", tapHome(grid, 7));
        assertLink("https://www.facebook.com/exampledev", tapHome(grid, 8));
        assertLink("https://plus.google.com/u/0/000000000000000000000", tapHome(grid, 9));
        assertLink("http://forum.xda-developers.com/showthread.php?t=0000000", tapHome(grid, 10));

        // Entry 5 is checked apart from the links because it yields a chooser, whose wrapped send
        // intent carries the subject and the text.
        Intent chooser = tapHome(grid, 5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Apps by ExampleDev", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Check it out https://play.google.com/store/apps/developer?id=ExampleDev",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookOpensTheAppWhenItIsInstalled() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Registering the package with the shadow package manager makes it appear installed to the
        // code under test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);

        assertLink("fb://profile/0000000000", tapHome(startHome(), 8));
    }

    /**
     * A link entry must start a view intent whose data is exactly the given address.
     */
    private static void assertLink(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
