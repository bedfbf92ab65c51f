/*
 * Adapts two parallel lists, image URLs and names, to an adapter view. The row count comes from
 * names alone. Each position shows the URL image and the name at that same index, so imageUrls
 * must hold at least as many entries as names, or get throws.
 */
package videoeditor.minimoviemakermusic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The more-apps grid: each app's image, loaded from its URL, and its name.
 */
public class ImageListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> imageUrls;
    private final ArrayList<String> names;

    public ImageListAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> names) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given. Otherwise it inflates a new one without
        // attaching it, because the adapter view attaches it itself.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        // Picasso loads the image asynchronously, so the cell can appear before its picture does.
        Picasso.with(context).load(imageUrls.get(position)).into((ImageView) cell.findViewById(R.id.imgApp));
        ((TextView) cell.findViewById(R.id.txtApp)).setText(names.get(position));
        return cell;
    }
}
