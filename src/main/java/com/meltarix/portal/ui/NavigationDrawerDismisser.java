package com.meltarix.portal.ui;

/**
 * Interface for navigation drawer bus.
 */

public interface NavigationDrawerDismisser {

    /**
     * Dismiss navigation drawer if is open.
     */
    void dismissNavigationDrawer();
}
