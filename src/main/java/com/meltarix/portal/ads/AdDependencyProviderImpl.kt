/*
 * Adapts the app's account preferences, consent storage, remote configs, mail storage and feature
 * modules to the advertising module's AdDependencyProvider interface. Most methods resolve an
 * account by numeric id or uuid through Preferences and then delegate to a single collaborator.
 * When no account is found, they return null or false, or do nothing. Consent checks go through
 * ConsentStatusProvider with TracoFlag.FULL_CONSENT per account uuid. The class keeps no mutable
 * state of its own.
 */
package com.meltarix.portal.ads

import com.meltarix.portal.MailApplication
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.ads.contract.AdFreeStateProvider
import com.meltarix.portal.ads.inboxad.toInboxAdAccount
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider
import com.meltarix.portal.android.database.repository.MailRepository
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargetingData
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import com.meltarix.portal.android.remoteconfig.models.CountryOfResidenceConfig
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.consents.ConsentStatusProvider
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider
import com.meltarix.portal.consents.TracoFlag
import com.meltarix.portal.consents.TracoUserConsentStorage
import com.meltarix.portal.helper.BrandDetector
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.repository.MailSettingsRepository
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore

import dagger.Lazy

/**
 * The four dagger Lazy dependencies are only built on their first get() and then reused, so
 * constructing this provider does not construct them.
 */
class AdDependencyProviderImpl(
    private val adFreeStateProvider: AdFreeStateProvider,
    private val accountPreferences: Preferences,
    private val mailListModuleAdapter: Lazy<MailListModuleAdapter>,
    private val featureManagerModuleAdapter: Lazy<FeatureManagerModuleAdapter>,
    private val oneInboxRepository: OneInboxRepository,
    private val consentStatusProvider: ConsentStatusProvider,
    private val mailApplication: MailApplication,
    private val googlePersonalizedAdsStatusProvider: GooglePersonalizedAdsStatusProvider,
    private val appMonProxy: MailAppMonProxy,
    private val mailRepository: MailRepository,
    private val inboxAdsRetriever: Lazy<InboxAdsRetriever>,
    private val mailSettingsRepository: MailSettingsRepository,
    private val smartCategoriesForInboxAdProvider: SmartCategoriesForInboxAdProvider,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val remoteConfigsRepository: Lazy<RemoteConfigsRepository>
) : AdDependencyProvider {
    override fun getAccountUuidByAccountId(accountId: Long) = accountPreferences.getAccount(accountId)?.uuid

    override suspend fun isOneInboxChosen(accountId: Long) = oneInboxRepository.isOneInboxChosen(accountId)

    override fun getPersonalizedAdsBundle() = googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle()

    /**
     * Reads the raw preference store directly and yields null when no address has been saved under
     * the key.
     */
    override fun getSavedPublicIPAddress(): String? =
        accountPreferences.preferences.getString(PUBLIC_IP_ADDRESS_KEY, null)

    override fun getAccountId(accountUuid: String): Long? = accountPreferences.getAccount(accountUuid)?.id

    /**
     * An unknown uuid skips synchronization without any error.
     */
    override suspend fun synchronizeMailSettingsIfNecessary(accountUuid: String) {
        accountPreferences.getAccount(accountUuid)?.let { account ->
            mailSettingsRepository.synchronizeIfNecessary(account)
        }
    }

    /**
     * The folder name is matched against each FolderType's toFolderName(). An unknown account or
     * an unmatched name makes the call a no-op, so the retriever is never created for it.
     */
    override suspend fun retrieveInboxAdsForFolderTypeOnDemand(accountUuid: String, folderType: String) {
        val account = accountPreferences.getAccount(accountUuid) ?: return
        FolderType.all.firstOrNull { it.toFolderName() == folderType }?.run {
            inboxAdsRetriever.get().retrieveInboxAdsOnDemand(account.toInboxAdAccount(), this)
        }
    }

    override suspend fun refreshInboxAds(accountUuid: String) {
        mailListModuleAdapter.get().refreshInboxAds(accountUuid)
    }

    override suspend fun refreshUnifiedInboxInboxAdsInMailDb(accountUuid: String) {
        mailListModuleAdapter.get().refreshUnifiedInboxInboxAdsInMailDb(accountUuid)
    }

    /**
     * Uses the same account and folder lookup as retrieveInboxAdsForFolderTypeOnDemand and differs
     * only in the retriever method it calls.
     */
    override suspend fun retrieveAdPlacementForFolderTypeOnDemand(accountUuid: String, folderType: String) {
        val account = accountPreferences.getAccount(accountUuid) ?: return
        FolderType.all.firstOrNull { it.toFolderName() == folderType }?.run {
            inboxAdsRetriever.get().retrieveAdPlacementForFolderTypeOnDemand(account.toInboxAdAccount(), this)
        }
    }

    /**
     * The crash reporter takes an Exception, so an Exception is passed through unchanged, while
     * any other Throwable, such as an Error, is wrapped as the cause of a new Exception.
     */
    override fun submitHandledCrash(throwable: Throwable, description: String) {
        mailListModuleAdapter.get().submitHandledCrash(
            (throwable as? Exception ?: Exception(throwable)),
            description,
        )
    }

    override suspend fun isGoogleInboxAdFeatureEnabled() =
        featureManagerModuleAdapter.get().isGoogleInboxAdFeatureEnabled()

    override fun isAdFreeCustomer(): Boolean =
        featureManagerModuleAdapter.get().isAdFreeCustomer

    /**
     * Returns false when there are no available accounts, since any() on an empty list is false.
     */
    override fun hasAnyAccountWithFullConsent(): Boolean {
        return accountPreferences.availableAccounts.any { account ->
            consentStatusProvider.areAllFlagsOptedIn(account.uuid, TracoFlag.FULL_CONSENT)
        }
    }

    /**
     * The emptiness check is needed because all() on an empty list is true. Without it, having no
     * accounts would count as full consent.
     */
    override fun haveAllAccountsFullConsent(): Boolean {
        val availableAccounts = accountPreferences.availableAccounts
        return availableAccounts.isNotEmpty() && availableAccounts.all { account ->
            consentStatusProvider.areAllFlagsOptedIn(account.uuid, TracoFlag.FULL_CONSENT)
        }
    }

    override fun hasFullConsent(accountUuid: String): Boolean {
        return consentStatusProvider.areAllFlagsOptedIn(accountUuid, TracoFlag.FULL_CONSENT)
    }

    /**
     * Null, blank and the literal "0" are all reported as no id. For example, "0" gives null, and
     * " " also gives null.
     */
    override fun getAdvertisingId(): String? {
        val adId = mailApplication.advertisingId
        return if (adId.isNullOrBlank() || adId == "0") null else adId
    }

    /**
     * find() stops at the first account with full consent in availableAccounts order. If that
     * account's tcString is blank, the result is null even when a later consenting account has a
     * non-blank string.
     */
    override fun getGdprConsentString(): String? {
        return accountPreferences.availableAccounts.find { account ->
            consentStatusProvider.areAllFlagsOptedIn(
                account.uuid,
                TracoFlag.FULL_CONSENT,
            )
        }?.tcString?.takeIf { it.isNotBlank() }
    }

    /**
     * An empty uuid, the unified-account marker or "missingAccountUuid" falls back to the default
     * account. The consent strings, opt-out value and country are still looked up with the
     * caller's uuid as given, not with the resolved account's uuid.
     */
    override suspend fun getAdTargetingData(accountUuid: String): AdTargetingData {
        val account = if (accountUuid.isEmpty() ||
            (accountUuid == "com.meltarix.portal.ui.database.MailProvider.unified_account") ||
            (accountUuid == "missingAccountUuid")
        ) {
            accountPreferences.defaultAccount
        } else {
            accountPreferences.getAccount(accountUuid)
        }
        // The country is fetched once and reused both for the brand detection and for the country
        // field.
        val countryOfResidence = remoteConfigsRepository.get().getUserConfig(
            accountUuid,
            CountryOfResidenceConfig::class,
        ).countryOfResidence
        // Unlike getAdvertisingId, the id is not filtered here: null becomes an empty string and
        // "0" passes through. optOut is an Int computed over the spread advertisementFlags.
        return AdTargetingData(
            isPayingCustomer = adFreeStateProvider.isAdFree(),
            advertisingId = mailApplication.advertisingId ?: "",
            optOut = consentStatusProvider.isAnyFlagOptedOutInt(
                accountUuid,
                *TracoUserConsentStorage.advertisementFlags,
            ),
            accountBrand = BrandDetector.getAditionAccountBrand(
                "gmx",
                account?.brand,
                countryOfResidence,
            ),
            acString = consentStatusProvider.getAcString(accountUuid),
            tcString = consentStatusProvider.getTcString(accountUuid),
            country = countryOfResidence,
            // Only looked up when an account could be resolved
            isGoogleSdkEnabled = account?.let {
                // This uses the resolved account's uuid, so for a fallback uuid it reads the
                // default account's advertising config.
                remoteConfigsRepository.get().getUserConfig(
                    it.uuid,
                    AdvertisingIdentityConfig::class,
                ).isGoogleInboxAdEnabled
            } ?: false,
            accountTestGroup = account?.testgroupString,
            accountUuid = account?.uuid,
        )
    }

    /**
     * An unknown account id yields false rather than an error.
     */
    override fun isMailComAccount(accountId: Long): Boolean {
        return accountPreferences.getAccount(accountId)?.isMailcom() ?: false
    }

    /**
     * Returns the same bundle as getPersonalizedAdsBundle; both delegate to the same provider
     * call.
     */
    override fun getGooglePersonalizedAdsBundle() = googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle()

    override fun isAdfree() = adFreeStateProvider.isAdFree()

    /**
     * The extra properties are attached unchanged to an Error-type event.
     */
    override fun trackID5RequestFailure(extraProperties: Map<String, String>) {
        appMonProxy.sendEvent(
            AppMonEvent.Error(
                AppMonEvents.ID5_REQUEST_FAILED,
                extraProperties,
            ),
        )
    }

    /**
     * Returns whatever the repository call returns for that account.
     */
    override suspend fun deleteAllSwipedInboxAdsForAccount(accountId: Long) =
        mailRepository.deleteAllSwipedInboxAdsForAccount(accountId)

    override suspend fun deleteAllInboxAds() {
        mailRepository.deleteAllInboxAds()
    }

    /**
     * Sends a fixed event with no extra properties.
     */
    override fun reportHiddenInboxAdsDeletedWhileUpdating() {
        appMonProxy.sendEvent(AppMonEvents.INBOX_AD_DELETED_HIDDEN_INBOX_AD_WHILE_UPDATING)
    }

    /**
     * A missing permission record gives a null state, which fails the VALID check just like any
     * other status. Only after that is the category tested by exact string match against the
     * allowed list.
     */
    override suspend fun isSmartCategoryCapableToShowAds(accountUuid: String, category: String): Boolean {
        val state = smartInboxPermissionStore.readPermission(accountUuid, PermissionType.SI_SMART_INBOX)?.state
        if (state != PermissionStatus.VALID) return false
        val categories = smartCategoriesForInboxAdProvider.getSmartCategoriesAllowedToDisplayAds(accountUuid)
        return categories.contains(category)
    }

    /**
     * This is a fixed value that does not depend on the account, the device or the remote config.
     */
    override fun getSqliteQueryLengthLimit(): Int = 950

    companion object {
        /**
         * The key is public so that other code can store the address where getSavedPublicIPAddress
         * reads it.
         */
        const val PUBLIC_IP_ADDRESS_KEY = "publicIPAddress"
    }
}
