/*
 * Publishes the banner ad to show in the mail list as a state flow that holds null when no banner
 * should appear. initSmadiBannerFlow picks the account and, unless the account is ad-free,
 * collects a restart signal. Each signal cancels and reruns consumeAdBanners, which joins the
 * repository's banner list with the current folder type. refetchBannerAd clears the banner and
 * sends a new signal.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import timber.log.Timber

class SmadiBannerUseCase(
    private val featureManagerModuleAdapter: FeatureManagerModuleAdapter,
    private val bannerAdsRepository: BannerAdsRepository,
    private val loadedBannerProvider: LoadedBannerProvider,
    private val mailListModuleAdapter: MailListModuleAdapter,
) {

    private val _smadiBannerAd: MutableStateFlow<BannerAdData?> = MutableStateFlow(null)
    val smadiBannerAd: StateFlow<BannerAdData?> = _smadiBannerAd.asStateFlow()
    private val _deletedBannersUuid = MutableStateFlow<Set<String>>(emptySet())

    val deletedBannersUuid: StateFlow<Set<String>> = _deletedBannersUuid.asStateFlow()

    /**
     * A replay of 1 seeded with one Unit lets the first collector start consuming at once, before
     * any refetch.
     */
    private val flowRestarter = MutableSharedFlow<Unit>(replay = 1).also { it.tryEmit(Unit) }

    suspend fun initSmadiBannerFlow(accountUuid: String?, folderTypeFlow: Flow<FolderType?>) {

        // A null account here makes the non-null assertion in consumeAdBanners throw.
        val accountUuidIfNoPremiumOrMissingConsent = accountUuid ?: mailListModuleAdapter.getDefaultAccountUuidIfNoPremiumOrMissingConsent()

        if (!mailListModuleAdapter.isAdFreeAccount()) {
            // every emission on flowRestarter restarts the banner consumption
            flowRestarter.collectLatest {
                consumeAdBanners(accountUuidIfNoPremiumOrMissingConsent, folderTypeFlow)
            }
        } else {
            // Ad-free accounts never collect the restarter, so banners are only cleaned up and the
            // state is cleared once.
            accountUuidIfNoPremiumOrMissingConsent?.let { bannerAdsRepository.cleanUpAllBannerAd(it) }
            _smadiBannerAd.update { null }
        }
    }

    private suspend fun consumeAdBanners(accountUuid: String?, folderTypeFlow: Flow<FolderType?>) {
        // This is set inside the combine transform and read only for the log message.
        var folderType: FolderType? = null
        combine(
            bannerAdsRepository.getBannerAdFlow(accountUuid = accountUuid),
            folderTypeFlow,
        ) { list, flowFolderType ->
            folderType = flowFolderType
            list
        }.collectLatest { list ->
            val bannerAd = list.firstOrNull { !it.isHidden }
            // With no visible banner the placement check runs on an empty folder type, and a
            // disallowed placement publishes null instead.
            if (mailListModuleAdapter.isAdPlacementFolder(accountUuid!!, bannerAd?.folderType.orEmpty()) &&
                !mailListModuleAdapter.isAdPlacementAllowed(accountUuid, bannerAd?.folderType.orEmpty())
            ) {
                _smadiBannerAd.update { null }
                return@collectLatest
            }
            Timber.d("isSmadiBannerEnabled: the bannerAd for $folderType = $bannerAd")
            _smadiBannerAd.update { bannerAd }
        }
    }

    fun refetchBannerAd() {
        // This clears the banner at once, before the restarted consumption emits again.
        _smadiBannerAd.tryEmit(null)
        flowRestarter.tryEmit(Unit)
    }
}
