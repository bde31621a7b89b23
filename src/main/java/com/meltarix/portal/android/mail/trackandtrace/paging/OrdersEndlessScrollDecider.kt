package com.meltarix.portal.android.mail.trackandtrace.paging

class OrdersEndlessScrollDecider {

    // lets loading more happen without a downward scroll until the next downward scroll near the end
    var afterOnResume = false

    fun shouldLoadMoreMails(
        dy: Int,
        lastVisibleItemPosition: Int,
        itemCount: Int
    ): Boolean {
        // Lists with fewer than 25 items never trigger loading more.
        val moreExpected = itemCount >= 25
        val isScrollDown = dy > 0
        val lastThatNeedsToBeAdded = itemCount - 5
        // With 30 items, loading starts once position 26 or later is visible.
        val pointerAtLast = lastVisibleItemPosition > lastThatNeedsToBeAdded
        return (moreExpected && pointerAtLast && (isScrollDown || afterOnResume)).also {
            // Only a real downward scroll clears afterOnResume.
            if (moreExpected && pointerAtLast && isScrollDown) {
                afterOnResume = false
            }
        }
    }
}
