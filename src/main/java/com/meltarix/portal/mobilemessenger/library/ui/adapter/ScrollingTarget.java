package com.meltarix.portal.mobilemessenger.library.ui.adapter;

/**
 * Denotes that the implementing entity's container gets scrolled.
 */
public interface ScrollingTarget {

    /**
     * Denotes the scrolling containers scrolling state.
     *
     * @param containerScrolling Tells if the container is scrolling.
     */
    void setContainerScrolling(boolean containerScrolling);
}
