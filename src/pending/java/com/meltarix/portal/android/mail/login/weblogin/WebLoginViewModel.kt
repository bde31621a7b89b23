/*
 * Drives the web login landing screen. It exposes the screen state as a StateFlow, one-off
 * navigation events and errors as SharedFlows, and the force-update flag as LiveData. The init
 * block looks up on the background dispatcher whether any account exists, and it records the
 * landing-page tracking event. Each user action must pass a connectivity check before it emits a
 * navigation event and a tracking event, and a sign-up result feeds back into the same login
 * action. Config download switches the screen to LOADING and back to MAIN when its success
 * callback runs.
 */
package com.meltarix.portal.android.mail.login.weblogin

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.weblogin.connection.InternetConnectionService
import com.meltarix.portal.android.mail.login.weblogin.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.weblogin.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.weblogin.models.ErrorState
import com.meltarix.portal.android.mail.login.weblogin.models.Screen
import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginAction
import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginState
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import unnamed.LoginAction

class WebLoginViewModel(
    private val tracker: Tracker,
    private val source: Source,
    private val authenticationConfig: AuthenticationConfig,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val connectivityService: InternetConnectionService,
    private val backgroundDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * This is internal rather than private so that closure classes in this package can emit
     * errors. With no replay buffer, an error emitted while nothing collects is dropped.
     */
    internal val _error = MutableSharedFlow<ErrorState>()
    val error: SharedFlow<ErrorState> = _error.asSharedFlow()

    private val _action = MutableSharedFlow<WebLoginAction>()
    val action: SharedFlow<WebLoginAction> = _action.asSharedFlow()

    /**
     * accountsSetupState starts as null and is filled in by the init coroutine, so collectors may
     * first see a state without it.
     */
    private val _uiState: MutableStateFlow<WebLoginState> = MutableStateFlow(
        WebLoginState(
            accountsSetupState = null,
            authenticationConfig = authenticationConfig,
            screen = Screen.MAIN
        )
    )
    val uiState: StateFlow<WebLoginState> = _uiState.asStateFlow()

    private val _isForceUpdateRequired = MutableLiveData<Boolean>()
    val isForceUpdateRequired: LiveData<Boolean> = _isForceUpdateRequired

    init {
        viewModelScope.launch {
            // No stored accounts means the first account is being set up
            val isNoUserLoggedIn = withContext(backgroundDispatcher) { accountManager.accounts.isEmpty() }
            _uiState.update { state -> state.copy(
                accountsSetupState = if (isNoUserLoggedIn) AccountsSetupState.SetupFirstAccount else AccountsSetupState.SetupMoreAccount
            ) }
        }
        // This runs at once and does not wait for the account lookup to finish.
        callTrackerWithSourceLabel(LoginTrackerSections.PI_LOGIN_LANDING_PAGE_SHOWN)
    }

    fun onAction(loginAction: LoginAction) {
        viewModelScope.launch {
            // When offline, an action is answered only with the network error, with no navigation
            // and no tracking event.
            if (!connectivityService.isInternetAvailable()) {
                _error.emit(ErrorState.GenericNetworkError)
                return@launch
            }
            // Only LOGIN, SIGN_UP and FORGOT_PASSWORD lead anywhere, and any other LoginAction is
            // ignored. Tracking comes after the emit, so it waits until subscribed collectors have
            // received the event.
            when (loginAction) {
                LoginAction.LOGIN -> {
                    _action.emit(WebLoginAction.NavigateToLoginScreen(loginModuleAdapter.loginType))
                    callTrackerWithSourceLabel(LoginTrackerSections.LOGIN_CLICKED)
                }

                LoginAction.SIGN_UP -> {
                    _action.emit(WebLoginAction.NavigateToSignUpScreen)
                    callTrackerWithSourceLabel(LoginTrackerSections.REGISTRATION_CLICKED)
                }

                LoginAction.FORGOT_PASSWORD -> {
                    _action.emit(WebLoginAction.NavigateToForgotPasswordScreen(authenticationConfig.localisedForgotPasswordUrl))
                    callTrackerWithSourceLabel(LoginTrackerSections.CLICK_FORGOT_PASSWORD)
                }

                else -> {}
            }
        }
    }

    fun signUpResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // This goes through onAction, so the connectivity check applies again. When
                // offline, the user gets the network error instead of the login screen, but
                // REGISTRATION_FINISHED is still tracked.
                onAction(LoginAction.LOGIN)
                callTrackerWithSourceLabel(LoginTrackerSections.REGISTRATION_FINISHED)
            }
            Activity.RESULT_CANCELED -> {
                Timber.e("Registration cancelled")
                callTrackerWithSourceLabel(LoginTrackerSections.REGISTRATION_CANCELED)
            }
        }
    }

    fun downloadCocosConfigs() {
        viewModelScope.launch {
            // LOADING stays on screen until the adapter calls the first callback, which restores
            // MAIN.
            _uiState.value = _uiState.value.copy(screen = Screen.LOADING)
            loginModuleAdapter.downloadCocosConfigs(
                {
                    _uiState.update { state ->
                        state.copy(screen = Screen.MAIN)
                    }
                },
                WebLoginViewModelDownloadCocosConfigsClosure1x2(this@WebLoginViewModel)
            )
        }
    }

    fun checkCocosForceAppUpdate() {
        viewModelScope.launch {
            // postValue hands the result to the main thread, so if several checks finish before it
            // runs, observers see only the last value.
            _isForceUpdateRequired.postValue(
                loginModuleAdapter.isForceUpdateRequired()
            )
        }
    }

    private fun callTrackerWithSourceLabel(trackerSection: TrackerSection) {
        // Every tracking call in this class goes through here, tagged with the label of the Source
        // the view model was built with.
        tracker.callAccountIndependentTracker(trackerSection, source.label)
    }
}
