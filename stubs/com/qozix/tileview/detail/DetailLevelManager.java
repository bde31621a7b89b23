// Stand-in for TileView 2.x (com.qozix:tileview, not served): the detail levels of a TileView.
package com.qozix.tileview.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * The images the view has for its scales: each level names its image (data) for the scales up to its own.
 */
public class DetailLevelManager {

    private final List<DetailLevel> detailLevels = new ArrayList<>();
    private final Runnable onReset;

    public DetailLevelManager(Runnable onReset) {
        this.onReset = onReset;
    }

    public void addDetailLevel(float scale, Object data) {
        detailLevels.add(new DetailLevel(scale, data));
    }

    /** Drops every level (and the image shown for them). */
    public void resetDetailLevels() {
        detailLevels.clear();
        onReset.run();
    }

    /** The level of the smallest scale not below [scale], else the one of the largest scale. */
    public DetailLevel getDetailLevelForScale(float scale) {
        DetailLevel best = null;
        DetailLevel largest = null;
        for (DetailLevel level : detailLevels) {
            if (largest == null || level.scale > largest.scale) {
                largest = level;
            }
            if (level.scale >= scale && (best == null || level.scale < best.scale)) {
                best = level;
            }
        }
        return best != null ? best : largest;
    }

    public static class DetailLevel {
        private final float scale;
        private final Object data;

        DetailLevel(float scale, Object data) {
            this.scale = scale;
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }
}
