package com.meltarix.portal.pcl;

/**
 * Used to notify when the user closes hints.
 */
public interface UserActionOnHintListener {

    /**
     * Invoked when the user closes a hint.
     */
    void onUserClosedHint();
}
