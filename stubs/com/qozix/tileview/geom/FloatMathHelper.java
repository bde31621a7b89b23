// Stand-in for TileView 2.x (com.qozix:tileview, not served): its scale arithmetic.
package com.qozix.tileview.geom;

public class FloatMathHelper {

    private FloatMathHelper() {
    }

    /** A position at [multiplier] scale taken back to scale 1. */
    public static int unscale(int base, float multiplier) {
        return (int) (base / multiplier);
    }
}
