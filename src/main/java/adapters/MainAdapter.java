/*
 * Feeds the home grid from a list of AdapterItem values. getView reuses a recycled cell or
 * inflates the grid cell layout, then writes the item's title and description into it. Item ids
 * are just positions, so a click handler gets the tapped index back as both position and id.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hd.light.lite.R;

import java.util.List;

/**
 * Cells of the home grid: a title above its description.
 */
public class MainAdapter extends BaseAdapter {

    private final Context context;
    private final List<AdapterItem> items;

    public MainAdapter(Context context, List<AdapterItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdapterItem getItem(int position) {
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
            view = LayoutInflater.from(context).inflate(R.layout.gridview_layout, parent, false);
        }
        AdapterItem item = items.get(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        ((TextView) view.findViewById(R.id.desc)).setText(item.desc);
        return view;
    }

    /**
     * One home entry. The position is kept for callers, since getView looks items up by list index
     * and never reads it.
     */
    public static class AdapterItem {
        public final String title;
        public final String desc;
        public final int position;

        public AdapterItem(String title, String desc, int position) {
            this.title = title;
            this.desc = desc;
            this.position = position;
        }
    }
}
