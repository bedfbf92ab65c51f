package videoeditor.minimoviemakermusic.util;

/**
 * An effect in the edit dialog's list: its thumbnail and the overlay it sets.
 */
public class ThemeItem {
    /**
     * Both are resource ids that never change after construction.
     */
    private final int thumbnailId;
    private final int drawableId;

    public ThemeItem(int thumbnailId, int drawableId) {
        this.thumbnailId = thumbnailId;
        this.drawableId = drawableId;
    }

    public int getThumbnailId() {
        return thumbnailId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
