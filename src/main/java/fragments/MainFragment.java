/*
 * Builds the app's home grid of eleven entries and routes each tap to an in-app screen, a web
 * page, a share sheet or a social profile. onCreateView only inflates the layout.
 * onActivityCreated then finds the grid through getView(), fills listOfStuff with title and
 * description pairs read from string resources, binds it through MainAdapter and registers the
 * click listener. The listener switches on the tapped position, so entry order in the list and
 * case order in the switch must stay aligned. Positions 0 to 2 start activities of this app, the
 * rest start external VIEW or SEND intents, and position 8 first checks whether a package is
 * installed.
 */
package fragments;

import adapters.MainAdapter;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import gridview.LauncherMain;
import gridview.PreviewIcons;
import gridview.ScrollGridView;

import hd.light.lite.R;
import hd.light.lite.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment {

    /**
     * Assigned in onActivityCreated, not in onCreateView, because it is found through getView(),
     * which only returns the view after onCreateView has returned.
     */
    ScrollGridView gridView;

    /**
     * Adapter data. Each entry's index is the click position handled by the case with the same
     * number below.
     */
    final List<MainAdapter.AdapterItem> listOfStuff = new ArrayList<MainAdapter.AdapterItem>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // the behind view
        return inflater.inflate(R.layout.gridview_behind, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // isTablet is a bool resource, so its value comes from whichever resource qualifiers match
        // the current device configuration.
        boolean tabletSize = getResources().getBoolean(R.bool.isTablet);

        if (tabletSize) {
            // Both branches look up the same id and add the same eleven entries in the same order,
            // so the grid contents do not depend on the flag.
            gridView = getView().findViewById(R.id.grid);
            // Each AdapterItem gets a title, a description and an int. The int runs 0 to 10 in
            // step with the insertion index, but the click handler reads the grid position, not
            // this value.
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_icons), getResources()
                    .getString(R.string.desc_icons), 0));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_apply), getResources()
                    .getString(R.string.desc_apply), 1));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_walls), getResources()
                    .getString(R.string.desc_walls), 2));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_buypro), getResources()
                    .getString(R.string.desc_buypro), 3));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_apps), getResources().getString(
                    R.string.desc_apps), 4));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_share), getResources().getString(
                    R.string.desc_share), 5));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_web), getResources().getString(
                    R.string.desc_web), 6));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_twitter), getResources().getString(
                    R.string.desc_twitter), 7));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_fb), getResources().getString(
                    R.string.desc_fb), 8));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_gplus), getResources().getString(
                    R.string.desc_gplus), 9));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_xda), getResources().getString(
                    R.string.desc_xda), 10));
        } else {
            gridView = getView().findViewById(R.id.grid);
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_icons), getResources()
                    .getString(R.string.desc_icons), 0));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_apply), getResources()
                    .getString(R.string.desc_apply), 1));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_walls), getResources()
                    .getString(R.string.desc_walls), 2));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_buypro), getResources()
                    .getString(R.string.desc_buypro), 3));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_apps), getResources().getString(
                    R.string.desc_apps), 4));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_share), getResources().getString(
                    R.string.desc_share), 5));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_web), getResources().getString(
                    R.string.desc_web), 6));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_twitter), getResources().getString(
                    R.string.desc_twitter), 7));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_fb), getResources().getString(
                    R.string.desc_fb), 8));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_gplus), getResources().getString(
                    R.string.desc_gplus), 9));
            listOfStuff.add(new MainAdapter.AdapterItem(getResources().getString(R.string.title_xda), getResources().getString(
                    R.string.desc_xda), 10));
        }

        // The activity supplies the adapter's context; the fragment is attached by the time
        // onActivityCreated runs.
        MainAdapter adapter = new MainAdapter(getActivity(), listOfStuff);
        gridView.setAdapter(adapter);

        gridView.setExpanded(true);

        // list item click listener
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The tablet flag is read again on every tap. Both branches do the same thing for
                // positions 0 to 10.
                boolean tabletSize = getResources().getBoolean(R.bool.isTablet);

                if (tabletSize) {

                    // Positions 0 to 2 build explicit intents naming classes of this app, so no
                    // other app is matched; every later case relies on some installed app handling
                    // the action and URI.
                    switch (position) {
                        case 0:
                            // Icons
                            Intent previewIcons = new Intent(getActivity(), PreviewIcons.class);
                            startActivity(previewIcons);
                            break;
                        case 1:
                            // Themes
                            Intent launcher = new Intent(getActivity(), LauncherMain.class);
                            startActivity(launcher);
                            break;
                        case 2:
                            // Wallpapers
                            Intent wall = new Intent(getActivity(), Wallpaper.class);
                            startActivity(wall);
                            break;
                        case 3:
                            // Pro
                            Intent pro = new Intent(Intent.ACTION_VIEW);
                            // An https store link, opened by a store app or a browser, whichever
                            // handles it.
                            pro.setData(Uri.parse("https://play.google.com/store/apps/details?id=hd.light"));
                            startActivity(pro);
                            break;
                        case 4:
                            // Apps
                            Intent apps = new Intent(Intent.ACTION_VIEW);
                            apps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev"));
                            startActivity(apps);
                            break;
                        case 5:
                            // Share
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            // The text/plain type lets any app that accepts plain text receive the
                            // share; the subject and body travel in the standard extras.
                            sharingIntent.setType("text/plain");
                            String shareBody = "Check it out https://play.google.com/store/apps/developer?id=ExampleDev";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Apps by ExampleDev");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // createChooser shows the picker on every share, titled Share via,
                            // instead of using a remembered default app.
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            break;
                        case 6:
                            // Website
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            // A plain http address, opened by whatever handles that URI, usually a
                            // browser.
                            web.setData(Uri.parse("http://www.exampledev.example"));
                            startActivity(web);
                            break;
                        case 7:
                            // Twitter
                            Intent twitter = new Intent(Intent.ACTION_VIEW);
                            twitter.setData(Uri.parse("https://twitter.com/exampledev"));
                            startActivity(twitter);
                            break;
                        case 8:
                            // Facebook, through the app when it is installed
                            if (isPackageExists("com.facebook.katana")) {
                                // When the package is installed, the profile opens through that
                                // app's own URI scheme, which only that app handles.
                                Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("fb://profile/0000000000"));
                                startActivity(facebook);
                            } else {
                                // Without the app, the same profile opens as a web page in any
                                // https handler.
                                Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri
                                        .parse("https://www.facebook.com/exampledev"));
                                startActivity(facebook);
                            }
                            break;
                        case 9:
                            // Google+
                            Intent gplus = new Intent(Intent.ACTION_VIEW).setData(Uri
                                    .parse("https://plus.google.com/u/0/000000000000000000000"));
                            startActivity(gplus);
                            break;
                        case 10:
                            // XDA
                            Intent xda = new Intent(Intent.ACTION_VIEW);
                            xda.setData(Uri.parse("http://forum.xda-developers.com/showthread.php?t=0000000"));
                            startActivity(xda);
                            break;
                    }

                } else {
                    // Phone branch. Its cases mirror the tablet switch one for one, so an edit to
                    // a case has to be made in both switches to keep the two device types in step.
                    switch (position) {
                        case 0:
                            // Icons
                            Intent previewIcons = new Intent(getActivity(), PreviewIcons.class);
                            startActivity(previewIcons);
                            break;
                        case 1:
                            // Themes
                            Intent launcher = new Intent(getActivity(), LauncherMain.class);
                            startActivity(launcher);
                            break;
                        case 2:
                            // Wallpapers
                            Intent wall = new Intent(getActivity(), Wallpaper.class);
                            startActivity(wall);
                            break;
                        case 3:
                            // Pro
                            Intent pro = new Intent(Intent.ACTION_VIEW);
                            pro.setData(Uri.parse("https://play.google.com/store/apps/details?id=hd.light"));
                            startActivity(pro);
                            break;
                        case 4:
                            // Apps
                            Intent apps = new Intent(Intent.ACTION_VIEW);
                            // Developer listing page, the same address that the share text below
                            // points to.
                            apps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev"));
                            startActivity(apps);
                            break;
                        case 5:
                            // Share
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            String shareBody = "Check it out https://play.google.com/store/apps/developer?id=ExampleDev";
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Apps by ExampleDev");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                            // The chooser is rebuilt on each tap because the sharing intent is
                            // created anew inside the case.
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            break;
                        case 6:
                            // Website
                            Intent web = new Intent(Intent.ACTION_VIEW);
                            web.setData(Uri.parse("http://www.exampledev.example"));
                            startActivity(web);
                            break;
                        case 7:
                            // Twitter
                            Intent twitter = new Intent(Intent.ACTION_VIEW);
                            twitter.setData(Uri.parse("https://twitter.com/exampledev"));
                            startActivity(twitter);
                            break;
                        case 8:
                            // Facebook, through the app when it is installed
                            if (isPackageExists("com.facebook.katana")) {
                                Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("fb://profile/0000000000"));
                                startActivity(facebook);
                            } else {
                                Intent facebook = new Intent(Intent.ACTION_VIEW).setData(Uri
                                        .parse("https://www.facebook.com/exampledev"));
                                startActivity(facebook);
                            }
                            break;
                        case 9:
                            // Google+
                            Intent gplus = new Intent(Intent.ACTION_VIEW).setData(Uri
                                    .parse("https://plus.google.com/u/0/000000000000000000000"));
                            startActivity(gplus);
                            break;
                        case 10:
                            // XDA
                            Intent xda = new Intent(Intent.ACTION_VIEW);
                            // Last handled position; a tap on any position outside 0 to 10 matches
                            // no case and does nothing.
                            xda.setData(Uri.parse("http://forum.xda-developers.com/showthread.php?t=0000000"));
                            startActivity(xda);
                            break;
                    }
                }
            }

            // Declared inside the anonymous listener, so only onItemClick can call it. It returns
            // true at the first installed application whose package name equals the target
            // exactly, and false when none matches; a null target also gives false because
            // equals(null) is false.
            public boolean isPackageExists(String targetPackage) {

                boolean isFound = false;
                // Flag 0 asks for basic ApplicationInfo only. The whole list is fetched fresh on
                // each call, so the cost grows with the number of installed apps.
                for (ApplicationInfo packageInfo : getActivity().getPackageManager().getInstalledApplications(0)) {
                    if (packageInfo.packageName.equals(targetPackage)) {
                        isFound = true;
                        // Stops at the first match, because package names are unique on a device
                        // and no later entry could change the answer.
                        break;
                    }
                }
                // Still false here when the loop ended without a match, including when the
                // installed list is empty.
                return isFound;
            }
        });
    }
}
