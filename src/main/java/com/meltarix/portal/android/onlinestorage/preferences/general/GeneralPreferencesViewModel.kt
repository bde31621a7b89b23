/*
 * Runs the general settings screen. Each UI action goes through onAction, which either updates one
 * State flow or emits one-shot Events. The State holds the preference rows and whether the PIN and
 * appearance dialogs are open; the Events ask the UI to show the PIN dialog or open a queue
 * activity. loadPreferences always rebuilds the row list from scratch, using host capabilities,
 * SharedPreferences flags and biometric availability, so every flag write is followed by a reload.
 * Changing the PIN setting takes two steps: a request opens the dialog, and only a successful
 * result sent back through onPinDialogResult changes the stored flag.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import android.content.SharedPreferences

import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Action
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.AppearanceDialogState
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.Event
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.PinDialogMode
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.PinDialogState
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferences.State
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueActivity
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueActivity
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

internal class GeneralPreferencesViewModel(
    private val hostApi: HostApi,
    private val dayAndNightModeHelper: DayAndNightModeHelper,
    private val preferences: SharedPreferences,
    private val biometricManager: BiometricManager,
    analyticsHelper: GeneralSettingsAnalyticsHelper,
) : ViewModel() {

    /**
     * Starts as State.Initial, but init fills in the preference rows straight away.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State.Initial)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing is collecting is lost and is not
     * delivered later.
     */
    private val _events: MutableSharedFlow<Event> = MutableSharedFlow()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * Runs once per ViewModel instance, so the rows exist before the first collector reads state,
     * and the screen view is logged once, not again when the ViewModel survives a configuration
     * change.
     */
    init {
        onAction(Action.LoadPreferences)
        analyticsHelper.logScreenViewEvent()
    }

    /**
     * Turns the PIN dialog's outcome into an Action so it goes through the same dispatch as every
     * other UI input.
     */
    fun onPinDialogResult(success: Boolean, mode: PinDialogMode) {
        onAction(Action.PinDialogResult(success, mode))
    }

    fun onAction(action: Action) {
        when (action) {
            Action.LoadPreferences -> loadPreferences()
            is Action.RequestPinProtectionChange -> handlePinProtectionChange(action.enabled)
            is Action.RequestBiometricProtectionChange -> setBiometricProtectionEnabled(action.enabled)
            is Action.PinDialogResult -> handlePinDialogResult(action.success, action.mode)
            Action.DismissPinDialog -> dismissPinDialog()
            is Action.NavigateToQueue -> handleQueueNavigation(action.type)
            Action.ShowChangePin -> showChangePinDialog()
            // Reads the current mode from the helper, not from state, so the dialog opens on the
            // mode that is in effect now.
            Action.ShowAppearanceDialog -> {
                _state.value =
                    _state.value.copy(
                        appearanceDialogState =
                        AppearanceDialogState(
                            true,
                            dayAndNightModeHelper.getDayNightMode(),
                        ),
                    )
            }
            // Copies the existing dialog state so currentTheme is kept for the next ApplyTheme
            // comparison.
            Action.DismissAppearanceDialog -> {
                _state.value =
                    _state.value.copy(
                        appearanceDialogState = _state.value.appearanceDialogState.copy(isVisible = false),
                    )
            }
            is Action.ApplyTheme -> {
                // Only a theme that differs from the recorded one closes the dialog and is
                // applied. Choosing the theme the dialog opened with leaves state unchanged.
                if (action.theme != _state.value.appearanceDialogState.currentTheme) {
                    _state.value =
                        _state.value.copy(
                            appearanceDialogState =
                            AppearanceDialogState(
                                false,
                                action.theme,
                            ),
                        )
                    dayAndNightModeHelper.applyDayNightMode(action.theme)
                }
            }
        }
    }

    /**
     * Row order is fixed. For example, with the app not all-in-one, lock screen configuration
     * allowed and PIN enabled, the list is SubHeading, DownloadQueue, UploadQueue, Appearance,
     * Divider, SubHeading, PinProtection, SetPin and BiometricProtection, which is 9 rows. With
     * PIN disabled it ends after PinProtection, giving 7 rows.
     */
    private fun loadPreferences() {
        _state.value =
            _state.value.copy(
                preferences =
                mutableListOf<GeneralPreferencesItem>()
                    .apply {
                        add(GeneralPreferencesItem.SubHeading(title = R.string.cloud_pref_text_general_title))
                        add(GeneralPreferencesItem.DownloadQueue)
                        add(GeneralPreferencesItem.UploadQueue)

                        // The Appearance row appears only when the host is not all-in-one.
                        if (!hostApi.isAllInOne()) {
                            add(GeneralPreferencesItem.Appearance(dayAndNightModeHelper.getDayNightMode()))
                        }

                        // The whole PIN section depends on the host lock screen allowing this
                        // module to configure it.
                        if (hostApi.getLockScreen().isModuleAllowedToConfigureLockScreen()) {
                            add(GeneralPreferencesItem.Divider)

                            add(GeneralPreferencesItem.SubHeading(title = R.string.cloud_pref_text_pin_title))
                            add(GeneralPreferencesItem.PinProtection(isPinProtectionEnabled()))

                            // The biometric row carries both the stored flag and whether the
                            // device can authenticate, so the UI can show a switch that is on but
                            // unavailable.
                            if (isPinProtectionEnabled()) {
                                add(GeneralPreferencesItem.SetPin)
                                add(
                                    GeneralPreferencesItem.BiometricProtection(
                                        isEnabled = isBiometricProtectionEnabled(),
                                        isAvailable = isBiometricProtectionPossible(),
                                    ),
                                )
                            }
                        }
                    }
                    .toPersistentList(),
            )
    }

    /**
     * apply writes to disk in the background, but the in-memory value updates at once, so the
     * reload that follows already sees the new flag.
     */
    private fun setBiometricProtectionEnabled(enabled: Boolean) {
        with(preferences.edit()) {
            putBoolean("cloud_enablebiometricprotection", enabled)
            apply()
        }

        loadPreferences()
    }

    /**
     * Disabling the PIN leaves the stored biometric flag as it is; the biometric row simply drops
     * out of the rebuilt list.
     */
    private fun setPinProtectionEnabled(enabled: Boolean) {
        with(preferences.edit()) {
            putBoolean("enablepinprotection", enabled)
            apply()
        }

        loadPreferences()
    }

    /**
     * While a PIN dialog is visible, further requests are ignored, so the pending mode is not
     * replaced and no second ShowPinDialog event is sent. The state updates at once, and the event
     * goes out from a coroutine.
     */
    private fun handlePinProtectionChange(enabled: Boolean) = with(_state) {
        if (!value.pinDialogState.isVisible) {
            val mode =
                if (enabled) {
                    PinDialogMode.ENABLE_PIN
                } else {
                    PinDialogMode.DISABLE_PIN
                }
            update { it.copy(pinDialogState = PinDialogState(isVisible = true, mode = mode)) }
            viewModelScope.launch {
                _events.emit(Event.ShowPinDialog(mode))
            }
        }
    }

    /**
     * Uses the same visibility guard as a protection change, but with CHANGE_PIN mode.
     */
    private fun showChangePinDialog() = with(_state) {
        if (!value.pinDialogState.isVisible) {
            update { it.copy(pinDialogState = PinDialogState(isVisible = true, mode = PinDialogMode.CHANGE_PIN)) }
            viewModelScope.launch {
                _events.emit(Event.ShowPinDialog(PinDialogMode.CHANGE_PIN))
            }
        }
    }

    /**
     * Only maps the queue type to an activity class; the collector of events starts the activity.
     */
    private fun handleQueueNavigation(type: GeneralPreferences.QueueType) {
        viewModelScope.launch {
            _events.emit(
                Event.NavigateToActivity(
                    when (type) {
                        GeneralPreferences.QueueType.DOWNLOAD -> DownloadQueueActivity::class
                        GeneralPreferences.QueueType.UPLOAD -> UploadQueueActivity::class
                    },
                ),
            )
        }
    }

    /**
     * Dismisses first, whatever the outcome, so a failed or cancelled dialog also clears the state
     * and a new request can open it again.
     */
    private fun handlePinDialogResult(success: Boolean, mode: PinDialogMode) {
        dismissPinDialog()
        if (success) {
            when (mode) {
                PinDialogMode.ENABLE_PIN -> setPinProtectionEnabled(true)
                PinDialogMode.DISABLE_PIN -> setPinProtectionEnabled(false)
                // A PIN change leaves the enable flag as it is, so only a reload is needed.
                PinDialogMode.CHANGE_PIN -> loadPreferences()
                PinDialogMode.UNKNOWN -> Timber.w("PinDialogMode is unknown!")
            }
        }
    }

    /**
     * Replaces the state with a default-constructed PinDialogState instead of only clearing the
     * visibility flag.
     */
    private fun dismissPinDialog() = with(_state) {
        update { it.copy(pinDialogState = PinDialogState()) }
    }

    /**
     * A missing key reads as false, so a fresh install shows PIN and biometric protection off.
     */
    private fun isPinProtectionEnabled(): Boolean = preferences.getBoolean("enablepinprotection", false)

    private fun isBiometricProtectionEnabled(): Boolean =
        preferences.getBoolean("cloud_enablebiometricprotection", false)

    /**
     * Any status other than BIOMETRIC_SUCCESS for weak biometrics counts as unavailable. This is
     * checked again on every reload.
     */
    private fun isBiometricProtectionPossible(): Boolean =
        biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
            BiometricManager.BIOMETRIC_SUCCESS
}
