/*
 * Feeds the launcher grid. Each cell inflates a shared layout once, then takes the icon at its
 * position from the fixed table and the name from the matching LauncherItem. Position drives both
 * lookups, so the item list and the icon table must keep the same order. The list may hold at most
 * as many items as the table has icons.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hd.light.lite.R;

import java.util.List;

/**
 * Cells of the launcher grid: a launcher's icon above its name.
 */
public class LauncherAdapter extends BaseAdapter {

    /**
     * Icons by grid position, in the order LauncherFragment lists the launchers.
     */
    private static final int[] ICONS = {
            R.mipmap.icon_apex,
            R.mipmap.icon_nova,
            R.mipmap.icon_holo,
            R.mipmap.icon_adw,
            R.mipmap.icon_al,
            R.mipmap.icon_go,
            R.mipmap.icon_next,
            R.mipmap.icon_cancel,
            R.mipmap.icon_smart,
    };

    private final Context context;
    private final List<LauncherItem> items;

    public LauncherAdapter(Context context, List<LauncherItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LauncherItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The cell is inflated against parent without being attached, so the grid's layout
            // params apply to it. A recycled convertView is reused as it is, and only its icon and
            // text are rebound.
            view = LayoutInflater.from(context).inflate(R.layout.launcher_layout, parent, false);
        }
        ((ImageView) view.findViewById(R.id.list_image)).setImageResource(ICONS[position]);
        ((TextView) view.findViewById(R.id.title)).setText(items.get(position).name);
        return view;
    }

    /**
     * Name and grid slot of one launcher; the adapter itself reads only the name.
     */
    public static class LauncherItem {
        public final String name;
        public final int position;

        public LauncherItem(String name, int position) {
            this.name = name;
            this.position = position;
        }
    }
}
