/*
 * Runs the cloud storage home screen: it keeps the tab list, the current tab, per-tab data and
 * dialog flags in one StateFlow, and sends one-off navigation and launch requests as events and
 * snackbar text through a channel. The UI calls onAction, which either updates state directly or
 * routes to handlers for tabs, dialogs, intents and account changes. Construction starts
 * collectors for storage-permission revocation and for the remote timeline-default config, builds
 * the initial tabs, and decides once which startup dialog to show. Tab data is keyed by tab
 * position, so any change to the tab order must also re-key that map and move the current index.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Navigation
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.Action
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.Event
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State.CloudState
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State.Tab
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State.TabData
import com.meltarix.portal.android.onlinestorage.homescreen.data.MissingBackupFolderDialogStore
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.DeeplinkRoute
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.consumeCloudDeeplink
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.extractCloudDeeplinkRoute
import com.meltarix.portal.android.onlinestorage.module.cloudcore.deeplink.hasCloudDeeplink
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineType
import com.meltarix.portal.android.onlinestorage.shares.list.SharesFragmentLaunchParams
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository
import com.meltarix.portal.android.permissioncenter.repository.model.PortalPermission
import com.meltarix.portal.android.remoteconfig.models.CloudFeatureConfig
import com.meltarix.portal.android.remoteconfig.models.CloudTimelineFeatureConfig
import io.reactivex.BackpressureStrategy
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * Every state change goes through _state.update or a direct assignment, and all coroutines run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
class SmartDriveViewModel(
    private val appContext: Context,
    internal val hostApi: HostApi,
    private val accountManager: OnlineStorageAccountManager,
    private val navigation: Navigation,
    internal val androidPermissions: AndroidPermissions,
    private val singleEventStoragePermissionRevokedEventBus: SingleEventStoragePermissionRevokedEventBus,
    private val quotaUploadRestarter: QuotaUploadRestarter,
    private val missingBackupFolderDialogStore: MissingBackupFolderDialogStore,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val portalPermissionRepository: PortalPermissionRepository,
    private val smartDriveAnalyticsHelper: SmartDriveAnalyticsHelper,
    private val developerPreferences: DeveloperPreferences,
    private val navController: SmartDriveTabNavController,
    private val albumRepository: AlbumRepository,
) : ViewModel() {

    /**
     * Single source of truth for the screen; only this class and setState write to it.
     */
    private val _state = MutableStateFlow(State.initial)
    /**
     * With no replay and one extra buffer slot that drops the oldest, tryEmit never fails or
     * suspends. An event sent while nobody collects is lost, and a second event sent before a slow
     * collector takes the first one replaces it.
     */
    internal val _events = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Unlike _events, messages stay buffered until collected, and receiveAsFlow hands each message
     * to exactly one collector.
     */
    private val _snackbarMessages = Channel<StringValue>(Channel.BUFFERED)
    val snackbarMessages: Flow<StringValue> = _snackbarMessages.receiveAsFlow()

    /**
     * Read-only view, so collectors cannot write state.
     */
    val state: StateFlow<State>
        get() = _state.asStateFlow()

    val events: SharedFlow<Event>
        get() = _events.asSharedFlow()

    /**
     * getOrNull gives null whenever the index is outside the tab list, and initState relies on
     * that to decide whether tabs still need to be built.
     */
    val currentTab: Tab?
        get() = state.value.tabs.getOrNull(state.value.currentTabIndex)

    /**
     * Looks up the map by the current index; this yields null when that index has no entry.
     */
    val currentTabData: TabData?
        get() = state.value.tabsData[state.value.currentTabIndex]

    /**
     * The account id is read once, at construction, and is empty when no account is selected.
     * Eagerly starts collecting right away, so value holds the default until the first config
     * arrives. catch emits the default and ends the flow after any upstream error.
     */
    private val isTimelineTabDefault: StateFlow<Boolean> = hostApi.getRemoteConfigsRepository()
        .getUserConfigFlow(
            accountManager.selectedAccount?.accountId?.value.orEmpty(),
            CloudFeatureConfig::class
        )
        .map { config -> config.isTimelineTabDefault }
        .catch { emit(CloudFeatureConfig.default().isTimelineTabDefault) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            CloudFeatureConfig.default().isTimelineTabDefault
        )

    /**
     * The order matters: the revocation collector is started before initState, and
     * watchQuotaUploads comes after the tabs exist.
     */
    init {
        viewModelScope.launch {
            // The Rx stream is turned into a LATEST-backpressure Flowable and then a Flow. Only
            // revocations on a cloud-capable account rebuild state. The empty catch ends
            // collection on any error without crashing the scope.
            singleEventStoragePermissionRevokedEventBus.getEvents()
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
                .filter { isRevoked -> isRevoked && isCurrentAccountSupportingCloud() }
                .catch { }
                .collect { initState() }
        }

        initState()
        watchQuotaUploads()

        viewModelScope.launch {
            // The missing-folder dialog takes precedence, so the photo reminders opt-in is only
            // checked when that dialog is not shown.
            if (missingBackupFolderDialogStore.shouldShowDialog()) {
                _state.update { currentState ->
                    currentState.copy(showMissingBackupFoldersDialog = true)
                }
                // Analytics are skipped if no tab exists yet.
                currentTab?.let { currentTab ->
                    smartDriveAnalyticsHelper.trackNoFoldersSelectedDialogShown(currentTab)
                }
            } else {
                // Without a selected account there is no uuid to check reminders against, so no
                // dialog is shown.
                val accountUuid = hostApi.currentSelectedAccount?.uuid ?: return@launch
                if (shouldShowPhotoRemindersOptInDialog(accountUuid)) {
                    _state.update { currentState ->
                        currentState.copy(showPhotoRemindersOptInDialog = true)
                    }
                    currentTab?.let { currentTab ->
                        smartDriveAnalyticsHelper.trackPhotoRemindersOptInDialogShown(currentTab)
                    }
                }
            }
        }

        // Each new config value rebuilds the tabs. Tab data and the current index follow their tab
        // to its new position, so the shown tab keeps its arguments and state. With no tab shown
        // yet, the index resets to 0 when timeline is the default.
        isTimelineTabDefault.onEach { isTimelineTabDefault ->
            _state.update { currentState ->
                val tabs = buildTabList(isTimelineTabDefault)
                val shownTab = currentState.tabs.getOrNull(currentState.currentTabIndex)
                // Example: timeline becoming the default turns [AllFiles, Timeline, Shares, Trash]
                // into [Timeline, AllFiles, Shares, Trash]. Data stored under key 1, which
                // belonged to Timeline, moves to key 0, and AllFiles data moves from 0 to 1.
                currentState.copy(
                    tabs = tabs,
                    tabsData = currentState.tabsData.entries.associate { (index, tabData) ->
                        tabs.indexOf(currentState.tabs[index]) to tabData
                    }.toPersistentMap(),
                    currentTabIndex = when {
                        shownTab != null -> tabs.indexOf(shownTab)
                        isTimelineTabDefault -> 0
                        else -> currentState.currentTabIndex
                    },
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Combines the remote timeline flag with a developer override, so either one being true
     * enables the new timeline.
     */
    private suspend fun isNewTimelineEnabled(): Boolean {
        return runCatching {
            hostApi.getRemoteConfigsRepository().getUserConfig(
                accountManager.selectedAccount?.accountId?.value.orEmpty(),
                CloudTimelineFeatureConfig::class
            )
        }.fold(
            onSuccess = { it.is2026TimelineEnabled || developerPreferences.getNewTimelineEnabled() },
            onFailure = { throwable ->
                if (throwable is TimeoutCancellationException) {
                    // TimeoutCancellationException is a subclass of CancellationException, so it
                    // must be checked first. A timeout falls back to the developer setting instead
                    // of cancelling the caller.
                    developerPreferences.getNewTimelineEnabled()
                } else if (throwable is CancellationException) {
                    // Real cancellation is rethrown so the launching coroutine still stops.
                    throw throwable
                } else {
                    // Any other failure also falls back to the developer setting alone.
                    developerPreferences.getNewTimelineEnabled()
                }
            }
        )
    }

    /**
     * The index is looked up once, from the current state, before the update. The tab must already
     * have an entry in tabsData, because getValue throws NoSuchElementException otherwise.
     */
    private fun setTabArguments(tab: Tab, arguments: Bundle) {
        val tabIndex = _state.value.tabs.indexOf(tab)
        _state.update { currentState ->
            val tabData = currentState.tabsData.getValue(tabIndex).copy(arguments = arguments)
            currentState.copy(
                tabsData = currentState.tabsData.toPersistentMap().mutate {
                    it[tabIndex] = tabData
                }
            )
        }
    }

    /**
     * tabIndex comes from the UI action and must already be a key in tabsData, for the same
     * getValue reason as setTabArguments.
     */
    private fun updateFabState(tabIndex: Int, fabState: FabState) {
        _state.update { currentState ->
            val tabData = currentState.tabsData.getValue(tabIndex).copy(fabState = fabState)
            currentState.copy(
                tabsData = currentState.tabsData.toPersistentMap().mutate {
                    it[tabIndex] = tabData
                }
            )
        }
    }

    /**
     * A null topAppBarState is stored as given, clearing that tab's bar state.
     */
    private fun updateTopAppBarState(tabIndex: Int, topAppBarState: TopAppBarState?) {
        _state.update { currentState ->
            val tabData = currentState.tabsData.getValue(tabIndex).copy(topAppBarState = topAppBarState)
            currentState.copy(
                tabsData = currentState.tabsData.toPersistentMap().mutate {
                    it[tabIndex] = tabData
                }
            )
        }
    }

    private fun isCurrentAccountSupportingCloud(): Boolean {
        // No selected account, or no capability set, counts as not supporting cloud.
        return hostApi.currentSelectedAccount?.capabilities?.contains(Capability.CLOUD) ?: false
    }

    /**
     * Both conditions must hold: the repository still allows the dialog, and the reminder mail
     * permission is currently not granted.
     */
    private suspend fun shouldShowPhotoRemindersOptInDialog(accountUuid: String): Boolean {
        if (!photoRemindersRepository.shouldShowOptInDialog(accountUuid)) {
            return false
        }

        // first() takes the current permission value, suspending until the repository emits one.
        val hasPermission = portalPermissionRepository
            .observePermission(accountUuid, PortalPermission.PHOTO_REMINDER_MAIL)
            .first()

        return !hasPermission
    }

    /**
     * Single entry point for UI input. Each action either updates a trigger or flag directly or
     * delegates to a handler.
     */
    fun onAction(action: Action) {
        when (action) {
            is Action.OnResume -> initState()
            is Action.OnSwitchAccountClick -> _events.tryEmit(Event.OpenDrawer)
            is Action.OnPagerPageUpdated -> switchToTabIndex(action.tabIndex)
            is Action.OnTabClick -> switchToTab(action.tab)

            is Action.OnAccountSelected -> handleAccountSelected(action.hostAccount!!)
            is Action.OnIntentReceived -> handleIntent(action.intent)
            is Action.OnTabReselectionHandled -> _state.update { currentState ->
                currentState.copy(tabReselectedTrigger = false)
            }

            // Closing the drawer is treated like selecting the navigation item, so it re-raises
            // the tab-selected trigger.
            Action.OnDrawerClosed -> handleNavigationSelected()
            is Action.OnNavigationReselected -> _state.update {
                // The UI resets this trigger through OnTabReselectionHandled after reacting to it.
                it.copy(tabReselectedTrigger = true)
            }

            // handleNavigationSelected only raises the trigger when the state is CLOUD.
            Action.OnNavigationSelected -> handleNavigationSelected()
            Action.OnNavigationUnselected -> handleNavigationUnselected()
            // These *Handled actions reset one-shot triggers, so each trigger fires once per
            // raise.
            Action.OnTabSelectedHandled -> _state.update { it.copy(tabSelectedTrigger = false) }
            Action.OnTabUnselectedHandled -> _state.update { it.copy(tabUnselectedTrigger = false) }
            Action.OnMissingBackupFolderDialogConfirmed -> onMissingBackupFolderDialogConfirmed()
            Action.OnMissingBackupFolderDialogDismissed -> onMissingBackupFolderDialogDismissed()
            // Confirm grants the permission, plain dismiss only records the dialog as shown, and
            // "do not show again" also stores that choice and revokes the permission.
            Action.OnPhotoRemindersOptInDialogConfirmed -> onPhotoRemindersOptInDialogHandled(shouldOptIn = true)
            Action.OnPhotoRemindersOptInDialogDismissed -> onPhotoRemindersOptInDialogHandled(shouldOptIn = false)
            Action.OnPhotoRemindersOptInDialogDoNotShowAgain -> onPhotoRemindersOptInDialogHandled(
                shouldOptIn = false,
                doNotShowAgain = true,
            )

            is Action.TopAppBarStateUpdated -> updateTopAppBarState(
                action.tabIndex,
                action.topAppBarState
            )

            is Action.FabStateUpdated -> updateFabState(action.tabIndex, action.fabState)
            is Action.OnOpenAllFilesFolder -> {
                // A root id opens All Files with empty arguments, so the fragment shows its
                // default; any other id is passed under the folder key.
                val arguments = if (ContainerHelper.isRoot(action.resourceId)) {
                    bundleOf()
                } else {
                    bundleOf("openFolderById_key" to action.resourceId)
                }
                // Arguments are stored before switching, so the tab opens with the requested
                // folder.
                setTabArguments(Tab.AllFilesTab, arguments)
                switchToTab(Tab.AllFilesTab)
            }

            is Action.ResetNavControllerState -> navController.reset()
        }
    }

    /**
     * Sets the trigger to false, not just leaving it unchanged, when the state is not CLOUD.
     */
    private fun handleNavigationSelected() {
        _state.update { currentState ->
            val isSelected = currentState.cloudState == State.CloudState.CLOUD
            currentState.copy(tabSelectedTrigger = isSelected)
        }
    }

    private fun handleNavigationUnselected() {
        _state.update { it.copy(tabUnselectedTrigger = true) }
    }

    /**
     * Three cases. An account without cloud only gets CLOUD_NOT_SUPPORTED, and its tabs are left
     * as they are. A cloud account with no current tab gets tabs built. A cloud account that
     * already has a current tab keeps its state. In all three cases the new-timeline flag is
     * refreshed again.
     */
    private fun initState() {
        when {
            isCurrentAccountSupportingCloud().not() -> {
                _state.update { currentState ->
                    currentState.copy(cloudState = State.CloudState.CLOUD_NOT_SUPPORTED)
                }
            }

            currentTab == null -> {
                setInitialState()
            }
        }

        // The flag lookup suspends, so it runs after the synchronous changes above; the UI first
        // sees the tabs and the flag arrives later.
        viewModelScope.launch {
            _state.update { currentState ->
                currentState.copy(isNewTimelineEnabled = isNewTimelineEnabled())
            }
        }
    }

    /**
     * Marks the dialog as shown before closing it, so it is not offered again, then asks the UI to
     * open the backup folder selection.
     */
    private fun onMissingBackupFolderDialogConfirmed() {
        missingBackupFolderDialogStore.markDialogAsShown()

        _state.update { currentState ->
            currentState.copy(showMissingBackupFoldersDialog = false)
        }
        _events.tryEmit(Event.OpenPhotoBackupFolderSelection)

        currentTab?.let { currentTab ->
            smartDriveAnalyticsHelper.trackNoFoldersSelectedDialogConfirmed(currentTab)
        }
    }

    /**
     * Dismissing marks the dialog as shown too, but emits no navigation event.
     */
    private fun onMissingBackupFolderDialogDismissed() {
        missingBackupFolderDialogStore.markDialogAsShown()

        _state.update { currentState ->
            currentState.copy(showMissingBackupFoldersDialog = false)
        }

        currentTab?.let { currentTab ->
            smartDriveAnalyticsHelper.trackNoFoldersSelectedDialogDismissed(currentTab)
        }
    }

    private fun onPhotoRemindersOptInDialogHandled(
        shouldOptIn: Boolean,
        doNotShowAgain: Boolean = false,
    ) {
        // Every path, including a plain dismiss, records that the dialog was shown.
        photoRemindersRepository.markOptInDialogAsShown()

        _state.update { currentState ->
            currentState.copy(showPhotoRemindersOptInDialog = false)
        }

        if (shouldOptIn) {
            // The permission is written in a coroutine, so the snackbar below is sent before the
            // write finishes.
            updatePhotoReminderPermission(isGranted = true)

            currentTab?.let { currentTab ->
                smartDriveAnalyticsHelper.trackPhotoRemindersOptInDialogConfirmed(currentTab)
                smartDriveAnalyticsHelper.trackPhotoRemindersOptInSnackbarShown(currentTab)
            }

            _snackbarMessages.trySend(
                StringValue.of(R.string.cloud_photo_reminders_opt_in_success)
            )
        } else if (doNotShowAgain) {
            // The "do not show again" choice is stored per account and skipped if no account is
            // selected.
            hostApi.currentSelectedAccount?.uuid?.let { accountUuid ->
                photoRemindersRepository.markDialogDoNotShowAgain(accountUuid)
            }

            currentTab?.let { currentTab ->
                smartDriveAnalyticsHelper.trackPhotoRemindersOptInDialogDoNotShowAgain(currentTab)
            }

            updatePhotoReminderPermission(isGranted = false)
        }
    }

    /**
     * Choosing the tab that is already shown raises the reselection trigger instead of navigating,
     * for example so the UI can react to a second tap.
     */
    private fun switchToTab(tab: Tab) {
        if (currentTab == tab) {
            _state.update { currentState ->
                currentState.copy(tabReselectedTrigger = true)
            }
        } else {
            // indexOf returns -1 if the tab is not in the list, and switchToTabIndex would then
            // fail on that index.
            switchToTabIndex(_state.value.tabs.indexOf(tab))
        }
    }

    /**
     * Does nothing when the index is already current. Otherwise it sets the fragment class first
     * and then moves the index while raising tabSelectedTrigger. index must be a valid position in
     * tabs.
     */
    private fun switchToTabIndex(index: Int) {
        if (state.value.currentTabIndex != index) {
            // The when covers all four Tab values, so adding a tab type requires a fragment
            // mapping here.
            navigation.setCurrentFragment(
                when (state.value.tabs[index]) {
                    Tab.TimelineTab -> TimelineFragment::class.java
                    Tab.SharesTab -> NewSharesFragment::class.java
                    Tab.AllFilesTab -> AllFilesFragment::class.java
                    Tab.TrashTab -> TrashFragment::class.java
                }
            )
            _state.update { currentState ->
                currentState.copy(currentTabIndex = index, tabSelectedTrigger = true)
            }
        }
    }

    /**
     * The touch point value depends on the brand detected from the package name. An unsupported
     * brand throws IllegalStateException in the caller before any coroutine starts.
     */
    private fun updatePhotoReminderPermission(isGranted: Boolean) {
        // Brand ids as returned by BrandHelper.detectBrand
        val touchPointVisualization = when (BrandHelper.detectBrand(appContext.packageName)) {
            0 -> "285f7fe5-5168-4c02-ae6f-114be5941268"
            1 -> "e6d376d9-67f6-414c-b684-9d324ca7745f"
            else -> error("Unsupported brand for reminders opt-in dialog")
        }

        // The write is skipped if no account is selected by the time the coroutine runs.
        viewModelScope.launch {
            val accountUuid = hostApi.currentSelectedAccount?.uuid ?: return@launch
            portalPermissionRepository.setPermission(
                accountUuid,
                PortalPermission.PHOTO_REMINDER_MAIL,
                isGranted,
                touchPointVisualization,
            )
        }
    }

    /**
     * Replaces the whole state. Any field not passed here takes State's constructor default
     * instead of keeping its current value.
     */
    private fun setInitialState() {
        val tabs = buildTabList(isTimelineTabDefault = isTimelineTabDefault.value)
        val tabsData = tabs.mapIndexed { index, tab ->
            when (tab) {
                // Only Timeline and Shares start with arguments; All Files and Trash start with
                // empty TabData.
                Tab.TimelineTab -> index to TabData(
                    arguments = TimelineFragment.argumentsForDefaultPadding(
                        TimelineType.TIMELINE_REGULAR,
                        appContext,
                        null
                    )
                )

                Tab.SharesTab ->
                    index to TabData(
                        arguments = NewSharesFragment.arguments(SharesFragmentLaunchParams())
                    )

                Tab.AllFilesTab -> index to TabData()
                Tab.TrashTab -> index to TabData()
            }
        }.toMap()
        // The screen opens on Timeline only when the navigation entry point is TimelineFragment;
        // every other entry point opens All Files.
        val tabIndex = when (navigation.entryPoint) {
            TimelineFragment::class.java -> tabs.indexOf(Tab.TimelineTab)
            else -> tabs.indexOf(Tab.AllFilesTab)
        }
        // tabSelectedTrigger starts true, so the UI treats the first tab as freshly selected.
        _state.value = State(
            currentTabIndex = tabIndex,
            tabs = tabs.toPersistentList(),
            tabsData = tabsData.toPersistentMap(),
            cloudState = CloudState.CLOUD,
            tabSelectedTrigger = true,
        )
    }

    /**
     * Always returns the same four tabs. Example: false gives [AllFiles, Timeline, Shares, Trash],
     * and true gives [Timeline, AllFiles, Shares, Trash].
     */
    private fun buildTabList(isTimelineTabDefault: Boolean): ImmutableList<Tab> {
        return buildList {
            add(Tab.AllFilesTab)
            add(Tab.SharesTab)
            add(Tab.TrashTab)
            if (isTimelineTabDefault) {
                add(0, Tab.TimelineTab)
            } else {
                add(1, Tab.TimelineTab)
            }
        }.toImmutableList()
    }

    private fun handleIntent(intent: Intent) {
        // Checked in order and only the first match runs. A cloud deeplink wins over the other two
        // actions, and the tab-switch action also needs the target extra.
        when {
            intent.hasCloudDeeplink() -> handleDeeplink(intent)
            intent.action == "info.layer.direct.module.link" -> handlePclIntent(intent)
            intent.action == "SWITCH_TO_ONLINE_STORAGE_TAB" &&
                    intent.hasExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET") -> {
                handleDeepNavigation(intent)
            }
        }

        // Clearing the action means the same Intent object no longer matches any branch if it is
        // handed in again.
        intent.action = null
    }

    private fun handleDeeplink(intent: Intent) {
        // Calling .let on the when makes it an expression, so the compiler requires every route,
        // including null, to be handled.
        when (val route = intent.extractCloudDeeplinkRoute()) {
            DeeplinkRoute.PhotoBackupFolderSelection -> {
                _events.tryEmit(
                    Event.LaunchIntent(
                        PhotoBackupActivationActivity.getIntent(
                            appContext,
                            TrackingCampaign.PHOTOBACKUP_FOLDER_SELECTION.value
                        )
                    )
                )
            }

            // Same activity as the folder-selection route, differing only in the tracking campaign
            // passed.
            DeeplinkRoute.PhotoBackup -> {
                _events.tryEmit(
                    Event.LaunchIntent(
                        PhotoBackupActivationActivity.getIntent(
                            appContext,
                            TrackingCampaign.PHOTOBACKUP.value
                        )
                    )
                )
            }

            DeeplinkRoute.PhotoTimeline,
            DeeplinkRoute.ShowStartView -> {
                switchToTab(Tab.TimelineTab)
            }

            is DeeplinkRoute.PhotoTimelineAlbum -> {
                // The tab switch happens right away; the album check runs afterwards in its own
                // coroutine.
                switchToTab(Tab.TimelineTab)

                viewModelScope.launch {
                    openAlbumInStoryModeIfExists(route.albumUri)
                }
            }

            null -> Unit
        }.let { }

        // The deeplink is consumed on every route, including null, so it is not handled twice.
        intent.consumeCloudDeeplink()
    }

    private suspend fun openAlbumInStoryModeIfExists(albumUri: String) {
        // An existing album opens in story mode through a suspending emit. A missing one only
        // shows a snackbar, leaving the user on the timeline tab.
        if (albumRepository.doesAlbumExist(albumUri)) {
            val intent = StoryActivity.getIntent(appContext, albumUri)
            _events.emit(Event.LaunchIntent(intent))
        } else {
            _snackbarMessages.trySend(
                StringValue.of(R.string.cloud_album_not_found)
            )
        }
    }

    private fun handlePclIntent(intent: Intent) {
        // Only links whose authority equals this activity's class name are handled; all others are
        // ignored. The id and campaign extras are copied onto the launch intent.
        if (intent.data?.authority == PhotoBackupActivationActivity::class.java.name) {
            PhotoBackupActivationActivity.getIntent(appContext, null)
                .putExtra("info.layer.pcl.id", intent.getStringExtra("info.layer.pcl.id"))
                .putExtra("info.layer.pcl.campaign", intent.getStringExtra("info.layer.pcl.campaign"))
                .also { _events.tryEmit(Event.LaunchIntent(it)) }
        }
    }

    private fun handleDeepNavigation(intent: Intent) {
        when (intent.getStringExtra("ONLINE_STORAGE_TAB_DEEP_NAVIGATION_TARGET")) {
            "TARGET_TIMELINE_FRAGMENT" -> {
                switchToTab(Tab.TimelineTab)
            }

            "TARGET_SHARES_FRAGMENT" -> {
                // Missing launch params fall back to defaults. An account id in them switches the
                // selected account before the tab's arguments are built.
                val launchParams =
                    intent.getParcelableExtra<SharesFragmentLaunchParams>("SHARES_FRAGMENT_LAUNCH_PARAMS")
                        ?: SharesFragmentLaunchParams()
                launchParams.accountId?.let { accountId ->
                    accountManager.selectAccount(AccountId(accountId))
                }
                val arguments = NewSharesFragment.arguments(launchParams)
                setTabArguments(Tab.SharesTab, arguments)
                switchToTab(Tab.SharesTab)
            }

            "TARGET_ALL_FILES_FRAGMENT" -> {
                // A missing folder id becomes an empty string and goes through the same path as
                // OnOpenAllFilesFolder, where ContainerHelper.isRoot decides whether any folder
                // key is set.
                val folderId = intent.getStringExtra("ALL_FILES_TARGET_FOLDER_ID").orEmpty()
                onAction(Action.OnOpenAllFilesFolder(folderId))
            }
        }
    }

    private fun handleAccountSelected(hostAccount: HostAccount) {
        accountManager.onAccountSelected(hostAccount)
        // Because a current tab usually exists already, this mostly updates cloudState and the
        // timeline flag rather than rebuilding the tabs.
        initState() // To refresh account capabilities
    }

    /**
     * Replaces the entire state without any checks.
     */
    internal fun setState(state: State) {
        _state.value = state
    }

    /**
     * Ties the quota upload restarter to viewModelScope, so its work ends when the ViewModel is
     * cleared.
     */
    fun watchQuotaUploads() {
        quotaUploadRestarter.register(viewModelScope)
    }
}
