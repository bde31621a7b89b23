/*
 * Fans ad work out to the enabled InboxAdLoader instances and turns ad slots into mail list items.
 * preloadAds and preloadEndlessAd forward to every loader with this class as the click tracker,
 * and the three flow methods merge each loader's stream. createAdItem picks the loader for an ad
 * type and returns either a ready ad item or a placeholder, recording the item by uuid in a shared
 * map. trackAdClicked later looks that item up by uuid to report the click.
 */
package com.meltarix.portal.mail.maillist.ads

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.domain.model.ad_properties.PibaAdProperties
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.tracking.AdRatioTrackerType
import com.meltarix.portal.android.mail.tracking.TrackerType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItem
import com.meltarix.portal.mail.maillist.data.MailListGoogleInboxAdItemPlaceholder
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.model.MessageType

import java.util.HashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
internal class ProgrammaticInboxAdLoaderWrapper(
    private val moduleAdapter: MailListModuleAdapter,
    val googleInboxAdLoader: GoogleInboxAdLoader,
    private val backgroundDispatcher: CoroutineDispatcher,
    featureManagerModuleAdapter: FeatureManagerModuleAdapter
) : InboxAdClickTracker {
    /**
     * Holds at most the Google loader, which is added only when its feature flag is on. If the set
     * is empty, preloads do nothing and the merged flows emit nothing.
     */
    private val loaderSet = mutableSetOf<InboxAdLoader>()

    init {
        if (featureManagerModuleAdapter.isGoogleInboxAdFeatureEnabled) {
            loaderSet += googleInboxAdLoader
        }
    }

    /**
     * The SupervisorJob keeps one failed tracking launch from cancelling the others.
     */
    private val scope = CoroutineScope(backgroundDispatcher + SupervisorJob())

    fun preloadAds(accountId: Long, lastAdPositionToLoad: Int, folderType: FolderType) {
        loaderSet.forEach {
            it.preloadAds(accountId, lastAdPositionToLoad, folderType, this)
        }
    }

    fun initAdFlow(): Flow<AdLoadFinished> = loaderSet.map { it.subscribe() }.merge()

    fun endlessPibaLoadedFlow(): Flow<String> = loaderSet.map { it.endlessPibaLoaded() }.merge()

    fun endlessPibaFallBackFlow(): Flow<Pair<String, String>> = loaderSet.map {
        it.endlessPibaFallBack()
    }.merge()

    /**
     * Builds the properties from a mail row and its ad data. The row id becomes the ad position,
     * and contentUrl is used as the ad unit id.
     */
    fun createAdItem(adType: AdType, mailDbEntity: MailListEntity, inboxAdData: InboxAdData): MailListItem? =
        createAdItem(
            adType,
            PibaAdProperties(
                accountId = mailDbEntity.accountId,
                folderId = mailDbEntity.folderId,
                mailType = mailDbEntity.mailType,
                adPosition = mailDbEntity.id,
                uuid = inboxAdData.uuid,
                adUnitId = inboxAdData.contentUrl,
                visuals = inboxAdData.showVisuals
            )
        )

    /**
     * Returns null when no loader is registered for the type. An ad that is not yet ready gets a
     * placeholder plus a fire-and-forget ratio tracking call. Either result overwrites any earlier
     * item stored under the same uuid.
     */
    fun createAdItem(adType: AdType, adProperties: PibaAdProperties): MailListItem? =
        inboxAdLoaderFor(adType)?.let { loader ->
            if (loader.isAdReady(adProperties.uuid, adProperties.adUnitId)) {
                createAdSpecificItem(loader, adProperties)
            } else {
                scope.launch {
                    moduleAdapter.trackForAdRequestRatio(adProperties, AdRatioTrackerType.AD_PLACEHOLDER_CREATION)
                }
                createAdPlaceholderItem(loader, adProperties)
            }
        }?.also {
            synchronized(pibasMailListItemMap) { pibasMailListItemMap[adProperties.uuid] = it }
        }

    private fun inboxAdLoaderFor(adType: AdType): InboxAdLoader? {
        // Any non-Google type throws IllegalArgumentException, so createAdItem throws for such
        // types and does not return null.
        require(MessageType.isGoogleAd(adType.value)) { UNSUPPORTED_AD_TYPE }

        return loaderSet.find { it is GoogleInboxAdLoader }
    }

    private fun createAdSpecificItem(inboxLoader: InboxAdLoader, data: PibaAdProperties) =
        doActionByLoaderType(inboxLoader) { createGoogleAdItem(data) }

    private fun createAdPlaceholderItem(inboxLoader: InboxAdLoader, data: PibaAdProperties) =
        doActionByLoaderType(inboxLoader) { createGoogleAdPlaceHolderItem(data) }

    private inline fun <T> doActionByLoaderType(inboxLoader: InboxAdLoader, googleAdAction: () -> T) =
        when (inboxLoader) {
            is GoogleInboxAdLoader -> googleAdAction.invoke()
            else -> throw IllegalArgumentException(UNSUPPORTED_AD_TYPE)
        }

    private fun createGoogleAdItem(adProperties: PibaAdProperties) =
        MailListGoogleInboxAdItem.from(adProperties, googleInboxAdLoader())

    private fun createGoogleAdPlaceHolderItem(adProperties: PibaAdProperties) =
        MailListGoogleInboxAdItemPlaceholder.from(adProperties, googleInboxAdLoader())

    /**
     * Reached only on paths where inboxAdLoaderFor has already returned the Google loader, so this
     * lookup finds the same instance again.
     */
    private fun googleInboxAdLoader() = inboxAdLoaderFor(AdType(MessageType.GOOGLE.text)) as GoogleInboxAdLoader

    override suspend fun trackAdClicked(uuid: String) {
        // The lookup runs on the background dispatcher, and a uuid with no stored item is ignored.
        withContext(backgroundDispatcher) {
            synchronized(pibasMailListItemMap) { pibasMailListItemMap[uuid] }?.also {
                moduleAdapter.track(it, TrackerType.CLICK)
            }
        }
    }

    fun preloadEndlessAd(ibaWithImages: InboxAdWithImages) {
        loaderSet.forEach { it.preloadEndlessAd(ibaWithImages, this) }
    }

    /**
     * The uuid-to-item map lives in the companion, so its items are shared across all instances.
     * Each read and write locks on the map, and no entry is removed here.
     */
    companion object {
        const val UNSUPPORTED_AD_TYPE = "Unsupported ad type"

        // Created ad items by uuid, used for click tracking
        private val pibasMailListItemMap: HashMap<String, MailListItem> = HashMap()
    }
}
