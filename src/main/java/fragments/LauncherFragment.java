/*
 * Shows a grid of launcher names and, on a tap, tries to hand this app's icon theme to the
 * launcher at that position. onCreateView inflates the layout and keeps the grid.
 * onActivityCreated runs later in the fragment lifecycle; it fills the item list, binds it through
 * LauncherAdapter and installs the click listener. Each supported position builds a
 * launcher-specific intent or broadcast. When the target launcher is missing, detected by an
 * ActivityNotFoundException or a null launch intent, the handler opens that launcher's store page
 * instead and shows a toast.
 */
package fragments;

import adapters.LauncherAdapter;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import hd.light.lite.R;

import java.util.ArrayList;
import java.util.List;

public class LauncherFragment extends Fragment {

    /**
     * Set in onCreateView and stays null until then, so onActivityCreated relies on the lifecycle
     * calling onCreateView first.
     */
    GridView gridView;

    /**
     * Backing list for the adapter. Its order fixes the tap positions: the item added at index n
     * is the one handled by case n of the click switch, so reordering the adds means reordering
     * the cases.
     */
    final List<LauncherAdapter.LauncherItem> launcherStuff = new ArrayList<LauncherAdapter.LauncherItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container_launcher, Bundle savedInstanceState) {

        // the behind view
        View view = inflater.inflate(R.layout.launcher_behind, null);
        // Looked up on the freshly inflated view because getView() does not return this view until
        // onCreateView has returned.
        gridView = view.findViewById(R.id.grid);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click handler switches on the grid position, not on the int passed here, so both
        // stay correct only while they match the insertion order.
        launcherStuff.add(new LauncherAdapter.LauncherItem("Apex", 0));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Nova", 1));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Holo", 2));
        launcherStuff.add(new LauncherAdapter.LauncherItem("ADW", 3));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Action", 4));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Go", 5));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Next", 6));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Cancel", 7));
        launcherStuff.add(new LauncherAdapter.LauncherItem("Smart", 8));

        // getActivity() supplies the adapter's context; the fragment is attached by the time
        // onActivityCreated runs.
        LauncherAdapter adapter = new LauncherAdapter(getActivity(), launcherStuff);
        gridView.setAdapter(adapter);

        // list item click listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                switch (position) {

                    case 0: // Apex

                        // Sends the action with this app's own package name as the theme extra.
                        // NEW_TASK starts the receiving activity in its own task.
                        Intent apex = new Intent("com.anddoes.launcher.SET_THEME");
                        apex.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", getActivity().getPackageName());
                        apex.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            // The success toast comes after startActivity inside the try, so it
                            // only appears when an activity resolved; an ActivityNotFoundException
                            // skips it.
                            startActivity(apex);
                            Toast.makeText(getActivity().getBaseContext(),
                                    getResources().getString(R.string.finish_apply), Toast.LENGTH_LONG).show();
                        } catch (ActivityNotFoundException e) {

                            // Fallback: a VIEW intent with a market: URI, which a store app
                            // resolves to this launcher's listing page.
                            Intent apex_market = new Intent(Intent.ACTION_VIEW);
                            apex_market.setData(Uri.parse("market://details?id=com.anddoes.launcher"));
                            startActivity(apex_market);

                            Toast.makeText(getActivity().getBaseContext(),
                                    getResources().getString(R.string.apex_market), Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case 1: // Nova

                        Intent nova = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
                        // setPackage limits resolution to that one package, so if the launcher is
                        // absent startActivity throws rather than offering another app.
                        nova.setPackage("com.teslacoilsw.launcher");
                        nova.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
                        // The icon pack package is a literal here, unlike getPackageName() in case
                        // 0, so a change of application id must be made in this string too.
                        nova.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", "hd.light.lite");
                        try {
                            startActivity(nova);
                        } catch (ActivityNotFoundException e) {

                            Intent nova_market = new Intent(Intent.ACTION_VIEW);
                            nova_market.setData(Uri.parse("market://details?id=com.teslacoilsw.launcher"));
                            startActivity(nova_market);

                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.nova_market), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        break;

                    case 2: // Holo

                        // Positions 2, 6, 7 and 8 only show this not-supported toast.
                        Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.not_supported), Toast.LENGTH_LONG)
                                .show();

                        break;

                    case 3: // ADW

                        Intent adw = new Intent("org.adw.launcher.SET_THEME");
                        adw.putExtra("org.adw.launcher.theme.NAME", "hd.light.lite");
                        try {
                            // Wrapping the intent in a chooser lets the user pick the receiving
                            // app, with the given text as the chooser title.
                            Intent intentChooser = Intent.createChooser(adw, "activating theme...");
                            startActivity(intentChooser);
                        } catch (ActivityNotFoundException e) {

                            Intent adw_market = new Intent(Intent.ACTION_VIEW);
                            adw_market.setData(Uri.parse("market://details?id=org.adw.launcher"));
                            startActivity(adw_market);

                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.adw_market), Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // Runs after either branch, so the hosting activity closes whether the
                        // theme intent or the store page was started.
                        getActivity().finish();

                        break;

                    case 4: // Action
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launchable activity, so this case uses a null check in place
                        // of a try/catch.
                        Intent al = getActivity().getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
                        if (al != null) {
                            // The extra rides on the launcher's own main-activity intent, which is
                            // then started directly.
                            al.putExtra("apply_icon_pack", "hd.light.lite");
                            startActivity(al);
                        } else {

                            Intent al_market = new Intent(Intent.ACTION_VIEW);
                            al_market.setData(Uri.parse("market://details?id=com.actionlauncher.playstore"));
                            startActivity(al_market);

                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.al_market), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        break;

                    case 5: // Go

                        // The launch intent serves as the installed check and, when present, as
                        // the intent that opens the launcher after the broadcast.
                        Intent goApply = getActivity().getPackageManager().getLaunchIntentForPackage("com.gau.go.launcherex");
                        if (goApply != null) {
                            Intent go = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
                            go.putExtra("type", 1);
                            go.putExtra("pkgname", getActivity().getPackageName());
                            // sendBroadcast gives no confirmation, so the applied toast that
                            // follows shows whether or not any receiver handled it.
                            getActivity().sendBroadcast(go);

                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.go_applied), Toast.LENGTH_LONG)
                                    .show();

                            // Started last, so the user lands in the launcher after the broadcast
                            // has gone out.
                            startActivity(goApply);
                        } else {

                            Intent go_market = new Intent(Intent.ACTION_VIEW);
                            // This fallback uses an https store URL, not the market: scheme used
                            // in the other cases.
                            go_market.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gau.go.launcherex"));
                            startActivity(go_market);

                            Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.go_market), Toast.LENGTH_SHORT)
                                    .show();
                        }

                        break;

                    case 6: // Next

                        Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.not_supported), Toast.LENGTH_LONG)
                                .show();

                        break;

                    case 7: // Cancel

                        Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.not_supported), Toast.LENGTH_LONG)
                                .show();

                        break;

                    case 8: // Smart

                        Toast.makeText(getActivity().getBaseContext(), getResources().getString(R.string.not_supported), Toast.LENGTH_LONG)
                                .show();

                        break;

                    case 9: // Close

                        getActivity().finish();

                        break;
                }
            }
        });
    }
}
