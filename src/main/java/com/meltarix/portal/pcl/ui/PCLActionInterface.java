package com.meltarix.portal.pcl.ui;

/**
 * Interface for handling an executed action.
 */
public interface PCLActionInterface {

    /**
     * Call this method after you have executed an action (e.g. redirect to Activity or finish parent Activity)
     */
    void actionExecuted();
}
