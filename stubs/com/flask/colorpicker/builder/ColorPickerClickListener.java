/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** The positive button's listener: the selected colour and the colours chosen. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
