/*
 * Adds an edit mode to a GridView, marked by a held position. startEditMode dims the held cell and
 * notifies the listener, and while edit mode is on this view consumes every touch itself. When the
 * finger lifts over a different cell, it swaps the two in the adapter, which must be an
 * ImageGridAdapter, and then reports the move. An up or cancel event always ends edit mode and
 * restores full opacity.
 */
package videoeditor.minimoviemakermusic.customdrag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import videoeditor.minimoviemakermusic.adapter.ImageGridAdapter;

/**
 * A grid whose cells can be swapped: in edit mode, lifting the finger over another cell swaps the
 * held cell with it in the adapter and tells the listener their positions.
 */
public class DynamicGridView extends GridView {

    public interface DragListener {
        void onDragStarted(int position);

        void onDragPositionChanged(int oldPosition, int newPosition);
    }

    private DragListener dragListener;
    /**
     * INVALID_POSITION means edit mode is off.
     */
    private int heldPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void startEditMode(int position) {
        heldPosition = position;
        // The child index is relative to the first visible cell, so the position must be on
        // screen, or getChildAt returns null.
        getChildAt(position - getFirstVisiblePosition()).setAlpha(0.5f);
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
    }

    public boolean isEditMode() {
        return heldPosition != INVALID_POSITION;
    }

    public void stopEditMode() {
        heldPosition = INVALID_POSITION;
        // Resets every visible child, not just the held one, because the grid may have recycled
        // views since the drag began.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEditMode()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int target = pointToPosition((int) event.getX(), (int) event.getY());
            // Lifting outside every cell, or back on the held cell, swaps nothing and reports
            // nothing.
            if (target != INVALID_POSITION && target != heldPosition) {
                int from = heldPosition;
                ((ImageGridAdapter) getAdapter()).swap(from, target);
                if (dragListener != null) {
                    dragListener.onDragPositionChanged(from, target);
                }
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopEditMode();
        }
        return true;
    }
}
