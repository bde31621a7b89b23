/*
 * Works out whether an account should see an eSIM shop offer, which URL it opens and which
 * tracking values go with it. The device's eUICC state picks ESIM or MOBILFUNK, and the tracking
 * properties follow that choice. Eligibility and the default URL combine the account's
 * capabilities, the remote-config flag, whether the app brand matches the account brand and the
 * pay-mail callback. Nothing is cached, so every call reads the device state and the remote config
 * again.
 */
package com.meltarix.portal.android.mail.esim

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.esim.abstraction.BrandHelperWrapper
import com.meltarix.portal.android.mail.esim.abstraction.EuiccManagerWrapper
import com.meltarix.portal.android.mail.esim.data.network.EsimShopOfferCommunicator
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.EsimConfig
import dagger.Lazy
import timber.log.Timber

/**
 * The account manager and remote-config repository are resolved through Lazy only when first used;
 * isPayMailCustomer is invoked anew on every URL lookup.
 */
class ESimRepositoryImpl(
    private val euiccManagerWrapper: EuiccManagerWrapper,
    private val brandHelperWrapper: BrandHelperWrapper,
    private val accountManager: Lazy<AccountManager>,
    private val eSimShopOfferCommunicator: EsimShopOfferCommunicator,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val isPayMailCustomer: () -> Boolean,
) : ESimRepository {

    companion object {
        private fun getAccountFromAccountId(accountManager: Lazy<AccountManager>, accountId: AccountId): Account2 =
            accountManager.get().getAccount(accountId)
    }

    override val isESimCapableDevice: Boolean get() = euiccManagerWrapper.isEuiccEnabled()

    /**
     * Re-queries the wrapper on every read, so a change in eUICC state is picked up at once.
     */
    override val eSimOfferType: ESimOfferType get() = if (isESimCapableDevice) {
        ESimOfferType.ESIM
    } else {
        ESimOfferType.MOBILFUNK
    }

    /**
     * The capability check runs first, so accounts that cannot have the offer never trigger a
     * config read; any exception from lookup or config turns into false.
     */
    override suspend fun isEligibleForEsimOffer(accountId: AccountId): Boolean = try {
        val account = getAccountFromAccountId(accountManager, accountId)

        when {
            account.capabilities.canHaveEsimOffer().not() -> false
            isFeatureEnabled().not() -> false
            else -> getAppAndAccountAwareDefaultUrl(account.brand).isNotBlank()
        }
    } catch (throwable: Throwable) {
        false
    }

    override suspend fun getDefaultESimOfferUrl(accountId: AccountId): String =
        getAccountFromAccountId(accountManager, accountId)
            .brand
            .let { getAppAndAccountAwareDefaultUrl(it) }
            .let { defaultUrl ->
                when {
                    // A blank URL is returned as is rather than becoming a bare scheme prefix.
                    defaultUrl.isBlank() -> defaultUrl
                    listOf("http://", "https://").any(defaultUrl::startsWith) -> defaultUrl
                    else -> "http://$defaultUrl"
                }
            }

    /**
     * The regex is compiled from config on each call, and containsMatchIn accepts a match anywhere
     * in the URL, not only the whole string.
     */
    override suspend fun isUrlESimOffer(url: String): Boolean {
        return when {
            isFeatureEnabled().not() -> false
            else -> remoteConfigsRepository.get().getAppConfig(EsimConfig::class).esimUrlRegex
                .toRegex()
                .containsMatchIn(url)
        }
    }

    override suspend fun decorateESimOfferUrl(accountId: AccountId, url: String): String = try {
        eSimShopOfferCommunicator.decorateEsimShopOfferUrl(accountId, url).url
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        url
    }

    /**
     * This and the two properties below each go through eSimOfferType, so each read re-checks the
     * device.
     */
    override val componentPath get() = when (eSimOfferType) {
        ESimOfferType.ESIM -> "navdrawer.esim-button"
        ESimOfferType.MOBILFUNK -> "navdrawer.mobilfunk-button"
    }

    override val mediaCode get() = when (eSimOfferType) {
        ESimOfferType.ESIM -> "05505767"
        ESimOfferType.MOBILFUNK -> "05505768"
    }

    override val funnelEntryPoint get() = when (eSimOfferType) {
        ESimOfferType.ESIM -> "nav_android_webde_esim"
        ESimOfferType.MOBILFUNK -> "nav_android_webde_mobilfunk"
    }

    private suspend fun isFeatureEnabled(): Boolean =
        remoteConfigsRepository.get().getAppConfig(EsimConfig::class).isEsimEnabled

    /**
     * Cases are checked top-down: with a matching brand, a capable device and a non-paying user,
     * the result is urlIfEsimSupported. A brand mismatch or an incapable device gives
     * urlIfEsimNotSupported whatever the payment state.
     */
    private suspend fun getAppAndAccountAwareDefaultUrl(accountBrand: AccountBrand): String {
        val isESimCapable = isESimCapableDevice
        val isAppBrand = brandHelperWrapper.isAppBrandMatchingBrand(accountBrand)
        val config = remoteConfigsRepository.get().getAppConfig(EsimConfig::class)

        return when {
            isAppBrand && isESimCapable && isPayMailCustomer() -> config.urlIfEsimSupportedAndPremium
            isAppBrand && isESimCapable -> config.urlIfEsimSupported
            else -> config.urlIfEsimNotSupported
        }
    }
}
