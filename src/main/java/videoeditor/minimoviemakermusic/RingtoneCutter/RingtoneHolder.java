package videoeditor.minimoviemakermusic.RingtoneCutter;

/**
 * The name (no folder, no extension) of the last tone the cutter saved.
 */
public class RingtoneHolder {
    /**
     * Null until a cut is saved.
     */
    public static String ringtonePath;
}
