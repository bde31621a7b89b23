/*
 * Runs a login screen that uses an authorization code grant in a WebView, exposing a
 * CodeGrantState through a StateFlow, one-off navigation effects through one channel and
 * user-facing errors through another. When built, it picks a first login stage from the
 * WebAuthenticationParams, unless a non-Idle stage was handed in, and checks the installed WebView
 * version. The screen forwards view actions, back presses and intercepted redirects to it. A
 * redirect URL is parsed into a code grant and passed to either the relogin or the login use case;
 * the result ends in a Finish effect or an error message. Instances come only from the nested
 * Builder, since the constructor is private.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.AppMonEvents
import com.meltarix.portal.android.mail.login.utils.EspressoIdlingResource
import com.meltarix.portal.android.mail.login.webauthentication.model.AuthenticationScreenAction
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantEffect
import com.meltarix.portal.android.mail.login.webauthentication.model.CodeGrantState
import com.meltarix.portal.android.mail.login.webauthentication.model.ErrorMessage
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import com.meltarix.portal.android.mail.login.webauthentication.model.OutdatedWebviewMessage
import com.meltarix.portal.android.mail.login.webauthentication.model.UnknownLoginIssueMessage
import com.meltarix.portal.android.mail.login.webauthentication.model.WebAuthenticationParams
import com.meltarix.portal.android.mail.login.webauthentication.model.WebsiteLoadingError
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.LoginName
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The private constructor means every instance goes through Builder.build(), which checks that all
 * required dependencies were set.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class WebAuthenticationViewModel private constructor(
    private val loginModuleAdapter: LoginModuleAdapter,
    internal val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
    private val reloginWithCodeGrantUseCase: ReloginWithCodeGrantUseCase,
    private val loginWithCodeGrantUseCase: PerformLoginUseCase,
    internal val appBrand: AppBrand,
    private val authenticationParams: WebAuthenticationParams,
    internal val mobileAbuseUrl: String,
    initialStage: LoginStage,
) : ViewModel() {

    /**
     * The state holds only the given initial stage at first; later stage changes go through
     * update, which replaces the whole CodeGrantState with a modified copy.
     */
    private val _state = MutableStateFlow(
        CodeGrantState(
            currentStage = initialStage,
        )
    )
    val state: StateFlow<CodeGrantState> = _state

    /**
     * Created with default capacity, so this channel is a rendezvous: send suspends until a
     * collector takes the effect. Through receiveAsFlow, each effect reaches only one collector.
     */
    internal val _effects: Channel<CodeGrantEffect> = Channel()
    val effects: Flow<CodeGrantEffect> = _effects.receiveAsFlow()

    /**
     * The buffered capacity lets senders continue without a collector until the buffer fills.
     * logError runs in onEach, so it fires only when a message is actually collected, not when it
     * is sent.
     */
    private val _errorMessage = Channel<ErrorMessage>(Channel.BUFFERED)
    internal val errorMessage: Flow<ErrorMessage> = _errorMessage.receiveAsFlow().onEach {
        logError(it)
    }

    /**
     * Computed once from the constructor params and never changes.
     */
    val isRelogin = authenticationParams is WebAuthenticationParams.ReLogin

    /**
     * Only an Idle stage starts a new grant, so a ViewModel built with a stage already in progress
     * keeps that stage. The WebView check runs on every construction.
     */
    init {
        if (initialStage == LoginStage.Idle) {
            startCodeGrant()
        }
        checkWebViewVersion()
    }

    /**
     * Builds an intent for the store page of the system WebView package. The new-task flag lets it
     * be started from a context that has no task of its own.
     */
    internal fun getWebviewStoreIntentEffect(): CodeGrantEffect.OpenIntent = CodeGrantEffect.OpenIntent(
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("market://details?id=com.google.android.webview")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    )

    /**
     * Example: versionName "79.0.3945.136" splits to "79", which gives 79 < 83 and sends
     * OutdatedWebviewMessage. "83.1" gives 83, so nothing is sent. If the package is null or the
     * first part is not a number, the check is skipped.
     */
    private fun checkWebViewVersion() = viewModelScope.launch {
        val currentWebViewPackage = WebView.getCurrentWebViewPackage()
        // Major version is the first dot-separated part of the version name
        val majorVersion = currentWebViewPackage?.versionName?.split(".")?.firstOrNull()?.toIntOrNull()

        if (majorVersion != null && majorVersion < MIN_WEBVIEW_VERSION) {
            Timber.w("Outdated webview detected")

            _errorMessage.send(OutdatedWebviewMessage)
        }
    }

    /**
     * Each action runs in its own coroutine, so actions that come close together are not
     * serialized by this method.
     */
    fun onViewAction(action: AuthenticationScreenAction) {
        viewModelScope.launch {
            WebAuthenticationViewModelOnViewAction(
                action = action,
                viewModel = this@WebAuthenticationViewModel,
            ).run()
        }
    }

    /**
     * Picks the first stage from the params type. WebLogin then branches on live or test data, and
     * only ReLogin, test and registration call the grant handler here.
     */
    internal fun startCodeGrant() {
        viewModelScope.launch {
            when (val params = authenticationParams) {
                is WebAuthenticationParams.HybridLogin -> startNewNativeEmailInput()
                is WebAuthenticationParams.WebLogin -> when (val loginData = params.loginData) {
                    is LoginData.Live -> startNewWebEmailInput(loginData.loginPageUrl)
                    is LoginData.Test -> startTestLogin(loginData)
                }
                is WebAuthenticationParams.ReLogin -> startReLoginPasswordInput(
                    loginName = params.loginName,
                    brand = params.brand
                )
                is WebAuthenticationParams.Registration -> startRegistration(brand = params.brand)
            }
        }
    }

    /**
     * Registration uses the URL returned by the handler instead of a login URL.
     */
    private fun startRegistration(brand: String) {
        Timber.i("Starting registration with brand: $brand")
        val url = authorizationCodeGrantHandler.startRegistration(brand)
        Timber.i("Starting registration with brand: $brand and url: $url")
        _state.update { it.copy(currentStage = LoginStage.RegistrationForm(url)) }
    }

    private fun startNewWebEmailInput(url: String) {
        Timber.i("Starting new login with username input with url: $url")
        _state.update { it.copy(currentStage = LoginStage.Input.Email(url)) }
    }

    /**
     * The native form begins with an empty login name.
     */
    private fun startNewNativeEmailInput() {
        Timber.i("Starting new login with native username input")
        _state.update { it.copy(currentStage = LoginStage.EmailInputForm("")) }
    }

    /**
     * The password stage keeps the email stage it came from, so onBack can return to it. The
     * handler must be called before the state update because the stage needs its URL.
     */
    internal fun continueNewLoginPasswordInput(loginName: String, brand: String) {
        Timber.i("Received login user info: launching password input")
        val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(LoginName.of(loginName, appBrand), brand)
        val emailInput = modifyCurrentState(loginName)
        _state.update { it.copy(currentStage = LoginStage.Input.Password(url, emailInput)) }
    }

    /**
     * An email stage is returned with the login name added as a hint, so going back shows the name
     * again. The native form and any unexpected stage return null, which makes back abort. An
     * unexpected stage is also reported as a handled crash.
     */
    private fun modifyCurrentState(loginName: String): LoginStage.Input.Email? {
        val currentStage = _state.value.currentStage

        return when {
            currentStage is LoginStage.Input.Email -> currentStage.addLoginHint(loginName)
            currentStage is LoginStage.EmailInputForm -> null
            else -> {
                loginModuleAdapter.submitHandledCrash(
                    IllegalArgumentException("State expected to be Email input, but was $currentStage"),
                    "Invalid state during web login"
                )
                null
            }
        }
    }

    /**
     * Test logins skip user input: the grant starts at once and the password is stored in the
     * stage so the page can be prefilled.
     */
    private fun startTestLogin(data: LoginData.Test) {
        Timber.i("Starting login with test account: ${data.loginName}!")
        val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
            LoginName.of(data.loginName, appBrand),
            data.brand
        )

        _state.update { it.copy(currentStage = LoginStage.Input.Prefilled(url, data.password)) }
    }

    /**
     * Without a previous input, a back press in this stage aborts the flow.
     */
    private fun startReLoginPasswordInput(loginName: String, brand: String) {
        val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(LoginName.of(loginName, appBrand), brand)
        _state.update { it.copy(currentStage = LoginStage.Input.Password(url, previousInput = null)) }
    }

    /**
     * Loading and the idling counter are raised before the work and lowered in finally, so they
     * stay balanced whether login succeeds or throws. If parseRedirect returns null, checkNotNull
     * throws IllegalStateException, which is handled like any other failure.
     */
    private suspend fun loginWithResultAuthorizationCodeFromUri(url: String) {
        _state.update { it.copy(isLoading = true) }

        EspressoIdlingResource.increment()

        try {
            val codeGrant = checkNotNull(authorizationCodeGrantHandler.parseRedirect(url))

            // A relogin finishes silently. A new login finishes with a welcome tour for the
            // returned account and the params' tracking source.
            if (authenticationParams is WebAuthenticationParams.ReLogin) {
                reloginWithCodeGrantUseCase.invoke(codeGrant)
                _effects.send(CodeGrantEffect.Finish.Silent)
            } else {
                val account = loginWithCodeGrantUseCase.invoke(codeGrant)
                _effects.send(CodeGrantEffect.Finish.WithWelcomeTour(account.accountId, authenticationParams.trackingSource))
            }
        } catch (exception: Exception) {
            handleException(exception)
        } finally {
            _state.update { it.copy(isLoading = false) }
            EspressoIdlingResource.decrement()
        }
    }

    /**
     * The same exception is reported, counted as a general login failure and turned into the
     * message shown to the user, in that order.
     */
    private suspend fun handleException(exception: Exception) {
        val errorMessage = ErrorMessage.from(exception)
        loginModuleAdapter.submitHandledCrash(exception, "Exception during WebLogin with message: $errorMessage")
        loginModuleAdapter.sendAppMonEvent(AppMonEvents.LOGIN_FAILURE_GENERAL)
        _errorMessage.send(errorMessage)
    }

    /**
     * The URL only goes to the log. The user sees the generic WebsiteLoadingError.
     */
    internal suspend fun onErrorWhileLoadingWebsite(url: String?) {
        Timber.w("Error loading url in WebView: $url")
        _errorMessage.send(WebsiteLoadingError)
    }

    /**
     * The URL is stored before the attempt so that handleRetryAction can replay the same redirect
     * if login fails.
     */
    internal suspend fun handleCodeGrantRedirect(url: String) {
        Timber.i("Redirect with code grant intercepted")
        _state.update {
            it.copy(retryAuthenticationUri = url)
        }
        loginWithResultAuthorizationCodeFromUri(url)
    }

    /**
     * Back is ignored while Idle. A password stage with a saved email stage goes back to it; every
     * other stage sends Abort.
     */
    internal fun onBack() {
        Timber.i("Navigate back action")
        viewModelScope.launch {
            val currentStage = _state.value.currentStage
            if (currentStage == LoginStage.Idle) return@launch

            when {
                currentStage is LoginStage.EmailInputForm -> _effects.send(CodeGrantEffect.Abort)
                currentStage is LoginStage.Input.Password -> {
                    if (currentStage.previousInput != null) {
                        _state.update { it.copy(currentStage = currentStage.previousInput) }
                    } else {
                        _effects.send(CodeGrantEffect.Abort)
                    }
                }

                else -> _effects.send(CodeGrantEffect.Abort)
            }
        }
    }

    /**
     * Retry works only after a redirect was intercepted. If none was, the case is reported as a
     * handled crash and nothing is retried.
     */
    internal suspend fun handleRetryAction() {
        Timber.i("Retry login action")
        val uri = _state.value.retryAuthenticationUri

        if (uri != null) {
            loginWithResultAuthorizationCodeFromUri(uri)
        } else {
            reportInvalidState("Retry not possible: Redirect url was not set before retry action")
        }
    }

    private fun reportInvalidState(message: String) =
        loginModuleAdapter.submitHandledCrash(
            IllegalStateException(message),
            "Invalid state during web authentication"
        )

    /**
     * Only unknown-issue messages that carry their original exception are reported. All other
     * messages are left alone here.
     */
    private fun logError(message: ErrorMessage) {
        when (message) {
            is UnknownLoginIssueMessage -> message.originalException?.let {
                loginModuleAdapter.submitHandledCrash(it, "Unknown error during login")
            }

            else -> Unit
        }
    }

    /**
     * Every lateinit field must be assigned before build(), which fails with IllegalStateException
     * naming the first one missing. initialStage defaults to Idle, so a default build starts a new
     * grant.
     */
    internal class Builder {
        lateinit var authorizationCodeGrantHandler: AuthorizationCodeGrantHandler
        lateinit var loginModuleAdapter: LoginModuleAdapter
        lateinit var reloginWithCodeGrantUseCase: ReloginWithCodeGrantUseCase
        lateinit var loginWithCodeGrantUseCase: PerformLoginUseCase
        lateinit var appBrand: AppBrand
        lateinit var request: WebAuthenticationParams
        lateinit var mobileAbuseUrl: String
        var initialStage: LoginStage = LoginStage.Idle

        fun build(): WebAuthenticationViewModel {
            check(::loginModuleAdapter.isInitialized) { "LoginModuleAdapter must be initialized" }
            check(::authorizationCodeGrantHandler.isInitialized) { "AuthorizationCodeGrantHandler must be initialized" }
            check(::reloginWithCodeGrantUseCase.isInitialized) { "ReloginWithCodeGrantUseCase must be initialized" }
            check(::loginWithCodeGrantUseCase.isInitialized) { "LoginWithCodeGrantUseCase must be initialized" }
            check(::appBrand.isInitialized) { "AppBrand must be initialized" }
            check(::request.isInitialized) { "Request must be initialized" }
            check(::mobileAbuseUrl.isInitialized) { "Mobile abuse url must be initialized" }

            return WebAuthenticationViewModel(
                loginModuleAdapter = loginModuleAdapter,
                authorizationCodeGrantHandler = authorizationCodeGrantHandler,
                reloginWithCodeGrantUseCase = reloginWithCodeGrantUseCase,
                loginWithCodeGrantUseCase = loginWithCodeGrantUseCase,
                appBrand = appBrand,
                authenticationParams = request,
                mobileAbuseUrl = mobileAbuseUrl,
                initialStage = initialStage,
            )
        }
    }

    companion object {
        /**
         * Compared against the major version, the first dot-separated number of the WebView
         * versionName.
         */
        private const val MIN_WEBVIEW_VERSION = 83
    }
}
