/*
 * Shared helpers for the Robolectric tests: they write solid-colour JPEGs to disk and put their
 * paths in ImagePickerActivity.selectedImages, register a content provider under the MediaStore
 * authority that answers every query with a fixed list of paths, read private fields by
 * reflection, poll a condition while draining the main looper, and run ffprobe on an output file.
 * Each helper is static and works on its own. mediaStore and selectPictures replace whatever an
 * earlier call left, so call them before the activity under test reads that state.
 */
package videoeditor.minimoviemakermusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

import videoeditor.minimoviemakermusic.multiselect.ImagePickerActivity;

/** Test helpers: real pictures, a media store, private fields, waiting on the main looper. */
public class TestMedia {

    /** The media store: every query answers these file paths in the DATA column. */
    public static class Store extends ContentProvider {
        /**
         * Static, so the provider instance that Robolectric creates reads the same list mediaStore
         * filled; the list outlives each test in one JVM until it is cleared again.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and order are all ignored: any URI gets one DATA
            // column with one row per path in insertion order, and an empty list gives an empty
            // cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static void mediaStore(String... paths) {
        Store.paths.clear();
        Store.paths.addAll(List.of(paths));
        // query reads the static list on every call, so the cursor always reflects the latest
        // mediaStore call.
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
    }

    static File picture(File dir, String name, int rgb) throws Exception {
        // 200 by 200 pixels, all set to rgb; JPEG stores no alpha and is lossy, so decoded pixels
        // can differ slightly from rgb.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = new File(dir, name + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Makes one real picture a colour and selects them all, as the picker does. */
    static void selectPictures(File dir, int... colours) throws Exception {
        // Cleared first so pictures from an earlier test are not still selected; files are named
        // p0, p1 and so on in colour order, and each Uri is parsed from a bare file path, so it
        // carries no scheme.
        ImagePickerActivity.selectedImages.clear();
        for (int i = 0; i < colours.length; i++) {
            ImagePickerActivity.selectedImages.add(Uri.parse(picture(dir, "p" + i, colours[i]).getPath()));
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException; a wrong T only fails where the caller assigns
        // the result.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs the main looper's pending tasks before each check, so work posted there is
            // applied before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds on the last pass
            // still passes; the wait overshoots the timeout by at most about one 50 ms sleep.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms");
            }
            Thread.sleep(50);
        }
    }

    static String probe(File file, String entries) throws Exception {
        // csv=p=0 prints each value bare, one line per stream, e.g. "video\naudio" for a video
        // with sound; ffprobe must be on the PATH.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", file.getPath()).start();
        // Standard output is read to the end before waitFor, so the process can't block on a full
        // pipe; the exit code is not checked, so callers see only what reached stdout.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }
}
