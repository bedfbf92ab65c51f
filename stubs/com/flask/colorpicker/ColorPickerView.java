/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.flask.colorpicker;

/** Holds the wheel types; the stand-in draws no wheel of its own. */
public final class ColorPickerView {
    /** How the swatches are laid out: in a row around the hue circle. */
    public enum WHEEL_TYPE {
        /**
         * Only FLOWER exists here; the library also offers CIRCLE.
         */
        FLOWER
    }
}
