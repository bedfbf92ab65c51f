/*
 * Exercises the editor's music part: picking a track through the system picker, cutting it in the
 * ringtone cutter, loading the cut, playing and pausing it, and removing it. It also covers a
 * refused cut, a tone that cannot be loaded and a missing read permission. Playback and metadata
 * go through Robolectric's shadows, while the cut file is real and is measured with a probe.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import videoeditor.minimoviemakermusic.RingtoneCutter.RingEditActivity;
import videoeditor.minimoviemakermusic.RingtoneCutter.RingtoneHolder;

/** Music: pick a track, cut it, play it, remove it. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<VideoMakerActivity> controller;
    private VideoMakerActivity editor;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        TestMedia.selectPictures(tmp.getRoot(), 0xff0000ff);
        File track = new File(tmp.getRoot(), "song.mp3");
        // ffmpeg must be on the PATH. Its lavfi sine source writes a four-second tone, and waitFor
        // makes sure the file exists before it is registered.
        new ProcessBuilder("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=4", track.getPath())
                .inheritIO().start().waitFor();
        TestMedia.mediaStore(track.getPath());
        // The shadow retriever does not read the file, so the 4000 ms duration is registered by
        // path for the cutter to read.
        ShadowMediaMetadataRetriever.addMetadata(track.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Every source then reports a 2000 ms duration and no preparation delay, so the editor's
        // player prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        controller = Robolectric.buildActivity(VideoMakerActivity.class).setup();
        editor = controller.get();
    }

    /**
     * Goes from the editor's music panel through the pick intent to the cutter, and saves a cut
     * from start to end under the given name. It returns the cutter's controller so that tests can
     * check whether it finished and drive its lifecycle.
     */
    private ActivityController<RingEditActivity> pickTrack(String start, String end, String name) {
        editor.findViewById(R.id.imgMusic).performClick();
        editor.findViewById(R.id.btnAddAudio).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/audio/media/1")));
        // The pick is answered as if audio item 1 was chosen, and the cutter is built from the
        // intent the editor started with that result.
        ActivityController<RingEditActivity> cutter =
                Robolectric.buildActivity(RingEditActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
        RingEditActivity screen = cutter.get();
        // The header shows the title without its extension and the 4000 ms duration as 0:04.
        assertEquals("song  0:04", ((TextView) screen.findViewById(R.id.txtTrack)).getText().toString());
        ((TextView) screen.findViewById(R.id.edtStart)).setText(start);
        ((TextView) screen.findViewById(R.id.edtEnd)).setText(end);
        ((TextView) screen.findViewById(R.id.edtName)).setText(name);
        screen.findViewById(R.id.btnSave).performClick();
        return cutter;
    }

    @Test
    public void aCutTrackLoadsPlaysAndIsRemoved() throws Exception {
        ActivityController<RingEditActivity> cutter = pickTrack("1", "3", "cut_test");
        assertTrue(cutter.get().isFinishing());
        cutter.destroy();
        // The 1 to 3 second cut is written as cut_test.mp3 in the ringtones folder and becomes the
        // current audio. Its probed length must be 2 seconds, within 0.15.
        File cut = new File("/sdcard/media/audio/ringtones/cut_test.mp3");
        assertEquals(cut.getPath(), VideoMakerActivity.currentAudioPath);
        assertEquals(2.0, Double.parseDouble(TestMedia.probe(cut, "format=duration")), 0.15);

        // Pausing and resuming makes the editor load the current audio. The file is removed right
        // after, and the checks below read the loaded state.
        controller.pause().resume();
        cut.delete();
        assertEquals("cut_test.mp3", ((TextView) editor.findViewById(R.id.audiopathtitle)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.music_seek_bar).getVisibility());
        TextView addAudio = editor.findViewById(R.id.btnAddAudio);
        assertEquals("Remove", addAudio.getText().toString());
        editor.findViewById(R.id.imgPlayAudio).performClick();
        // The editor's mediaPlayer field is read through TestMedia.field, and each tap on the play
        // icon toggles it between playing and paused.
        assertTrue(((MediaPlayer) TestMedia.field(editor, "mediaPlayer")).isPlaying());
        editor.findViewById(R.id.imgPlayAudio).performClick();
        assertFalse(((MediaPlayer) TestMedia.field(editor, "mediaPlayer")).isPlaying());

        // With a track loaded, the same button removes it: the path goes back to null and both
        // labels reset.
        addAudio.performClick();
        assertNull(VideoMakerActivity.currentAudioPath);
        assertEquals("Add Audio", addAudio.getText().toString());
        assertEquals("", ((TextView) editor.findViewById(R.id.audiopathtitle)).getText().toString());
    }

    @Test
    public void endBeforeStartWritesNothingAndLeavingSetsNoMusic() {
        // An end before the start must be refused with a toast, keep the cutter open and write no
        // file. Leaving by back afterwards sets no music.
        ActivityController<RingEditActivity> cutter = pickTrack("3", "1", "bad_cut");
        assertFalse(cutter.get().isFinishing());
        assertEquals("Set an end after the start, and a name", ShadowToast.getTextOfLatestToast());
        assertFalse(new File("/sdcard/media/audio/ringtones/bad_cut.mp3").exists());
        cutter.get().onBackPressed();
        cutter.pause().stop().destroy();
        assertNull(VideoMakerActivity.currentAudioPath);
    }

    @Test
    public void anUnplayableToneFailsToLoadAndLeavesAPlayer() throws Exception {
        // With no media info for any source, the shadow player cannot load anything. The empty
        // tone file named through RingtoneHolder.ringtonePath is what the editor tries on resume,
        // and that failure must show a toast yet leave a player in place.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        File tone = new File("/sdcard/media/audio/ringtones/broken.mp3");
        tone.getParentFile().mkdirs();
        tone.createNewFile();
        RingtoneHolder.ringtonePath = "broken";
        controller.pause().resume();
        tone.delete();
        assertEquals("Music load failed...Try Agian !!", ShadowToast.getTextOfLatestToast());
        assertNotNull(TestMedia.field(editor, "mediaPlayer"));
    }

    @Test
    public void withoutPermissionAddAudioAsksForIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.btnAddAudio).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
    }
}
