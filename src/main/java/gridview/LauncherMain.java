/*
 * Hosts a launcher screen: onCreate picks a light or dark dialog theme from a stored flag, sets
 * the layout, then puts a LauncherFragment in its container; the activity finishes itself whenever
 * it is paused.
 */
package gridview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import fragments.LauncherFragment;

import hd.light.lite.R;

public class LauncherMain extends Activity {
    private SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public boolean isThemeChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preferences are stored in a file named after the theme_name string resource, in private
        // mode.
        prefs = getSharedPreferences(getResources().getString(R.string.theme_name), MODE_PRIVATE);
        editor = prefs.edit();

        isThemeChanged = prefs.getBoolean("theme_change", false);

        // The theme is set before setContentView so the layout inflates with it; a missing flag
        // reads as false, giving the dark theme.
        if(isThemeChanged) {
            setTheme(R.style.LightDialog);
        } else {
            setTheme(R.style.DarkDialog);
        }

        // This overwrites the stored flag after the theme is already applied, so it does not
        // change the theme.
        this.isThemeChanged = new Main().isThemeChanged;

        setContentView(R.layout.launcher_main);

        getFragmentManager().beginTransaction()
                .replace(R.id.container_launcher, new LauncherFragment()).commit();
    }

    public void noTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving this screen for any reason closes it.
        finish();
    }
}
