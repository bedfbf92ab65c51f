/*
 * Checks the picture picker against three pictures registered in the test media store, with read
 * permission granted unless a test denies it. A tap toggles a cell, and the tapped pictures go to
 * the editor in the order they were tapped. That choice survives a recreate. Next with nothing
 * picked shows a toast, and a missing permission is requested before anything is listed.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;

/** The picture picker: the media store's pictures in a grid; the tapped ones go to the editor, even after a recreate. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File[] pictures;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pictures = new File[3];
        for (int i = 0; i < 3; i++) {
            // Each picture gets its own colour, the base value times (i + 1), so the three files
            // differ.
            pictures[i] = TestMedia.picture(tmp.getRoot(), "p" + i, 0x203040 * (i + 1));
        }
        TestMedia.mediaStore(pictures[0].getPath(), pictures[1].getPath(), pictures[2].getPath());
    }

    @Test
    public void tappedPicturesInTheirOrderOpenTheEditor() {
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridPictures);
        assertEquals(3, grid.getAdapter().getCount());
        // The taps go 2, 1, 0, 1. The second tap on 1 unchecks it, which leaves 2 and then 0 in
        // tap order.
        for (int position : new int[]{2, 1, 0, 1}) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        assertTrue(grid.isItemChecked(2) && grid.isItemChecked(0) && !grid.isItemChecked(1));

        // The activity is recreated before Next is pressed, so the selection has to be kept across
        // the recreate.
        ImagePickerActivity picker = controller.recreate().get();
        picker.findViewById(R.id.btnNext).performClick();
        assertEquals(VideoMakerActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // The selection is compared as Uris parsed from the plain file paths, in tap order:
        // picture 2, then picture 0.
        assertEquals(Arrays.asList(Uri.parse(pictures[2].getPath()), Uri.parse(pictures[0].getPath())),
                ImagePickerActivity.selectedImages);
    }

    @Test
    public void nextWithNothingSelectedStays() {
        ImagePickerActivity picker = Robolectric.setupActivity(ImagePickerActivity.class);
        picker.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertEquals("Select at least one picture", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionItAsksAndListsOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImagePickerActivity picker = Robolectric.setupActivity(ImagePickerActivity.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(picker).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with result 0, which is PERMISSION_GRANTED, stands for the user allowing
        // the request. The grid must then list all three pictures.
        picker.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertEquals(3, ((GridView) picker.findViewById(R.id.gridPictures)).getAdapter().getCount());
    }
}
