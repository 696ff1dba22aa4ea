package gridview;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fragments.MainFragment;

import hd.light.lite.R;

/**
 * The start: hosts MainFragment in the light or the dark theme, as the stored flag says.
 */
public class Main extends Activity {
    private SharedPreferences prefs;

    public boolean isThemeChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(getResources().getString(R.string.theme_name), MODE_PRIVATE);

        // With no stored value the flag reads false, so the first start is dark.
        isThemeChanged = prefs.getBoolean("theme_change", false);

        // The theme must be set before setContentView, or the views inflate with the default
        // theme.
        if (isThemeChanged) {
            setTheme(R.style.LightTheme);
        } else {
            setTheme(R.style.BlackTheme);
        }

        setContentView(R.layout.gridview_main);

        // Replace rather than add: after recreate() the restored fragment is swapped out instead
        // of a second copy stacking.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, new MainFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_theme) {
            // Flips the flag that this activity and LauncherMain read, then redraws in the other theme.
            prefs.edit().putBoolean("theme_change", !isThemeChanged).commit();
            recreate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
