/*
 * Serves the app catalogue from local files over HTTP on loopback and points the more-apps screen
 * at it through the catalogue.url system property. The test then checks the listing, the link
 * opened on a tap, and the toast that shows once the server is gone.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import catalogue.CatalogueServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The more-apps catalogue, served by the stand-in catalogue server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class LastActivityTest {

    @Test
    public void listedAppsShowInOrderAndOpenTheirLinks() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address to
        // build the URL.
        HttpServer server = CatalogueServer.start(0, new File("stubs/catalogue/apps.tsv"), new File("stubs/catalogue/images"));
        System.setProperty("catalogue.url", "http://127.0.0.1:" + server.getAddress().getPort() + CatalogueServer.LIST_PATH);
        try {
            Last_Activity activity = Robolectric.setupActivity(Last_Activity.class);
            GridView grid = activity.findViewById(R.id.gridView);
            // The grid gets its adapter only once the listing has loaded, so the test polls for up
            // to 10000 ms.
            TestMedia.waitFor(() -> grid.getAdapter() != null, 10000);
            ListAdapter apps = grid.getAdapter();
            assertEquals(2, apps.getCount());
            assertEquals("HD MX Player", apps.getItem(0));
            assertEquals("Village Photo Editor", apps.getItem(1));

            grid.performItemClick(null, 1, 1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.auto.villagephotoeditor", intent.getDataString());
        } finally {
            server.stop(0);
        }

        // The property still names the stopped server's port, so this activity's request fails and
        // the screen must show the no-connection toast.
        Robolectric.setupActivity(Last_Activity.class);
        TestMedia.waitFor(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
