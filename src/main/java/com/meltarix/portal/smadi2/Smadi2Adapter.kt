/*
 * Builds the targeting request for inbox ads and answers the ad module's questions about UCL
 * support and folder message counts. buildRequest resolves the account and collects user ids, but
 * only when consent allows. It reads the country of residence from remote config and combines
 * user, device, placement, mailbox and optional mail contexts into one GetInboxAdsRequest. The
 * app's capability strings come from getCapabilities, which reads the account's advertising config
 * and the app-wide UclConfig and fills a set through small helper functions.
 * getFolderTotalMessageCount counts mails by taking the first emission of a mail list flow.
 */
package com.meltarix.portal.smadi2

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.ads.DeviceTargetingHelper
import com.meltarix.portal.ads.HeaderStringSanitizer
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider
import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter
import com.meltarix.portal.android.mail.smadi2.data.network.Capabilities
import com.meltarix.portal.android.mail.smadi2.model.AditionContext
import com.meltarix.portal.android.mail.smadi2.model.AdvertisingID
import com.meltarix.portal.android.mail.smadi2.model.App
import com.meltarix.portal.android.mail.smadi2.model.DeviceContext
import com.meltarix.portal.android.mail.smadi2.model.DeviceOS
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.android.mail.smadi2.model.MailContext
import com.meltarix.portal.android.mail.smadi2.model.MailboxContext
import com.meltarix.portal.android.mail.smadi2.model.Network
import com.meltarix.portal.android.mail.smadi2.model.UserContext
import com.meltarix.portal.android.mail.smadi2.model.UserID
import com.meltarix.portal.android.mail.smadi2.model.Viewport
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.exceptions.UndefinedConfigurationException
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.BrandDetector
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.model.Folder
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.push.PlayStoreAvailabilityHelper
import com.meltarix.portal.repository.MailListRepository
import dagger.Lazy
import java.util.Objects
import kotlinx.coroutines.flow.first

/**
 * Holds no mutable state of its own. The remote config repository and the id provider are Lazy, so
 * they are only resolved through get() when a request is actually built or checked.
 */
class Smadi2Adapter(
    private val preferences: Preferences,
    private val deviceTargetingHelper: DeviceTargetingHelper,
    private val applicationHelper: ApplicationHelper,
    private val mailApplication: MailApplication,
    private val featureManager: FeatureManager,
    private val folderManager: FolderManager,
    private val mailListRepository: MailListRepository,
    private val oneInboxRepository: OneInboxRepository,
    private val appLanguageProvider: AppLanguageProvider,
    private val playStoreAvailabilityHelper: PlayStoreAvailabilityHelper,
    private val metaBidderTokenProvider: MetaBidderTokenProvider,
    private val adDependencyProvider: AdDependencyProvider,
    private val lazyId5Provider: Lazy<ID5Provider>,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
    private val upsellFeature: UpsellFeature
) : Smadi2ModuleAdapter {

    /**
     * Throws if the resolved account is missing, because of the !! calls. It also propagates any
     * exception raised by the remote config reads, including those made inside getCapabilities.
     * The returned value is the GetInboxAdsRequest produced by the last expression of the run
     * block.
     */
    override suspend fun buildRequest(
        accountId: AccountId,
        targetingSection: String,
        totalMessageCount: Int?,
        isEndlessIbaRequest: Boolean,
        mailSenderId: String?
    ) = run {
        // A null or empty uuid, or the special unified marker string, is treated as the unified
        // view. That case targets the default account and checks consent across all accounts.
        val isUnifiedAccount = accountId.uuid.isNullOrEmpty() ||
            accountId.uuid == "com.meltarix.portal.ui.database.MailProvider.unified_account"
        // Both branches require the account to exist. A missing default or unknown uuid fails with
        // a NullPointerException here, before any context is built.
        val account = if (isUnifiedAccount) {
            preferences.defaultAccount!!
        } else {
            preferences.getAccount(accountId.uuid)!!
        }

        val ids: MutableList<UserID> = mutableListOf()
        // For the unified view, consent must hold for every account, so a single account without
        // full consent drops the id. Otherwise only the resolved account's consent counts.
        val haveFullConsent = if (isUnifiedAccount) {
            adDependencyProvider.haveAllAccountsFullConsent()
        } else {
            adDependencyProvider.hasFullConsent(account.uuid)
        }
        // Without full consent, or when no id is cached, ids stays empty and the user context is
        // sent with an empty id list.
        if (haveFullConsent) {
            val cachedId5 = lazyId5Provider.get().cachedId5
            if (cachedId5 != null) {
                ids += UserID(
                    value = cachedId5.universalUid,
                    type = "id5"
                )
            }
        }

        val mailAppBrand = "gmx"
        // The config is read with the caller's raw accountId.uuid, not with the resolved account's
        // uuid. The cast throws ClassCastException if the repository returns a different config
        // type.
        val countryOfResidence: String = (remoteConfigsRepository.get().getUserConfig(accountId.uuid, CountryOfResidenceConfig::class) as CountryOfResidenceConfig).countryOfResidence

        val aditionUserContext = UserContext(
            id = ids,
            accountbrand = BrandDetector.getAditionAccountBrand(mailAppBrand, account.brand, countryOfResidence),
            addressCountry = countryOfResidence
        )

        // Line breaks are stripped from the device brand and model, since these values go into
        // header strings. An orientation of exactly "l" maps to "landscape", and any other value,
        // including null, maps to "portrait".
        val deviceContext = DeviceContext(
            manufacturer = Build.BRAND?.let { HeaderStringSanitizer.removeLineBreaks(it) },
            model = Build.MODEL?.let { HeaderStringSanitizer.removeLineBreaks(it) },
            os = DeviceOS(
                name = "and",
                version = Build.VERSION.SDK_INT.toString()
            ),
            app = App(
                name = "app",
                version = applicationHelper.generateVersionCodeInt("9.21.1").toString(),
                capabilities = getCapabilities(account, targetingSection, isEndlessIbaRequest),
                appBrand = BrandHelper.getAppBrandString(mailApplication).orEmpty(),
                lang = appLanguageProvider.getCurrentAppLanguage(),
                noOfAccounts = preferences.accounts.size
            ),
            network = Network(
                type = deviceTargetingHelper.smadi2NetworkType,
                rat = deviceTargetingHelper.smadi2NetworkRat,
                carrier = deviceTargetingHelper.simOperatorName,
                roaming = deviceTargetingHelper.isRoaming
            ),
            viewport = Viewport(
                height = deviceTargetingHelper.displayMetrics.heightPixels,
                width = deviceTargetingHelper.displayMetrics.widthPixels
            ),
            advertisingId = AdvertisingID("aaid", mailApplication.advertisingId),
            deviceclass = deviceTargetingHelper.deviceClass,
            orientation = if ("l" == deviceTargetingHelper.orientation) {
                "landscape"
            } else {
                "portrait"
            },
            density = deviceTargetingHelper.displayMetrics.densityDpi,
            metaBidderToken = metaBidderTokenProvider.getBidderToken()
        )

        // The tag id depends on the section: "app_and/mail" yields "top" and every other section
        // yields "inline". layoutclass uses requireNonNull, so a null device class throws a
        // NullPointerException here even though DeviceContext accepts it.
        val aditionContext = AditionContext(
            brand = BrandDetector.getAditionBrand(mailAppBrand, account.brand, countryOfResidence),
            category = "mail",
            section = targetingSection,
            tagid = if ("app_and/mail" == targetingSection) "top" else "inline",
            layoutclass = Objects.requireNonNull(deviceTargetingHelper.deviceClass)
        )

        // The mail context is attached only when a sender id is given. With a null mailSenderId
        // the request carries a null mailContext.
        val mailContext = MailContext(mailSenderId)
        val mailboxContext = MailboxContext(totalMessageCount)
        GetInboxAdsRequest(
            aditionContext = aditionContext,
            userContext = aditionUserContext,
            deviceContext = deviceContext,
            mailboxContext = mailboxContext,
            mailContext = mailSenderId?.let { mailContext }
        )
    }

    /**
     * Ad-gated capabilities are added only when the account's config enables ads. UCL capabilities
     * come from the app-wide config and are merged in even when ads are disabled.
     */
    @Suppress("RemoveExplicitTypeArguments")
    @Throws(UndefinedConfigurationException::class)
    private suspend fun getCapabilities(
        account: Account,
        targetingSection: String?,
        isEndlessIbaRequest: Boolean
    ): List<String> {
        // A HashSet collapses duplicate capabilities, so the order of the returned list is not
        // defined.
        val capabilities = HashSet<String>()
        val adsConfig = remoteConfigsRepository.get().getUserConfig(account.uuid, AdvertisingIdentityConfig::class) as AdvertisingIdentityConfig

        // When ads are disabled, no leadgen, premium, Google, one-inbox, banner or endless
        // capabilities are sent at all.
        if (adsConfig.isAdEnabled) {
            capabilities.add(Capabilities.LEADGEN.value)
            handlePremium(account, capabilities)
            handleGoogleIBAs(adsConfig.isGoogleInboxAdEnabled, capabilities)
            handlePGA(adsConfig.isGoogleInboxAdEnabled, capabilities)
            handleOneInbox(account, capabilities)

            // Endless IBA requests never advertise banner capabilities, even when the config
            // enables them.
            if (!isEndlessIbaRequest) {
                addBannerCapabilities(adsConfig, capabilities)
            }

            if (adsConfig.isEndlessIbaEnabled) {
                capabilities.add(Capabilities.ENDLESS_IBA.value)
            }
        }

        // Example: ads disabled and UCL enabled for a section yields only the UCL entries. Ads
        // enabled with UCL disabled yields only the ad entries.
        return (capabilities + handleUclCapabilities(targetingSection, account)).toList()
    }

    @Throws(UndefinedConfigurationException::class)
    private suspend fun handleUclCapabilities(targetingSection: String?, account: Account): Set<String> {
        val uclCapabilities = mutableSetOf<String>()
        val uclConfig = remoteConfigsRepository.get().getAppConfig(UclConfig::class) as UclConfig

        if (uclConfig.enabled) {
            // The general and in-app-purchase UCL capabilities are added only if the section is
            // supported and the remote config also lists that exact capability string.
            if (uclConfig.supportedSections.contains(targetingSection)) {
                val supportedCapabilities = uclConfig.capabilities

                uclCapabilities.addUclCapability(supportedCapabilities, Capabilities.UCL_GENERAL.value)
                uclCapabilities.addUclCapability(supportedCapabilities, Capabilities.UCL_IAP.value)
            }

            // Each helper contributes exactly one of an active or inactive pair, so four strings
            // are added per call.
            uclCapabilities += setOf(
                autoUploadStateCapability(),
                notificationsStateCapability(),
                accountSyncStateCapability(account),
                trackAndTraceStateCapability(account)
            )
        }

        return uclCapabilities
    }

    /**
     * Applies the same gate as the section check in handleUclCapabilities: UCL must be enabled and
     * the section listed. Either condition failing returns false.
     */
    override suspend fun isRequestUclCapable(targetingSection: String): Boolean {
        val uclConfig = remoteConfigsRepository.get().getAppConfig(UclConfig::class) as UclConfig

        if (!uclConfig.enabled || (!uclConfig.supportedSections.contains(targetingSection))) {
            return false
        }

        return true
    }

    /**
     * Throws IllegalArgumentException for an unknown uid. It returns null for the default IMAP
     * folder type; otherwise it returns the size of the first emitted list of visible mails.
     */
    @Throws(IllegalArgumentException::class)
    override suspend fun getFolderTotalMessageCount(
        accountUid: String,
        folderType: FolderType
    ): Int? {
        val account = preferences.getAccount(accountUid)

        if (account == null) {
            throw IllegalArgumentException("Account not found for uid: $accountUid")
        }
        val accountId = account.id
        // Only virtual and IMAP folders are counted. Any other folder kind throws
        // NoWhenBranchMatchedException.
        val folder = folderManager.getFolderForType(folderType, accountId)
        when (folder) {
            is Folder.VirtualFolder -> {
                val virtualFolderMails = mailListRepository
                    .getVisibleMailsFlowForVirtualFolder(accountId, folder)
                    .first()
                return virtualFolderMails.size
            }
            is Folder.ImapFolder -> {
                // The folder type, not the resolved folder, picks the flow. The unified inbox
                // ignores the account, favorites are scoped to the account, and other types use
                // the resolved folder. Each flow is passed an empty set.
                val mailRepositoryFlow = when (folderType) {
                    FolderType.Special.UnifiedInbox ->
                        mailListRepository.getVisibleUnifiedInboxMailsFlow(emptySet())
                    FolderType.Filter.Favorites ->
                        mailListRepository.getVisibleMailsFlowForFavoritesFolder(accountId, emptySet())
                    // The default IMAP folder type gets no count, so the caller receives null
                    // instead of a number.
                    FolderType.ImapFolder.Default -> {
                        return null
                    }
                    else -> mailListRepository.getVisibleMailsFlowByFolder(folder, emptySet())
                }
                // first() suspends until the flow emits once, so the result reflects a single
                // snapshot of the visible mails, not later updates.
                val messageListMails = mailRepositoryFlow
                    .first()
                return messageListMails.size
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Each enabled flag adds its own capability independently, so any combination from none to all
     * four can appear.
     */
    private fun addBannerCapabilities(
        advertisingIdentityConfig: AdvertisingIdentityConfig,
        capabilities: HashSet<String>
    ) {
        if (advertisingIdentityConfig.isHtmlBannerEnabled) {
            capabilities.add(Capabilities.ADITION_BANNER.value)
        }
        if (advertisingIdentityConfig.isGoogleBannerEnabled) {
            capabilities.add(Capabilities.GOOGLE_BANNER.value)
        }
        if (advertisingIdentityConfig.isMetaNativeIBAsEnabled) {
            capabilities.add(Capabilities.NATIVE_META_PIBA.value)
        }
        if (advertisingIdentityConfig.isMetaNativeBannerEnabled) {
            capabilities.add(Capabilities.BANNER_META_PIBA.value)
        }
    }

    /**
     * Adds the capability only if the remote list names it, so a capability missing from the
     * config is silently left out.
     */
    private fun MutableCollection<String>.addUclCapability(
        supportedCapabilities: List<String>,
        uclCapability: String
    ) {
        if (supportedCapabilities.contains(uclCapability)) {
            add(uclCapability)
        }
    }

    /**
     * Reflects the app-level notification setting reported by NotificationManagerCompat for the
     * application context.
     */
    private fun notificationsStateCapability(): String {
        return if (areNotificationsEnabled()) {
            Capabilities.NOTIFICATION_ACTIVE.value
        } else {
            Capabilities.NOTIFICATION_INACTIVE.value
        }
    }

    /**
     * Reports inactive only under the condition defined in isAccountSyncDisabled, and active in
     * every other case.
     */
    private fun accountSyncStateCapability(account: Account): String {
        return if (isAccountSyncDisabled(account)) {
            Capabilities.ACCOUNT_SYNC_INACTIVE.value
        } else {
            Capabilities.ACCOUNT_SYNC_ACTIVE.value
        }
    }

    private fun trackAndTraceStateCapability(account: Account): String {
        return if (account.isTrackAndTraceActive) {
            Capabilities.TRACK_AND_TRACE_ACTIVE.value
        } else {
            Capabilities.TRACK_AND_TRACE_INACTIVE.value
        }
    }

    /**
     * Suspends while the repository checks whether one-inbox was chosen for this account id.
     */
    private suspend fun oneInboxStateCapability(account: Account): String {
        return if (oneInboxRepository.isOneInboxChosen(accountId = account.id)) {
            Capabilities.ONEINBOX_ACTIVE.value
        } else {
            Capabilities.ONEINBOX_INACTIVE.value
        }
    }

    private fun autoUploadStateCapability(): String {
        return if (mailApplication.isCloudAutoUploadEnabled) {
            Capabilities.AUTO_UPLOAD_ACTIVE.value
        } else {
            Capabilities.AUTO_UPLOAD_INACTIVE.value
        }
    }

    /**
     * The support capability depends on the provider. The active or inactive state capability is
     * added even when one-inbox is not supported.
     */
    private suspend fun handleOneInbox(account: Account, capabilities: HashSet<String>) {
        if (oneInboxSupportProvider.isSupported(account)) {
            capabilities.add(Capabilities.ONE_INBOX.value)
        }

        capabilities.add(oneInboxStateCapability(account))
    }

    /**
     * Shares its flag with handleGoogleIBAs, so PGA and the Google inbox capability are always
     * added together or not at all.
     */
    private fun handlePGA(isGoogleInboxAdEnabled: Boolean, capabilities: HashSet<String>) {
        if (isGoogleInboxAdEnabled) {
            capabilities.add(Capabilities.PGA.value)
        }
    }

    private fun handleGoogleIBAs(isGoogleInboxAdEnabled: Boolean, capabilities: HashSet<String>) {
        if (isGoogleInboxAdEnabled) {
            capabilities.add(Capabilities.GOOGLE_PIBA.value)
        }
    }

    /**
     * The premium capability signals that an upsell is possible for the account's value, not that
     * the account is already premium.
     */
    private suspend fun handlePremium(account: Account, capabilities: HashSet<String>) {
        val accountValue = AccountValue.from(account)
        if (upsellFeature.isUpsellPossible(accountValue)) {
            capabilities.add(Capabilities.PREMIUM.value)
        }
    }

    /**
     * Public, unlike the other helpers, and evaluated fresh on every call with no caching.
     */
    fun areNotificationsEnabled(): Boolean {
        return NotificationManagerCompat.from(mailApplication).areNotificationsEnabled()
    }

    /**
     * Example: push off with Play services available gives true (sync inactive). Push off without
     * Play services gives false, and push on always gives false.
     */
    private fun isAccountSyncDisabled(account: Account): Boolean {
        return !account.isUsingPush && playStoreAvailabilityHelper.isGooglePlayServiceAvailable()
    }
}
