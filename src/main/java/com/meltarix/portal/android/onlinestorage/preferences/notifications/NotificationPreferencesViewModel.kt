/*
 * Holds the state of the notification preferences screen: a StateFlow of switchable items for the
 * UI, and a one-shot event Flow for snackbars. On creation it lists the Shares push switch from
 * CloudPush. If photo reminders are opted in for the selected account, it also appends a heading
 * and email and push reminder rows. It then keeps the email row in step with the portal permission
 * stream. Switch requests enter through onAction and are routed per item, and every row change
 * goes through updateItem. Analytics logs the screen view at construction and the email and push
 * reminder toggles.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Action
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Event
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Event.ShowSnackbar
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Item.EmailReminders
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Item.PushReminders
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Item.Shares
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Item.SubHeading
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.Item.SwitchableItem
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesScreen.State
import com.meltarix.portal.android.onlinestorage.push.CloudPush
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository
import com.meltarix.portal.android.permissioncenter.repository.model.PortalPermission

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

internal class NotificationPreferencesViewModel(
    private val appContext: Context,
    private val cloudPush: CloudPush,
    private val hostApi: HostApi,
    private val photoRemindersRepository: PhotoRemindersRepository,
    private val portalPermissionRepository: PortalPermissionRepository,
    @Dispatcher(uipDispatcher = UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
    private val analyticsHelper: NotificationPreferencesAnalyticsHelper,
) : ViewModel() {

    /**
     * The list starts empty and is filled by init before any caller can read state.
     */
    private val _state = MutableStateFlow(State(persistentListOf()))
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * This is a rendezvous channel, and receiveAsFlow hands each event to a single collector
     * rather than replaying it.
     */
    private val _events: Channel<Event> = Channel()
    val events: Flow<Event> = _events.receiveAsFlow()

    init {
        // This runs synchronously in init, so the Shares row is always first and the reminder rows
        // are appended after it later.
        _state.update { createState() }

        val currentSelectedAccount = hostApi.getCurrentSelectedAccount()
        val accountUuid = currentSelectedAccount?.uuid
        // Reminder rows are only added when there is a selected account with a uuid; otherwise the
        // list holds just the Shares row.
        if (currentSelectedAccount != null && accountUuid != null) {
            viewModelScope.launch(mainDispatcher) {
                if (photoRemindersRepository.isOptInEnabled(accountUuid)) {
                    // The new rows are appended to whatever list exists at that moment, and both
                    // reminder rows start as off until a permission value arrives.
                    _state.update { currentState ->
                        val items = currentState.items.toPersistentList().builder()
                        items.add(SubHeading)
                        items.add(EmailReminders(false))
                        items.add(PushReminders(false))
                        currentState.copy(items.build())
                    }
                    // collect suspends while the permission flow keeps emitting, so this coroutine
                    // lives until viewModelScope is cancelled or the flow completes. Each emitted
                    // value replaces the email row.
                    portalPermissionRepository.observePermission(accountUuid, PortalPermission.PHOTO_REMINDER_MAIL)
                        .collect { isPermissionAllowed ->
                            updateItem(EmailReminders(isPermissionAllowed))
                        }
                }
            }
        }
        analyticsHelper.logScreenViewEvent()
    }

    private fun updateItem(item: SwitchableItem) {
        // update may rerun the lambda if the state changed concurrently, so the lambda only
        // derives the new list from currentState.
        _state.update { currentState ->
            val items = currentState.items.toPersistentList().builder()
            // Rows are matched by runtime class, not by equality. For [Shares(true), SubHeading,
            // EmailReminders(false), PushReminders(false)], updateItem(EmailReminders(true)) finds
            // index 2 and sets it there. If no row of that class exists, for example when
            // reminders are not opted in, the list is rebuilt unchanged.
            val index = items.indexOfFirst { it.javaClass == item.javaClass }
            if (index != -1) {
                items.set(index, item)
            }
            currentState.copy(items.build())
        }
    }

    fun onAction(action: Action) {
        when (action) {
            is Action.RequestSwitchChange -> handleSwitchChange(action.item, action.newValue)
        }
    }

    private fun handleSwitchChange(item: SwitchableItem, newValue: Boolean) {
        when (item) {
            is Shares -> toggleSharesPush(newValue)
            is EmailReminders -> toggleEmailReminders(newValue)
            is PushReminders -> analyticsHelper.togglePushRemindersUserActionEvent(newValue)
        }
    }

    private fun toggleEmailReminders(newValue: Boolean) {
        analyticsHelper.toggleEmailRemindersUserActionEvent(newValue)
        // The analytics event above is logged even when no account or uuid is available, in which
        // case nothing else happens.
        val currentSelectedAccount = hostApi.getCurrentSelectedAccount()
        val accountUuid = currentSelectedAccount?.uuid
        if (currentSelectedAccount != null && accountUuid != null) {
            // For a brand value other than 0 or 1, error throws IllegalStateException here, before
            // any coroutine starts, so the exception reaches the onAction caller.
            val brand = BrandHelper.detectBrand(appContext.packageName)
            // Each brand uses its own touch point id for the permission change
            val touchPoint = when (brand) {
                0 -> "TOUCH_POINT_ID_BRAND_0"
                1 -> "TOUCH_POINT_ID_BRAND_1"
                else -> error("Unsupported brand for reminders permission toggle")
            }
            viewModelScope.launch(mainDispatcher) {
                val setPermissionResult = portalPermissionRepository.setPermission(
                    accountUuid,
                    PortalPermission.PHOTO_REMINDER_MAIL,
                    newValue,
                    touchPoint
                )
                // The row only changes after the repository reports success, so on failure the
                // switch keeps its previous value.
                if (setPermissionResult.isSuccess) {
                    updateItem(EmailReminders(newValue))
                }
                if (setPermissionResult.isFailure) {
                    // trySend does not suspend. On this rendezvous channel the event reaches the
                    // UI only if a collector is waiting at that moment, and the send result is not
                    // checked.
                    _events.trySend(
                        ShowSnackbar(
                            message = StringValue.of(
                                R.string.cloud_notification_preferences_generic_error
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Unlike the email toggle, this writes the push setting and updates the row at once, with no
     * result check and no analytics event.
     */
    private fun toggleSharesPush(newValue: Boolean) {
        cloudPush.setPushEnabled(newValue)
        updateItem(Shares(newValue))
    }

    private fun createState(): State = State(
        persistentListOf(
            Shares(cloudPush.isPushEnabled()),
        )
    )

    /**
     * This delegates to CloudPush and is not called inside this class, so the screen decides when
     * it runs.
     */
    fun updatePushSubscriptionIfNeeded() {
        cloudPush.updatePushSubscriptionIfNeeded()
    }
}
