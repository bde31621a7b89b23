package com.meltarix.portal.ui.maillist.view

class EndlessScrollDecider {
    // loads more once at least 25 items are listed, the user scrolls down and is within the last 5 items
    fun shouldLoadMoreMails(dy: Int, lastVisibleItemPosition: Int, itemCount: Int): Boolean =
            itemCount >= 25 && lastVisibleItemPosition > itemCount - 5 && dy > 0
}
