package com.meltarix.portal.android.mail.welcometour.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.welcometour.domain.GetScreenDefinitionUseCase
import com.meltarix.portal.android.mail.welcometour.domain.GetWelcomeTourPagesUseCase
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionResult
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.error.WelcomeTourErrorTracker
import com.meltarix.portal.android.mail.welcometour.permissions.PermissionResult
import com.meltarix.portal.android.mail.welcometour.permissions.WelcomeTourPermissionManager
import com.meltarix.portal.android.mail.welcometour.ports.activation.ActivationPort
import com.meltarix.portal.android.mail.welcometour.ports.premium.PremiumPort
import com.meltarix.portal.android.mail.welcometour.rebranding.WelcomeTourRebrandingFeatureProvider
import com.meltarix.portal.android.mail.welcometour.tracking.WelcomeTourTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Central ViewModel for orchestrating the Welcome Tour flow and managing UI state during a user session.
 *
 * Responsibilities include:
 * - Managing and restoring the current screen index and IAP tip visibility.
 * - Loading and mapping screen flow definitions and presenting them as UI state.
 * - Handling user interactions (e.g., button clicks, page changes) and back navigation.
 * - Emitting one-time navigation or error commands for side effects via a [SharedFlow].
 * - Coordinating permissions, activation logic, and cross-component signaling (e.g., via Port interfaces).
 * - Supporting feature rebranding and enforcing action cooldowns to prevent rapid interaction.
 *
 * @property savedStateHandle A handle used to persist screen indices and user flags across process death.
 * @property accountManager Used to retrieve the last used account.
 * @property getWelcomeTourPagesUseCase Loads screen definitions specific to the current account and rebranding state.
 * @property getScreenDefinitionUseCase Restores individual screen definitions from saved screen IDs.
 * @property activationPort Activation entry point used by the tour actions.
 * @property premiumPort Determines whether the premium tip should be shown.
 * @property tracker Tracks user actions and screen events for analytics.
 * @property errorTracker Reports handled errors during the flow.
 * @property rebrandingFeatureProvider Indicates whether rebrand-specific UI/content should be shown.
 * @property screenUiDefinitionMapper Maps domain [ScreenDefinition]s to presentational [ScreenUiDefinition]s.
 * @property isDebugBuild Flag used to enable or disable debug-specific commands (like Back handling).
 *
 * @see WelcomeTourCommands for the typed side effects emitted for navigation and errors.
 */
internal class WelcomeTourViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val accountManager: AccountManager,
    private val getWelcomeTourPagesUseCase: GetWelcomeTourPagesUseCase,
    private val getScreenDefinitionUseCase: GetScreenDefinitionUseCase,
    internal val activationPort: ActivationPort,
    private val permissionManager: WelcomeTourPermissionManager,
    internal val premiumPort: PremiumPort,
    private val tracker: WelcomeTourTracker,
    internal val errorTracker: WelcomeTourErrorTracker,
    private val rebrandingFeatureProvider: WelcomeTourRebrandingFeatureProvider,
    private val screenUiDefinitionMapper: ScreenUiDefinitionMapper,
    private val isDebugBuild: Boolean,
    private val timeProvider: TimeProvider
) : ViewModel() {

    lateinit var accountId: AccountId
    private var lastClickTimeMs: Long = 0L


    internal val currentIndex: StateFlow<Int> =
        savedStateHandle.getStateFlow(KEY_CURRENT_INDEX, 0)

    private val iapAvailableByUser: MutableStateFlow<Boolean> =
        savedStateHandle.getMutableStateFlow(KEY_IAP_COMPONENT_VISIBILITY_BY_USER, true)

    /**
     * Shown only if the user has not dismissed it and the premium port allows it. It starts false
     * and is re-evaluated whenever the user flag changes.
     */
    internal val isIapTipVisible: StateFlow<Boolean> =
        iapAvailableByUser
            .map { visibleByUser -> visibleByUser && iapTipComponentVisibilityLoad() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )

    private val _isLoading = MutableStateFlow(true)
    internal val isLoading: MutableStateFlow<Boolean> = _isLoading

    internal val screens =
        MutableStateFlow<List<ScreenDefinition>>(emptyList())

    private val _uiScreens = MutableStateFlow<List<ScreenUiDefinition>>(emptyList())
    internal val uiScreens: StateFlow<List<ScreenUiDefinition>> = _uiScreens

    private val _commands = MutableSharedFlow<WelcomeTourCommands>()
    internal val commands: MutableSharedFlow<WelcomeTourCommands> = _commands

    init {
        viewModelScope.launch {
            _isLoading.value = true
            val isRebrandingEnabled = rebrandingFeatureProvider.isEnabled().first()
            // Assumes the last used account is an Account2; any other type makes the cast throw
            // inside this coroutine.
            val currentAccount = accountManager.getLastUsedAccount() as Account2
            // Set here before any action can run, so code reading accountId before loading
            // finishes hits an uninitialized lateinit.
            accountId = currentAccount.accountId

            // Reuses the screen ID list saved before process death so the restored index points at
            // the same pages. Only when nothing is saved are the pages loaded again for the
            // account.
            val loadedScreens = restoreSavedScreens(isRebrandingEnabled)
                ?: loadScreens(currentAccount, isRebrandingEnabled)
            screens.value = loadedScreens
            // Runs after the screens are set so a saved index from an older or shorter list is
            // clamped into range. With an empty list it does nothing and the index stays as saved.
            onPageChanged(currentIndex.value)     // Keep index in range
            _uiScreens.value = screens.value.map { screenDefinition ->
                screenUiDefinitionMapper(screenDefinition, isRebrandingEnabled)
            }
            _isLoading.value = false
        }
    }

    private fun restoreSavedScreens(isRebrandingEnabled: Boolean): List<ScreenDefinition>? {
        val savedIds = savedStateHandle.get<ArrayList<ScreenId>>(KEY_SCREENID_LIST) ?: return null
        return savedIds.map { getScreenDefinitionUseCase(it, isRebrandingEnabled) }
    }

    private suspend fun loadScreens(
        currentAccount: Account2,
        isRebrandingEnabled: Boolean
    ): List<ScreenDefinition> {
        val screens = getWelcomeTourPagesUseCase(currentAccount, isRebrandingEnabled)

        // Saved as an ArrayList so SavedStateHandle can keep it across process death. It is
        // written only on a fresh load, so restored sessions keep the original order.
        savedStateHandle[KEY_SCREENID_LIST] =
            ArrayList<ScreenId>(screens.map { it.screenId })

        return screens
    }

    /**
     * Writing through savedStateHandle updates iapAvailableByUser, which re-runs the visibility
     * mapping above. The dismissal then survives process death.
     */
    internal fun hideIapTipComponent() {
        savedStateHandle[KEY_IAP_COMPONENT_VISIBILITY_BY_USER] = false
    }

    internal fun onPageChanged(index: Int) {
        val size = screens.value.size
        // With no screens loaded there is no valid range to clamp into, so the index is left
        // untouched.
        if (size <= 0) return
        val safe = index.coerceIn(0, size - 1)
        // Writes only on a real change, so the StateFlow does not churn when the pager reports the
        // current page again.
        if (safe != currentIndex.value) {
            savedStateHandle[KEY_CURRENT_INDEX] = safe
        }
    }

    internal fun onButtonClicked(actionId: ActionId) {
        val now = timeProvider.getCurrentTimeMillis()
        // Drops clicks within 1000 ms of the last accepted one. For example, a click at 5,400 ms
        // after one at 5,000 ms is ignored, but one at 6,000 ms goes through. Resetting to 0 makes
        // the next click always pass once the clock is past 1000 ms.
        if (now - lastClickTimeMs < BUTTON_CLICK_COOLDOWN_MS) {
            return
        }
        lastClickTimeMs = now

        trackButtonClicked(actionId)
        executeAction(actionId)
    }

    /**
     * Clears the cooldown so the first click on a freshly rendered page is never swallowed by a
     * click from the previous page.
     */
    internal fun onPageRendered() {
        lastClickTimeMs = 0L
    }

    /**
     * Back emits a command only in debug builds; in other builds it does nothing here.
     */
    internal fun onBackPressed() {
        if (isDebugBuild) {
            viewModelScope.launch {
                _commands.emit(WelcomeTourCommands.NavigateToHostActivity)
            }
        }
    }

    internal fun trackCurrentScreenShown() {
        currentScreenId()?.let { screenId ->
            tracker.trackScreenShown(screenId)
        }
    }

    internal fun trackUserPermissionErrorToastShown() {
        currentScreenId()?.let { screenId ->
            tracker.trackPermissionErrorToastExpose(screenId)
        }
    }

    private fun trackButtonClicked(actionId: ActionId) {
        currentScreenId()?.let { screenId ->
            tracker.trackButtonClicked(screenId, actionId)
        }
    }

    private fun trackPermissionDialogShown() {
        currentScreenId()?.let { screenId ->
            tracker.trackPermissionDialogShown(screenId)
        }
    }

    internal fun trackPermissionDialogAction(permissionResult: PermissionResult) {
        currentScreenId()?.let { screenId ->
            tracker.trackPermissionDialogAction(screenId, permissionResult)
        }
    }

    /**
     * Returns null when the index does not point at a loaded screen, such as before loading
     * finishes, and reports that as a handled crash so tracking calls are skipped.
     */
    private fun currentScreenId(): ScreenId? =
        screens.value.getOrNull(currentIndex.value)?.screenId ?: run {
            val current = currentIndex.value
            val total = screens.value.size
            val errorMessage = "welcometour: error, no screenId available for index $current out of $total"
            errorTracker.submitHandledCrash(
                throwable = IllegalStateException(errorMessage),
                description = errorMessage
            )
            null
        }

    /**
     * Any failure of the premium check counts as not showing the tip, so an error never makes the
     * tip appear.
     */
    internal suspend fun iapTipComponentVisibilityLoad(): Boolean =
        try {
            premiumPort.isPremiumTipShouldBeShown()
        } catch (e: Exception) {
            errorTracker.submitHandledCrash(
                throwable = e,
                description = "welcometour: error while loading IAP tip component visibility"
            )
            false
        }

    private fun executeAction(actionId: ActionId) {
        viewModelScope.launch {
            executeAction(viewModel = this@WelcomeTourViewModel, actionId = actionId)
        }
    }

    internal fun executeActionWithSideEffects(actionId: ActionId) {
        // Indexes without bounds checking, so this must only run once screens are loaded and the
        // index is in range.
        val requiredPermissions =
            screens.value[currentIndex.value].permissionSpec.permissions
        // The four arguments are the permissions, a granted callback, a result callback and a
        // callback for when the dialog is shown. The permission results continue in new coroutines
        // in viewModelScope.
        permissionManager.permissionRequest(
            requiredPermissions,
            { viewModelScope.launch { executeActionWithSideEffectsResult(requiredPermissions, this@WelcomeTourViewModel, actionId) } },
            { permissionResult ->
                viewModelScope.launch {
                    handlePermissionRejection(this@WelcomeTourViewModel, permissionResult, actionId)
                }
            },
            { trackPermissionDialogShown() }
        )
    }

    internal suspend fun handleResultActivation(result: ActionResult, actionId: ActionId) {
        when (result) {
            is ActionResult.Success -> {
                // On the last screen a successful action leads to the inbox; otherwise it advances
                // to the next step. This goes back through executeAction, so it bypasses the click
                // cooldown and click tracking.
                val next = if (currentIndex.value == screens.value.lastIndex)
                    ActionId.GO_TO_INBOX else ActionId.NEXT_STEP
                executeAction(actionId = next)
            }

            is ActionResult.Error -> {
                errorTracker.submitHandledCrash(
                    throwable = result.error,
                    description = "welcometour: error while executing action $actionId"
                )
                // Commands go out on a SharedFlow with no replay, so the error is lost if no
                // collector is active when it is emitted.
                _commands.emit(WelcomeTourCommands.ActivationError)
            }
        }
    }

    companion object {
        private const val KEY_CURRENT_INDEX = "currentIndex"
        private const val KEY_IAP_COMPONENT_VISIBILITY_BY_USER = "iapTipComponentVisibilityByUser"
        private const val KEY_SCREENID_LIST = "screenIdList"
        /**
         * Minimum gap in milliseconds between two accepted button clicks.
         */
        private const val BUTTON_CLICK_COOLDOWN_MS = 1000L
    }
}
