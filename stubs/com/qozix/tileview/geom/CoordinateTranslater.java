// Stand-in for TileView 2.x (com.qozix:tileview, not served): its translation of positions into pixels.
package com.qozix.tileview.geom;

import android.graphics.Path;

import java.util.List;

/**
 * Turns positions given in the bounds that TileView.defineBounds sets into pixels of the content at scale 1 (pixels as
 * they are while no bounds are defined).
 */
public class CoordinateTranslater {

    private int width;
    private int height;
    private double left;
    private double top;
    private double right;
    private double bottom;
    private boolean hasBounds;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setBounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        hasBounds = true;
    }

    public int translateX(double x) {
        return hasBounds ? (int) ((x - left) / (right - left) * width) : (int) x;
    }

    public int translateY(double y) {
        return hasBounds ? (int) ((y - top) / (bottom - top) * height) : (int) y;
    }

    /** The line through the positions (each {x, y}), closed back to the first where [shouldClose]. */
    public Path pathFromPositions(List<double[]> positions, boolean shouldClose) {
        Path path = new Path();
        for (int i = 0; i < positions.size(); i++) {
            double[] position = positions.get(i);
            if (i == 0) {
                path.moveTo(translateX(position[0]), translateY(position[1]));
            } else {
                path.lineTo(translateX(position[0]), translateY(position[1]));
            }
        }
        if (shouldClose) {
            path.close();
        }
        return path;
    }
}
