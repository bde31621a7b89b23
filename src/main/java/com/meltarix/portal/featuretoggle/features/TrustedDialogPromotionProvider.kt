/*
 * Answers trusted-dialog questions from the remote app config, which is fetched through the
 * repository on every call, so nothing is cached here. Folder checks compare case-insensitively
 * against comma-separated lists, and the numeric getters return config fields unchanged.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.TrustedDialogConfig
import dagger.Lazy

class TrustedDialogPromotionProvider(private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>) {
    suspend fun shouldShowTrustedImageInFolder(folderName: String): Boolean {
        val config = trustedDialogConfig()
        // Example: "Inbox, Spam,," becomes {inbox, spam}, so "SPAM" matches and an empty folder
        // name never does.
        return config.foldersWithImages
            .toLowercaseFolderSet()
            .contains(folderName.lowercase())
    }

    suspend fun shouldShowTrustedDiscountOffersInFolder(folderName: String): Boolean {
        val config = trustedDialogConfig()
        return config.foldersWithDiscountOffers
            .toLowercaseFolderSet()
            .contains(folderName.lowercase())
    }

    suspend fun getMinDistance(): Int {
        val config = trustedDialogConfig()
        return config.minDistance
    }

    suspend fun getMaxAgeInDays(): Int {
        val config = trustedDialogConfig()
        return config.maxAgeInDays
    }

    private suspend fun trustedDialogConfig(): TrustedDialogConfig {
        return remoteConfigsRepository.get().getAppConfig(TrustedDialogConfig::class)
    }

    /**
     * Trimming and dropping empty entries stops stray spaces or trailing commas from adding
     * entries.
     */
    private fun String.toLowercaseFolderSet() = split(",").map { it.trim().lowercase() }.filter { it.isNotEmpty() }.toSet()
}
