/*
 * Drives the mail navigation drawer. It turns account, folder, quota, alert and upsell data from
 * repositories and managers into StateFlows the UI observes, and sends one-off actions through the
 * event shared flow. The init block starts long-running collectors on accounts, the selected
 * account, categories mode, the selected folder, spinner state and alert indicators, most of them
 * on backgroundDispatcher inside viewModelScope. Refresh calls such as refreshAccountList,
 * getFolders, refreshQuota and listenForEntryPointInfo each keep one Job and cancel the previous
 * one before launching, so only the newest request keeps writing. The selected account comes from
 * navigationDrawerManager's selectedAccountFlow, while selectedAccountId is kept separately and
 * read by the folder and refresh calls.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageFormatter
import com.meltarix.portal.android.lib.digitalstorage.asQuotaFormat
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.esim.ESimOfferType
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.premium.EntryPoint as PremiumEntryPoint
import com.meltarix.portal.android.mail.premium.confix.isPremiumLookAndFeelEnabled
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.BusinessEventType
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.PremiumEvents
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.core.controller.rest.CommandsProvider
import com.meltarix.portal.core.restmail.MailAccountQuota
import com.meltarix.portal.featuretoggle.FeatureEnum
import com.meltarix.portal.featuretoggle.FeatureManager
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.helper.FolderUtils
import com.meltarix.portal.iap.IAPEntryPointDataCreator
import com.meltarix.portal.iap.IapWrapper
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.manager.NavDrawerSmartFolderVisibilityHelper
import com.meltarix.portal.manager.PayMailManager
import com.meltarix.portal.model.Folder
import com.meltarix.portal.navigationDrawer.NavigationDrawerManagerInterface
import com.meltarix.portal.navigationDrawer.compose.OneShotState
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.NavigationDrawerFolderRepresentation
import com.meltarix.portal.navigationDrawer.data.toAccountItem
import com.meltarix.portal.navigationDrawer.data.toDrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo
import com.meltarix.portal.navigationDrawer.repo.NavigationDrawerRepo
import com.meltarix.portal.navigationDrawer.ui.AccountListState
import com.meltarix.portal.navigationDrawer.ui.CategoriesMode
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerUIState
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerViewModel
import com.meltarix.portal.navigationDrawer.ui.SelectedFolder
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.tracking.EsimTrackerHelper
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.SpinnerStateManager
import com.meltarix.portal.ui.pinlock.PinLockManager
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.smartinbox.isActive
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Every collaborator arrives through the constructor. backgroundDispatcher is passed to most
 * launches and to the withContext in fetchPictureUriByEmail. Launches that omit it run on
 * viewModelScope's default dispatcher, which on Android is the main dispatcher. mediaCode is
 * appended to IAP tracking labels as the mc parameter.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("TooManyFunctions", "LongParameterList", "LargeClass")
class NavigationDrawerViewModelImpl(
    private val backgroundDispatcher: CoroutineContext,
    internal val preferences: Preferences,
    private val drawerAccountListRepo: DrawerAccountListRepo,
    internal val featureManager: FeatureManager,
    internal val navigationDrawerRepo: NavigationDrawerRepo,
    private val sharedPreferences: SharedPreferences,
    private val payMailManager: PayMailManager,
    private val iapWrapper: IapWrapper,
    private val entryPointManager: EntryPointManager,
    private val pinLockManager: PinLockManager,
    private val tracker: MailModuleTracker,
    private val commandEnquirer: PersistentCommandEnqueuer,
    private val commandsProvider: CommandsProvider,
    private val spinnerStateManager: SpinnerStateManager,
    override val navigationDrawerManager: NavigationDrawerManagerInterface,
    internal val folderManager: FolderManager,
    private val accountPickerStateManager: AccountPickerStateManager,
    internal val alertCenterRepository: AlertCenterRepository,
    internal val esimRepository: ESimRepository,
    internal val selectedStateRepository: SelectedStateRepository,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val accountAvatarRepository: AccountAvatarRepository,
    internal val esimTrackerHelper: EsimTrackerHelper,
    private val mediaCode: String,
    private val anaGeneralResolver: AnaGeneralResolver,
    private val iapEntryPointDataCreator: IAPEntryPointDataCreator,
    private val smartInboxAccountBrandMatcher: SmartInboxAccountBrandMatcher,
    internal val oneInboxRepository: OneInboxRepository,
    private val upsellFeature: UpsellFeature,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) : ViewModel(), NavigationDrawerViewModel {

    // Anyone can read this, but only code in the same module can write it, through the internal
    // setter.
    override var selectedAccountUUID: String? = null
        internal set

    // Starts from the last used account id stored in preferences, or ACCOUNT_ID_INVALID when none
    // is stored. refreshAccountList falls back to the first listed account when this id is not
    // among the display accounts. getFolders, remoteRefreshFolders and dispatchAnaUri read it
    // directly.
    internal var selectedAccountId = preferences.getLastUsedAccountId(AccountTypes.ACCOUNT_ID_INVALID)

    // getSIPermission reads smart inbox permissions through this accessor, not through the field.
    fun getSmartInboxPermissionStore() = smartInboxPermissionStore

    // Delegates to the manager, so this view model and the manager share one selected-account
    // flow. selectedAccount below is a snapshot of its current value and is null while no account
    // is selected.
    override val selectedAccountFlow
        get() = navigationDrawerManager.selectedAccountFlow
    internal val selectedAccount: Account?
        get() = selectedAccountFlow.value

    // Seeded from SharedPreferences under SHOW_ALL_KEY, with false as the default.
    // toggleShowAllFolders writes the preference and then this flow, which keeps the two equal.
    private val _showAllFolders = MutableStateFlow(sharedPreferences.getBoolean(SHOW_ALL_KEY, false))
    override val showAllFolders: StateFlow<Boolean> = _showAllFolders.asStateFlow()

    // Mirrors the account picker manager's expanded flag. toggleAccountListExpanded writes both,
    // so they stay in step.
    private val _accountListExpanded = MutableStateFlow(accountPickerStateManager.expanded)
    override val accountListExpanded: StateFlow<Boolean> = _accountListExpanded.asStateFlow()

    // Alert Center
    internal val _alertCenterIndicatorState = MutableStateFlow(emptyList<AccountUuidWithAlerts>())
    // flatMapLatest switches to the feature flag flow of the newest non-null account and drops the
    // previous account's flow. Null accounts are filtered out, so the last value stays while no
    // account is selected. false is shown until the first emission, and Lazily starts sharing on
    // the first subscriber and never stops.
    override val alertCenterState: StateFlow<Boolean> = selectedAccountFlow.filterNotNull()
        .flatMapLatest { account -> alertCenterRepository.isAlertCenterFeatureEnabledFlow(account.toAccountId()) }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    // Showing smart folders
    internal val _smartInboxPermissionGranted = MutableStateFlow(true)
    // Starts as true, so smart folders are shown until getSIPermission reads the stored permission
    // for the selected account.
    override val smartInboxPermissionGranted = _smartInboxPermissionGranted.asStateFlow()

    // Show all folders button
    internal val _showAllFoldersButtonVisible = MutableStateFlow(true)
    override val showAllFoldersButtonVisible = _showAllFoldersButtonVisible.asStateFlow()

    // Entry point info
    internal val _entryPointInfo = MutableStateFlow(EntryPointInfo(null, false, "placeholder"))
    // Starts with a placeholder that hides the upsell. It is replaced either by
    // entryPointInfoCollector or by the legacy result from getShouldShowUpSelling.
    override val entryPointInfo = _entryPointInfo.asStateFlow()

    // Starts with an invalid folder and an undefined type until the selected-folder collector
    // supplies a real selection.
    internal val _selectedFolder = MutableStateFlow(SelectedFolder(Folder.Invalid, FolderType.ImapFolder.Undefined))
    override val selectedFolder = _selectedFolder.asStateFlow()

    // Read once here and read again from pinLockManager on each onResumeFunctions call, so lock
    // changes made elsewhere appear after a resume.
    private val _drawerLockLayoutIsVisible = MutableStateFlow(pinLockManager.isLockingEnabled())
    override val drawerLockLayoutIsVisible = _drawerLockLayoutIsVisible.asStateFlow()

    internal val _foldersTitleButtonsAreVisible = MutableStateFlow(false)
    override val foldersTitleButtonsAreVisible = _foldersTitleButtonsAreVisible.asStateFlow()

    // Generic title by default; headerTitleResourceForAccount computes the account-specific
    // replacement.
    internal val _headerTitleResource = MutableStateFlow(R.string.mail_navigation_drawer_title)
    override val headerTitleResource = _headerTitleResource.asStateFlow()

    // Only updateQuotaUI in this class writes it, always through copy, so fields other than the
    // quota values are kept.
    private val _navDrawerUIState = MutableStateFlow(NavigationDrawerUIState())
    override val navDrawerUIState = _navDrawerUIState.asStateFlow()

    // remoteRefreshFolders sets this to true. getFolders sets it back to false when there is no
    // folder flow to collect.
    internal val _remoteRefreshingFolders = MutableStateFlow(false)
    override val remoteRefreshingFolders = _remoteRefreshingFolders.asStateFlow()

    // refreshAccountList fires this when the display account list comes back empty.
    override val openAddAccountPageWhenAccountsListEmpty = OneShotState<Unit?>()

    // Maps to the uuid and drops repeats, so the remote config is queried only when the account
    // identity changes, not on every Account emission. mapLatest cancels a lookup that is still
    // running when a newer uuid arrives. WhileSubscribed(5000) keeps the upstream alive for five
    // seconds after the last subscriber leaves, for example across a configuration change.
    override val premiumLookAndFeelEnabled: StateFlow<Boolean> = selectedAccountFlow
        .map { it?.uuid }
        .distinctUntilChanged()
        .mapLatest {
            // With no selected account there is nothing to look up, so the value is false without
            // a remote config call.
            if (it == null) {
                false
            } else {
                remoteConfigsRepository.isPremiumLookAndFeelEnabled(it)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    // Written only through setCurrentAccountRepresentations, which skips lists equal to the
    // current one.
    private val _currentAccountRepresentations = MutableStateFlow<List<DrawerAccountRepresentation>>(listOf())
    override val currentAccountRepresentations = _currentAccountRepresentations.asStateFlow()

    // No replay and no buffer. With no collector an emitted event is dropped; with collectors,
    // emit suspends until each of them receives the event.
    private val _event: MutableSharedFlow<NavigationDrawerEvent> = MutableSharedFlow()
    val event: Flow<NavigationDrawerEvent> = _event.asSharedFlow()

    // Wraps the alert indicator state in AccountIndicatorsFlow together with this view model.
    // Repeated equal lists are dropped, and the value is an empty list until the first emission.
    override val indicatorType: StateFlow<List<AccountUuidIndicators>> = _alertCenterIndicatorState
        .let { AccountIndicatorsFlow(it, this) }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // The timestamp only exists to change. Each new value reruns the combine below, which fetches
    // every avatar URI again. Two refreshes in the same millisecond emit once, because StateFlow
    // drops equal values.
    private val avatarEmailUriChangedFlow = MutableStateFlow(0L)

    // Reruns whenever indicators, representations or the avatar timestamp change. Each run fetches
    // avatar URIs one after another on the background dispatcher, so two accounts mean two getUri
    // calls on every rerun.
    override var accountItemsFlow: StateFlow<List<AccountItem>> =
        combine(indicatorType, currentAccountRepresentations, avatarEmailUriChangedFlow) { indicators, representations, _ ->
            representations.map { representation ->
                val uri = fetchPictureUriByEmail(representation.email)
                // Each item combines its representation with the full indicator list and its
                // freshly fetched avatar URI.
                representation.toAccountItem(indicators, uri)
            }
        }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // getFolders reads oneInboxActive from this flow to choose which folders and smart folders to
    // observe.
    internal val _categoriesMode = MutableStateFlow(CategoriesMode(oneInboxActive = false))
    override val categoriesMode = _categoriesMode.asStateFlow()

    internal val _folders = MutableStateFlow(emptyList<NavigationDrawerFolderRepresentation>())
    override val folders = _folders.asStateFlow()

    // True only while the drawer is open with an account selected. trackNavigationDrawer hands
    // this flow to DrawerOpenCollector.
    private val _navigationDrawerStateFlow = MutableStateFlow(value = false)
    // Collapsed by default. setAccountListState writes it, and DrawerOpenCollector receives it
    // alongside the drawer state.
    private val _accountListStateFlow = MutableStateFlow(AccountListState.COLLAPSED)
    // The eSIM expose event fires when tileIsVisible and drawerIsOpen are both true and
    // alreadyTracked is false. After the event is sent, alreadyTracked is set to true and stays
    // true.
    data class DrawerElementVisibility(
        val tileIsVisible: Boolean,
        val drawerIsOpen: Boolean,
        val alreadyTracked: Boolean
    )
    // Everything starts false, so no expose event is possible until both visibility flags are set.
    internal val _eSimTileIsVisibleFlow = MutableStateFlow(DrawerElementVisibility(false, false, false))

    // EsimOfferTypeFlow is built from the selected account flow and this view model. The value is
    // null until its first emission.
    override val esimOfferType: StateFlow<ESimOfferType?> = EsimOfferTypeFlow(selectedAccountFlow, this)
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    // Properties declared after this block, such as the job holders, are initialized after it
    // runs, following Kotlin's declaration order. Code started here must not rely on them already
    // holding their initial values.
    init {
        initSelectedAccountFlow()
        initCategoriesModeFlow()
        initSelectedFolderFlow()
        initSpinnerStateFlow()
        observeIndicatorState()

        // Replaces the initial 0L timestamp, so the avatar URIs are fetched once at startup.
        viewModelScope.launch(backgroundDispatcher) {
            refreshUriEmailList()
        }
        /** checks for open tile and if has been tracked already */
        viewModelScope.launch(backgroundDispatcher) {
            // This collector also updates the flow it reads. The update re-emits with
            // alreadyTracked set to true, which the condition then skips, so the expose event
            // fires once. When no account or account id is available it returns without setting
            // the flag, so a later emission can still track.
            _eSimTileIsVisibleFlow.collect {
                if (it.tileIsVisible && it.drawerIsOpen && !it.alreadyTracked) {
                    val account = selectedAccount ?: return@collect
                    val accountId = account.toAccountId() ?: return@collect
                    esimTrackerHelper.trackESimTileExposeEvent(accountId)
                    _eSimTileIsVisibleFlow.update { elementVisibility ->
                        elementVisibility.copy(
                            alreadyTracked = true
                        )
                    }
                }
            }
        }
    }

    // Holds the DrawerOpenCollector job; trackNavigationDrawer cancels it and replaces it.
    private var _drawerJob: Job? = null

    // Reads the current value from SharedPreferences rather than from the flow. The androidx edit
    // helper applies the change asynchronously by default. Folders are then reloaded with
    // getFolders' default completion listener, so the new setting takes effect.
    override fun toggleShowAllFolders() {
        val currentState = sharedPreferences.getBoolean(SHOW_ALL_KEY, false)
        val newValue = !currentState
        sharedPreferences.edit {
            putBoolean(SHOW_ALL_KEY, newValue)
        }
        _showAllFolders.value = newValue
        getFolders()
    }

    // Closing always clears the flag, with or without a selected account.
    override fun drawerIsClosed() {
        _navigationDrawerStateFlow.update { false }
    }

    // The open flag only becomes true when an account is selected, so drawer tracking never sees
    // an open drawer without an account.
    override fun drawerIsOpened() {
        if (selectedAccount != null) {
            _navigationDrawerStateFlow.update { true }
        }
    }

    override fun setAccountListState(state: AccountListState) {
        _accountListStateFlow.update { state }
    }

    // Two collectors: the accounts list is collected on viewModelScope's default dispatcher, and
    // the selected account on backgroundDispatcher.
    private fun initSelectedAccountFlow() {
        viewModelScope.launch {
            preferences.accountsFlow.collect(accountsFlowCollector(this@NavigationDrawerViewModelImpl))
        }

        viewModelScope.launch(backgroundDispatcher) {
            selectedAccountFlow.collect(selectedAccountFlowCollector(this@NavigationDrawerViewModelImpl))
        }
    }

    private var entryPointInfoJob: Job? = null

    // Cancels the previous collector first, so only the entry point info for the newest account
    // uuid reaches entryPointInfoCollector.
    internal fun listenForEntryPointInfo(accountUuid: String) {
        entryPointInfoJob?.cancel()
        entryPointInfoJob = viewModelScope.launch {
            entryPointManager.infoForEntryPoint(EntryPoint.MAIL_NAV_DRAWER, accountUuid).collect(entryPointInfoCollector(this@NavigationDrawerViewModelImpl))
        }
    }

    // Passes three values to copy by position: the formatted maximum size, the formatted free
    // space (max minus current), and the full percentage as a fraction. For example, maxSize 1000
    // and currentSize 250 give a free size of 750, and a percentage of 25 becomes 0.25f. A null
    // quota sets all three to null.
    internal fun updateQuotaUI(quota: MailAccountQuota?) {
        _navDrawerUIState.value = _navDrawerUIState.value.copy(
            quota?.let { DigitalStorageFormatter.format(quota.maxSize.asQuotaFormat()) },
            quota?.let { DigitalStorageFormatter.format((quota.maxSize - quota.currentSize).asQuotaFormat()) },
            quota?.mailStorageFullPercentageFormatted?.let { it / 100f },
        )
    }

    private var refreshQuotaJob: Job? = null

    // Only the newest call's collector survives. A new collector receives the StateFlow's current
    // account at once, so each call refreshes straight away for the selected account.
    fun refreshQuota() {
        refreshQuotaJob?.cancel()
        refreshQuotaJob = viewModelScope.launch(backgroundDispatcher) {
            // Each call replaces the previous collector, which runs until the next call or until
            // viewModelScope is cleared.
            selectedAccountFlow.collect(refreshQuotaCollector(this@NavigationDrawerViewModelImpl))
        }
    }

    // takeIf turns a missing account, brand 3 or the unified account into null, so the when falls
    // through to the generic title. Otherwise isPayMailAccount chooses between the premium title
    // (true) and the freemail title (false).
    internal fun headerTitleResourceForAccount(): Int {
        // brand 3 and the unified inbox account (-100) keep the generic title
        return when (
            selectedAccount
                ?.takeIf { it.brand != 3 && it.id != -100L }
                ?.let { payMailManager.isPayMailAccount(it.id) }
        ) {
            true -> R.string.premium_navigation_drawer_title
            false -> R.string.freemail_navigation_drawer_title
            else -> R.string.mail_navigation_drawer_title
        }
    }

    // Runs on backgroundDispatcher for the lifetime of viewModelScope and hands each categories
    // mode to categoriesModeCollector.
    private fun initCategoriesModeFlow() {
        viewModelScope.launch(backgroundDispatcher) {
            navigationDrawerManager.categoriesModeFlow
                .collect(categoriesModeCollector(this@NavigationDrawerViewModelImpl))
        }
    }

    // A null folder does nothing. An invalid folder makes the manager determine the categories
    // mode again for the current account, passing true. A valid folder starts a collectLatest on
    // the manager's selected folder flow with folderSelectionAction; that job is not stored, so it
    // runs until viewModelScope is cleared.
    internal fun onGetFoldersCompleted(folderToSelect: Folder?) {
        if (folderToSelect != null) {
            if (folderToSelect.isInvalidFolder()) {
                navigationDrawerManager.selectedAccountFlow.value
                    ?.also { account ->
                        viewModelScope.launch(backgroundDispatcher) {
                            navigationDrawerManager.determineCategoriesMode(
                                account.id,
                                true
                            )
                        }
                    }
            } else {
                viewModelScope.launch(backgroundDispatcher) {
                    navigationDrawerManager.selectedFolderFlow.collectLatest(
                        folderSelectionAction(this@NavigationDrawerViewModelImpl, folderToSelect)
                    )
                }
            }
        }
    }

    // collectLatest cancels the handler for an older selection when a newer folder arrives before
    // that handler finishes.
    private fun initSelectedFolderFlow() {
        viewModelScope.launch {
            navigationDrawerManager.selectedFolderFlow.collectLatest(selectedFolderAction(this@NavigationDrawerViewModelImpl))
        }
    }

    // The LiveData becomes a flow and is debounced by 800 ms. For example, states at 0 ms and 500
    // ms deliver only the second one, at 1300 ms.
    private fun initSpinnerStateFlow() {
        viewModelScope.launch(backgroundDispatcher) {
            spinnerStateManager.state.asFlow().debounce(800L)
                .collect(spinnerStateCollector(this@NavigationDrawerViewModelImpl))
        }
    }

    // Moves the repository lookup onto backgroundDispatcher, whichever context the combine is
    // collected on.
    private suspend fun fetchPictureUriByEmail(email: String): Uri? = withContext(backgroundDispatcher) {
        accountAvatarRepository.getUri(email)
    }

    private suspend fun refreshUriEmailList() {
        avatarEmailUriChangedFlow.emit(System.currentTimeMillis())
    }

    private var refreshAccountsJob: Job? = null

    // Cancels any earlier refresh. The isActive checks come after the repository call, so a run
    // that a newer call has cancelled does not write a stale list. An empty list clears the
    // representations, fires the add-account signal and clears the drawer. Otherwise, if the
    // remembered id is missing, the first account is selected; for example, accounts 7 and 9 with
    // ACCOUNT_ID_INVALID select 7.
    internal fun refreshAccountList() {
        refreshAccountsJob?.cancel()
        refreshAccountsJob = viewModelScope.launch(backgroundDispatcher) {
            refreshUriEmailList()

            val accountsWithENR = drawerAccountListRepo.getDisplayAccounts().map {
                it.toDrawerAccountRepresentation(selectedAccountId)
            }

            if (isActive && accountsWithENR.isEmpty()) {
                setCurrentAccountRepresentations(listOf())
                openAddAccountPageWhenAccountsListEmpty.setValue(Unit)
                navigationDrawerManager.clearNavDrawer()
            } else if (isActive) {
                setCurrentAccountRepresentations(accountsWithENR)
                val currentAccount = accountsWithENR.find { it.accountID == selectedAccountId }
                // If the remembered selectedAccountId is not in the list, for example
                // ACCOUNT_ID_INVALID or a removed account, the first listed account becomes
                // selected.
                if (currentAccount == null && isActive && accountsWithENR.isNotEmpty()) {
                    accountsWithENR
                        .first()
                        .accountID
                        .also(navigationDrawerManager::setSelectedAccount)
                }
            }
        }
    }

    // Concurrent background refreshes can reach this method. The lock makes the comparison and the
    // emission one step, and equal lists are not emitted. tryEmit on a MutableStateFlow always
    // succeeds.
    @Synchronized
    private fun setCurrentAccountRepresentations(accounts: List<DrawerAccountRepresentation>) {
        if (currentAccountRepresentations.value != accounts) {
            _currentAccountRepresentations.tryEmit(accounts)
        }
    }

    private var getFoldersJob: Job? = null

    // The unified account id selects the unified inbox folders. Any other id uses the selected
    // account's folders, filtered by oneInboxActive and the allowed smart folders; account.uuid!!
    // throws if that uuid is null. With no selected account the flow is null, so folders become
    // empty, the listener runs once and is cleared, and the refreshing flag turns off.
    // getSIPermission runs as its own coroutine on every call.
    override fun getFolders(getFoldersCompleted: (List<NavigationDrawerFolderRepresentation>) -> Unit) {
        var completedListener: ((List<NavigationDrawerFolderRepresentation>) -> Unit)? = getFoldersCompleted
        getFoldersJob?.cancel()
        getFoldersJob = viewModelScope.launch(backgroundDispatcher) {
            val foldersFlow = when {
                selectedAccountId == AccountTypes.UNIFIED_ACCOUNT_ID -> {
                    navigationDrawerRepo.observeUnifiedInboxFoldersFlow()
                }
                else -> {
                    val oneInboxActive = categoriesMode.value.oneInboxActive
                    selectedAccount?.let { account ->
                        val allowedSmartFolders = NavDrawerSmartFolderVisibilityHelper(smartInboxAccountBrandMatcher, account)
                            .getAllowedSmartFolders(oneInboxActive)
                        navigationDrawerRepo.observeFoldersFlow(account.uuid!!, oneInboxActive, allowedSmartFolders)
                    }
                }
            }
            getSIPermission()
            if (foldersFlow != null) {
                foldersFlow.distinctUntilChanged().collect(foldersCollector(this@NavigationDrawerViewModelImpl, completedListener))
            } else {
                _folders.value = listOf()
                completedListener?.invoke(folders.value)
                completedListener = null
                _remoteRefreshingFolders.value = false
            }
        }
    }

    // Writes the picker manager first and then the flow, so a new view reading the manager sees
    // the same state.
    override fun toggleAccountListExpanded(newValue: Boolean) {
        accountPickerStateManager.expanded = newValue
        _accountListExpanded.value = newValue
    }

    // The local copy keeps both reads on the same account snapshot and allows the smart cast. A
    // null account gives false.
    override fun isOneInboxActive(): Boolean {
        val selectedAccount = selectedAccount
        return selectedAccount?.isOneInboxActive == true && selectedAccount.isOneInboxChosen
    }

    // Runs on each resume: the account list is reloaded, the upsell is re-evaluated, the pin lock
    // visibility is re-read and drawer tracking is restarted with fresh jobs.
    override fun onResumeFunctions() {
        refreshAccountList()
        getShouldShowUpSelling()
        _drawerLockLayoutIsVisible.value = pinLockManager.isLockingEnabled()
        trackNavigationDrawer(
            drawerJob = _drawerJob,
            navigationDrawerStateFlow = _navigationDrawerStateFlow,
            accountListJob = _accountListJob,
            accountListStateFlow = _accountListStateFlow
        )
    }

    // Cancels both passed jobs and starts a new DrawerOpenCollector job stored in _drawerJob. The
    // account list job is only cancelled here, not replaced.
    fun trackNavigationDrawer(
        drawerJob: Job?,
        navigationDrawerStateFlow: StateFlow<Boolean>,
        accountListJob: Job?,
        accountListStateFlow: StateFlow<AccountListState>
    ) {
        drawerJob?.cancel()
        accountListJob?.cancel()
        _drawerJob = viewModelScope.launch {
            navigationDrawerStateFlow.collect(DrawerOpenCollector(this@NavigationDrawerViewModelImpl, accountListStateFlow))
        }
    }

    // trackNavigationDrawer cancels this job.
    internal var _accountListJob: Job? = null

    // A null representation is ignored. Otherwise the folder is selected in the manager before a
    // remote refresh of the folder list is queued.
    override fun onFolderSelected(folderRepresentation: NavigationDrawerFolderRepresentation?) {
        folderRepresentation ?: return
        navigationDrawerManager.setSelectedFolder(folderRepresentation.folder)
        remoteRefreshFolders()
    }

    // The labels get the media code appended, so labels "a=b" with media code "X" are sent as
    // "a=b&mc=X". Without a selected account nothing is tracked.
    override fun trackIapEntryPoint(trackerSection: TrackerSection) {
        viewModelScope.launch(backgroundDispatcher) {
            val account = selectedAccount ?: return@launch
            val trackingLabels =
                iapWrapper.getTrackingLabelsForEntryPoint(account.isGMXCom, PremiumEntryPoint.MAIL_NAV_DRAWER)
            tracker.callTracker(
                account.toAccountId(),
                trackerSection,
                "$trackingLabels&mc=$mediaCode",
                buildTracking2InfoList(
                    businessEventType = trackerSection.tracking2EventData?.businessEventType,
                    mediaCode = mediaCode,
                )
            )
        }
    }

    // A USER_ACTION event yields two entries, the tap on the upgrade button followed by the
    // premium funnel info. Any other type, including null, yields only the premium funnel info.
    private fun buildTracking2InfoList(
        businessEventType: BusinessEventType?,
        mediaCode: String
    ): List<AdditionalTracking2Info> = buildList {
        if (businessEventType == BusinessEventType.USER_ACTION) {
            add(
                UserInteractionInfo(
                    componentPath = "navdrawer.upgrade-mail-button",
                    eventType = "tap",
                )
            )
        }

        add(
            PremiumEvents(
                funnelEntryPoint = "mail_navdrawer",
                mediaCode = mediaCode,
            ),
        )
    }

    // The refreshing flag is set before the launch, so the UI shows it at once. For accounts with
    // isWEBDE set, the spam setting and the account list are refreshed first, and then a folder
    // listing is enqueued for selectedAccountId with true.
    override fun remoteRefreshFolders() {
        _remoteRefreshingFolders.value = true

        viewModelScope.launch(backgroundDispatcher) {
            selectedAccount?.let {
                if (it.isWEBDE) {
                    refreshSpamSettingState()

                    refreshAccountList()
                }
            }

            commandEnquirer.listFolders(selectedAccountId, true)
        }
    }

    // Needs a selected account, since the !! throws without one. remoteRefreshFolders calls it
    // only inside its selectedAccount let block.
    internal fun refreshSpamSettingState() {
        commandsProvider.getSpamSettingCommand(selectedAccount!!, true).doCommand()
    }

    // The account list is read once when this coroutine starts. collectLatest drops the work of an
    // older unread-count emission when a newer one arrives.
    private fun observeIndicatorState() = viewModelScope.launch(backgroundDispatcher) {
        // the unified inbox account has no alerts of its own
        val accountsUuidFlow = preferences.accounts
            .filter { it.id != AccountTypes.UNIFIED_ACCOUNT_ID }
            .map(Account::toAccountId)

        alertCenterRepository.getUnreadCountFlow(accountsUuidFlow)
            .collectLatest(indicatorUnreadAction(this@NavigationDrawerViewModelImpl))
    }

    override fun getWebDe3WayCheckedFolderName(context: Context?, accountId: Long, folderType: FolderType?): String? {
        // The account is looked up by id before the null checks and passed unchanged to
        // FolderUtils.
        val account = preferences.getAccount(accountId)
        // Uses the first configured locale. It throws if the locale list is empty; without a
        // context or folder type there is no name.
        if (context == null || folderType == null) return null
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]!!
        return FolderUtils.getFolderNameByType(context, folderType, account, locale)
    }

    // The legacy path runs only when personalized entry points are disabled or the drawer entry
    // point is unsupported. Otherwise _entryPointInfo is left to the listenForEntryPointInfo
    // collector. In the legacy path the unified account never shows an upsell, and other accounts
    // need both upsell checks plus an available IAP entry point.
    internal fun getShouldShowUpSelling() = viewModelScope.launch(backgroundDispatcher) {
        if (featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS).not() ||
            EntryPoint.isEntryPointSupported(EntryPoint.MAIL_NAV_DRAWER).not()
        ) {
            var shouldShowUpselling = false
            selectedAccount?.let { account ->
                if (account.id != -100L) {
                    val featureAccount = AccountValue.from(account)

                    if (upsellFeature.isUpsellPossible(featureAccount) &&
                        payMailManager.isUpsellingPossible(account)
                    ) {
                        val entryPoint = PremiumEntryPoint.getEntryPointForAccount(
                            account.isGMXCom,
                            PremiumEntryPoint.MAIL_NAV_DRAWER
                        )

                        shouldShowUpselling =
                            iapWrapper.isEntryPointAvailable(entryPoint)
                    }
                }
            }
            _entryPointInfo.value = EntryPointInfo(null, shouldShowUpselling, "legacy_upsell")
        }
    }

    /**
     * Updates the visibility of the eSIM tile.
     */
    override fun eSimTileVisibilityChanged(isVisible: Boolean) {
        // Only tileIsVisible changes and alreadyTracked is kept, so hiding and showing the tile
        // again does not fire a second expose event.
        _eSimTileIsVisibleFlow.value =
            _eSimTileIsVisibleFlow.value.copy(tileIsVisible = isVisible)
    }

    /**
     * upon clicking eSIM tile
     * - track event
     * - open the eSIM offer
     */
    override fun eSimTileClicked() {
        // Nothing happens without a selected account or without its account id.
        val selectedAccount = selectedAccount ?: return
        val accountId = selectedAccount.toAccountId() ?: return
        viewModelScope.launch {
            // On an eSIM-capable device the default offer URL is decorated; otherwise the default
            // URL is used as it is. The click is tracked after the URL is resolved and before the
            // event is emitted.
            val isDevicePartner = esimRepository.isESimCapableDevice
            val url = when (isDevicePartner) {
                false -> esimRepository.getDefaultESimOfferUrl(accountId)
                true -> {
                    val defaultUrl = esimRepository.getDefaultESimOfferUrl(accountId)
                    esimRepository.decorateESimOfferUrl(accountId, defaultUrl)
                }
            }
            esimTrackerHelper.trackESimTileUserActionEvent(accountId)
            _event.emit(NavigationDrawerEvent.OpenESimOffer(url = url))
        }
    }

    // A missing permission counts as not granted. Exits early when no account or account uuid is
    // available and leaves the previous value in place.
    private fun getSIPermission() = viewModelScope.launch(backgroundDispatcher) {
        val account = selectedAccount ?: return@launch
        val selectedAccountUUID = account.uuid ?: return@launch
        val permission = getSmartInboxPermissionStore()
            .readPermission(selectedAccountUUID, PermissionType.SI_SMART_INBOX)
        val isAllowed = permission?.isActive() ?: false
        _smartInboxPermissionGranted.emit(isAllowed)
    }

    // Four sections get extra tracking info; every other section is sent with an empty list. The
    // debug log line is always written, but the tracker is called only when a selected account
    // with an account id exists.
    override fun trackEvent(trackerSection: TrackerSection) {
        val trackingData = mutableListOf<AdditionalTracking2Info>()
        if (trackerSection ==
            MailTrackerSections.ALERT_CENTER_ICON_CLICKED
        ) {
            trackingData.add(
                UserInteractionInfo(
                    componentPath = "navdrawer.alert.icon",
                    eventType = "tap",
                    componentVariant = "red",
                )
            )
        } else if (trackerSection ==
            MailTrackerSections.ALERT_CENTER_ICON_ON_OTHER_ACCOUNTS_EXPOSE
        ) {
            trackingData.add(
                UserInteractionInfo(
                    componentPath = "navdrawer.accounts",
                    componentResultState = "expanded",
                )
            )
        } else if (trackerSection ==
            MailTrackerSections.ALERT_CENTER_ICON_PRESENTED_EXPOSE
        ) {
            trackingData.add(
                UserInteractionInfo(
                    componentPath = "navdrawer.profile.alerts",
                    componentVariant = "red",
                )
            )
        } else if (trackerSection ==
            MailTrackerSections.NAVIGATION_DRAWER_OPEN
        ) {
            trackingData.add(
                EventType("load")
            )
        }
        Timber.d("_navigationDrawerStateFlow: callTracker ${trackerSection.tracking2EventData}")
        selectedAccount?.toAccountId()?.let {
            tracker.callTracker(
                it,
                trackerSection,
                trackingData,
            )
        }
    }

    // Looks up the account by selectedAccountId in preferences rather than through
    // selectedAccountFlow. The URI is passed both raw to the resolver and parsed into the context
    // params.
    override fun dispatchAnaUri(uri: String) {
        viewModelScope.launch {
            val account = preferences.getAccount(selectedAccountId)
            if (account == null) {
                Timber.w("Selected account is null, cannot dispatch ANA uri: $uri")
                return@launch
            }
            val contextParams = iapEntryPointDataCreator.createAnaContextParams(account, uri.toUri())
            val resolution: Resolution = anaGeneralResolver.resolve(uri, contextParams)
            _event.emit(NavigationDrawerEvent.DispatchAnaResolution(resolution))
        }
    }

    /**
     * Emits the event to open the provisioning screen when the purchase from the nav drawer upselling is provisional.
     * @param purchasedSkuInformation resulted purchase data
     */
    fun onUpsellingSuccess(purchasedSkuInformation: PurchasedSkuInformation) {
        // Only provisional purchases emit the provisioning navigation; other results are ignored.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            viewModelScope.launch {
                _event.emit(NavigationDrawerEvent.NavigateToProvisionScreen)
            }
        }
    }

    // One-off drawer events sent through the event shared flow. The eSIM click emits
    // OpenESimOffer, dispatchAnaUri emits DispatchAnaResolution, and a provisional upsell purchase
    // emits NavigateToProvisionScreen.
    sealed interface NavigationDrawerEvent {
        data class OpenESimOffer(val url: String) : NavigationDrawerEvent
        data class DispatchAnaResolution(val resolution: Resolution) : NavigationDrawerEvent
        data object NavigateToProvisionScreen : NavigationDrawerEvent
    }

    companion object {
        /**
         * SharedPreferences key for the show-all-folders flag, read at construction and in
         * toggleShowAllFolders.
         */
        private const val SHOW_ALL_KEY = "NavigationDrawerFragment.ShowAll"
    }

}
