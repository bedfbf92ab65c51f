/*
 * Turns a list of theme items into their thumbnail resource ids, in the same order, and shows them
 * through the parent grid adapter.
 */
package videoeditor.minimoviemakermusic.adapter;

import android.app.Activity;

import java.util.ArrayList;

import videoeditor.minimoviemakermusic.util.ThemeItem;

/**
 * The edit dialog's effect list: each item's thumbnail.
 */
public class ThemeAdapter extends IntegerGridAdapter {

    public ThemeAdapter(Activity activity, ArrayList<ThemeItem> themeItems) {
        super(activity, thumbnails(themeItems));
    }

    /**
     * Builds a new list, so later changes to themeItems do not reach the grid.
     */
    private static ArrayList<Integer> thumbnails(ArrayList<ThemeItem> themeItems) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (ThemeItem item : themeItems) {
            ids.add(item.getThumbnailId());
        }
        return ids;
    }
}
