/*
 * Lets a ViewModelProvider build a TimelineViewModel from dependencies that are supplied once to
 * this factory's constructor. The factory holds the same references for its whole life, so every
 * model it creates shares those instances.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents
import com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.TimelineDataSource
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper

class TimelineViewModelFactory(
    private val resourceRepository: ResourceRepository,
    private val pclProvider: CloudPclProvider,
    private val containerEvents: ContainerEvents,
    private val transferHelper: TransferHelper,
    private val timelineDataSource: TimelineDataSource,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val userInfoRepository: UserInfoRepository,
    private val resourceOpenerDecider: ResourceOpenerDecider
) :
    ViewModelProvider.Factory {
    /**
     * modelClass is never read, so every requested class receives a TimelineViewModel. Because of
     * type erasure, the cast to T is unchecked here, and a mismatch would only show where the
     * caller uses the result.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // The arguments are passed in the same order as the factory's constructor parameters, so
        // each view model gets the same eight objects.
        return TimelineViewModel(
            resourceRepository,
            pclProvider,
            containerEvents,
            transferHelper,
            timelineDataSource,
            onlineStorageAccountManager,
            userInfoRepository,
            resourceOpenerDecider
        ) as T
    }
}
