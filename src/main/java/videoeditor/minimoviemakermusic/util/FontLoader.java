/*
 * Opens the text-overlay typefaces bundled in the app's fonts assets folder. Each public method
 * passes one fixed file stem to load, which adds the folder prefix and the .ttf suffix and asks
 * the asset manager for the typeface. Nothing is cached here, so every call goes through
 * createFromAsset again.
 */
package videoeditor.minimoviemakermusic.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the text overlay fonts from assets/fonts, one file a font.
 */
public class FontLoader {

    /**
     * Builds the asset path from the stem, so "hemi_head" becomes fonts/hemi_head.ttf. Asset
     * lookups are case-sensitive, so stems such as BLACKJAR and constanb must match the file names
     * exactly. A missing file makes createFromAsset throw a RuntimeException.
     */
    private static Typeface load(Context context, String file) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + file + ".ttf");
    }

    public static Typeface blackJar(Context context) {
        return load(context, "BLACKJAR");
    }

    public static Typeface blkChcry(Context context) {
        return load(context, "BLKCHCRY");
    }

    public static Typeface constanb(Context context) {
        return load(context, "constanb");
    }

    public static Typeface hemiHead(Context context) {
        return load(context, "hemi_head");
    }

    public static Typeface hotPizza(Context context) {
        return load(context, "hotpizza");
    }

    public static Typeface ringM(Context context) {
        return load(context, "RINGM");
    }

    public static Typeface sfSportsNightNs(Context context) {
        return load(context, "SFSportsNightNS");
    }

    public static Typeface shindlerFont(Context context) {
        return load(context, "ShindlerFont");
    }

    /**
     * The fontStyleN methods map N straight to the stem font_styleN, so fontStyle11 reads
     * fonts/font_style11.ttf.
     */
    public static Typeface fontStyle1(Context context) {
        return load(context, "font_style1");
    }

    public static Typeface fontStyle2(Context context) {
        return load(context, "font_style2");
    }

    public static Typeface fontStyle3(Context context) {
        return load(context, "font_style3");
    }

    public static Typeface fontStyle4(Context context) {
        return load(context, "font_style4");
    }

    public static Typeface fontStyle5(Context context) {
        return load(context, "font_style5");
    }

    public static Typeface fontStyle6(Context context) {
        return load(context, "font_style6");
    }

    public static Typeface fontStyle7(Context context) {
        return load(context, "font_style7");
    }

    public static Typeface fontStyle8(Context context) {
        return load(context, "font_style8");
    }

    public static Typeface fontStyle9(Context context) {
        return load(context, "font_style9");
    }

    public static Typeface fontStyle10(Context context) {
        return load(context, "font_style10");
    }

    public static Typeface fontStyle11(Context context) {
        return load(context, "font_style11");
    }
}
