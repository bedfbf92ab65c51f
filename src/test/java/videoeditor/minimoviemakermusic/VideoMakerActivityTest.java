/*
 * Robolectric tests of the editor screen, each building VideoMakerActivity over three selected
 * pictures, blue, green and yellow, and checking it through its views, static state and private
 * fields. Colours are read from one pixel of the preview bitmap and compared with near, since the
 * pictures went through JPEG. setUp resets the static SlideshowState.currentIndex, which outlives
 * each activity, and the timing tests poll with TestMedia.waitFor, which drains the main looper
 * between real-time checks.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import videoeditor.minimoviemakermusic.customdrag.DynamicGridView;
import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;

/** The editor: preview, edit grid, drag swap, slideshow, duration, frame and effect, add more. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakerActivityTest {
    /**
     * Opaque ARGB blue, green and yellow, in selection order, so COLOURS[i] is the colour of
     * picture i.
     */
    private static final int[] COLOURS = {0xff0000ff, 0xff00ff00, 0xffffff00};
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ArrayList<Uri> pictures;

    @Before
    public void setUp() throws Exception {
        TestMedia.selectPictures(tmp.getRoot(), COLOURS);
        // Copied so the editor's later reordering of the selection can be compared with the
        // original order.
        pictures = new ArrayList<>(ImagePickerActivity.selectedImages);
        // Static, so without this reset a test would start on whatever picture the previous test
        // stopped at.
        SlideshowState.currentIndex = 0;
    }

    private static int previewColour(VideoMakerActivity editor) {
        ImageView preview = editor.findViewById(R.id.imgPreview);
        // The cast assumes the preview holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(100, 100);
    }

    private static boolean near(int colour, int expected) {
        // Sum of absolute red, green and blue differences must be under 60, alpha ignored; e.g.
        // 0xff0000ff against a decoded 0xff0a0af0 gives 10 + 10 + 15 = 35, a match.
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 60;
    }

    @Test
    public void opensOnTheFirstPictureWithAllInTheGrid() {
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        assertTrue(near(previewColour(editor), COLOURS[0]));
        assertEquals(3, ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getCount());
        // Robolectric reports an active network by default, so the banner row shows here; the next
        // test removes the network.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llAds).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llImageEdit).getVisibility());

        // imgTime swaps the picture-edit row for the duration row.
        editor.findViewById(R.id.imgTime).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llSlideImage).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.llImageEdit).getVisibility());
    }

    @Test
    public void offlineTheBannerRowIsHidden() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removed before the activity is built, so the editor starts offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        assertEquals(View.GONE, editor.findViewById(R.id.llAds).getVisibility());
    }

    @Test
    public void draggingACellOntoAnotherSwapsThePictures() {
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        DynamicGridView grid = editor.findViewById(R.id.gridview);
        // Starts dragging the first cell through its long-click listener, as a long press would.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        long now = SystemClock.uptimeMillis();
        for (int cell = 1; cell <= 2; cell++) {
            View over = grid.getChildAt(cell);
            // One MOVE over the centre of cell 1, then UP over the centre of cell 2, both stamped
            // with the same time and no meta state.
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now, cell == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    over.getLeft() + over.getWidth() / 2f, over.getTop() + over.getHeight() / 2f, 0));
        }

        // A single swap of cells 0 and 2, e.g. [blue, green, yellow] becomes [yellow, green,
        // blue]; cell 1, only passed over, keeps its picture, and the static list and the adapter
        // both show the new order.
        assertEquals(Arrays.asList(pictures.get(2), pictures.get(1), pictures.get(0)), VideoMakerActivity.selectedImages);
        assertEquals(pictures.get(2), grid.getAdapter().getItem(0));
        // Releasing the touch must also leave edit mode.
        assertTrue(!grid.isEditMode());
    }

    @Test
    public void playStepsThroughThePicturesAtTheChosenDuration() throws Exception {
        final VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        editor.findViewById(R.id.imgTime).performClick();
        editor.findViewById(R.id.button1).performClick();
        // frameDuration 1 means one second per picture, which the thresholds below assume.
        assertEquals(1, editor.frameDuration);

        long start = System.currentTimeMillis();
        editor.findViewById(R.id.imgPlay).performClick();
        // Elapsed time is real wall-clock time, since waitFor sleeps for real between checks; each
        // wait allows up to 3 s.
        TestMedia.waitFor(() -> near(previewColour(editor), COLOURS[1]), 3000);
        long second = System.currentTimeMillis() - start;
        TestMedia.waitFor(() -> near(previewColour(editor), COLOURS[2]), 3000);
        long third = System.currentTimeMillis() - start;
        // Lower bounds only, with 100 ms slack: picture two no sooner than about 1 s after play,
        // picture three about 2 s.
        assertTrue("second picture at " + second + " ms", second >= 900);
        assertTrue("third picture at " + third + " ms", third >= 1900);
        // After the last picture the slideshow returns to index 0, stops playing and shows the
        // play icon again.
        TestMedia.waitFor(() -> SlideshowState.currentIndex == 0, 3000);
        // The private Boolean is unboxed by the cast; a null field would throw here.
        assertTrue(!(boolean) TestMedia.field(editor, "isPlaying"));
        assertEquals(R.drawable.ic_movie_play,
                shadowOf(((ImageView) editor.findViewById(R.id.imgPlay)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void playPausePlayWithinOnePictureDoesNotSkip() throws Exception {
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        editor.findViewById(R.id.button1).performClick();
        View play = editor.findViewById(R.id.imgPlay);
        // Play, pause and play again in quick succession, all well within the first picture's
        // second.
        play.performClick();
        play.performClick();
        play.performClick();
        // 1.5 s of real time, then the looper is drained, so one one-second step is due: index 1,
        // while two steps would give 2.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // A fourth click pauses, so no further step moves the index before it is read.
        play.performClick();
        assertEquals(1, SlideshowState.currentIndex);
    }

    @Test
    public void aChosenFrameAndEffectOverlayThePreview() throws Exception {
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        editor.findViewById(R.id.imgTheme).performClick();
        GridView frames = editor.findViewById(R.id.grid_More_Apps);
        // Position 3 gives frame4 and position 5 gives e6, so grid positions map to resources
        // numbered from 1.
        frames.performItemClick(null, 3, 3);
        editor.findViewById(R.id.imgFilter).performClick();
        GridView effects = editor.findViewById(R.id.grid_coloreffect);
        effects.performItemClick(null, 5, 5);

        // The generic helper returns the private Boolean, which assertTrue unboxes.
        assertTrue(TestMedia.field(editor, "frameSelected"));
        assertTrue(TestMedia.field(editor, "colorEffectSelected"));
        assertEquals(R.drawable.frame4, shadowOf(((ImageView) editor.findViewById(R.id.imgAllFrame)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.e6, shadowOf(((ImageView) editor.findViewById(R.id.imgAllFrameColor)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addMoreClosesTheEditorWithTheMusicCleared() {
        // Set before the editor is built, so the add-more click has a track path to clear.
        VideoMakerActivity.currentAudioPath = "/some/track.mp3";
        VideoMakerActivity editor = Robolectric.setupActivity(VideoMakerActivity.class);
        editor.findViewById(R.id.addimage).performClick();
        // Add more closes the editor by finishing it and clears the static track path, so a later
        // editor starts without music.
        assertTrue(editor.isFinishing());
        assertNull(VideoMakerActivity.currentAudioPath);
    }
}
