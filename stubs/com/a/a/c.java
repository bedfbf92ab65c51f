/* Stand-in for a colour picker library that no registry serves: a dialog of colour swatches around the hue circle. */
package com.a.a;

public final class c {
    /** How the swatches are laid out: in a row around the hue circle. */
    public enum a {
        FLOWER
    }
}
