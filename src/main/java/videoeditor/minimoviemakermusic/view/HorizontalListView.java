/*
 * Lays an adapter's views side by side in one LinearLayout inside a horizontal scroll view, sizing
 * each one square to the view's layout height. setAdapter rebuilds the whole row on every call.
 * The click listener is looked up only when an item is tapped, so it may be set before or after
 * the adapter.
 */
package videoeditor.minimoviemakermusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of its adapter's views, each as wide as the row is high.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        row.removeAllViews();
        // This value is used as a pixel size, so setAdapter needs layout params already set. A
        // special value such as MATCH_PARENT would be passed on to every item unchanged.
        int size = getLayoutParams().height;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The AdapterView argument is always null here, so listeners get only the
                        // tapped view, its position and the adapter's id.
                        onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
