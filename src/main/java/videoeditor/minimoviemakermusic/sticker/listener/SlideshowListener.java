package videoeditor.minimoviemakermusic.sticker.listener;

/**
 * Told when a sticker's move or resize ends.
 */
public interface SlideshowListener {
    /**
     * Called once the finger lifts after a move or resize, not for every move event.
     */
    void onFinished();
}
