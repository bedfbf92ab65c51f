/*
 * Checks the invite screen. Every slide of the image slider and each of the three tiles must start
 * a view intent for a store page, and the back arrow must finish the activity. When no app can
 * open the page, a toast must say so.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invite screen: slides and tiles open their store pages; back closes. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void slidesAndTilesOpenTheirStorePages() {
        Invite_friends activity = Robolectric.setupActivity(Invite_friends.class);
        ViewGroup pager = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View slide = pager.getChildAt(i);
            String name = ((TextView) slide.findViewById(com.daimajia.slider.library.R.id.description)).getText().toString();
            slide.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The slide's description decides the expected package: one named slide has its own
            // package, and every other slide shares the second one.
            assertEquals(STORE + (name.equals("HD MX Player") ? "com.autovideo.hdmxplayer" : "com.auto.villagephotoeditor"),
                    intent.getDataString());
        }

        int[] tiles = {R.id.llWhatsApp, R.id.llFacebook, R.id.llInstagram};
        // Tiles and packages are matched by index, so the two arrays must stay in the same order.
        String[] apps = {"com.auto.maxplayer", "com.auto.gallery", "com.auto.photocollagemaker"};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(STORE + apps[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }

        activity.findViewById(R.id.backward).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStoreAppATellsTheUser() {
        // With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
        // when nothing resolves the intent. That is the path that must end in the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Invite_friends activity = Robolectric.setupActivity(Invite_friends.class);
        activity.findViewById(R.id.llInstagram).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
