/*
 * Lets scroll listeners register and unregister; each listener receives the scroll position as int
 * y.
 */
package com.meltarix.portal.ui.maildetails;

public interface ScrollNotifier {

    void addScrollListener(ScrollListener listener);

    void removeScrollListener(ScrollListener listener);

    interface ScrollListener {
        void onNotifierScroll(int y);
    }
}
