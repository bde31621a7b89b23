/*
 * Copies the trusted dialog section of a configuration document into a data store manager and
 * reads those values back on demand. persistConfiguration hands four settings to the manager:
 * folder sets for images and discount offers, a minimum distance and a maximum age in days. Each
 * suspend getter reads one current value, and each setting also has a debugDrawer getter.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Lazy
import dagger.Reusable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Reusable
class TrustedDialogConfigBlock(private val trustedDialogDataStoreManager: Lazy<TrustedDialogDataStoreManager>) :
    ConfigBlock<ConfigDocument> {

    /**
     * Reads trustedDialog once and logs it before writing, so the log shows the values passed to
     * the setters.
     */
    override fun persistConfiguration(configDocument: ConfigDocument) {
        val trustedDialog = configDocument.trustedDialog
        Timber.d("Got TrustedDialog configuration: %s", trustedDialog)
        // runBlocking lets this non-suspending override call the manager and holds the calling
        // thread until all four setters return, in the order written.
        runBlocking {
            // Dagger's Lazy builds the manager on the first get() and returns that same instance
            // afterwards.
            val manager = trustedDialogDataStoreManager.get()
            manager.setFoldersWithImages(trustedDialog.foldersWithImages)
            manager.setFoldersWithDiscountOffers(trustedDialog.foldersWithDiscountOffers)
            manager.setMinDistanceBetweenImageTrustedMails(trustedDialog.minDistance)
            manager.setMaxAgeInDaysImageTrustedMails(trustedDialog.maxAgeInDays)
        }
    }

    override fun postConfigHook() {
    }

    /**
     * first() suspends until the flow emits once and then stops collecting, so this getter and the
     * ones below return a single snapshot rather than following later changes.
     */
    suspend fun getFoldersWithDiscountOffers(): Set<String> = trustedDialogDataStoreManager.get().foldersWithDiscountOffersFlow.first()

    suspend fun getDebugDrawerFoldersWithDiscountOffers(): Set<String> = trustedDialogDataStoreManager.get().debugDrawerFoldersWithDiscountOffersFlow.first()

    suspend fun getDebugDrawerFoldersWithImages(): Set<String> = trustedDialogDataStoreManager.get().debugDrawerFoldersWithImagesFlow.first()

    suspend fun getFoldersWithImages(): Set<String> = trustedDialogDataStoreManager.get().foldersWithImagesFlow.first()

    suspend fun getDebugDrawerMinDistanceBetweenTrustedImageMails(): Int = trustedDialogDataStoreManager.get().debugDrawerMinDistanceFlow.first()

    suspend fun getMinDistanceBetweenTrustedImageMails(): Int = trustedDialogDataStoreManager.get().minDistanceFlow.first()

    suspend fun getDebugDrawerMaxAgeInDaysTrustedImagedMails(): Int = trustedDialogDataStoreManager.get().debugDrawerMaxAgeInDaysFlow.first()

    suspend fun getMaxAgeInDaysTrustedImagedMails(): Int = trustedDialogDataStoreManager.get().maxAgeInDaysFlow.first()
}
