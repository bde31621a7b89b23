/*
 * Places inbox ads into a mail list by position and gives each one a timestamp, returning only the
 * ad items. Ads are handled in ascending position against a working copy that grows with each
 * insertion, so later positions count the ads placed before them.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData

class InboxAdMailListInserter {

    fun createListOfInboxAdsAndTimestamp(
        mailItems: MutableList<Item>,
        inboxAdsFromInboxAdDB: List<InboxAdData>
    ): List<InboxAdItem> {
        // Sorts the caller's list in place, newest first, so position 1 is the newest item.
        if (mailItems.size > 1) mailItems.sortByDescending(Item::internalDate)

        val inboxAdItemList = mutableListOf<InboxAdItem>()
        val isContainsMailItem = mailItems.filterIsInstance<MailItem>().isNotEmpty()

        // With no MailItem in the list, no ads are produced.
        if (isContainsMailItem) {
            val mergedList = mailItems.toMutableList()
            val sortedInboxAdList = inboxAdsFromInboxAdDB.sortedBy { it.position }
            sortedInboxAdList.forEach { inboxAd ->
                val inboxAdItem = createInboxAdItem(inboxAd, mergedList)
                inboxAdItem?.let { inboxAdItemList.add(it) }
            }
        }
        return inboxAdItemList
    }

    // Positions are 1-based; the ad gets a timestamp just above the item it displaces,
    // or just below the last item when it is appended at the end.
    private fun createInboxAdItem(
        inboxAdData: InboxAdData,
        mergedList: MutableList<Item>
    ): InboxAdItem? {
        return when {
            // For example, dates 300, 200, 100 with position 2 give index 1 and timestamp 201,
            // placed before 200.
            inboxAdData.position <= mergedList.size -> {
                val positionInList = inboxAdData.position - 1
                val timestamp = mergedList[positionInList].internalDate + 1
                mergedList.add(positionInList, InboxAdItem(timestamp, inboxAdData))
                InboxAdItem(timestamp, inboxAdData)
            }
            // Position 4 on three items gives timestamp 99, while position 5 or higher returns
            // null and the ad is dropped.
            inboxAdData.position == mergedList.size + 1 -> {
                val timestamp = mergedList.last().internalDate - 1
                InboxAdItem(timestamp, inboxAdData)
            }
            else -> null
        }
    }
}
