/*
 * Builds a frame layout five handles square. The sticker image and a white outline sit inside it,
 * inset half a handle on each side, with a delete handle at top left and a blue resize handle at
 * bottom right. Dragging the whole view moves it, and dragging the resize handle grows or shrinks
 * the layout; the end of either drag calls the listener. A tap without a drag shows the controls
 * again, and the delete handle removes the sticker from its parent.
 */
package videoeditor.minimoviemakermusic.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import videoeditor.minimoviemakermusic.MyTouch.TouchListener;
import videoeditor.minimoviemakermusic.R;
import videoeditor.minimoviemakermusic.sticker.listener.SlideshowListener;

/**
 * A sticker with a border and two handles: dragging it moves it, dragging the corner handle
 * resizes it, the delete handle removes it. It is a layout, not an ImageView, so the edit dialog
 * keeps it in the saved picture.
 */
public class StickerImageView extends FrameLayout {
    private final ImageView image;
    private final View border;
    private final View deleteHandle;
    private final View resizeHandle;

    public StickerImageView(Context context, final SlideshowListener listener) {
        super(context);
        // 24 dp in pixels: on a density-2 screen that is 48 px, so the sticker starts at 240x240
        // px.
        final int handleSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new FrameLayout.LayoutParams(handleSize * 5, handleSize * 5));

        image = new ImageView(context);
        border = new View(context);
        GradientDrawable outline = new GradientDrawable();
        outline.setStroke(2, Color.WHITE);
        border.setBackground(outline);
        for (View v : new View[]{image, border}) {
            FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The half-handle inset puts each corner handle's centre exactly on a corner of the
            // image and outline.
            inner.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
            addView(v, inner);
        }

        ImageView delete = new ImageView(context);
        delete.setImageResource(R.drawable.remove);
        deleteHandle = delete;
        addView(deleteHandle, new FrameLayout.LayoutParams(handleSize, handleSize, Gravity.TOP | Gravity.LEFT));
        resizeHandle = new View(context);
        resizeHandle.setBackgroundColor(Color.BLUE);
        addView(resizeHandle, new FrameLayout.LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.RIGHT));

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerImageView.this);
            }
        });
        // Reached through TouchListener's performClick when a touch on the sticker ends without
        // moving.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setControlItemsHidden(false);
            }
        });
        setOnTouchListener(new TouchListener() {
            @Override
            protected void onMoveEnded(View view) {
                listener.onFinished();
            }
        });
        resizeHandle.setOnTouchListener(new TouchListener() {
            @Override
            protected void move(View view, float dx, float dy) {
                ViewGroup.LayoutParams params = getLayoutParams();
                // Width and height never drop below two handle sizes, so the two corner handles
                // never overlap. The finger's delta is truncated to whole pixels.
                params.width = Math.max(handleSize * 2, params.width + (int) dx);
                params.height = Math.max(handleSize * 2, params.height + (int) dy);
                // Setting the params again is what makes the parent lay the sticker out at its new
                // size.
                setLayoutParams(params);
            }

            @Override
            protected void onMoveEnded(View view) {
                listener.onFinished();
            }
        });
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }
}
