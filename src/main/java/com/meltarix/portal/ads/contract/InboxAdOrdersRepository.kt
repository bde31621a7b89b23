/*
 * Defines reading, deleting and inserting inbox ad order metadata per account, with reads and
 * deletions possibly suspending.
 */
package com.meltarix.portal.ads.contract

interface InboxAdOrdersRepository {
    suspend fun getOrderAds(accountUid: String): List<InboxAdOrderMeta>
    fun getAllOrders(accountUid: String): List<InboxAdOrderMeta>
    suspend fun removeOldInboxAds(adsToDelete: List<InboxAdOrderMeta>)
    fun insertAdsPlaceHolders(adsPlaceHoldersList: List<InboxAdOrderMeta>)
}
