/*
 * Backs the account settings screen: it holds per-account UI state as StateFlow and LiveData and
 * runs repository, feature-flag and tracking work in viewModelScope. The screen supplies the
 * selected account through setAccount and listenForEntryPointInfo. accountFlow then drives the
 * pay-mail check and the per-category notification map, while selectedAccountUuid drives the
 * premium look-and-feel flag. Upsell visibility reaches the shared entryPointInfo state in one of
 * two ways, chosen by the same feature check: the entry point manager's stream or
 * getShouldShowUpSelling's one-off legacy computation. One-shot results such as ANA resolutions
 * and ott-jump results go out through SingleLiveData, and every track* method funnels through the
 * private track helper.
 */
package com.meltarix.portal.ui.preferences.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider
import com.meltarix.portal.account.ottjump.OttJumpResult
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event.AccountSettings.AccountSetting
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.AlertInfo
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.MediaCode
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import com.meltarix.portal.ui.preferences.AccountStorageInfo
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * All collaborators are injected. backgroundDispatcher is the context passed to launch for
 * removal, entry point, upsell and identity work; the ott-jump, ANA and notification-toggle
 * coroutines run on viewModelScope's own dispatcher.
 */
class AccountSettingsViewModel(
    private val backgroundDispatcher: CoroutineContext,
    private val accountRemover: AccountRemover,
    private val tracker: Tracker,
    internal val payMailManager: PayMailManager,
    private val iapWrapper: IapWrapper,
    private val entryPointManager: EntryPointManager,
    private val featureManager: FeatureManager,
    private val identityRepo: IdentityRepo,
    private val crashManager: CrashManager,
    private val accountDeletionOttJumpResultProvider: AccountDeletionOttJumpResultProvider,
    private val accountPermissionOttJumpResultProvider: AccountPermissionOttJumpResultProvider,
    private val alertCenterRepository: AlertCenterRepository,
    private val mailCategoryNotificationConfig: MailCategoryNotificationConfig,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
    private val upsellFeature: UpsellFeature,
    private val remoteConfigsRepository: RemoteConfigsRepository
) : ViewModel() {

    /**
     * Holds the running entry point collection so that a repeated listenForEntryPointInfo call can
     * cancel it first; otherwise two collectors for different accounts could both write
     * _entryPointInfo.
     */
    private var entryPointInfoJob: Job? = null

    /**
     * Starts with the upsell flag false, so nothing upsell-related shows until the entry point
     * stream or getShouldShowUpSelling writes a real value.
     */
    private val _entryPointInfo = MutableStateFlow(EntryPointInfo(null, false, "placeholder"))
    val entryPointInfo: StateFlow<EntryPointInfo>
        get() = _entryPointInfo

    private val _accountNameLiveData = MutableLiveData<String>()
    val accountNameLiveData: LiveData<String>
        get() = _accountNameLiveData

    val errorLiveData = SingleLiveData<Int>().apply {
        value = -1
    }
    /**
     * removeAccount posts true before the removal starts and false once
     * accountRemover.removeAccount and the breadcrumb have returned.
     */
    val accountRemovalProgress = MutableLiveData<Event<Boolean>>()
    val anaResolutionLiveData = SingleLiveData<Resolution>()
    val accountOttJumpResultLiveData = SingleLiveData<AccountOttJumpResult>()

    /**
     * Written only by listenForEntryPointInfo; while it is null, premiumLookAndFeelEnabled maps it
     * to false.
     */
    private val selectedAccountUuid = MutableStateFlow<String?>(null)

    /**
     * mapLatest cancels a pending remote config lookup when the uuid changes, so a slow answer for
     * an old account cannot overwrite the newer one. WhileSubscribed(5000) keeps the upstream
     * alive for five seconds after the last collector leaves, and observers see false until the
     * first lookup finishes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val premiumLookAndFeelEnabled = selectedAccountUuid
        .mapLatest { uuid ->
            uuid?.let { remoteConfigsRepository.isPremiumLookAndFeelEnabled(it)
            } ?: false
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Set only by shouldShowMailCategoryNotificationToggles, so it stays false until that
     * coroutine completes.
     */
    private val _shouldShowMailCategoryNotificationToggles = MutableStateFlow(false)
    val shouldShowMailCategoryNotificationTogglesLiveData = _shouldShowMailCategoryNotificationToggles.asLiveData()

    /**
     * Null until setAccount runs; the filterNotNull calls below mean the account-driven flows emit
     * nothing before then.
     */
    private val accountFlow = MutableStateFlow<Account?>(null)

    /**
     * Emits true when either the account is pay mail or the debug drawer bypass is on. The
     * pay-mail check is re-run on each bypass emission, and flatMapLatest drops the old account's
     * bypass subscription when setAccount supplies a new account.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val isPayMailOrBypassedFlow = accountFlow.filterNotNull()
        .flatMapLatest { account ->
            mailCategoryNotificationConfig.isBypassedByDebugDrawer().map { isBypassed ->
                payMailManager.isPayMailAccount(account.toAccountId()) ||
                    isBypassed
            }
        }
    val getIsPayMailOrBypassedLiveData = isPayMailOrBypassedFlow.asLiveData()

    // Every category counts as enabled until the stored states arrive.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val mailCategoryNotificationStates = accountFlow.filterNotNull()
        .flatMapLatest { account ->
            combine(
                MailCategoryNotificationKeys.entries.map { key ->
                    mailCategoryNotificationStateFlow(key, account.toAccountId())
                },
            ) { states -> states.toMap() }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            MailCategoryNotificationKeys.entries.associateWith { true },
        )

    /**
     * combine waits until every key's flow has emitted once, so observers see the all-true stateIn
     * seed until then. After that it rebuilds the whole map on any change: with the five keys,
     * toggling newsletter produces a fresh five-entry map.
     */
    val mailCategoryNotificationStatesLiveData = mailCategoryNotificationStates.asLiveData()

    /**
     * Being a data class gives value equality, which lets distinctUntilChanged in getAlertUiState
     * skip emissions where neither the flag nor the summed count changed.
     */
    data class AlertUIState(
        val isFeatureEnabled: Boolean,
        val unreadCount: Int,
    )

    /**
     * Each call builds a new LiveData with its own upstream subscription. The per-entry unread
     * counts are summed, so entries of 2 and 3 give unreadCount 5, and an empty list gives 0.
     */
    fun getAlertUiState(selectedAccount: Account): LiveData<AlertUIState> {
        return combine(
            alertCenterRepository.isAlertCenterFeatureEnabledFlow(selectedAccount.toAccountId()),
            alertCenterRepository.getUnreadCountFlow(listOf(selectedAccount.toAccountId())),
        ) { isAlertCenterFeatureEnabled, unreadCounts ->
            AlertUIState(isAlertCenterFeatureEnabled, unreadCounts.sumOf { it.unreadCount })
        }.distinctUntilChanged()
            .asLiveData()
    }

    /**
     * Lets one SingleLiveData carry both ott-jump lookups, while the observer tells them apart by
     * subclass.
     */
    sealed class AccountOttJumpResult {
        class AccountDeletionOttJumpResult(val result: OttJumpResult) : AccountOttJumpResult()
        class AccountPermissionOttJumpResult(val result: OttJumpResult) : AccountOttJumpResult()
    }

    /**
     * postValue is used because the first post runs on the caller's thread and the last on the
     * background dispatcher. The breadcrumb is recorded only after accountRemover.removeAccount
     * returns.
     */
    fun removeAccount(accountUuid: String) {
        accountRemovalProgress.postValue(Event(true))
        viewModelScope.launch(backgroundDispatcher) {
            accountRemover.removeAccount(accountUuid)
            addBreadcrumb(
                crashManager, GenericBreadcrumb(
                    type = Type.USER,
                    message = "Account settings: Initiate remove account",
                    category = "Account settings",
                    data = mapOf("ticketId" to "AMAIL-32406"),
                )
            )
            accountRemovalProgress.postValue(Event(false))
        }
    }

    /**
     * Records the uuid for premiumLookAndFeelEnabled even when the feature check fails. A null
     * uuid reaches the entry point manager as an empty string via orEmpty, and null emissions are
     * filtered out, so _entryPointInfo keeps its last value until real info arrives.
     */
    fun listenForEntryPointInfo(accountUuid: String?) {
        selectedAccountUuid.value = accountUuid
        if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS) &&
            EntryPoint.isEntryPointSupported(EntryPoint.MAIL_ACCOUNT_SETTINGS)
        ) {
            // Cancelling before relaunching keeps a single collector writing _entryPointInfo.
            entryPointInfoJob?.cancel()
            entryPointInfoJob = viewModelScope.launch(backgroundDispatcher) {
                entryPointManager
                    .infoForEntryPoint(EntryPoint.MAIL_ACCOUNT_SETTINGS, accountUuid.orEmpty())
                    .filterNotNull()
                    .collect {
                        _entryPointInfo.value = it
                    }
            }
        }
    }

    /**
     * Returns early under exactly the condition that makes listenForEntryPointInfo collect, so the
     * legacy computation writes _entryPointInfo only when the personalized stream is not in use.
     * All four checks must pass; for example, if the pay-mail manager refuses upselling, the
     * stored flag is false.
     */
    fun getShouldShowUpSelling(account: Account) =
        viewModelScope.launch(backgroundDispatcher) {
            if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS) &&
                EntryPoint.isEntryPointSupported(EntryPoint.MAIL_ACCOUNT_SETTINGS)
            ) {
                return@launch
            }
            val isUpsellFromMangerPossible = upsellFeature.isUpsellPossible(AccountValue.from(account))
            val shouldShowUpselling = isUpsellFromMangerPossible &&
                payMailManager.isUpsellingPossible(account) &&
                account.supportsStorageUpSelling() &&
                iapWrapper.isEntryPointAvailable(
                    com.meltarix.portal.android.mail.premium.EntryPoint.getEntryPointForAccount(
                        account.isGMXCom,
                        com.meltarix.portal.android.mail.premium.EntryPoint.MAIL_ACCOUNT_SETTINGS,
                    ),
                )
            // Overwrites any earlier value, so a later call that fails one check turns the upsell
            // flag back to false.
            _entryPointInfo.value = EntryPointInfo(
                null,
                shouldShowUpselling,
                "legacy_upsell"
            )
        }

    /**
     * Keeps the blocking signature update off the main thread by running it on the background
     * dispatcher.
     */
    fun updateSignatureForIdentities(account: Account, signature: String) = viewModelScope.launch(backgroundDispatcher) {
        identityRepo.updateIdentitiesSignatureBlocking(account.id, signature)
    }

    /**
     * postValue is needed because the lookup runs on the background dispatcher. A missing default
     * identity is logged and swallowed, which leaves any previously posted name in place.
     */
    fun setupAccountName(accountId: Long) =
        viewModelScope.launch(backgroundDispatcher) {
            try {
                _accountNameLiveData.postValue(identityRepo.getDefaultIdentity(accountId).name)
            } catch (e: NoSuchElementException) {
                Timber.e(e, "There is no default identity. This potentially happens when the account was just deleted.")
            }
        }

    /**
     * viewModelScope runs on the main dispatcher, so value can be assigned directly. The wrapper
     * class tells the observer which of the two lookups answered.
     */
    fun fetchAccountDeletionUrl(accountId: Long) = viewModelScope.launch {
        accountOttJumpResultLiveData.value = AccountOttJumpResult.AccountDeletionOttJumpResult(accountDeletionOttJumpResultProvider.getResult(accountId))
    }

    fun fetchAccountPermissionUrl(accountId: Long) = viewModelScope.launch {
        accountOttJumpResultLiveData.value = AccountOttJumpResult.AccountPermissionOttJumpResult(accountPermissionOttJumpResultProvider.getResult(accountId))
    }

    /**
     * Uri.parse is used only to build the context params; the resolver receives the raw string.
     */
    fun resolveAnaUri(uri: String, account: Account) = viewModelScope.launch {
        val anaResolution = anaGeneralResolver.resolve(
            uri,
            iapEntryPointDataCreator.createAnaContextParams(account, Uri.parse(uri)),
        )
        anaResolutionLiveData.postValue(anaResolution)
    }

    /**
     * Wraps the event in a TrackerSection and passes the extra info list through unchanged; the
     * list is empty unless a caller supplies one.
     */
    private fun track(tracking2Event: Tracking2Event, accountId: AccountId, additionalTracking2Info: List<AdditionalTracking2Info> = emptyList()) {
        tracker.callTracker(
            accountId,
            TrackerSection(tracking2Event = tracking2Event),
            additionalTracking2Info,
        )
    }

    fun trackScreenView(accountId: AccountId) {
        // The screen view is the base AccountSetting event itself, distinguished by the load event
        // type.
        track(AccountSetting, accountId, listOf(EventType("load")))
    }

    /**
     * mediaCode defaults to null and is still sent, wrapped in MediaCode, alongside the storage
     * label and colour of the quota component.
     */
    fun trackMailQuotaExposeEvent(accountId: AccountId, accountStorageInfo: AccountStorageInfo, mediaCode: String? = null) {
        track(
            AccountSetting.mailQuotaExposeEvent, accountId,
            listOf(
                UserInteractionInfo(
                    componentPath = "quota-mail",
                    componentName = accountStorageInfo.storageLabelText,
                    componentVariant = accountStorageInfo.storageColor,
                ),
                ProductSalesInfo("mail_accountsettings"),
                MediaCode(mediaCode),
            ),
        )
    }

    /**
     * The alert count sent is whatever the caller passes, typically the summed unreadCount from
     * AlertUIState.
     */
    fun trackAccountNotificationExposeEvent(accountId: AccountId, unreadCount: Int) {
        track(
            AccountSetting.alertIconExposeEvent, accountId,
            listOf(
                AlertInfo(alertCount = unreadCount),
            ),
        )
    }

    /**
     * Shares the product sales label and optional MediaCode with the quota exposure event, so both
     * can be matched on the same page.
     */
    fun trackUpgradeOptionTabEvent(accountId: AccountId, mediaCode: String? = null) {
        track(
            AccountSetting.upgradeButtonTap, accountId,
            listOf(
                UserInteractionInfo(
                    componentPath = "upgrade-option-button",
                    eventType = "tap",
                ),
                ProductSalesInfo("mail_accountsettings"),
                MediaCode(mediaCode),
            ),
        )
    }

    fun trackAccountNotificationTabEvent(accountId: AccountId) {
        track(
            AccountSetting.accountNotificationTap, accountId,
            listOf(
                UserInteractionInfo(
                    componentPath = "alerts-link",
                    eventType = "tap",
                    userAction = "open",
                    userActionObject = "alerts",
                ),
            ),
        )
    }

    /**
     * For example, enabling the newsletter category sends component path
     * mail-notification-checkbox.newsletter with result state activated.
     */
    private fun trackToggleMailCategoryNotification(category: MailCategoryNotificationKeys, accountId: AccountId, enabled: Boolean) {
        track(
            AccountSetting.mailCategoryNotificationToggleTap, accountId,
            listOf(
                UserInteractionInfo(
                    componentPath = "mail-notification-checkbox.${category.toComponentPath()}",
                    eventType = "tap",
                    componentResultState = enabled.toComponentResultState(),
                ),
            ),
        )
    }

    /**
     * The toggles show only when the feature flag and one inbox support both hold, and then either
     * the upsell path is open or the account is already pay mail. A pay mail account with no IAP
     * user id still gets true, because the pay-mail check alone is enough.
     */
    fun shouldShowMailCategoryNotificationToggles(account: Account) = viewModelScope.launch {
        val isFeatureEnabled = featureManager.isFeatureEnabled(FeatureEnum.MAIL_CATEGORY_NOTIFICATION) &&
            oneInboxSupportProvider.isSupported(account)
        val isUpsellingPossible = payMailManager.isUpsellingPossible(account) &&
            account.supportsStorageUpSelling() &&
            iapWrapper.isEntryPointAvailable(com.meltarix.portal.android.mail.premium.EntryPoint.MAIL_CATEGORY_NOTIFICATION.entryPointId) &&
            !account.obfuscatedUserIdForIAP.isNullOrEmpty()
        _shouldShowMailCategoryNotificationToggles.value = isFeatureEnabled && (isUpsellingPossible || payMailManager.isPayMailAccount(account.toAccountId()))
    }

    /**
     * Tracking happens only after setCategoryEnabled returns, so an exception there skips the
     * event. This method does not write mailCategoryNotificationStates; that map changes only when
     * the config's isCategoryEnabled flows emit.
     */
    fun setMailCategoryNotification(category: MailCategoryNotificationKeys, accountId: AccountId, enabled: Boolean) {
        viewModelScope.launch {
            mailCategoryNotificationConfig.setCategoryEnabled(category, accountId, enabled)
            trackToggleMailCategoryNotification(category, accountId, enabled)
        }
    }

    /**
     * Starts the account-driven flows. Because StateFlow conflates equal values, setting an
     * account equal to the current one triggers nothing downstream.
     */
    fun setAccount(account: Account) {
        accountFlow.value = account
    }

    /**
     * The when expression is exhaustive over the enum, so adding a key fails to compile until it
     * gets a path segment here.
     */
    private fun MailCategoryNotificationKeys.toComponentPath() =
        when (this) {
            MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED -> "general"
            MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED -> "newsletter"
            MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED -> "orders"
            MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED -> "contracts"
            MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED -> "social"
        }

    /**
     * Tags each boolean with its key so the combine in mailCategoryNotificationStates can build
     * the map with toMap.
     */
    private fun mailCategoryNotificationStateFlow(
        key: MailCategoryNotificationKeys,
        accountId: AccountId,
    ): Flow<Pair<MailCategoryNotificationKeys, Boolean>> =
        mailCategoryNotificationConfig.isCategoryEnabled(key, accountId)
            .map { enabled -> key to enabled }

    /**
     * Gives the componentResultState strings sent when a category toggle is tapped.
     */
    private fun Boolean.toComponentResultState() =
        if (this) {
            "activated"
        } else {
            "deactivated"
        }
}
