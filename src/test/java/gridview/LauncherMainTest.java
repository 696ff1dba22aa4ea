/*
 * Drives the launcher picker the way a user reaches it, from the home screen's Apply entry, and
 * checks what each of the nine cells does. openLauncherGrid starts Main and taps entry 1. It then
 * builds LauncherMain from that intent and idles the main looper so the grid is laid out. tap
 * clicks a cell and pops the next started activity. Installed launchers and store apps are
 * simulated through the shadow package manager, and the latest toast shows which branch ran.
 */
package gridview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import hd.light.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherMainTest {

    /**
     * The shared application, whose shadow records the started activities, the broadcasts and the
     * package state that the tests set up.
     */
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<LauncherMain> controller;

    /** Opens Apply on the home screen, as a user does, and returns the launcher grid. */
    private GridView openLauncherGrid() {
        Intent apply = MainTest.tapHome(MainTest.startHome(), 1);
        // Kept in a field so a test can pause the activity or inspect it after the grid is
        // returned.
        controller = Robolectric.buildActivity(LauncherMain.class, apply).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) controller.get().findViewById(R.id.grid);
    }

    /** Taps the launcher at this position and returns the activity intent that the tap started. */
    private Intent tap(GridView grid, int position) {
        // Passes the position as the id too, which matches adapters whose ids are positions.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return shadowOf(app).getNextStartedActivity();
    }

    private String toast(int resId) {
        return app.getString(resId);
    }

    /**
     * Makes a package look installed with an activity that answers main/launcher intents, named as
     * the package plus .Launcher.
     */
    private void installLauncher(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void showsTheNineLaunchersWithNameAndIcon() {
        GridView grid = openLauncherGrid();
        String[] names = {"Apex", "Nova", "Holo", "ADW", "Action", "Go", "Next", "Cancel", "Smart"};
        int[] icons = {R.mipmap.icon_apex, R.mipmap.icon_nova, R.mipmap.icon_holo, R.mipmap.icon_adw,
                R.mipmap.icon_al, R.mipmap.icon_go, R.mipmap.icon_next, R.mipmap.icon_cancel, R.mipmap.icon_smart};
        // All nine cells are laid out at once, so getChildAt(i) matches adapter position i.
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) cell.findViewById(R.id.title)).getText().toString());
            ImageView icon = (ImageView) cell.findViewById(R.id.list_image);
            // The shadow drawable remembers the resource it was made from, so the order of the
            // icon table is checked cell by cell.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void apexGetsTheThemeOrOpensItsStorePage() {
        GridView grid = openLauncherGrid();
        Intent apex = tap(grid, 0);
        assertEquals("com.anddoes.launcher.SET_THEME", apex.getAction());
        assertEquals("hd.light.lite", apex.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME"));
        // With no setup the shadow accepts any started intent, so the first tap takes the apply
        // path.
        assertEquals(toast(R.string.finish_apply), ShadowToast.getTextOfLatestToast());

        // Without the launcher nothing takes its action; only a store app takes the market link.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.anddoes.launcher"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        // From here on the shadow refuses intents that nothing resolves, so the apply intent fails
        // and the tap falls back to the store link.
        shadowOf(app).checkActivities(true);
        assertEquals(market.getData(), tap(grid, 0).getData());
        assertEquals(toast(R.string.apex_market), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void novaGetsItsApplyRequest() {
        Intent nova = tap(openLauncherGrid(), 1);
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals("com.teslacoilsw.launcher", nova.getPackage());
        assertEquals("GO", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals("hd.light.lite", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
    }

    @Test
    public void adwGetsAChooserAndTheDialogCloses() {
        Intent chooser = tap(openLauncherGrid(), 3);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent adw = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
        assertEquals("hd.light.lite", adw.getStringExtra("org.adw.launcher.theme.NAME"));
        // This cell's chooser closes the picker right after it starts.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void actionAndGoStartTheInstalledLauncher() {
        installLauncher("com.actionlauncher.playstore");
        installLauncher("com.gau.go.launcherex");
        GridView grid = openLauncherGrid();

        // Position 4 now finds its launcher installed and starts it with the pack name as an
        // extra.
        Intent action = tap(grid, 4);
        assertEquals("com.actionlauncher.playstore", action.getComponent().getPackageName());
        assertEquals("hd.light.lite", action.getStringExtra("apply_icon_pack"));

        Intent go = tap(grid, 5);
        assertEquals("com.gau.go.launcherex", go.getComponent().getPackageName());
        // Position 5 also sends a theme broadcast, and it is the first broadcast recorded in this
        // test.
        Intent theme = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", theme.getAction());
        assertEquals(1, theme.getIntExtra("type", 0));
        assertEquals("hd.light.lite", theme.getStringExtra("pkgname"));
        assertEquals(toast(R.string.go_applied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionAndGoOpenTheirStorePagesWhenAbsent() {
        GridView grid = openLauncherGrid();

        assertEquals("market://details?id=com.actionlauncher.playstore", tap(grid, 4).getDataString());
        assertEquals(toast(R.string.al_market), ShadowToast.getTextOfLatestToast());

        // When its launcher is absent, position 5 falls back to a web store address rather than a
        // market link and sends no broadcast.
        assertEquals("https://play.google.com/store/apps/details?id=com.gau.go.launcherex", tap(grid, 5).getDataString());
        assertEquals(toast(R.string.go_market), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void unsupportedLaunchersOnlyShowAToast() {
        GridView grid = openLauncherGrid();
        for (int position : new int[] {2, 6, 7, 8}) {
            // Resetting first means a toast left from an earlier tap cannot satisfy the check.
            ShadowToast.reset();
            // Null shows that no activity was started.
            assertNull(tap(grid, position));
            assertEquals(toast(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void finishesWhenPaused() {
        openLauncherGrid();
        // Pausing alone must finish the picker.
        controller.pause();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void dialogThemeFollowsTheFlag() {
        openLauncherGrid();
        assertEquals(R.style.DarkDialog, (int) shadowOf(controller.get()).callGetThemeResId());

        // Flipping the stored flag and building a new picker shows that the theme is read on each
        // create.
        app.getSharedPreferences(app.getString(R.string.theme_name), 0).edit().putBoolean("theme_change", true).commit();
        openLauncherGrid();
        assertEquals(R.style.LightDialog, (int) shadowOf(controller.get()).callGetThemeResId());
    }
}
