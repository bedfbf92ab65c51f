/*
 * Provides static helpers over a folder tree in external storage. Frames are written as numbered
 * JPEGs. Video building and audio cutting run an external ffmpeg process with fixed arguments and
 * wait for it to finish. Each ffmpeg helper returns true only when the process exits with code 0,
 * so callers learn of failure from the boolean, and the details go only to the log.
 */
package videoeditor.minimoviemakermusic.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's folders, the video frames, and the ffmpeg program that encodes the video and cuts
 * the music.
 */
public class FileUtil {
    /**
     * Evaluated once when the class loads; the folder names below are joined onto it with slashes.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String folderName = "MiniMovieMaker";
    public static String imagesFolder = "images";
    public static String videosFolder = "videos";

    public static void saveFrame(Bitmap bitmap, int index) {
        File folder = new File(rootPath + "/" + folderName + "/" + imagesFolder);
        folder.mkdirs();
        // Frames are named image_0.jpg, image_1.jpg and so on, so a pattern such as image_%d.jpg
        // reads them back in order. An existing frame with the same index is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "image_" + index + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("FileUtil", "frame " + index + " not saved", e);
        }
    }

    /**
     * Encodes the numbered frames, one every frameDuration seconds, into an H.264 MP4.
     */
    public static boolean createVideo(String imagePattern, int frameDuration, String outputPath) {
        new File(outputPath).getParentFile().mkdirs();
        // -framerate 1/N shows each input image for N seconds, and -r 25 repeats frames to give 25
        // fps output. So 3 images at 2 s each make a 6 s video.
        return runFfmpeg("-framerate", "1/" + frameDuration, "-i", imagePattern,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", "25", outputPath);
    }

    /**
     * As createVideo, with the audio track from startOffsetSeconds on, cut (or padded with
     * silence) to the video's length.
     */
    public static boolean createVideoWithAudio(String imagePattern, int frameDuration, int startOffsetSeconds,
                                               String audioPath, String outputPath) {
        new File(outputPath).getParentFile().mkdirs();
        return runFfmpeg("-framerate", "1/" + frameDuration, "-i", imagePattern,
                "-ss", String.valueOf(startOffsetSeconds), "-i", audioPath,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-r", "25", "-c:a", "aac", "-af", "apad", "-shortest",
                outputPath);
    }

    /**
     * Writes the span from startSeconds to endSeconds of the audio file as an MP3.
     */
    public static boolean cutAudio(String audioPath, double startSeconds, double endSeconds, String outputPath) {
        // With -ss and -to after the input, the decoded output is trimmed to that span. -vn drops
        // any video stream, such as embedded cover art.
        return runFfmpeg("-i", audioPath, "-ss", String.valueOf(startSeconds), "-to", String.valueOf(endSeconds),
                "-vn", "-c:a", "libmp3lame", outputPath);
    }

    public static void clearDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void clearFolder(String relativePath) {
        File folder = new File(rootPath + "/" + relativePath);
        clearDirectory(folder);
        // clearDirectory deletes only the direct entries, and delete succeeds only on an empty
        // folder, so a folder that holds a non-empty subfolder stays.
        folder.delete();
    }

    private static boolean runFfmpeg(String... args) {
        // -y overwrites an existing output, and -loglevel error limits ffmpeg's own output to
        // errors.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(args));
        try {
            // inheritIO sends ffmpeg's output to this process's streams, and waitFor blocks the
            // calling thread until the process exits.
            return new ProcessBuilder(command).inheritIO().start().waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            Log.e("FileUtil", "ffmpeg failed", e);
            return false;
        }
    }
}
