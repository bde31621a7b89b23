/*
 * Extension that reports whether an in-house or Google ad sits near a given list position.
 */
package com.meltarix.portal.mail.maillist.view.ads

import com.meltarix.portal.mail.maillist.data.GoogleInboxAd
import com.meltarix.portal.mail.maillist.data.InHouseInboxAd
import com.meltarix.portal.mail.maillist.data.MailListContentItem

internal fun List<MailListContentItem>.isThereAdItemAroundIndex(index: Int, range: Int): Boolean {
    if (this.isEmpty() || index !in indices || range <= 0) return false
    // The end is exclusive, so index 5 with range 2 checks positions 3 to 6, clipped to the list
    // bounds.
    val subList = subList((index - range).coerceAtLeast(0), (index + range).coerceAtMost(size))
    return subList.any { it is InHouseInboxAd || it is GoogleInboxAd }
}
