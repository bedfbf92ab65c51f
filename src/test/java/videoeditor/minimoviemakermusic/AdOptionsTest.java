package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.b.c;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.google.android.gms.internal.gm;
import com.google.android.gms.internal.gx;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The ad option classes: builders keep their values; the video controller hands on its callbacks. */
public class AdOptionsTest {

    @Test
    public void storedCallbacksReachAControllerAttachedLater() throws Exception {
        h videoController = new h();
        final int[] videoEnds = {0};
        videoController.a(new h.a() {
            @Override
            public void a() {
                videoEnds[0]++;
            }
        });
        final List<gx> handedOn = new ArrayList<>();
        gm controller = handedOn::add;
        videoController.a(controller);

        assertSame(controller, videoController.a());
        assertEquals(1, handedOn.size());
        handedOn.get(0).a();
        assertEquals(1, videoEnds[0]);
    }

    @Test(expected = NullPointerException.class)
    public void nullCallbacksAreRefused() {
        new h().a((h.a) null);
    }

    @Test
    public void buildersKeepTheirValues() {
        i videoOptions = new i.a().a(true).a();
        c options = new c.a().a(true).a(3).b(true).b(2).a(videoOptions).a();
        assertTrue(videoOptions.a());
        assertTrue(options.a());
        assertEquals(3, options.b());
        assertTrue(options.c());
        assertEquals(2, options.d());
        assertSame(videoOptions, options.e());

        c defaults = new c.a().a();
        assertFalse(defaults.a() || defaults.c() || new i.a().a().a());
        assertEquals(0, defaults.b());
        assertEquals(1, defaults.d());
        assertNull(defaults.e());
    }
}
