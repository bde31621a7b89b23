/*
 * Checks whether an in-house or Google ad item lies in a window around a list position, returning
 * false for an empty list, an index outside the list or a range of zero or less.
 */
package com.meltarix.portal.android.mail.advertising.presentation.helper

import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleAd
import com.meltarix.portal.android.mail.advertising.domain.inboxad.inhouse.InHouseAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem

fun List<MailListContentItem>.isThereAdItemAroundIndex(index: Int, range: Int): Boolean {
    return if (isEmpty()) {
        false
    } else if (index in 0..lastIndex && range > 0) {
        // The end bound of subList is exclusive, so the window holds index - range through index +
        // range - 1, clipped to the list: index 5 with range 2 checks items 3, 4, 5 and 6.
        val visibleItems = subList(
            (index - range).coerceAtLeast(0),
            (index + range).coerceAtMost(size)
        )
        if (visibleItems.isEmpty()) {
            false
        } else {
            var hasAdItemNearby = false
            for (item in visibleItems) {
                when (item) {
                    is InHouseAd, is GoogleAd -> {
                        hasAdItemNearby = true
                        break
                    }
                    else -> { /* no-op */
                    }
                }
            }
            hasAdItemNearby
        }
    } else {
        false
    }
}
