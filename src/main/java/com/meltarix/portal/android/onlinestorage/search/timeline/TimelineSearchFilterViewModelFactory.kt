/*
 * Builds TimelineSearchFilterViewModel with a RoomTimelineStore bound to the DAO of the currently
 * selected account. It passes the shared event bus and the IO dispatcher through unchanged.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.RoomTimelineStore
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider

import kotlin.coroutines.CoroutineContext

class TimelineSearchFilterViewModelFactory(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val timelineSearchEventBus: TimelineSearchEventBus,
    private val timelineItemDatabaseProvider: TimelineItemDatabaseProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Needs a selected account, because the non-null assertion throws when selectedAccountId
        // is null.
        val dao = timelineItemDatabaseProvider.provideDao(onlineStorageAccountManager.selectedAccountId!!)
        val roomTimelineStore = RoomTimelineStore(dao)
        // modelClass is never checked, so the cast only holds when TimelineSearchFilterViewModel
        // or one of its supertypes is requested.
        @Suppress("UNCHECKED_CAST")
        return TimelineSearchFilterViewModel(roomTimelineStore, timelineSearchEventBus, ioDispatcher) as T
    }
}
