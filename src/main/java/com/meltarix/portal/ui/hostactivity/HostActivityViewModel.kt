/*
 * Holds the host screen's UI state and turns repository results into events for the activity. A
 * StateFlow of NovaNavState holds the bottom navigation. handleAction and setNavItems change it,
 * and the selected indices are mirrored into SavedStateHandle. A second StateFlow tracks the
 * splash screen. Attention messages are stored in AttentionMessageSharedPreferences and shown as
 * badges through two LiveData streams. One-shot results use SingleLiveData: sent mail, login
 * obligations, the FedCM page and the cloud upsell. Intents go into a buffered channel and resolve
 * only once nav items exist, so setNavItems must run before queued intents can get through.
 */
package com.meltarix.portal.ui.hostactivity

import android.text.format.DateUtils
import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage
import com.meltarix.portal.modules.ModuleType
import java.util.Date
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.data.toAccountId
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.login.fedcm.domain.FedCMRepository
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEvent
import com.meltarix.portal.android.mail.outboxsync.event.MailSendingEventDispatcher
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase
import com.meltarix.portal.android.securityverification.unverifiedlogin.UnverifiedLoginObligation
import com.meltarix.portal.cloud.CloudPlugin
import com.meltarix.portal.consents.ConsentStorage
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.modules.AttentionMessageSharedPreferences
import com.meltarix.portal.modules.AttentionMessageSharedPreferencesListener
import com.meltarix.portal.modules.ModulesAdapter
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaHelper
import com.meltarix.portal.ui.mobilebundle.HasMobileBundleCapabilityUseCase
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.splash.SplashScreenRepository
import com.meltarix.portal.ui.splash.SplashScreenState
import com.meltarix.portal.ui.view.navbar.NovaNavItem
import com.meltarix.portal.ui.view.navbar.NovaNavState
import com.meltarix.portal.util.viewmodel.Event
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

// One day from now at maximum
internal fun getMaxAttentionMessageExpirationTime(): Long = Date().time + DateUtils.DAY_IN_MILLIS

/**
 * Only ONLINE_STORAGE and NEWS_READER have an attention type; every other module gives null, so
 * dismissAttentionMessageForModule returns false for them.
 */
internal fun ModuleType.toAttentionMessageType(): AttentionMessage.Type? =
    when (this) {
        ModuleType.ONLINE_STORAGE -> AttentionMessage.Type.CLOUD_TAB
        ModuleType.NEWS_READER -> AttentionMessage.Type.NEWS_TAB
        else -> null
    }

/**
 * This is the inverse of toAttentionMessageType; other types give null, and that null is what gets
 * posted to the badge LiveData.
 */
internal fun AttentionMessage.Type.toModuleType(): ModuleType? =
    when (this) {
        AttentionMessage.Type.CLOUD_TAB -> ModuleType.ONLINE_STORAGE
        AttentionMessage.Type.NEWS_TAB -> ModuleType.NEWS_READER
        else -> null
    }

/**
 * These are SavedStateHandle keys. selectItem writes them and _state reads them at construction,
 * so the nav selection survives process recreation.
 */
private const val PREVIOUSLY_SELECTED_POSITION = "HostActivity.PREVIOUSLY_SELECTED_POSITION"
private const val CURRENTLY_SELECTED_POSITION = "HostActivity.CURRENTLY_SELECTED_POSITION"

/**
 * Parameter order matters for the default intentResolutionFactory, because a default argument can
 * only use parameters declared before it, here anaGeneralResolver.
 */
class HostActivityViewModel internal constructor(
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    @Suppress("TooManyFunctions")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal val attentionMessageSharedPreferences: AttentionMessageSharedPreferences,
    private val featureManager: FeatureManager,
    val backgroundDispatcher: CoroutineContext,
    private val mailSendingEventDispatcher: MailSendingEventDispatcher,
    private val mailQuotaHelper: MailQuotaHelper,
    private val preferences: Preferences,
    private val getObligationFromAllSourcesUseCase: GetObligationFromAllSourcesUseCase,
    private val crashManager: CrashManager,
    private val alertCenterRepository: AlertCenterRepository,
    private val fedCMRepository: FedCMRepository,
    private val consentStorage: ConsentStorage,
    val savedStateHandle: SavedStateHandle,
    val anaGeneralResolver: AnaGeneralResolver,
    private val eueLegacyAccountCleanupUseCase: EueLegacyAccountCleanupUseCase,
    private val hasMobileBundleCapabilityUseCase: HasMobileBundleCapabilityUseCase,
    private val cloudPlugin: CloudPlugin,
    private val intentResolutionFactory: IntentResolution.Factory =
        IntentResolution.DefaultFactory(anaGeneralResolver = anaGeneralResolver),
    private val splashScreenRepository: SplashScreenRepository,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    navigationDrawerManager: NavigationDrawerManager,
) : ViewModel(), AttentionMessageSharedPreferencesListener {

    // Carries the account UUID wrapped in an Event and is posted only when the store says the
    // wizard should show.
    val shouldShowSmartInboxWizard = MutableLiveData<Event<String>>()
    // The value is the mapped ModuleType and can be null when the stored attention type has no
    // module.
    val showBadgeLiveData = MutableLiveData<ModuleType>()
    val clearBadgeLiveData = MutableLiveData<ModuleType>()
    private val compositeDisposable = CompositeDisposable()
    private val _mailSentEventSingleLiveData = SingleLiveData<MailSendingEvent>()
    private val _unverifiedLoginObligationLiveData = SingleLiveData<UnverifiedLoginObligation>()
    private val _showFedCMPageLiveData = SingleLiveData<Event<FedCMRepository.Result.Show>>()
    private val _launchAustriaLevyExitUpsell = SingleLiveData<Event<Unit>>()
    // The buffered channel lets handleIntent queue intents without suspending before anyone
    // collects. With receiveAsFlow, each intent goes to only one collector.
    private val _intentChannel = Channel<Intent>(Channel.BUFFERED)
    // A missing or non-Int saved value falls back to -1 for the previous index and 0 for the
    // selected one.
    private val _state = MutableStateFlow(
        NovaNavState(
            previousItemIndex = savedStateHandle.get<Any>(PREVIOUSLY_SELECTED_POSITION.toString()) as? Int ?: -1,
            selectedItemIndex = savedStateHandle.get<Any>(CURRENTLY_SELECTED_POSITION.toString()) as? Int ?: 0,
        ),
    )
    val state: StateFlow<NovaNavState> = _state.asStateFlow()
    // With one extra buffer slot, tryEmit in handleAction succeeds without suspending while a
    // collector is briefly busy. With no subscriber the emitted index is simply dropped.
    private val _reselectedItemIndex = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val reselectedItemIndex: SharedFlow<Int> = _reselectedItemIndex.asSharedFlow()

    // setNavItems cancels this job each time, and resolveIntentHandling joins it for news URL
    // intents.
    private var mobileBundleEligibilityJob: Job? = null
    // The previous job is cancelled before each new check, so only one obligation poll runs at a
    // time.
    private var checkUnverifiedLoginObligationJob: Job? = null

    private val _splashScreenState = MutableStateFlow(SplashScreenState())
    internal val splashScreenState: StateFlow<SplashScreenState> = _splashScreenState.asStateFlow()

    // Maps the selected account to its uuid and skips repeats. mapLatest cancels a lookup still
    // running when the account changes. No account gives false. WhileSubscribed(5_000) keeps the
    // lookup alive for 5 seconds after the last collector leaves, and the initial value is false.
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("MagicNumber")
    val premiumLookAndFeelFlow: StateFlow<Boolean> = navigationDrawerManager
        .selectedAccountFlow
        .map { account -> account?.uuid }
        .distinctUntilChanged()
        .mapLatest { uuid -> uuid?.let { remoteConfigsRepository.isPremiumLookAndFeelEnabled(it) } ?: false }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    // Registering as listener lets the preferences call onAttentionMessageDismissRequired. The
    // splash config load starts as soon as the model is built.
    init {
        attentionMessageSharedPreferences.listener = this
        refreshSplashConfig()
    }

    val mailSentEventSingleLiveData: LiveData<MailSendingEvent>
        get() = _mailSentEventSingleLiveData

    val unverifiedLoginObligationLiveData: LiveData<UnverifiedLoginObligation> get() = _unverifiedLoginObligationLiveData

    val showFedCMPageLiveData: LiveData<Event<FedCMRepository.Result.Show>>
        get() = _showFedCMPageLiveData

    val launchAustriaLevyExitUpsell: LiveData<Event<Unit>>
        get() = _launchAustriaLevyExitUpsell

    // Each access builds a new flow over the same channel, and every intent is held in
    // resolveIntentHandling until navigation is ready.
    internal val intentsQueue: Flow<IntentResolution>
        get() = _intentChannel.receiveAsFlow().map(::resolveIntentHandling)

    // runBlocking blocks the calling thread until the use case returns its Result.
    fun shouldRunMigration(): Boolean = runBlocking {
        // Run the migration when the check itself fails
        eueLegacyAccountCleanupUseCase.shouldRunMigration().getOrDefault(true)
    }

    internal fun isHighlightModuleFeatureEnabled(): Boolean {
        return featureManager.isFeatureEnabled(FeatureEnum.HIGHLIGHT_MODULE)
    }

    @Suppress("MagicNumbers")
    private fun refreshSplashConfig() {
        // The splash state moves in two steps: first the config and isLoaded, then
        // isMinimumDurationElapsed once the repository's wait returns.
        viewModelScope.launch {
            val config = splashScreenRepository.getLocalizedConfig()

            // isLoaded is set before waiting so the greeting can be displayed during the minimum
            // time; isMinimumDurationElapsed follows only after it.
            _splashScreenState.update { current ->
                current.copy(
                    isLoaded = true,
                    greeting = config.greeting,
                    areGreetingsEnabled = config.areGreetingsEnabled,
                    isPremium = config.isPremium,
                )
            }

            // A missing minimum duration is treated as zero, so isMinimumDurationElapsed is set right after the
            // config is applied.
            splashScreenRepository.awaitMinimumElapsedTime(
                (config.minimumDurationMs ?: 0L).toDuration(DurationUnit.MILLISECONDS),
            )

            _splashScreenState.update { current ->
                current.copy(
                    isMinimumDurationElapsed = true,
                )
            }
        }
    }

    // isDismissed is set only here and is never reset by this model.
    fun onSplashDismissed() {
        _splashScreenState.update { it.copy(isDismissed = true) }
    }

    // SetNavItems is handled synchronously because it manages its own job. Other actions update
    // state inside a coroutine because the cloud check suspends.
    fun handleAction(action: NovaNavAction) {
        if (action is NovaNavAction.SetNavItems) {
            setNavItems(action.navItems)
            return
        }

        viewModelScope.launch {
            _state.update { state ->
                when (action) {
                    is NovaNavAction.SelectItem -> {
                        // Indexing throws IndexOutOfBoundsException when selectedIndex is outside
                        // the current navItems.
                        if (state.navItems[action.selectedIndex].moduleType == ModuleType.ONLINE_STORAGE) {
                            // hasCloudAccess treats a missing default account or uuid as access,
                            // so only a known account without cloud access is stopped here.
                            if (!hasCloudAccess()) {
                                // Launch upsell
                                _launchAustriaLevyExitUpsell.value = Event(Unit)
                                return@update state // Keep old state for now
                                // State will be updated after upsell completes
                            }
                        }
                        // selectItem also persists both indices to SavedStateHandle.
                        selectItem(state, action.selectedIndex, action.previousIndex)
                    }
                    is NovaNavAction.UpdateBadge -> state.copy(
                        navItems = state.navItems.mapIndexed { index, item ->
                            if (index == action.index) {
                                item.copy(isBadgeShow = action.isShown)
                            } else {
                                item
                            }
                        },
                    )

                    is NovaNavAction.ReselectItem -> state.also {
                        // The state is left as is; only the reselected index is emitted to
                        // reselectedItemIndex collectors.
                        _reselectedItemIndex.tryEmit(action.index)
                    }

                    is NovaNavAction.SetNavItems -> state
                }
            }
        }
    }

    // Publishes the list without MOBILE_BUNDLE items first, then republishes the full list only if
    // the capability check passes. Example: [MAIL, MOBILE_BUNDLE, CLOUD] first shows [MAIL,
    // CLOUD], then [MAIL, MOBILE_BUNDLE, CLOUD] for a capable user, with selection remapped each
    // time.
    private fun setNavItems(navItems: List<NovaNavItem>) {
        // Cancelling stops an older capability check from overwriting a newer list with stale
        // items.
        mobileBundleEligibilityJob?.cancel()

        val navItemsWithoutMobileBundle = navItems.filterNot { it.moduleType == ModuleType.MOBILE_BUNDLE }
        _state.update {
            it.withNavItemsPreservingSelection(navItemsWithoutMobileBundle)
        }

        // Equal sizes mean no MOBILE_BUNDLE item was removed, so no capability check is needed.
        if (navItemsWithoutMobileBundle.size == navItems.size) {
            return
        }

        mobileBundleEligibilityJob = viewModelScope.launch {
            if (hasMobileBundleCapabilityUseCase()) {
                _state.update { state -> state.withNavItemsPreservingSelection(navItems) }
            }
        }
    }

    // Keeps the selection on the same module when the list changes. On the first call the old list
    // is empty, so the saved indices are read against the new list. Example: old [MAIL, CLOUD]
    // with 1 selected, new [MAIL, NEWS, CLOUD], gives 2 selected.
    private fun NovaNavState.withNavItemsPreservingSelection(
        navItems: List<NovaNavItem>,
    ): NovaNavState {
        val oldNavItems = this.navItems.ifEmpty { navItems }
        return copy(
            navItems = navItems,
            previousItemIndex = oldNavItems.updatedIndex(
                updatedNavItems = navItems,
                oldIndex = previousItemIndex,
                defaultIndex = -1,
            ),
            selectedItemIndex = oldNavItems.updatedIndex(
                updatedNavItems = navItems,
                oldIndex = selectedItemIndex,
                defaultIndex = 0,
            ),
        )
    }

    // Finds the module at oldIndex in the receiver and returns its position in updatedNavItems. An
    // out-of-range oldIndex (such as -1) or a module that is gone yields defaultIndex.
    private fun List<NovaNavItem>.updatedIndex(
        updatedNavItems: List<NovaNavItem>,
        oldIndex: Int,
        defaultIndex: Int,
    ): Int {
        val moduleType = getOrNull(oldIndex)?.moduleType ?: return defaultIndex
        return updatedNavItems.indexOfFirst { it.moduleType == moduleType }
            .takeIf { it >= 0 }
            ?: defaultIndex
    }

    /**
     * Call this after user completes the Cloud upsell to update navigation.
     */
    fun onCloudAccessUpsellComplete() {
        // Access is checked again; if it is still missing the state stays unchanged. Otherwise the
        // current selection becomes the previous index.
        viewModelScope.launch {
            if (hasCloudAccess()) {
                _state.update { currentState ->
                    val cloudIndex = currentState.navItems.indexOfFirst {
                        it.moduleType == ModuleType.ONLINE_STORAGE
                    }
                    if (cloudIndex != -1) {
                        selectItem(currentState, cloudIndex, currentState.selectedItemIndex)
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    // SavedStateHandle is written before the new state is returned, so the persisted indices
    // always match the last selection made here.
    private fun selectItem(
        state: NovaNavState,
        selectedPosition: Int,
        previousPosition: Int,
    ): NovaNavState {
        savedStateHandle[PREVIOUSLY_SELECTED_POSITION] = previousPosition
        savedStateHandle[CURRENTLY_SELECTED_POSITION] = selectedPosition

        return state.copy(
            previousItemIndex = previousPosition,
            selectedItemIndex = selectedPosition,
        )
    }

    // The account is set before subscribing. postValue is used because the Rx callback may run off
    // the main thread. Errors are only logged. Each call adds one more subscription, and all are
    // disposed in onCleared.
    fun subscribeToMailSentEventDispatcher(accountId: Long) {
        mailSendingEventDispatcher.setAccountId(accountId)
        compositeDisposable.add(
            mailSendingEventDispatcher.subscribe()
                .subscribe(
                    { mailSending: MailSendingEvent ->
                        _mailSentEventSingleLiveData.postValue(
                            mailSending,
                        )
                    },
                    { e: Throwable ->
                        Timber.e(e)
                    },
                ),
        )
    }

    fun checkForAttentionMessageInModules(
        orderedEnabledModules: List<ModulesAdapter>,
        hostAccount: HostAccount?,
        currentModuleType: ModuleType,
    ) {
        // The work is passed to checkAttentionMessageInModules with this view model as its second
        // argument.
        viewModelScope.launch {
            checkAttentionMessageInModules(
                hostAccount,
                this@HostActivityViewModel,
                currentModuleType,
                orderedEnabledModules,
            )
        }
    }

    // NonCancellable lets the check finish even after viewModelScope is cancelled. The result is
    // posted with postValue because it runs on backgroundDispatcher.
    fun triggerSmartInboxWizard(accountUuid: String): Job = viewModelScope.launch(
        backgroundDispatcher + NonCancellable,
    ) {
        val shouldShow = smartInboxPermissionStore.shouldShowSmartInboxOnBoardingWizard(accountUuid)

        if (shouldShow) {
            shouldShowSmartInboxWizard.postValue(Event(accountUuid))
        }
    }

    // Returns true only if the module maps to an attention type equal to the stored one. Example:
    // NEWS_READER while NEWS_TAB is stored clears it and returns true; ONLINE_STORAGE then returns
    // false.
    fun dismissAttentionMessageForModule(moduleType: ModuleType): Boolean {
        val moduleTypeToDismiss = moduleType.toAttentionMessageType()
        return if (isDismissingCurrentAttentionType(moduleTypeToDismiss)) {
            clearAttentionMessage()
            true
        } else {
            false
        }
    }

    private fun isDismissingCurrentAttentionType(moduleTypeToDismiss: AttentionMessage.Type?): Boolean {
        val currentAttentionMessageType = attentionMessageSharedPreferences.getCurrentAttentionMessageType()
        return moduleTypeToDismiss != null &&
            moduleTypeToDismiss == currentAttentionMessageType
    }

    // Does nothing when no message is stored, so no clear-badge event is posted in that case.
    fun clearAttentionMessage() {
        val currentModuleType = attentionMessageSharedPreferences.getCurrentAttentionMessageType()

        if (currentModuleType != null) {
            attentionMessageSharedPreferences.clearAttentionMessage()
            clearBadgeLiveData.postValue(currentModuleType.toModuleType())
        }
    }

    // Caps expiration at one day from now. A message due in three days is stored with now plus
    // 86,400,000 ms, while an earlier expiry is kept. The badge uses the original type.
    fun setAttentionMessage(newAttentionMessage: AttentionMessage) {
        val maxExpirationMilliseconds = getMaxAttentionMessageExpirationTime()
        val modifiedAttentionMessage = AttentionMessage(
            newAttentionMessage.priority,
            newAttentionMessage.type,
            newAttentionMessage.id,
            min(newAttentionMessage.expirationDate, maxExpirationMilliseconds),
        )

        attentionMessageSharedPreferences.saveAttentionMessage(modifiedAttentionMessage)
        showBadgeLiveData.postValue(newAttentionMessage.type.toModuleType())
    }

    // The preferences call this through the listener set in init.
    override fun onAttentionMessageDismissRequired() {
        clearAttentionMessage()
    }

    // The listener is detached first so the preferences stop calling into a cleared model; then
    // the Rx subscriptions are disposed.
    public override fun onCleared() {
        attentionMessageSharedPreferences.listener = null
        compositeDisposable.dispose()
        super.onCleared()
    }

    // Accounts are checked one after another on viewModelScope's default main dispatcher.
    fun checkMailQuota(): Job = viewModelScope.launch {
        preferences.accounts.forEach { account -> mailQuotaHelper.showUpsellNotificationOnLowQuota(account) }
    }

    // Only Show produces an event; setting value directly relies on viewModelScope running on the
    // main thread.
    fun checkFedCMPageUrl() {
        viewModelScope.launch {
            val result = fedCMRepository.getFedCMPageUrl()
            when (result) {
                is FedCMRepository.Result.Show -> {
                    Timber.i("Showing FedCM: $result")
                    _showFedCMPageLiveData.value = Event(result)
                }
                FedCMRepository.Result.DoNotShow -> {
                    Timber.i("No FedCM: $result")
                }
                is FedCMRepository.Result.Failure -> {
                    Timber.w(result.throwable, "FedCM fail")
                }
            }
        }
    }

    // runCatching also catches the CancellationException thrown when this job is cancelled, which
    // is logged at debug level. IO and request errors are logged as warnings, and anything else is
    // reported as a handled crash. A null obligation posts nothing.
    fun checkForUnverifiedLogin() {
        checkUnverifiedLoginObligationJob?.cancel()
        checkUnverifiedLoginObligationJob = viewModelScope.launch(backgroundDispatcher) {
            runCatching {
                getObligationFromAllSourcesUseCase()
            }.onSuccess { obligation ->
                if (obligation != null) {
                    _unverifiedLoginObligationLiveData.postValue(obligation)
                }
            }.onFailure { exception ->
                when (exception) {
                    is CancellationException -> Timber.tag("SecurityFlow").d("Security obligation poll job cancelled")
                    is IOException, is RequestException -> Timber.w(exception, "getObligationFromAllSources failed")
                    else -> {
                        Timber.e(exception, "getObligationFromAllSources failed")
                        crashManager.submitHandledCrash(
                            throwable = exception,
                            description = "Security obligation poll failed: ${exception.message}",
                        )
                    }
                }
            }
        }
    }

    // Every stored account is mapped to its AccountId and renewed in one repository call on
    // backgroundDispatcher.
    fun renewAlertCenterUnreadCounters(): Job = viewModelScope.launch(backgroundDispatcher) {
        val accountIdList: List<AccountId> = preferences.accounts.map { it.toAccountId() }
        alertCenterRepository.renewAlertCenterUnreadCounters(accountIdList)
    }

    // Queues the intent without suspending; it is resolved only when intentsQueue is collected.
    fun handleIntent(intent: Intent) {
        Timber.i("Adding new intent action: %s", intent.action)
        _intentChannel.trySend(intent)
    }

    // Creates the resolution, then suspends until navItems is non-empty. For news URL intents it
    // also waits for the mobile bundle job, so items that job adds are present. Joining a null or
    // finished job returns at once.
    private suspend fun resolveIntentHandling(sanitizedIntent: Intent): IntentResolution {
        val resolution = intentResolutionFactory.create(sanitizedIntent)
        // Wait until the navigation items are available
        _state.first { it.navItems.isNotEmpty() }
        if (sanitizedIntent.action == "action_open_news_with_url") {
            // Wait for the mobile bundle eligibility check to finish
            mobileBundleEligibilityJob?.join()
        }
        return resolution
    }

    fun onFedCMShown(accountId: AccountId) {
        viewModelScope.launch {
            fedCMRepository.setFedCMShown(accountId)
        }
    }

    fun updateActiveAccountConsentStorage(uuid: String) {
        viewModelScope.launch {
            consentStorage.updateActiveAccountConsentStorage(uuid)
        }
    }

    // No default account, or no uuid, counts as having access; otherwise the first value of
    // cloudAccessFlow decides.
    private suspend fun hasCloudAccess(): Boolean {
        val account = preferences.defaultAccount ?: return true
        return cloudPlugin.cloudAccessFlow(account.toAccountId()?.uuid ?: return true).first()
    }

    // These are the actions accepted by handleAction.
    sealed interface NovaNavAction {

        data class SetNavItems(val navItems: List<NovaNavItem>) : NovaNavAction

        /**
         * Both indices are positions in the current navItems; selectedIndex must be in range.
         */
        data class SelectItem(val selectedIndex: Int, val previousIndex: Int) : NovaNavAction

        data class UpdateBadge(val index: Int, val isShown: Boolean) : NovaNavAction

        data class ReselectItem(val index: Int) : NovaNavAction
    }
}
