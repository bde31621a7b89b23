/*
 * Hands out one TimelineStoreUpdater and one TimelineSyncStore per account and caches each in a
 * HashMap keyed by the account id's value. Each object is built on first request and reused
 * afterwards. The current-account methods read the account manager's selected id each time they
 * are called, so they follow the selected account when it changes.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency

import android.content.Context

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSyncStore

import java.util.HashMap

class TimelineStoreProvider(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val timelineItemDatabaseProvider: TimelineItemDatabaseProvider
) {
    /**
     * Reusing the updater matters because it holds the id/date snapshot that its updatePage relies
     * on.
     */
    private val stores = HashMap<String, TimelineStoreUpdater>()
    private val preferenceStore = HashMap<String, TimelineSyncStore>()

    fun provideTimelineStoreUpdaterForCurrentAccount(): TimelineStoreUpdater {
        // error throws IllegalStateException. Without this check, the force-unwrap of the selected
        // id below would be the first thing to fail.
        if (onlineStorageAccountManager.accountsCount == 0) {
            error("This class requires at least 1 cloud account")
        }

        val accountId = onlineStorageAccountManager.selectedAccountId!!
        return provideTimelineStoreUpdater(accountId)
    }

    fun provideTimelineSyncStoreForCurrentAccount(): TimelineSyncStore {
        // This method has no account-count check, so with no selected account the !! throws
        // NullPointerException.
        val accountId = onlineStorageAccountManager.selectedAccountId!!
        return preferenceStore[accountId.value] ?: TimelineSyncStore.getInstance(
            accountId,
            context
        ).also {
            preferenceStore[accountId.value] = it
        }
    }

    fun provideTimelineStoreUpdater(accountId: AccountId): TimelineStoreUpdater {
        // The first call for an account wraps that account's DAO in a RoomTimelineStore, and later
        // calls get the cached instance.
        return stores[accountId.value] ?: TimelineStoreUpdater(
            RoomTimelineStore(
                timelineItemDatabaseProvider.provideDao(
                    accountId
                )
            )
        ).also {
            stores[accountId.value] = it
        }
    }
}
