/*
 * Drives the editor's per-picture edit dialog under Robolectric with native graphics, so that
 * views are drawn and the saved JPEG decodes to real pixels. Each test starts from one selected
 * picture and the dialog opened by tapping the first grid cell. The tests add a sticker, a text
 * with a font and a picked colour, a frame and an effect overlay, move them with synthetic
 * touches, and check saving, deleting and the back key.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import videoeditor.minimoviemakermusic.sticker.StickerImageView;
import videoeditor.minimoviemakermusic.util.FileUtil;

/** Editing one picture: sticker, text, frame and effect, saved as a JPEG in place of the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private VideoMakerActivity editor;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        TestMedia.selectPictures(tmp.getRoot(), 0xff0000ff);
        editor = Robolectric.setupActivity(VideoMakerActivity.class);
        dialog = openDialog();
    }

    private Dialog openDialog() {
        GridView grid = editor.findViewById(R.id.gridview);
        // The dialog is taken as the latest one Robolectric has seen, so no other dialog may open
        // between this click and the lookup.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends a down, a move to (toX, toY) and an up, all with the same time, straight to the view,
     * so the coordinates are in the view's own space. Equal points make a plain tap; different
     * points make a drag by their difference.
     */
    private static void tap(View view, float x, float y, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void stickerTextAndFrameAreSavedInPlaceOfThePicture() throws Exception {
        ViewGroup stickers = dialog.findViewById(R.id.fl_Sticker);
        dialog.findViewById(R.id.btnSticker).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_sticker)).performItemClick(null, 0, 0);
        StickerImageView sticker = (StickerImageView) stickers.getChildAt(0);
        // Child 3 of the sticker is its resize handle. Dragging it by (20, 20) must widen the
        // sticker by exactly 20 and leave the handle hidden until the sticker itself is tapped.
        View resizeHandle = sticker.getChildAt(3);
        int width = sticker.getLayoutParams().width;
        tap(resizeHandle, 0, 0, 20, 20);
        assertEquals(width + 20, sticker.getLayoutParams().width);
        assertEquals(View.GONE, resizeHandle.getVisibility());
        tap(sticker, 10, 10, 10, 10);
        assertEquals(View.VISIBLE, resizeHandle.getVisibility());

        // The text and font are set in the text dialog before the colour button closes it. Font
        // position 6 is Serif, which is why the label is later expected to use Typeface.SERIF.
        dialog.findViewById(R.id.btnText).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.edtText)).setText("Hi");
        ((ListView) textDialog.findViewById(R.id.listFonts)).setItemChecked(6, true);
        textDialog.findViewById(R.id.btnColor).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches are found by walking down through first children from the custom panel's
        // parent until one carries an Integer tag, its colour. The fifth swatch is picked, and its
        // tag is kept as the expected colour.
        ViewGroup swatches = (ViewGroup) picker.findViewById(android.R.id.custom).getParent();
        while (!(swatches.getChildAt(0).getTag() instanceof Integer)) {
            swatches = (ViewGroup) swatches.getChildAt(0);
        }
        swatches.getChildAt(4).performClick();
        int colour = (Integer) swatches.getChildAt(4).getTag();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's queued work lets the picker's result reopen the text dialog,
        // which must still hold the typed text.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertEquals("Hi", ((EditText) reopened.findViewById(R.id.edtText)).getText().toString());
        reopened.findViewById(R.id.btnOk).performClick();
        // The text overlay is child 1 of the sticker frame, after the sticker. Its child 0 is the
        // label and its child 1 is the delete icon.
        ViewGroup text = (ViewGroup) stickers.getChildAt(1);
        TextView label = (TextView) text.getChildAt(0);
        assertEquals("Hi", label.getText().toString());
        assertEquals(colour, label.getCurrentTextColor());
        assertEquals(Typeface.SERIF, label.getTypeface());

        dialog.findViewById(R.id.btnFrame).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridFrame)).performItemClick(null, 0, 0);
        assertNotNull(((ImageView) dialog.findViewById(R.id.imgSetFrame)).getDrawable());

        // Done must close the dialog, hide the delete icon and the resize handle, and write the
        // picture into the FileUtil.folderName folder. That file then replaces selected picture 0
        // and grid item 0.
        dialog.findViewById(R.id.btnDone).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, text.getChildAt(1).getVisibility());
        assertEquals(View.GONE, resizeHandle.getVisibility());
        String saved = VideoMakerActivity.selectedImages.get(0).toString();
        assertEquals(FileUtil.folderName, new File(saved).getParentFile().getName());
        assertEquals(saved, ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getItem(0).toString());
        Bitmap picture = BitmapFactory.decodeFile(saved);
        // The pixel is read at the sticker's centre in frame coordinates, so this check holds only
        // while the saved image has the frame's pixel size. Red above 180 and blue below 100 there
        // count as the sticker's colour.
        int centre = picture.getPixel(sticker.getLeft() + sticker.getWidth() / 2, sticker.getTop() + sticker.getHeight() / 2);
        assertTrue("sticker colour expected, got " + Integer.toHexString(centre), Color.red(centre) > 180 && Color.blue(centre) < 100);
        new File(saved).delete();
    }

    @Test
    public void tappingATextShowsItsDeleteIconWhichRemovesIt() {
        // The listener is called directly, with no sticker added, so the text becomes child 0 of
        // the frame. Its delete icon is hidden first so that the tap's effect can be seen.
        editor.textListener.onTextAdded("Hello", Color.WHITE, "Normal", "Hello");
        ViewGroup text = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.fl_Sticker)).getChildAt(0);
        View delete = text.getChildAt(1);
        delete.setVisibility(View.GONE);
        tap(text, 5, 5, 5, 5);
        assertEquals(View.VISIBLE, delete.getVisibility());
        float y = text.getY();
        // A drag from y 5 to y 45 must move the text down by the same 40.
        tap(text, 5, 5, 5, 45);
        assertEquals(y + 40, text.getY(), 0.1);
        delete.performClick();
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void theEffectListsFirstRowClearsTheOverlay() {
        dialog.findViewById(R.id.btnEffect).performClick();
        // Child 0 of the effect list is the row holding one view per effect. Item 2 sets an
        // overlay at alpha 125, and item 0 clears it.
        ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.grid_Theme)).getChildAt(0);
        ImageView overlay = dialog.findViewById(R.id.iv_Theme);
        row.getChildAt(2).performClick();
        assertNotNull(overlay.getDrawable());
        assertEquals(125, overlay.getImageAlpha());
        row.getChildAt(0).performClick();
        assertNull(overlay.getDrawable());
    }

    @Test
    public void backDiscardsUnlessSnapTextIsOpen() {
        Uri picture = VideoMakerActivity.selectedImages.get(0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back closes the dialog without saving, so selected picture 0 is still the original Uri.
        dialog.dispatchKeyEvent(back);
        assertFalse(dialog.isShowing());
        assertEquals(picture, VideoMakerActivity.selectedImages.get(0));

        Dialog again = openDialog();
        assertNotEquals(dialog, again);
        // Once snap text is open, the dialog takes the back key and stays showing.
        again.findViewById(R.id.btnSnapText).performClick();
        again.dispatchKeyEvent(back);
        assertTrue(again.isShowing());
    }
}
