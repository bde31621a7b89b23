/*
 * Gathers trusted-dialog image settings from the config block and passes the distance and age
 * limits through unchanged.
 */
package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.manager.TrustedDialogConfigBlock

class TrustedDialogImagesProvider(
    private val trustedDialogConfigBlock: TrustedDialogConfigBlock
) {
    suspend fun getFoldersWithTrustedDialogImages(isDebug: Boolean = false): Set<String> {
        val foldersWithTrustedDialogImages = trustedDialogConfigBlock.getFoldersWithImages()
        // Debug-drawer folders are fetched only when isDebug is true.
        val debugDrawerFolders: Set<String> =
            if (!isDebug) setOf() else trustedDialogConfigBlock.getDebugDrawerFoldersWithImages()
        // The set union keeps one copy of any folder found in both sources.
        return foldersWithTrustedDialogImages + debugDrawerFolders
    }

    suspend fun getMinDistance() = trustedDialogConfigBlock.getMinDistanceBetweenTrustedImageMails()
    suspend fun getMaxAgeInDays() = trustedDialogConfigBlock.getMaxAgeInDaysTrustedImagedMails()
}
