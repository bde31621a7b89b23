/*
 * Contract for an inbox ad source. Callers preload ads for a folder, or a single endless ad, and
 * pass in a click tracker. They then observe load results through the returned flows and ask about
 * readiness or loading state by uuid.
 */
package com.meltarix.portal.mail.maillist.ads

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.types.FolderType

import kotlinx.coroutines.flow.Flow

interface InboxAdLoader {
    fun preloadAds(
        accountId: Long,
        lastAdPositionToLoad: Int,
        folderType: FolderType,
        inboxAdClickTracker: InboxAdClickTracker
    )

    fun preloadEndlessAd(ibaWithImages: InboxAdWithImages, inboxAdClickTracker: InboxAdClickTracker)

    fun subscribe(): Flow<AdLoadFinished>

    fun endlessPibaLoaded(): Flow<String>

    fun endlessPibaFallBack(): Flow<Pair<String, String>>
    fun isAdReady(uuid: String, adUnitId: String): Boolean

    fun isLoadingAd(uuid: String): Boolean
}
