package com.meltarix.portal.mailview.ui;

/**
 * Can be implemented by any view that indicates a scroll has happened; it may be of use for whoever needs to know what
 * happens with the view
 */
public interface ScrollNotifier {
    void addScrollListener(ScrollListener scrollListener);

    void removeScrollListener(ScrollListener scrollListener);

    interface ScrollListener {
        /**
         * position is the scroll offset reported by the notifying view.
         */
        void onNotifierScroll(int position);
    }
}
