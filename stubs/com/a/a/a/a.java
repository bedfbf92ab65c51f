/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.a.a.a;

import android.content.DialogInterface;

/** The positive button's listener: the selected colour and the colours chosen. */
public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
