/*
 * Shows picture files in square cells whose side is the screen width divided by the column count.
 * Each item's string form is treated as a file path. Each bitmap is decoded in two passes: first
 * only the dimensions, then the pixels scaled down by a sample factor. swap reorders the private
 * list and refreshes the grid.
 */
package videoeditor.minimoviemakermusic.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

import videoeditor.minimoviemakermusic.R;

/**
 * Square thumbnails of picture files, decoded from their paths at a small sample size. It keeps
 * its own copy of the items, so the grid can swap two cells on its own.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Uri> items;
    private final int cellSize;

    public ImageGridAdapter(Context context, ArrayList<Uri> items, int columnCount) {
        this.context = context;
        this.items = new ArrayList<>(items);
        // For example, a 1080 px wide screen with 3 columns gives 360 px cells; integer division
        // drops any remainder.
        this.cellSize = context.getResources().getDisplayMetrics().widthPixels / columnCount;
    }

    public void swap(int from, int to) {
        Collections.swap(items, from, to);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always ImageViews, because this adapter only ever creates ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(6, 6, 6, 6);
        imageView.setBackgroundResource(R.drawable.cell_selector);

        String path = items.get(position).toString();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeFile(path, options);
        // The factor is the largest side divided by the cell size, with a minimum of 1. A
        // 4000x3000 photo in 360 px cells gives 11, which the decoder rounds down to a power of
        // two, 8. A file whose size cannot be read reports -1 and falls back to 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / cellSize);
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        return imageView;
    }
}
