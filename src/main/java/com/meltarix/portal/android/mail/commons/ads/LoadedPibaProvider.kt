/*
 * Keeps preloaded native ads and pending load callbacks in two concurrent maps keyed by uuid, so
 * different threads can share them. Stored ads carry an expiry time checked against timeRetriever,
 * and removeExpiredAds prunes them. The uuid-and-ad overload of removeGoogleAd removes an entry
 * only while it still holds the expected ad. The ad data classes are inner, so their expiry checks
 * use this provider's clock.
 */
package com.meltarix.portal.android.mail.commons.ads

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.types.FolderType
import java.util.concurrent.ConcurrentHashMap

class LoadedPibaProvider(
    val timeRetriever: TimeRetriever,
) {
    /**
     * key = uuid
     */
    private val sharedAds = ConcurrentHashMap<String, GoogleAdData>()

    /**
     * key uuid
     */
    private val loadingAds = ConcurrentHashMap<String, (NativeAd) -> Unit>()

    val loadedGoogleAds: Map<String, GoogleAdData> get() = sharedAds

    val loadingGoogleAds: Map<String, (NativeAd) -> Unit> get() = loadingAds

    /**
     * Removes all expired ads from [sharedAds] and returns them.
     */
    fun removeExpiredAds(): List<Pair<String, GoogleAdData>> {
        // Filled from inside the removeIf predicate, so every entry reported is one the predicate
        // chose to drop.
        val removedEntries = mutableSetOf<Map.Entry<String, GoogleAdData>>()

        sharedAds.entries.removeIf { entry ->
            val remove = entry.value.isExpired()
            if (remove) {
                removedEntries.add(entry)
            }
            remove
        }

        // Turned into pairs for the caller; with no expired ads the list is empty.
        return removedEntries.map { it.key to it.value }
    }

    fun getGoogleAd(uuid: String): GoogleAdData? {
        return sharedAds[uuid]
    }

    fun addGoogleAd(
        uuid: String,
        googleAdData: GoogleAdData,
    ) {
        this.sharedAds[uuid] = googleAdData
    }

    fun removeGoogleAd(uuid: String) {
        sharedAds.remove(uuid)
    }

    fun removeGoogleAd(uuid: String, expectedNativeAd: NativeAd): NativeAd? {
        val googleAdData = sharedAds[uuid] ?: return null
        // Identity check: an entry under this uuid that holds a different NativeAd instance is
        // left in place and null is returned.
        if (googleAdData.unifiedNativeAd !== expectedNativeAd) {
            return null
        }

        // The two-argument remove succeeds only if uuid still maps to this exact GoogleAdData, so
        // a replacement made between the read and here yields null instead of removing the newer
        // entry.
        val successfullyDeleted = sharedAds.remove(uuid, googleAdData)

        return if (successfullyDeleted) {
            googleAdData.unifiedNativeAd
        } else {
            null
        }
    }

    fun addLoadingGoogleAds(
        uuid: String,
        googleInboxAdLoaded: (NativeAd) -> Unit,
    ) {
        loadingAds[uuid] = googleInboxAdLoaded
    }

    fun removeLoadingGoogleAds(uuid: String) {
        loadingAds.remove(uuid)
    }

    fun clearAll() {
        loadingAds.clear()
        sharedAds.clear()
    }

    /**
     * Folder types not listed here, such as other Special folders, map to an empty string.
     */
    fun toFolderString(folderType: FolderType): String {
        return when (folderType) {
            is FolderType.ImapFolder.Inbox -> "inbox"
            is FolderType.ImapFolder.Unknown -> "unknown"
            is FolderType.ImapFolder.Default -> "custom"
            is FolderType.VirtualFolder -> folderType.name
            is FolderType.Special.UnifiedInbox -> folderType.name
            else -> ""
        }
    }

    open inner class BaseAdData(
        val expiresAt: Long,
        val adUnitId: String,
        val folder: String,
        val position: Int,
    ) {
        /**
         * Expiry is inclusive: with expiresAt = 1000, a clock reading of 1000 already counts as
         * expired.
         */
        fun isExpired(): Boolean = timeRetriever.getCurrentTimeMillis() >= expiresAt

        fun isNotExpired(): Boolean = !isExpired()
    }

    inner class GoogleAdData(
        val unifiedNativeAd: NativeAd?,
        expiresAt: Long,
        adUnitId: String,
        var targetingParameter: Map<String, String>,
        val ppid: String = "",
        folder: String,
        position: Int,
    ) : BaseAdData(expiresAt, adUnitId, folder, position) {

        fun isPreloaded(adUnitId: String): Boolean {
            // True only for a loaded, unexpired ad from the requested ad unit; an entry whose ad
            // is null never counts as preloaded.
            return unifiedNativeAd != null && isNotExpired() && this.adUnitId == adUnitId
        }
    }
}
