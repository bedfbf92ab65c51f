/*
 * Robolectric tests of the forward button of VideoMakerActivity: each builds the editor over three
 * blue pictures, picks the duration under button1, empties the app's videos folder, clicks forward
 * and waits up to a minute for the result dialog's title. The written MP4 is then read back with
 * ffprobe and a saved frame with BitmapFactory, so ffmpeg and ffprobe must be on the PATH, and
 * native graphics mode gives real pixel decoding. The music tests set static fields of
 * RingtoneHolder and VideoMakerActivity and make the editor reload them through a pause and
 * resume.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.GridView;

import java.io.File;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import videoeditor.minimoviemakermusic.RingtoneCutter.RingtoneHolder;
import videoeditor.minimoviemakermusic.util.FileUtil;

/** Forward: the frames, then an MP4 of them, with the music when it is set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCreateTest {
    /**
     * Folder the app writes under, built from FileUtil's root and folder name; the frames and
     * videos subfolders are resolved against it.
     */
    private static final String APP = FileUtil.rootPath + "/" + FileUtil.folderName + "/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<VideoMakerActivity> controller;
    private VideoMakerActivity editor;

    @Before
    public void setUp() throws Exception {
        // Three identical opaque blue pictures in ARGB, selected before the activity is built.
        TestMedia.selectPictures(tmp.getRoot(), 0xff0000ff, 0xff0000ff, 0xff0000ff);
        controller = Robolectric.buildActivity(VideoMakerActivity.class).setup();
        editor = controller.get();
        // imgTime opens the duration row and button1 in it picks the duration that
        // VideoMakerActivityTest checks as frameDuration 1.
        editor.findViewById(R.id.imgTime).performClick();
        editor.findViewById(R.id.button1).performClick();
    }

    private File create() throws Exception {
        File videos = new File(APP + FileUtil.videosFolder);
        // Emptied first so the only file afterwards is the new video, which listFiles()[0] then
        // returns.
        FileUtil.clearDirectory(videos);
        editor.findViewById(R.id.forward).performClick();
        // The title must match exactly, including the "!" after the dot; the cast assumes the
        // latest dialog is a SweetAlertDialog, and any exception in the condition leaves waitFor
        // at once.
        TestMedia.waitFor(() -> "Successfully created.!".equals(
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()), 60000);
        return videos.listFiles()[0];
    }

    @Test
    public void forwardMakesAnMp4WithEachPictureForTheChosenDuration() throws Exception {
        File video = create();
        // A single line "video" means the file has exactly one stream, so no audio track when no
        // music is set.
        assertEquals("video", TestMedia.probe(video, "stream=codec_type"));
        // The video must last 4.0 seconds, give or take 0.05 s.
        assertEquals(4.0, Double.parseDouble(TestMedia.probe(video, "stream=duration")), 0.05);
        File frames = new File(APP + FileUtil.imagesFolder);
        assertEquals(4, frames.list().length);

        // Confirming the success dialog is expected to delete the frames folder, start
        // Main_Tab_Activity and finish the editor; the three asserts below check each in turn.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertFalse(frames.exists());
        assertEquals(Main_Tab_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theChosenFrameAndEffectAreInEveryFrame() throws Exception {
        // Picks position 0 in both the frame grid and the colour effect grid before creating the
        // video.
        editor.findViewById(R.id.imgTheme).performClick();
        ((GridView) editor.findViewById(R.id.grid_More_Apps)).performItemClick(null, 0, 0);
        editor.findViewById(R.id.imgFilter).performClick();
        ((GridView) editor.findViewById(R.id.grid_coloreffect)).performItemClick(null, 0, 0);
        create();
        // Reads a frame saved on disk for the video, not the on-screen preview.
        Bitmap frame = BitmapFactory.decodeFile(APP + FileUtil.imagesFolder + "/image_3.jpg");
        int border = frame.getPixel(5, 5);
        int middle = frame.getPixel(320, 320);
        // Near the corner the frame overlay must dominate (strong red, little blue); at (320, 320)
        // the blue picture must show through with the effect adding red, so both channels are
        // checked there.
        assertTrue("frame colour expected, got " + Integer.toHexString(border), Color.red(border) > 200 && Color.blue(border) < 60);
        assertTrue("tinted picture expected, got " + Integer.toHexString(middle), Color.red(middle) > 60 && Color.blue(middle) > 100);
    }

    /** The editor loads a cut tone as on its return from the cutter. */
    private void loadTone(File track) {
        // Every MediaPlayer source now reports a 6000 ms duration and no preparation delay, so the
        // editor sees a six-second track without decoding the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        // The name without ".mp3", e.g. "video_test" for video_test.mp3; replace removes every
        // occurrence, not only the ending.
        RingtoneHolder.ringtonePath = track.getName().replace(".mp3", "");
        VideoMakerActivity.currentAudioPath = track.getPath();
        // Pausing then resuming runs onResume again, where the editor reads these static values as
        // on return from the cutter.
        controller.pause().resume();
    }

    @Test
    public void withMusicTheVideoHasAnAudioTrack() throws Exception {
        File track = new File("/sdcard/media/audio/ringtones/video_test.mp3");
        track.getParentFile().mkdirs();
        // ffmpeg's lavfi sine source writes a real six-second tone; -y overwrites a file left from
        // an earlier run, and waitFor blocks until ffmpeg exits.
        new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=6", track.getPath())
                .inheritIO().start().waitFor();
        loadTone(track);
        File video = create();
        // Deleted only after create returns; if create throws, the file stays for the next run,
        // where -y overwrites it.
        track.delete();
        // Two lines, one per stream, in stream order: video first, then audio.
        assertEquals("video\naudio", TestMedia.probe(video, "stream=codec_type"));
    }

    @Test
    public void aTrackThatCannotBeReadIsReportedAsAFailure() throws Exception {
        File track = new File("/sdcard/media/audio/ringtones/empty.mp3");
        track.getParentFile().mkdirs();
        // A zero-byte file with an .mp3 name; the MediaPlayer shadow still reports 6000 ms for it,
        // so the editor loads it as a tone and the problem only shows when the video is made.
        track.createNewFile();
        loadTone(track);
        editor.findViewById(R.id.forward).performClick();
        // The wait itself is the check: the test fails if the failure title does not appear within
        // a minute.
        TestMedia.waitFor(() -> "Video creation failed".equals(
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()), 60000);
        track.delete();
    }
}
