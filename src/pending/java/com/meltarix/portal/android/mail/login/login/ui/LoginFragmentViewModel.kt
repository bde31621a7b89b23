/*
 * Backs a login screen, turning user input and redirect URLs into LiveData state and one-off
 * events that the fragment observes. Password logins pass the checks in login, then run in
 * startLogin. Code-grant logins start in startMfaFlow, which asks the UI to open a URL, and finish
 * in loginAfterAuthCodeGrantFlow once the redirect comes back. Every coroutine path converts its
 * failures into an event instead of throwing, and both login paths report success through the same
 * successfulLoginEvent.
 */
package com.meltarix.portal.android.mail.login.login.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.login.ui.LoginFragmentViewModel.EmailAddressError.INVALID
import com.meltarix.portal.android.mail.login.login.ui.LoginFragmentViewModel.EmailAddressError.MISSING
import com.meltarix.portal.android.mail.login.login.ui.LoginFragmentViewModel.EmailAddressError.NONE
import com.meltarix.portal.android.mail.login.login.utils.ExternalProvider
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.authentication.login.LoginName
import com.meltarix.portal.authentication.login.LoginUseCase
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantException
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler
import com.meltarix.portal.authentication.login.authcodegrant.UnsupportedLoginUrl
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginFragmentViewModel(
    private val tracker: Tracker,
    private val loginUseCase: LoginUseCase,
    private val loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
    private val accountManager: AccountManager,
    internal val externalProvider: ExternalProvider,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val appBrand: AppBrand,
    private val authorizationCodeGrantHandler: AuthorizationCodeGrantHandler,
) : ViewModel() {

    /**
     * Must be assigned before any successful login, because callTrackerWithSourceLabel reads it,
     * and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var source: Source

    /**
     * True only while a login coroutine runs; both login paths reset it in finally, so it drops
     * back to false even after a failure.
     */
    private val progressStateLiveData = MutableLiveData(false)
    val progressState: LiveData<Boolean> = progressStateLiveData

    /**
     * NONE means no email error is shown; login and onEmailTextChanged overwrite it on every call.
     */
    private val emailAddressInvalidStateLiveData = MutableLiveData(NONE)
    val emailAddressInvalidState: LiveData<EmailAddressError> = emailAddressInvalidStateLiveData

    private val passwordMissingStateLiveData = MutableLiveData(false)
    val passwordMissingState: LiveData<Boolean> = passwordMissingStateLiveData

    /**
     * Starts false, so the button stays disabled until onEmailTextChanged sees both fields filled.
     */
    private val loginButtonEnabledStateLiveData = MutableLiveData(false)

    val loginButtonEnabledState: LiveData<Boolean> = loginButtonEnabledStateLiveData

    private val switchIntentFilterEventLiveData = MutableLiveData<Event<Int>>()
    val switchIntentFilterEvent: LiveData<Event<Int>> = switchIntentFilterEventLiveData

    /**
     * Filled by startMfaFlow and loginAfterAuthCodeGrantFlow; an unsupported redirect URL is
     * reported here too, wrapped in a new exception.
     */
    private val authCodeGrantExceptionEventLiveData = MutableLiveData<Event<AuthorizationCodeGrantException>>()
    val authCodeGrantExceptionEvent: LiveData<Event<AuthorizationCodeGrantException>> = authCodeGrantExceptionEventLiveData

    private val accountSetupExceptionEventLiveData = MutableLiveData<Event<AutomaticAccountSetupException>>()
    val accountSetupExceptionEvent: LiveData<Event<AutomaticAccountSetupException>> = accountSetupExceptionEventLiveData

    private val somethingWentWrongEventLiveData = MutableLiveData<Event<Unit>>()
    val somethingWentWrongEvent: LiveData<Event<Unit>> = somethingWentWrongEventLiveData

    private val openCustomTabEventLiveData = MutableLiveData<Event<String>>()
    val openCustomTabEvent: LiveData<Event<String>> = openCustomTabEventLiveData

    private val successfulLoginEventLiveData = MutableLiveData<Event<AccountId>>()
    val successfulLoginEvent: LiveData<Event<AccountId>> = successfulLoginEventLiveData

    enum class EmailAddressError {
        MISSING, INVALID, NONE,
    }

    /**
     * Disables the button while the request is in flight and enables it again only on failure;
     * after a success it stays disabled.
     */
    private fun startLogin(email: LoginName, password: String) {
        viewModelScope.launch {
            try {
                progressStateLiveData.value = true
                loginButtonEnabledStateLiveData.value = false
                // If this suspend call throws, the tracker call and the success event below are
                // skipped.
                val account = loginUseCase.performLogin(email, password)
                Timber.d("AccountUid in viewModel: ${account.accountId}")
                callTrackerWithSourceLabel(LoginTrackerSections.EVENT_PASSWORD_FLOW)
                successfulLoginEventLiveData.value = Event(account.accountId)
            } catch (accountSetupFailed: AutomaticAccountSetupException) {
                // This clause must stay above the general Exception clause, or setup failures
                // would turn into the generic error event.
                Timber.e(accountSetupFailed, "Automatic account setup failed:")
                loginButtonEnabledStateLiveData.value = true
                accountSetupExceptionEventLiveData.value = Event(accountSetupFailed)
            } catch (anyOtherProblem: Exception) {
                Timber.e(anyOtherProblem, "Failed:")
                loginButtonEnabledStateLiveData.value = true
                somethingWentWrongEventLiveData.value = Event(Unit)
            } finally {
                progressStateLiveData.value = false
            }
        }
    }

    /**
     * Completes the code-grant login from the redirect URL: it parses the URL, exchanges the
     * parsed result for an account, then emits the switch event, tracking and success in that
     * order.
     */
    fun loginAfterAuthCodeGrantFlow(url: String) {
        viewModelScope.launch {
            try {
                progressStateLiveData.value = true
                val parsedRedirect = authorizationCodeGrantHandler.parseRedirect(url)
                val authenticatedAccount = loginWithCodeGrantUseCase(parsedRedirect)
                // Sends the fixed value 2 to the observer of switchIntentFilterEvent, and only
                // when the exchange succeeded.
                switchIntentFilterEventLiveData.value = Event(2)
                callTrackerWithSourceLabel(LoginTrackerSections.EVENT_AUTHORIZATION_CODE_FLOW)
                successfulLoginEventLiveData.value = Event(authenticatedAccount.accountId)
            } catch (unsupportedLoginUrl: UnsupportedLoginUrl) {
                // Nothing is logged here, and the original exception is replaced by an
                // AuthorizationCodeGrantException with no arguments, so observers get the same
                // event type as for grant failures.
                authCodeGrantExceptionEventLiveData.value = Event(AuthorizationCodeGrantException())
            } catch (authCodeGrantFailed: AuthorizationCodeGrantException) {
                Timber.e(authCodeGrantFailed, "Error when starting AuthCodeGrantFlow")
                authCodeGrantExceptionEventLiveData.value = Event(authCodeGrantFailed)
            } catch (accountSetupFailed: AutomaticAccountSetupException) {
                Timber.e(accountSetupFailed, "Automatic account setup failed")
                accountSetupExceptionEventLiveData.value = Event(accountSetupFailed)
            } catch (anyOtherProblem: Exception) {
                Timber.e(anyOtherProblem)
                somethingWentWrongEventLiveData.value = Event(Unit)
            } finally {
                progressStateLiveData.value = false
            }
        }
    }

    fun getApplicationId() = loginModuleAdapter.applicationId

    /**
     * Forwards the section with the label of the current source, so it depends on source having
     * been set.
     */
    fun callTrackerWithSourceLabel(trackerSection: TrackerSection) {
        tracker.callAccountIndependentTracker(trackerSection, source.label)
    }

    /**
     * Builds the authorization code grant URL and asks the UI to open it in a custom tab. As in
     * the login paths, a failing start is turned into an event.
     */
    fun startMfaFlow(username: String, brand: String) {
        viewModelScope.launch {
            try {
                // The login name is built with the injected appBrand, while the brand parameter
                // only goes to the URL builder.
                val loginName = LoginName.of(username, appBrand)
                val authCodeGrantUrl =
                    authorizationCodeGrantHandler.startAuthorizationCodeGrant(loginName, brand)
                openCustomTabEventLiveData.value = Event(authCodeGrantUrl)
            } catch (authCodeGrantFailed: AuthorizationCodeGrantException) {
                Timber.e(authCodeGrantFailed, "Error when starting AuthCodeGrantFlow")
                authCodeGrantExceptionEventLiveData.value = Event(authCodeGrantFailed)
            } catch (anyOtherProblem: Exception) {
                Timber.e(anyOtherProblem)
                somethingWentWrongEventLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * Clears any error shown by an earlier login attempt as soon as the text changes, then enables
     * the button only if both fields hold text; for example, "a" with an empty password gives
     * false.
     */
    fun onEmailTextChanged(email: CharSequence, password: CharSequence) {
        emailAddressInvalidStateLiveData.value = NONE
        passwordMissingStateLiveData.value = false

        val allFieldsAreNotEmpty = email.isNotEmpty() && password.isNotEmpty()
        loginButtonEnabledStateLiveData.value = allFieldsAreNotEmpty
    }

    /**
     * Reports whether the account manager holds at least one account, rebuilding the list on each
     * call.
     */
    fun areUsersLoggedIn(): Boolean = accountManager.getAccounts().isNotEmpty()
    /**
     * Checks the input in a fixed order, sets all three state values in every branch, and starts
     * the network login only when every check passes.
     */
    fun login(username: String, password: String) {
        val loginNameInputValidated = LoginNameInput(username, appBrand)

        // Only the first matching branch runs: a blank name and a blank password show only
        // MISSING, and an empty password is reported before the name is checked for validity.
        when {
            loginNameInputValidated.isEmpty() -> {
                emailAddressInvalidStateLiveData.value = MISSING
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = false
            }
            password.isEmpty() -> {
                emailAddressInvalidStateLiveData.value = NONE
                passwordMissingStateLiveData.value = true
                loginButtonEnabledStateLiveData.value = false
            }
            // Reached only when both fields are filled, so INVALID is never shown together with
            // the password error.
            loginNameInputValidated.isInvalidUserId() -> {
                emailAddressInvalidStateLiveData.value = INVALID
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = false
            }
            else -> {
                emailAddressInvalidStateLiveData.value = NONE
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = true

                // Enabling the button just above is immediately reversed, because startLogin sets
                // it to false when its coroutine starts.
                startLogin(email = loginNameInputValidated.asLoginName(), password = password)
            }
        }
    }
}
