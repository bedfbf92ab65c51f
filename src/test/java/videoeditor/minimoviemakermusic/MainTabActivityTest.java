/*
 * Opens the launcher screen and checks that each of its three buttons starts its own screen. It
 * then draws the whole window with the editor's captureView and writes it to target/main_tab.png.
 * Native graphics mode makes that picture hold real pixels.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;

/** The start: the launcher's three buttons open their screens. Also saves a picture of the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTabActivityTest {

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Main_Tab_Activity activity = Robolectric.setupActivity(Main_Tab_Activity.class);
        int[] buttons = {R.id.btnCreateVideo, R.id.btnMoreApps, R.id.btnInviteFriends};
        Class<?>[] screens = {ImagePickerActivity.class, Last_Activity.class, Invite_friends.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = VideoMakerActivity.captureView(screen);
        // mkdirs lets the write succeed when target does not exist yet, and an existing file is
        // overwritten.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/main_tab.png")) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
