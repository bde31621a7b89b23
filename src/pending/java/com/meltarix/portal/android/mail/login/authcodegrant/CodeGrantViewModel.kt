/*
 * Runs the web login that uses an authorization code grant, for a new login, a test login or a
 * re-login, and exposes its progress as a state flow plus one-shot effects. The coroutine started
 * from init picks a start stage from the request and asks the handler for the login page URL. The
 * page's redirect comes back through onRedirectRequest, where the handler parses it and the
 * matching use case runs. Every failure becomes an error effect. onBack moves the stage backwards
 * or sends Abort. The request, fixed at construction, decides which branch each step takes.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountUnavailableException
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.authcodegrant.model.CodeGrandRequest
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginData
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginStage
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.authentication.login.LoginName
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantException
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.authcodegrant.UnsupportedLoginUrl
import com.meltarix.portal.authentication.login.relogin.ReloginWithCodeGrantUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The constructor is private, so instances come only from the companion factories; initialStage is
 * not stored and only decides whether init starts the grant.
 */
internal class CodeGrantViewModel private constructor(
    private val tracker: Tracker,
    private val source: Source,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
    private val reloginWithCodeGrantUseCase: ReloginWithCodeGrantUseCase,
    private val loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
    private val appBrand: AppBrand,
    private val request: CodeGrandRequest,
    private val mobileAbuseUrl: String,
    initialStage: LoginStage
) : ViewModel() {

    /**
     * Holds the current login stage and the loading flag; every transition goes through update, so
     * concurrent coroutines do not overwrite each other's copy.
     */
    private val _state = MutableStateFlow(CodeGrantState(initialStage))
    val state: StateFlow<CodeGrantState> = _state

    /**
     * Built with the default capacity, this channel is a rendezvous channel, so each send suspends
     * until the view receives it, and receiveAsFlow hands each effect to a single collector
     * exactly once.
     */
    @VisibleForTesting
    val _effects = Channel<CodeGrantEffect>()
    val effects: Flow<CodeGrantEffect> = _effects.receiveAsFlow()

    init {
        // Only an Idle start triggers the grant, so a view model built with any other stage keeps
        // that stage until the view acts.
        if (initialStage == LoginStage.Idle) {
            startCodeGrant()
        }
    }

    @VisibleForTesting
    internal fun startCodeGrant() {
        viewModelScope.launch {
            // The start stage is set first and the start event is tracked afterwards, in the same
            // coroutine, for all three request kinds.
            when (request) {
                is CodeGrandRequest.NewLogin -> when (val data = request.data) {
                    is LoginData.Real -> startNewLoginEmailInput(data.loginPageUrl)
                    is LoginData.Test -> startTestLogin(data)
                }
                is CodeGrandRequest.ReLogin -> startReLoginPasswordInput(request.loginName, request.brand)
            }
            callTrackerWithSourceLabel(LoginTrackerSections.EVENT_WEB_LOGIN_START)
        }
    }

    private fun startNewLoginEmailInput(url: String) {
        _state.update { it.copy(currentStage = LoginStage.Input.Email(url)) }
    }

    @VisibleForTesting
    internal fun continueNewLoginPasswordInput(loginName: String, brand: String) {
        // A safe cast yields null for any other stage, which selects the branch below instead of
        // throwing.
        val stage = _state.value.currentStage as? LoginStage.Input.Email
        if (stage == null) {
            // The mismatch is only reported; the flow still continues into the password stage, but
            // without a hinted URL, so onBack from there sends Abort instead of returning to
            // Email.
            loginModuleAdapter.submitHandledCrash(
                IllegalArgumentException(),
                "Login Stage should be Email but is ${_state.value.currentStage}"
            )
            val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
                LoginName.of(loginName, appBrand),
                brand
            )
            _state.update { it.copy(currentStage = LoginStage.Input.Password(url)) }
        } else {
            // The hinted URL is stored as the second Password argument so that onBack can restore
            // the Email stage with it.
            val urlWithLoginName: String = stage.getUrlWithHint(loginName)
            val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
                LoginName.of(loginName, appBrand),
                brand
            )
            _state.update {
                it.copy(currentStage = LoginStage.Input.Password(url, urlWithLoginName))
            }
        }
    }

    private fun startTestLogin(data: LoginData.Test) {
        val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
            LoginName.of(data.loginName, appBrand),
            data.brand
        )
        _state.update {
            // The test password rides along in the Prefilled stage, and onBack ignores that stage.
            it.copy(currentStage = LoginStage.Input.Prefilled(url, loginPassword = data.password))
        }
    }

    private fun startReLoginPasswordInput(loginName: String, brand: String) {
        val url = authorizationCodeGrantHandler.startAuthorizationCodeGrant(
            LoginName.of(loginName, appBrand),
            brand
        )
        // Passing null here means a later onBack aborts the re-login rather than offering an email
        // stage.
        _state.update { it.copy(currentStage = LoginStage.Input.Password(url, null)) }
    }

    @VisibleForTesting
    internal suspend fun loginWithResultAuthorizationCodeFromUri(url: String) {
        // The loading flag is raised before parsing and cleared in finally, so it drops on success
        // and on every caught failure alike.
        _state.update { it.copy(isLoading = true) }
        try {
            val container = authorizationCodeGrantHandler.parseRedirect(url)

            // A new login yields an account whose id goes to the login-wizard finish, while a
            // re-login finishes silently; because sends suspend, the flow continues only after the
            // view has taken the effect.
            if (request is CodeGrandRequest.NewLogin) {
                val account = loginWithCodeGrantUseCase.invoke(container)
                _effects.send(CodeGrantEffect.Finish.WithLoginWizard(account.accountId))
            } else if (request is CodeGrandRequest.ReLogin) {
                reloginWithCodeGrantUseCase.invoke(container)
                _effects.send(CodeGrantEffect.Finish.Silent)
            }
            // The success event is tracked only when parsing, the use case and the effect send all
            // completed without throwing.
            callTrackerWithSourceLabel(LoginTrackerSections.EVENT_WEB_LOGIN_SUCCESS)
        } catch (exception: UnsupportedLoginUrl) {
            // Unlike the retry branches below, this offers a restart of the whole grant rather
            // than a retry with the same redirect URL.
            _effects.send(
                CodeGrantEffect.Error.Unknown(
                    action = CodeGrantAction.RestartCodeGrantLogin,
                    buttonLabelResId = R.string.retry_action
                )
            )
        } catch (exception: AutomaticAccountSetupException) {
            Timber.e(exception, "Error setting up account.")
            // errorType 0 gives WrongCredentials with no action, 1 gives Unknown with a retry of
            // this same redirect URL, 4 gives AccountLocked with a custom tab opening
            // mobileAbuseUrl, and any other value gives a plain Unknown.
            when (exception.errorType) {
                0 -> {
                    _effects.send(CodeGrantEffect.Error.WrongCredentials)
                }
                1 -> {
                    _effects.send(
                        CodeGrantEffect.Error.Unknown(
                            action = CodeGrantAction.RetryLogin(url),
                            buttonLabelResId = R.string.retry_action
                        )
                    )
                }
                4 -> {
                    _effects.send(
                        CodeGrantEffect.Error.AccountLocked(
                            action = CodeGrantAction.LaunchCustomTab(mobileAbuseUrl)
                        )
                    )
                }
                else -> {
                    _effects.send(CodeGrantEffect.Error.Unknown())
                }
            }
        } catch (exception: AuthorizationCodeGrantException) {
            Timber.e(exception)
            // Only server_error and temporarily_unavailable carry a retry of the same redirect
            // URL; the other known strings map to fixed errors, and any unlisted string becomes
            // Unknown.
            val effect: CodeGrantEffect = when (exception.error) {
                "server_error" -> CodeGrantEffect.Error.ServerError(action = CodeGrantAction.RetryLogin(url))
                "temporarily_unavailable" -> CodeGrantEffect.Error.TemporaryUnavailable(
                    action = CodeGrantAction.RetryLogin(url)
                )
                "invalid_scope" -> CodeGrantEffect.Error.InvalidScope
                "access_denied" -> CodeGrantEffect.Error.AccessDenied
                "unsupported_response_type" -> CodeGrantEffect.Error.UnsupportedResponseType
                "unauthorized_client" -> CodeGrantEffect.Error.UnauthorizedClient
                "state_error" -> CodeGrantEffect.Error.StateDoesNotMatch
                "invalid_request" -> CodeGrantEffect.Error.InvalidRequest
                else -> CodeGrantEffect.Error.Unknown()
            }
            _effects.send(effect)
        } catch (exception: AccountUnavailableException) {
            Timber.e(exception)
            _effects.send(CodeGrantEffect.Error.AccountNotFound)
        } catch (exception: Exception) {
            Timber.e(exception)
            // Catch clauses are tried in order, so only exceptions that none of the clauses above
            // matches are reported as handled crashes here.
            loginModuleAdapter.submitHandledCrash(exception, "UnknownExceptionDuringLogin")
            _effects.send(CodeGrantEffect.Error.Unknown())
        } finally {
            _state.update { it.copy(isLoading = false) }
        }
    }

    @VisibleForTesting
    internal suspend fun onRedirectRequest(url: String) {
        // A redirect ending in /close is treated exactly like the back action and never reaches
        // the parser.
        if (url.endsWith("/close")) {
            onBack()
            return
        }
        loginWithResultAuthorizationCodeFromUri(url)
    }

    @VisibleForTesting
    internal suspend fun onErrorWhileLoadingWebsite(url: String) {
        Timber.w("Error loading url in WebView: $url")
        // Only the failing URL is logged; the effect sent carries no URL or retry action.
        _effects.send(CodeGrantEffect.Error.WebsiteLoadingError)
    }

    fun onViewAction(codeGrantAction: CodeGrantAction) {
        // The action is handled in a new coroutine in viewModelScope, through a block built from
        // the action and this view model.
        viewModelScope.launch(block = CodeGrantViewModelOnViewActionClosure(codeGrantAction, this))
    }

    fun onBack() {
        viewModelScope.launch {
            // Idle and Prefilled ignore back. Email always aborts. Password aborts when it has no
            // hinted URL; otherwise it returns to an Email stage built from that hinted URL, so
            // pressing back twice after entering an email aborts.
            when (val stage = _state.value.currentStage) {
                LoginStage.Idle,
                is LoginStage.Input.Prefilled -> Unit
                is LoginStage.Input.Password -> {
                    if (stage.urlWithLoginName.isNullOrEmpty()) {
                        _effects.send(CodeGrantEffect.Abort)
                    } else {
                        _state.update {
                            it.copy(currentStage = LoginStage.Input.Email(stage.urlWithLoginName))
                        }
                    }
                }
                is LoginStage.Input.Email -> {
                    _effects.send(CodeGrantEffect.Abort)
                }
            }
        }
    }

    /**
     * The expression body returns whatever the tracker call returns, and the source label tags
     * each event with where the login came from.
     */
    private fun callTrackerWithSourceLabel(trackerSection: TrackerSection) =
        tracker.callAccountIndependentTracker(trackerSection, source.label)

    @Suppress("LongParameterList")
    companion object {
        // Always starts at Idle, so creating the view model through this factory immediately
        // starts the grant from init.
        fun getInstance(
            tracker: Tracker,
            source: Source,
            loginModuleAdapter: LoginModuleAdapter,
            authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
            reloginWithCodeGrantUseCase: ReloginWithCodeGrantUseCase,
            loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
            appBrand: AppBrand,
            request: CodeGrandRequest,
            mobileAbuseUrl: String
        ) = CodeGrantViewModel(
            tracker = tracker,
            source = source,
            loginModuleAdapter = loginModuleAdapter,
            authorizationCodeGrantHandler = authorizationCodeGrantHandler,
            reloginWithCodeGrantUseCase = reloginWithCodeGrantUseCase,
            loginWithCodeGrantUseCase = loginWithCodeGrantUseCase,
            appBrand = appBrand,
            request = request,
            mobileAbuseUrl = mobileAbuseUrl,
            LoginStage.Idle
        )

        // Takes any start stage; a non-Idle stage skips the automatic start, so tests can begin
        // mid-flow.
        @VisibleForTesting
        fun getTestInstance(
            tracker: Tracker,
            source: Source,
            loginModuleAdapter: LoginModuleAdapter,
            authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
            reloginWithCodeGrantUseCase: ReloginWithCodeGrantUseCase,
            loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
            appBrand: AppBrand,
            request: CodeGrandRequest,
            mobileAbuseUrl: String,
            loginStage: LoginStage
        ) = CodeGrantViewModel(
            tracker = tracker,
            source = source,
            loginModuleAdapter = loginModuleAdapter,
            authorizationCodeGrantHandler = authorizationCodeGrantHandler,
            reloginWithCodeGrantUseCase = reloginWithCodeGrantUseCase,
            loginWithCodeGrantUseCase = loginWithCodeGrantUseCase,
            appBrand = appBrand,
            request = request,
            mobileAbuseUrl = mobileAbuseUrl,
            initialStage = loginStage
        )
    }
}
