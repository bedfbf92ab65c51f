/*
 * Checks the ad SDK's option and video classes without an Android runtime. One test sets lifecycle
 * callbacks on a VideoController before any internal controller exists, and expects them to be
 * wrapped and handed over when one is attached. Another expects null callbacks to be refused. The
 * last checks that both builders keep what they are given, and what they hold by default.
 */
package videoeditor.minimoviemakermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.internal.VideoControllerInternal;
import com.google.android.gms.internal.VideoLifecycleCallbacksWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The ad option classes: builders keep their values; the video controller hands on its callbacks. */
public class AdOptionsTest {

    @Test
    public void storedCallbacksReachAControllerAttachedLater() throws Exception {
        VideoController videoController = new VideoController();
        // A one-element array lets the anonymous callback, which can capture only effectively
        // final locals, count the calls.
        final int[] videoEnds = {0};
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                videoEnds[0]++;
            }
        });
        final List<VideoLifecycleCallbacksWrapper> handedOn = new ArrayList<>();
        // The method reference acts as the internal controller and only records each callbacks
        // wrapper it receives.
        VideoControllerInternal controller = handedOn::add;
        videoController.setVideoControllerInternal(controller);

        assertSame(controller, videoController.getVideoControllerInternal());
        // Exactly one wrapper must arrive, at attach time. Calling its onVideoEnd must reach the
        // callback set earlier, taking the count from 0 to 1.
        assertEquals(1, handedOn.size());
        handedOn.get(0).onVideoEnd();
        assertEquals(1, videoEnds[0]);
    }

    @Test(expected = NullPointerException.class)
    public void nullCallbacksAreRefused() {
        new VideoController().setVideoLifecycleCallbacks(null);
    }

    @Test
    public void buildersKeepTheirValues() {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions options = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).setImageOrientation(3)
                .setRequestMultipleImages(true).setAdChoicesPlacement(2).setVideoOptions(videoOptions).build();
        assertTrue(videoOptions.getStartMuted());
        assertTrue(options.shouldReturnUrlsForImageAssets());
        assertEquals(3, options.getImageOrientation());
        assertTrue(options.shouldRequestMultipleImages());
        assertEquals(2, options.getAdChoicesPlacement());
        assertSame(videoOptions, options.getVideoOptions());

        NativeAdOptions defaults = new NativeAdOptions.Builder().build();
        // All three boolean defaults must be false; they share this one assertion.
        assertFalse(defaults.shouldReturnUrlsForImageAssets() || defaults.shouldRequestMultipleImages()
                || new VideoOptions.Builder().build().getStartMuted());
        assertEquals(0, defaults.getImageOrientation());
        assertEquals(1, defaults.getAdChoicesPlacement());
        assertNull(defaults.getVideoOptions());
    }
}
