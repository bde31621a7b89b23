/*
 * Switches a failed inbox ad to its fallback and, if no visible ads remain afterwards, clears the
 * folder's ads and requests a new placement. The uuid is looked up first among regular ads and
 * then among endless ads. For a regular ad, a successful switch refreshes that account's ads. For
 * an endless ad, the old and new uuid pair goes out on a shared flow.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.EndlessInboxAdDataEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.android.mail.tracking.Tracker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import timber.log.Timber

class PibaFallbackHandler(
    private val inboxAdDao: InboxAdDao,
    private val endlessInboxAdDao: EndlessInboxAdDao,
    private val inboxAdPositioningRepository: InboxAdPositioningRepository,
    private val adDependencyProvider: AdDependencyProvider,
    private val tracker: Tracker,
) {
    /**
     * Each flow has no replay and one buffer slot that drops the oldest value, so tryEmit always
     * succeeds. A subscriber that arrives late misses earlier events.
     */
    private val _adLoadFinished = MutableSharedFlow<AdLoadFinished>(0, 1, BufferOverflow.DROP_OLDEST)
    val adLoadFinished: SharedFlow<AdLoadFinished> = _adLoadFinished.asSharedFlow()

    private val _endlessPibaLoaded = MutableSharedFlow<String>(0, 1, BufferOverflow.DROP_OLDEST)
    val endlessPibaLoaded: SharedFlow<String> = _endlessPibaLoaded.asSharedFlow()

    private val _endlessPibaFallBack = MutableSharedFlow<Pair<String, String>>(0, 1, BufferOverflow.DROP_OLDEST)
    val endlessPibaFallBack: SharedFlow<Pair<String, String>> = _endlessPibaFallBack.asSharedFlow()

    /**
     * Holds the highest ad position requested for each account/folder key. handlePibaFallback uses
     * it as the visibility cutoff.
     */
    private val lastAdPositionMap = ConcurrentHashMap<String, Int>()

    fun emitAdLoadFinished() {
        _adLoadFinished.tryEmit(AdLoadFinished)
    }

    fun emitEndlessPibaLoaded(uuid: String) {
        _endlessPibaLoaded.tryEmit(uuid)
    }

    /**
     * A missing key counts as 0. For example, stored 5 plus a call with 3 keeps 5, and a first
     * call with -1 stores 0.
     */
    fun updateLastAdPosition(accountUuid: String, folder: String, lastAdPositionToLoad: Int) {
        val key = inboxAdJobKey(accountUuid, folder)
        // Keep the highest position requested so far for this account/folder
        lastAdPositionMap.compute(key) { _, existingValue ->
            maxOf(lastAdPositionToLoad, existingValue ?: 0)
        }
    }

    /**
     * Returns false only when the uuid is in neither table. Otherwise it returns true, whether or
     * not a fallback was enabled.
     */
    suspend fun handlePibaFallback(uuid: String): Boolean {
        val inboxAd = inboxAdDao.getInboxAdByUuid(uuid)
            ?: endlessInboxAdDao.getEndlessInboxAdByUuid(uuid)

        if (inboxAd == null) {
            Timber.d("PibaFallbackHandler: Return from handlePibaFallback because inboxAd is null for uuid=$uuid")
            return false
        }

        Timber.d("PibaFallbackHandler: Try to enable the fallback for uuid=$uuid")
        when (inboxAd) {
            is InboxAdData -> {
                // The ads are refreshed only when the DAO reports that the fallback was enabled.
                if (inboxAdDao.enableFallbackOf(inboxAd)) {
                    Timber.d("PibaFallbackHandler: Enabled fallback for uuid=$uuid")
                    adDependencyProvider.refreshInboxAds(inboxAd.accountUuid)
                }
            }

            is EndlessInboxAdDataEntity -> {
                val fallback = endlessInboxAdDao.enableFallbackOf(inboxAd)
                if (fallback != null) {
                    // The pair is the failed uuid followed by the fallback uuid.
                    _endlessPibaFallBack.tryEmit(inboxAd.uuid to fallback.uuid)
                } else {
                    Timber.d("PibaFallbackHandler: No fallback available for endless ad uuid=%s", inboxAd.uuid)
                }
            }

            else -> {}
        }

        // This check runs after both branches and always reads regular ads for the failed ad's
        // account and folder.
        val allAds = inboxAdDao.getAllInboxAdByAccountUuidWithoutFilter(inboxAd.accountUuid, inboxAd.folderType)
        // With no recorded position, Int.MAX_VALUE lets every ad pass. With 4, ads at positions 2
        // and 6 leave only 2.
        val lastAdPosition = lastAdPositionMap[inboxAdJobKey(inboxAd.accountUuid, inboxAd.folderType)] ?: Int.MAX_VALUE
        // Only ads up to the last loaded position are visible
        val adsToShow = allAds.filter { it.position <= lastAdPosition }
        // The list is also empty when the folder has no ads at all. Removing the map entry makes
        // later checks treat every ad as visible until updateLastAdPosition runs again.
        if (adsToShow.isEmpty()) {
            Timber.d("PibaFallbackHandler: No visible ads left after failure, deleting all ads and requesting new placement")
            inboxAdPositioningRepository.deletePositioningData(inboxAd.folderType, inboxAd.accountUuid)
            inboxAdDao.deleteAll(allAds)
            lastAdPositionMap.remove(inboxAdJobKey(inboxAd.accountUuid, inboxAd.folderType))
            adDependencyProvider.retrieveAdPlacementForFolderTypeOnDemand(inboxAd.accountUuid, inboxAd.folderType)
        }
        return true
    }
}
