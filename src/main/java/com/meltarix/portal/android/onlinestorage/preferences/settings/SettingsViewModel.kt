/*
 * Holds the settings screen's state and turns user actions into one-off events. The screen sends
 * Action values to onAction, which rebuilds the item list into the state flow or logs analytics
 * and emits navigation, dialog or intent events on the shared flow. The list is only filled once
 * OnScreenVisible or RefreshSettings arrives, so the state starts as a default State until then.
 * Account-management entries and dialogs depend on the host's permission, which is queried again
 * on every use.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig
import com.meltarix.portal.android.onlinestorage.modules.HostBuildConfig
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity
import com.meltarix.portal.android.onlinestorage.preferences.settings.Settings.Action
import com.meltarix.portal.android.onlinestorage.preferences.settings.Settings.Event
import com.meltarix.portal.android.onlinestorage.preferences.settings.Settings.State
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model class for Settings screen.
 */
class SettingsViewModel(
    private val developmentConfig: DevelopmentConfig,
    private val analyticsHelper: SettingsAnalyticsHelper,
    private val hostApi: HostApi,
    private val accountManager: OnlineStorageAccountManager,
) : ViewModel() {

    private val _state: MutableStateFlow<State> = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val _events: MutableSharedFlow<Event> = MutableSharedFlow()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * Asks the host on every read instead of caching, so each list rebuild and each remove click
     * sees the host's current answer.
     */
    private val isAccountManagementAllowed: Boolean
        get() = hostApi.isModuleAllowedToManageAccounts()

    /**
     * OnScreenVisible logs a screen view and then rebuilds the list, while RefreshSettings only
     * rebuilds it, so refreshing adds no extra screen-view log.
     */
    fun onAction(action: Action) {
        when (action) {
            is Action.OnScreenVisible -> {
                analyticsHelper.logScreenViewEvent()
                initSettings()
            }

            Action.RefreshSettings -> {
                initSettings()
            }

            is Action.OnSettingsItemClick -> handleSettingsItemClick(action.item)

            is Action.OnRemoveAccountClick -> {
                // When the host does not allow account management, the click is ignored and no
                // dialog event is emitted.
                if (isAccountManagementAllowed) {
                    viewModelScope.launch {
                        _events.emit(
                            Event.ShowRemoveAccountDialog(
                                accountId = action.account.accountId,
                                loginName = action.account.loginName,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Every branch runs inside one coroutine because emitting an event can suspend until
     * collectors take it.
     */
    private fun handleSettingsItemClick(item: SettingsItem) {
        viewModelScope.launch {
            when (item) {
                SettingsItem.General -> { // General settings.
                    analyticsHelper.logGeneralSettingsUserActionEvent()
                    _events.emit(Event.NavigateToActivity(GeneralPreferencesActivity::class))
                }

                SettingsItem.Notifications -> { // Notifications settings.
                    analyticsHelper.logNotificationSettingsUserActionEvent()
                    _events.emit(Event.NavigateToActivity(NotificationPreferencesActivity::class))
                }

                is SettingsItem.Account -> { // Account settings.
                    analyticsHelper.logAccountInfoUserActionEvent()
                    _events.emit(Event.NavigateToAccountInfo(item.account.accountId))
                }

                is SettingsItem.AccountManagement -> { // Account management.
                    // setFlags replaces any flags already on the host's intent, leaving only
                    // FLAG_ACTIVITY_CLEAR_TOP.
                    val intent = hostApi.loginActivityIntent
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    _events.emit(Event.LaunchIntent(intent))
                }

                // Dividers are shown in the list but have no click behaviour.
                SettingsItem.Divider -> {
                    /* no-op */
                }

                SettingsItem.Debug -> {
                    _events.emit(Event.NavigateToActivity(DebugViewerActivity::class))
                }
            }
        }
    }

    /**
     * Replaces the whole state each call. For example, two accounts with management allowed and no
     * debug give seven items: General, Notifications, Divider, Account, Account,
     * AccountManagement, Divider. No accounts and no permission give four: General, Notifications,
     * Divider, Divider.
     */
    private fun initSettings() {
        _state.value = State(
            settings = buildList {
                add(SettingsItem.General)
                add(SettingsItem.Notifications)
                add(SettingsItem.Divider)
                addAccounts(this)
                if (isAccountManagementAllowed) {
                    add(SettingsItem.AccountManagement)
                }
                add(SettingsItem.Divider)
                // Either condition is enough to show the debug entry, so a release build still
                // shows it when development mode is on.
                if (developmentConfig.isDevelopmentModeOn() || HostBuildConfig.isDebug()) {
                    add(SettingsItem.Debug)
                }
            }.toPersistentList(),
            isAccountManagementAllowed = isAccountManagementAllowed,
        )
    }

    /**
     * Appends one Account item per account in the order the manager returns them, and an empty
     * account list adds nothing.
     */
    private fun addAccounts(result: MutableList<SettingsItem>) {
        val accounts = accountManager.listOfAccounts
        accounts.forEach { account ->
            result.add(SettingsItem.Account(account))
        }
    }
}
