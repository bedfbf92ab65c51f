package videoeditor.minimoviemakermusic;

/**
 * Where the preview slideshow resumes.
 */
public class SlideshowState {
    /**
     * Static, so it survives recreating an activity but not a restart of the process.
     */
    public static int currentIndex = 0;
}
