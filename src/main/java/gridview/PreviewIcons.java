/*
 * Shows the icon pack. The thumbnail ids from ImageThumbnails are read once into an array, and an
 * anonymous adapter serves them to the grid as one plain ImageView per icon.
 */
package gridview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import hd.light.lite.ImageThumbnails;
import hd.light.lite.R;

/**
 * Grid of every icon in the pack, in the order ImageThumbnails lists them.
 */
public class PreviewIcons extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_icons);

        // Final so the anonymous adapter can capture it; the count, the items and the views all
        // index this one array.
        final Integer[] icons = new ImageThumbnails().getThumbnails();

        GridView gridView = findViewById(R.id.icon_grid);
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return icons.length;
            }

            @Override
            public Object getItem(int position) {
                return icons[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is always an ImageView made below, so the cast holds, and only
                // its image is reset on reuse.
                ImageView icon = (ImageView) convertView;
                if (icon == null) {
                    icon = new ImageView(PreviewIcons.this);
                }
                icon.setImageResource(icons[position]);
                return icon;
            }
        });
    }
}
