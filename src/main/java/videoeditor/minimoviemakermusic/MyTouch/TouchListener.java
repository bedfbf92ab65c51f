/*
 * Drags a view by the finger's movement, taken as deltas between successive events. Subclasses
 * override move to change what a drag does and onMoveEnded to react when a drag finishes.
 */
package videoeditor.minimoviemakermusic.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with the finger. A tap without a move is handed on as a click.
 */
public class TouchListener implements View.OnTouchListener {
    /**
     * Raw screen coordinates of the previous event are used, not view-relative ones, because the
     * view itself moves under the finger. Each move adds only the change since the last event.
     */
    private float lastX;
    private float lastY;
    private boolean moved;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // A move event with no actual shift does not count as a drag, so a still tap is
                // still delivered as a click.
                if (dx != 0 || dy != 0) {
                    move(view, dx, dy);
                    moved = true;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    onMoveEnded(view);
                } else {
                    view.performClick();
                }
                break;
        }
        // Every event is consumed, so the view's own touch handling never runs for it.
        return true;
    }

    protected void move(View view, float dx, float dy) {
        view.setX(view.getX() + dx);
        view.setY(view.getY() + dy);
    }

    protected void onMoveEnded(View view) {
    }
}
