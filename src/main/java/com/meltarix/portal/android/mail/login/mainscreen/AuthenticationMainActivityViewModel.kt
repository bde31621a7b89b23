/*
 * Runs the main login screen: it holds the screen state as a StateFlow and sends one-time errors
 * and navigation actions through SharedFlows that the activity collects. When created, it checks
 * the stored accounts off the main thread to choose between first-account and additional-account
 * setup, and submits a landing-page pixel. Taps go through onAction, which checks connectivity
 * before it emits a navigation action and a tracking pixel. A successful registration result goes
 * back into the login path. A config download shows LOADING and then returns to MAIN.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.mainscreen.models.AccountsSetupState
import com.meltarix.portal.android.mail.login.mainscreen.models.AuthenticationConfig
import com.meltarix.portal.android.mail.login.mainscreen.models.ErrorState
import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenAction
import com.meltarix.portal.android.mail.login.mainscreen.models.MainScreenState
import com.meltarix.portal.android.mail.login.mainscreen.models.NavigateToHybridLoginScreen
import com.meltarix.portal.android.mail.login.mainscreen.models.NavigateToRegistrationWithAutomaticLogin
import com.meltarix.portal.android.mail.login.mainscreen.models.NavigateToWebLoginScreen
import com.meltarix.portal.android.mail.login.mainscreen.models.Screen
import com.meltarix.portal.android.mail.login.mainscreen.models.WebLoginAction
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.utils.connection.InternetConnectionService
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.util.AdditionalTracking2InfoBuilder
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.authentication.login.AppBrand
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * ViewModel used for main authentication activity
 */
@Suppress("LongParameterList")
class AuthenticationMainActivityViewModel(
    private val tracker: Tracker,
    val source: Source,
    private val authenticationConfig: AuthenticationConfig,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val connectivityService: InternetConnectionService,
    private val backgroundDispatcher: CoroutineDispatcher,
): ViewModel() {

    /**
     * Created with no replay and no buffer. emit suspends until every current collector has
     * received the value, and a value emitted while nothing collects is dropped.
     */
    private val _error = MutableSharedFlow<ErrorState>()
    val error: SharedFlow<ErrorState> = _error.asSharedFlow()

    private val _action = MutableSharedFlow<WebLoginAction>()
    val action: SharedFlow<WebLoginAction> = _action.asSharedFlow()

    /**
     * Starts on first-account setup and the MAIN screen until the init coroutine has read the
     * accounts.
     */
    private val _uiState = MutableStateFlow(MainScreenState(AccountsSetupState.SetupFirstAccount, authenticationConfig, Screen.MAIN))
    val uiState: StateFlow<MainScreenState> = _uiState.asStateFlow()

    private val _developerDialogVisibility = MutableStateFlow(false)
       /**
        * Changed only by showDeveloperDialog and hideDeveloperDialog.
        */
       val developerDialogVisibility: StateFlow<Boolean> = _developerDialogVisibility

    init {
        viewModelScope.launch {
            // Runs the account lookup on the injected dispatcher. An empty account list means
            // SetupFirstAccount, and any account means SetupMoreAccount.
            val noUserLoggedIn = withContext(backgroundDispatcher) { accountManager.accounts.isEmpty() }
            _uiState.update {
                it.copy(accountsSetupState = if (noUserLoggedIn) AccountsSetupState.SetupFirstAccount else AccountsSetupState.SetupMoreAccount)
            }
        }
        // Runs once for each ViewModel instance. A configuration change keeps the instance, so the
        // pixel is not sent again.
        tracker.submitPixel(
            trackerSection = LoginTrackerSections.PI_LOGIN_LANDING_PAGE_SHOWN,
            label = source.label,
            tracking2Info = AdditionalTracking2InfoBuilder().build()
        )
    }

    fun onAction(mainScreenAction: MainScreenAction) {
        viewModelScope.launch {
            // The check comes before the when, so offline every action, LEGAL_INFO included, only
            // emits GenericNetworkError and sends no pixel.
            if (!connectivityService.isInternetAvailable()) {
                _error.emit(ErrorState.GenericNetworkError)
                return@launch
            }

            when (mainScreenAction) {
                MainScreenAction.LOGIN -> {
                    // Only ONE_AND_ONE gets the hybrid login screen. Every other brand goes to the
                    // web login screen.
                    val navigation = when (authenticationConfig.appBrand) {
                        AppBrand.ONE_AND_ONE -> NavigateToHybridLoginScreen(trackingSource = source)
                        else -> NavigateToWebLoginScreen(trackingSource = source)
                    }
                    // emit can suspend while collectors receive, so the click pixel is submitted
                    // only after the navigation has been delivered.
                    _action.emit(navigation)
                    tracker.submitPixel(
                        trackerSection = LoginTrackerSections.LOGIN_CLICKED,
                        label = source.label,
                        tracking2Info = AdditionalTracking2InfoBuilder().apply {
                            userInteractionInfo =
                                UserInteractionInfo("login-button", userAction = "tap")
                        }.build(),
                    )
                }

                MainScreenAction.REGISTER -> {
                    // Registration uses the configured registration account brand, not appBrand.
                    val login = NavigateToRegistrationWithAutomaticLogin(
                        loginAccountBrand = authenticationConfig.registrationAccountBrand,
                        trackingSource = source
                    )
                    _action.emit(login)
                    tracker.submitPixel(
                        trackerSection = LoginTrackerSections.REGISTRATION_CLICKED,
                        label = source.label,
                        tracking2Info = AdditionalTracking2InfoBuilder().apply {
                            userInteractionInfo =
                                UserInteractionInfo("register-button", userAction = "tap")
                        }.build(),
                    )
                }

                // Legal info sends no tracking pixel.
                MainScreenAction.LEGAL_INFO -> _action.emit(WebLoginAction.NavigateToAppInfoScreen)
            }
        }
    }

    fun onRegistrationResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED are ignored.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Goes through onAction, so it repeats the connectivity check and submits
                // LOGIN_CLICKED as if the button had been tapped.
                onAction(MainScreenAction.LOGIN)
            }

            Activity.RESULT_CANCELED -> {
                Timber.e("Registration cancelled")
            }
        }
    }

    fun downloadCocosConfigs() {
        viewModelScope.launch {
            // Sets LOADING before the download starts. Only the two callbacks below set the screen
            // back to MAIN.
            _uiState.value = _uiState.value.copy(screen = Screen.LOADING)
            loginModuleAdapter.downloadCocosConfigs(
                onComplete = {
                    _uiState.update {
                        it.copy(screen = Screen.MAIN)
                    }
                },
                onFail = { error ->
                    if (error is IOException) {
                        // The callback is a plain lambda, so the suspending emit needs its own
                        // coroutine. Only IOException failures report a network error, and other
                        // failures return to MAIN silently.
                        viewModelScope.launch {
                            _error.emit(ErrorState.GenericNetworkError)
                        }
                    }
                    _uiState.update {
                        // Both success and failure restore MAIN, so any outcome that calls back
                        // leaves the loading screen.
                        it.copy(screen = Screen.MAIN)
                    }
                }
            )
        }
    }

    fun showDeveloperDialog(){
        // Sets the flag that the screen reads to show the developer dialog. hideDeveloperDialog
        // clears it.
        _developerDialogVisibility.value = true
    }

    fun hideDeveloperDialog(){
        _developerDialogVisibility.value = false
    }

}
