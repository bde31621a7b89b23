// Stand-in for TileView 2.x (com.qozix:tileview, not served): a tappable region of the content.
package com.qozix.tileview.hotspots;

import android.graphics.Region;

/**
 * A region of the content at scale 1 (set with setPath), with a tag and the listener to tell of a tap inside it.
 */
public class HotSpot extends Region {

    private Object tag;
    private HotSpotTapListener hotSpotTapListener;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public HotSpotTapListener getHotSpotTapListener() {
        return hotSpotTapListener;
    }

    public void setHotSpotTapListener(HotSpotTapListener hotSpotTapListener) {
        this.hotSpotTapListener = hotSpotTapListener;
    }

    public interface HotSpotTapListener {
        void onHotSpotTap(HotSpot hotSpot, int x, int y);
    }
}
