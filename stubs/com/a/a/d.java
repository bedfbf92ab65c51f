/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.a.a;

/** Told of each swatch the user taps. */
public interface d {
    void a(int selectedColor);
}
