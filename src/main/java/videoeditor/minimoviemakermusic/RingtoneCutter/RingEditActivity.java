/*
 * Cuts a piece out of the editor's current audio file, whose path it reads from
 * VideoMakerActivity.currentAudioPath. The fields start filled in: start is 0, end is the track
 * length in whole seconds, and the name is the file's base name. On Save it cuts that span into
 * the ringtone folder. A successful cut points currentAudioPath at the new file, stores the name
 * in RingtoneHolder and closes the screen. Leaving any other way clears currentAudioPath in
 * onDestroy.
 */
package videoeditor.minimoviemakermusic.RingtoneCutter;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import videoeditor.minimoviemakermusic.R;
import videoeditor.minimoviemakermusic.VideoMakerActivity;
import videoeditor.minimoviemakermusic.util.FileUtil;

/**
 * Cuts a span out of the picked track into the ringtone folder that the editor loads it from.
 */
public class RingEditActivity extends Activity {
    private static final String RINGTONE_FOLDER = "/sdcard/media/audio/ringtones";
    /**
     * Set only after a successful cut. onDestroy reads it to decide whether the music choice
     * survives.
     */
    private boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_edit);
        final String source = VideoMakerActivity.currentAudioPath;
        // Drops only the last extension: "song.live.mp3" becomes "song.live", and a name with no
        // dot stays as it is.
        String title = new File(source).getName().replaceFirst("\\.[^.]*$", "");
        final EditText startField = (EditText) findViewById(R.id.edtStart);
        final EditText endField = (EditText) findViewById(R.id.edtEnd);
        final EditText nameField = (EditText) findViewById(R.id.edtName);

        // Integer division truncates, so 185400 ms gives 185 s, shown as 3:05. An unreadable file
        // gives 0:00 and an end of 0.
        long seconds = durationMillis(source) / 1000;
        ((TextView) findViewById(R.id.txtTrack)).setText(title + "  " + String.format("%d:%02d", seconds / 60, seconds % 60));
        startField.setText("0");
        endField.setText(String.valueOf(seconds));
        nameField.setText(title);

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double start = parseSeconds(startField);
                double end = parseSeconds(endField);
                String name = nameField.getText().toString().trim();
                // The negated comparison also rejects NaN from an unparsable field, because any
                // comparison with NaN is false.
                if (!(end > start) || name.isEmpty()) {
                    Toast.makeText(RingEditActivity.this, "Set an end after the start, and a name", Toast.LENGTH_SHORT).show();
                    return;
                }
                File folder = new File(RINGTONE_FOLDER);
                folder.mkdirs();
                // A file of the same name is overwritten, since runFfmpeg always passes -y.
                File output = new File(folder, name + ".mp3");
                if (FileUtil.cutAudio(source, start, end, output.getPath())) {
                    saved = true;
                    RingtoneHolder.ringtonePath = name;
                    VideoMakerActivity.currentAudioPath = output.getPath();
                    finish();
                } else {
                    Toast.makeText(RingEditActivity.this, "Cutting failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without Save chooses no music.
        if (!saved) {
            VideoMakerActivity.currentAudioPath = null;
        }
    }

    private static long durationMillis(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // extractMetadata can return null. parseLong then throws NumberFormatException, which
            // is a RuntimeException, so that case also yields 0.
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static double parseSeconds(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
