/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.flask.colorpicker;

/** Told of each swatch the user taps. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
