/*
 * Lets the user pick one of the pack's wallpapers and apply it. onCreate copies the resource ids
 * of the wallpapers array into mWallpapers, which both the gallery adapter and the large preview
 * index. Selecting a thumbnail records its index in mSelected and shows it large. Tapping Set
 * passes that id to WallpaperManager and closes the screen. Until something is selected mSelected
 * is 0, so Set applies the first wallpaper.
 */
package hd.light.lite;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Wallpaper picker: the gallery shows the pack's wallpapers small, the chosen one is shown large,
 * and Set makes it the device wallpaper.
 */
public class Wallpaper extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private int[] mWallpapers;
    private ImageView mImageView;
    private int mSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_chooser);

        TypedArray walls = getResources().obtainTypedArray(R.array.wallpapers);
        mWallpapers = new int[walls.length()];
        for (int i = 0; i < mWallpapers.length; i++) {
            // An entry that is not a resource yields 0 here.
            mWallpapers[i] = walls.getResourceId(i, 0);
        }
        // The TypedArray is handed back once the ids are copied out and must not be read after
        // this.
        walls.recycle();

        mImageView = findViewById(R.id.wallpaper);
        // The gallery shows each wallpaper as a 96dp square.
        final int size = (int) (96 * getResources().getDisplayMetrics().density);

        Gallery gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return mWallpapers.length;
            }

            @Override
            public Object getItem(int position) {
                return mWallpapers[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView small = (ImageView) convertView;
                if (small == null) {
                    small = new ImageView(Wallpaper.this);
                    // On a density of 2.0 the square is 96 × 2 = 192 pixels. Params and scale type
                    // are set only when the view is first made, since recycled views keep them.
                    small.setLayoutParams(new Gallery.LayoutParams(size, size));
                    small.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                small.setImageResource(mWallpapers[position]);
                return small;
            }
        });
        gallery.setOnItemSelectedListener(this);

        findViewById(R.id.set).setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mSelected = position;
        mImageView.setImageResource(mWallpapers[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        try {
            WallpaperManager.getInstance(this).setResource(mWallpapers[mSelected]);
            finish();
        } catch (IOException e) {
            // If applying fails, the error is only logged and finish is skipped, so the picker
            // stays open.
            Log.e("Wallpaper", "Failed to set wallpaper", e);
        }
    }
}
