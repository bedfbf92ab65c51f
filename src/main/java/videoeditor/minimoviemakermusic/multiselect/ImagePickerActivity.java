/*
 * Queries the media store for picture file paths, newest first, and shows them in a three-column
 * thumbnail grid. Each tap toggles a picture in or out of the shared selectedImages list, which
 * keeps the order of selection. Pictures load at once when storage permission is already held,
 * otherwise after the permission is granted. Next opens the editor only when at least one picture
 * is selected.
 */
package videoeditor.minimoviemakermusic.multiselect;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import videoeditor.minimoviemakermusic.R;
import videoeditor.minimoviemakermusic.VideoMakerActivity;
import videoeditor.minimoviemakermusic.adapter.ImageGridAdapter;

/**
 * Lists the device's pictures; the ones tapped, in the order tapped, go to the editor.
 */
public class ImagePickerActivity extends Activity {

    /**
     * The editor works on this very list, so it is only ever changed, never replaced.
     */
    public static ArrayList<Uri> selectedImages = new ArrayList<>();
    /**
     * Paths in display order; a grid position indexes straight into this list.
     */
    private final ArrayList<Uri> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // A fresh start empties the selection, while a restore after recreation keeps it.
        if (savedInstanceState == null) {
            selectedImages.clear();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is not checked in the callback, because this is the only request
            // made. A denial loads nothing and leaves the grid empty.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            loadPictures();
        }
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedImages.isEmpty()) {
                    Toast.makeText(ImagePickerActivity.this, "Select at least one picture", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(ImagePickerActivity.this, VideoMakerActivity.class));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, as when the request is interrupted, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPictures();
        }
    }

    private void loadPictures() {
        // The editor decodes each entry's text as a file path, so the files' paths are listed.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Parsing a bare path gives a Uri whose toString returns that same path text,
                // which ImageGridAdapter decodes.
                pictures.add(Uri.parse(cursor.getString(0)));
            }
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.gridPictures);
        grid.setAdapter(new ImageGridAdapter(this, pictures, 3));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Uri picture = pictures.get(i);
                // remove returns false when the picture was not selected, so one call either
                // deselects it or appends it at the end.
                if (!selectedImages.remove(picture)) {
                    selectedImages.add(picture);
                }
            }
        });
    }
}
