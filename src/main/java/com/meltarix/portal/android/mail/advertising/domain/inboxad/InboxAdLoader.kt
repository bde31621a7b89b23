/*
 * Declares how inbox ads are preloaded for an account and folder up to a list position, checked by
 * UUID for loading or readiness, and preloaded singly as endless ads.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.types.FolderType

interface InboxAdLoader {

    fun preloadAds(accountId: Long, lastAdPositionToLoad: Int, folderType: FolderType)

    fun isLoadingAd(uuid: String): Boolean

    fun isAdReady(uuid: String, adUnitId: String): Boolean

    fun preloadEndlessAd(ibaWithImages: InboxAdWithImages)
}
