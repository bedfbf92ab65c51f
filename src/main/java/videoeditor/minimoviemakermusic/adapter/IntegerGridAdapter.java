/*
 * Shows each drawable resource id from the given list in a full-width cell 64 dp tall. The list is
 * used as given, not copied, so changes to it appear once the grid refreshes.
 */
package videoeditor.minimoviemakermusic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A grid of drawable resources: frames, effects and stickers.
 */
public class IntegerGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public IntegerGridAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are assumed to be ImageViews, as this adapter only ever creates those.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // Converts 64 dp to pixels: on a density-3 screen that is 192 px, and the cast drops any
        // fraction.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
        imageView.setImageResource(drawableIds.get(position));
        return imageView;
    }
}
