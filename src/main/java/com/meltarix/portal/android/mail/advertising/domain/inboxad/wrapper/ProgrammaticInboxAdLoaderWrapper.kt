/*
 * Routes inbox ad work to whichever programmatic ad loaders are currently active and builds mail
 * list items for ads. An init coroutine adds the Google loader once if its feature is enabled. It
 * then keeps the Meta loader in or out of a concurrent set as the active accounts' Meta ad state
 * changes, and the first emission completes a deferred gate. Preload calls run on the same
 * background scope and wait on that gate, so they see the Meta decision before fanning out.
 * createAdItem picks a loader by ad name and returns a real item when that loader reports the ad
 * ready, or a placeholder otherwise.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.activeAccountsHaveMetaAdsEnabledFlow
import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished
import com.meltarix.portal.android.mail.advertising.domain.inboxad.InboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItem
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.MailListGoogleAdItemPlaceholder
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.MessageType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

class ProgrammaticInboxAdLoaderWrapper(
    private val adDependencyProvider: AdDependencyProvider,
    val googleInboxAdLoader: GoogleInboxAdLoader,
    val metaInboxAdLoader: MetaInboxAdLoader,
    private val backgroundDispatcher: CoroutineDispatcher,
    private val accountManager: AccountManager,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val pibaFallbackHandler: PibaFallbackHandler,
) {
    /**
     * A concurrent key set, because the collector coroutine adds and removes entries while
     * createAdItem and the preload coroutines read them; iteration reflects the set as it is
     * during the walk.
     */
    private val loaderSet: MutableSet<InboxAdLoader> = ConcurrentHashMap.newKeySet()
    /**
     * SupervisorJob keeps one failing launch from cancelling the scope, which would also stop the
     * long-running Meta config collector.
     */
    private val scope = CoroutineScope(backgroundDispatcher + SupervisorJob())

    /** Gate that signals the initial meta config flow has been processed. */
    private val metaInitialLoad = CompletableDeferred<Unit>()

    /**
     * Keyed by ad uuid; a repeated uuid overwrites the earlier item.
     */
    private val pibasMailListItemMap = ConcurrentHashMap<String, MailListItem>()

    init {
        scope.launch {
            // Checked once at start; the Google loader is never removed afterwards.
            if (adDependencyProvider.isGoogleInboxAdFeatureEnabled()) {
                loaderSet.add(googleInboxAdLoader)
            }

            // Adds or removes the meta loader whenever the meta ads state of the active accounts
            // changes, and releases the preloading gate after the first emission.
            activeAccountsHaveMetaAdsEnabledFlow(accountManager, remoteConfigsRepository)
                .collect { hasEnabledConfig ->
                    if (hasEnabledConfig) {
                        loaderSet.add(metaInboxAdLoader)
                    } else {
                        loaderSet.remove(metaInboxAdLoader)
                    }
                    // Only the first call completes the deferred; later emissions leave it as is.
                    // Until then, preloadAds and preloadEndlessAd stay suspended.
                    metaInitialLoad.complete(Unit)
                }
        }
    }

    /**
     * Returns at once; the actual preloading runs later on the background scope.
     */
    fun preloadAds(accountId: Long, lastAdPositionToLoad: Int, folderType: FolderType) {
        scope.launch {
            // Wait for the initial meta config observer cycle before preloading
            metaInitialLoad.await()

            // Every loader in the set at this moment preloads the same range, so with both present
            // each is asked up to the same lastAdPositionToLoad.
            loaderSet.forEach { it.preloadAds(accountId, lastAdPositionToLoad, folderType) }
        }
    }

    /**
     * Pass-through of the fallback handler's flow, as are the next two.
     */
    fun initAdFlow(): Flow<AdLoadFinished> = pibaFallbackHandler.adLoadFinished

    fun endlessPibaLoadedFlow(): Flow<String> = pibaFallbackHandler.endlessPibaLoaded

    fun endlessPibaFallBackFlow(): Flow<Pair<String, String>> = pibaFallbackHandler.endlessPibaFallBack

    fun createAdItem(adType: AdType, adProperties: PibaAdProperties): MailListItem? {
        // Null when the ad name is neither Google nor Meta, or when the matching loader is not
        // currently in the set, e.g. Meta ads are disabled.
        val inboxLoader = inboxAdLoaderFor(adType) ?: return null

        // use placeholders for ads that are not loaded yet
        val item = if (inboxLoader.isAdReady(adProperties.uuid, adProperties.adUnitId)) {
            createAdSpecificItem(inboxLoader, adProperties)
        } else {
            createAdPlaceholderItem(inboxLoader, adProperties)
        }

        // Stored after either branch, so calling again for the same uuid once the ad is ready
        // replaces the placeholder entry.
        pibasMailListItemMap[adProperties.uuid] = item
        return item
    }

    private fun inboxAdLoaderFor(adType: AdType): InboxAdLoader? {
        return when {
            // Looks up by type in the set, not the constructor field, so a removed loader yields
            // null even though the field is still held.
            MessageType.isGoogleAd(adType.adName) -> loaderSet.firstOrNull { it is GoogleInboxAdLoader }
            MessageType.isMetaAd(adType.adName) -> loaderSet.firstOrNull { it is MetaInboxAdLoader }
            else -> {
                Timber.w("Unsupported ad type: ${adType.adName}")
                null
            }
        }
    }

    private fun createAdSpecificItem(loader: InboxAdLoader, adProperties: PibaAdProperties): MailListItem {
        return doActionByLoaderType<MailListItem>(
            inboxLoader = loader,
            googleAdAction = { createGoogleAdItem(adProperties) },
            metaAdAction = { createMetaAdItem(adProperties) },
        )
    }

    private fun createAdPlaceholderItem(loader: InboxAdLoader, adProperties: PibaAdProperties): MailListItem {
        return doActionByLoaderType<MailListItem>(
            inboxLoader = loader,
            googleAdAction = { createGoogleAdPlaceHolderItem(adProperties) },
            metaAdAction = { createMetaAdPlaceholderItem(adProperties) },
        )
    }

    /**
     * Inline so the two lambdas are not allocated; any loader that is neither Google nor Meta
     * causes IllegalArgumentException.
     */
    private inline fun <T> doActionByLoaderType(
        inboxLoader: InboxAdLoader,
        googleAdAction: () -> T,
        metaAdAction: () -> T,
    ): T {
        return when (inboxLoader) {
            is GoogleInboxAdLoader -> googleAdAction()
            is MetaInboxAdLoader -> metaAdAction()
            else -> throw IllegalArgumentException(UNSUPPORTED_AD_TYPE)
        }
    }

    /**
     * Creates a MailListGoogleAdItem instance with a pointer to the google inbox ad loader.
     */
    private fun createGoogleAdItem(adProperties: PibaAdProperties): MailListGoogleAdItem =
        MailListGoogleAdItem.from(adProperties, googleInboxAdLoader())

    private fun createGoogleAdPlaceHolderItem(adProperties: PibaAdProperties): MailListGoogleAdItemPlaceholder =
        MailListGoogleAdItemPlaceholder.from(adProperties, googleInboxAdLoader())

    /**
     * Fetches the Google loader from the set; the !! throws if it is absent, which createAdItem
     * avoids by only reaching here after inboxAdLoaderFor found it.
     */
    private fun googleInboxAdLoader() = inboxAdLoaderFor(AdType(MessageType.GOOGLE.text))!! as GoogleInboxAdLoader

    /**
     * Uses the Meta loader field directly, without checking set membership.
     */
    private fun createMetaAdItem(adProperties: PibaAdProperties) = metaInboxAdLoader.createMetaAdItem(adProperties)

    /**
     * Proxy into the meta type instance.
     */
    private fun createMetaAdPlaceholderItem(adProperties: PibaAdProperties) =
        metaInboxAdLoader.createMetaAdPlaceholderItem(adProperties)

    /**
     * This method handles preloading endless ads based on their type.
     * It waits for the initial meta config setup, determines the appropriate loader,
     * and triggers the ad preloading process if a valid loader is found.
     */
    fun preloadEndlessAd(ibaWithImages: InboxAdWithImages) {
        // Launched on the scope and gated like preloadAds, so routing sees the Meta state after
        // its first emission.
        scope.launch {
            metaInitialLoad.await()

            // Built from the ad data's type text, giving the same Google/Meta routing as
            // createAdItem.
            val adType = AdType(ibaWithImages.adData.type.text)
            val loader = inboxAdLoaderFor(adType)
            if (loader != null) {
                loader.preloadEndlessAd(ibaWithImages)
            } else {
                Timber.w("preloadEndlessAd: No loader found for ad type: ${adType.adName}")
            }
        }
    }

    companion object {
        /**
         * Message for the exception thrown by doActionByLoaderType.
         */
        const val UNSUPPORTED_AD_TYPE = "Unsupported ad type"
    }
}
