/*
 * Runs the login screen's logic. It checks typed credentials, then logs in either with a password
 * or through an authorization-code grant that opens in a custom tab and comes back as a redirect
 * URL. Both logins run as coroutines on viewModelScope. Screen state is published through LiveData
 * fields, and one-off outcomes are wrapped in Event objects. The progress and button flags are
 * shared by both login paths. The source field must be assigned before any login can succeed,
 * because tracking reads its label.
 */
package com.meltarix.portal.android.mail.login.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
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
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginFragmentViewModel(
    private val tracker: Tracker,
    private val loginUseCase: LoginUseCase,
    private val loginWithCodeGrantUseCase: LoginWithCodeGrantUseCase,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val appBrand: AppBrand
) : ViewModel() {
    /**
     * Must be set before callTrackerWithSourceLabel runs. If it is not, reading it throws
     * UninitializedPropertyAccessException inside the login try blocks. The generic Exception
     * catch then reports a login that worked as somethingWentWrong.
     */
    lateinit var source: Source

    // view state
    private val progressStateLiveData = MutableLiveData(false)
    /**
     * True only while a login coroutine runs. The finally blocks reset it, so it clears on
     * success, on a handled failure and on cancellation.
     */
    val progressState: LiveData<Boolean> = progressStateLiveData

    private val emailAddressInvalidStateLiveData = MutableLiveData(EmailAddressError.NONE)
    val emailAddressInvalidState: LiveData<EmailAddressError> = emailAddressInvalidStateLiveData

    private val passwordMissingStateLiveData = MutableLiveData(false)
    val passwordMissingState: LiveData<Boolean> = passwordMissingStateLiveData

    /**
     * Starts false and becomes true only once onEmailTextChanged or a passing login call allows
     * it.
     */
    private val loginButtonEnabledStateLiveData = MutableLiveData(false)
    val loginButtonEnabledState: LiveData<Boolean> = loginButtonEnabledStateLiveData

    // events
    private val switchIntentFilterEventLiveData: MutableLiveData<Event<Int>> = MutableLiveData()
    /**
     * Carries the value the view uses to switch its intent filter. Only
     * loginAfterAuthCodeGrantFlow posts to it, after confirmLogin has returned.
     */
    val switchIntentFilterEvent: LiveData<Event<Int>> = switchIntentFilterEventLiveData

    private val authCodeGrantExceptionEventLiveData: MutableLiveData<Event<AuthorizationCodeGrantException>> = MutableLiveData()
    val authCodeGrantExceptionEvent: LiveData<Event<AuthorizationCodeGrantException>> = authCodeGrantExceptionEventLiveData

    private val accountSetupExceptionEventLiveData: MutableLiveData<Event<AutomaticAccountSetupException>> = MutableLiveData()
    val accountSetupExceptionEvent: LiveData<Event<AutomaticAccountSetupException>> = accountSetupExceptionEventLiveData

    private val somethingWentWrongEventLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val somethingWentWrongEvent: LiveData<Event<Unit>> = somethingWentWrongEventLiveData

    private val openCustomTabEventLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    val openCustomTabEvent: LiveData<Event<String>> = openCustomTabEventLiveData

    private val successfulLoginEventLiveData: MutableLiveData<Event<AccountId>> = MutableLiveData()
    /**
     * Posted only after tracking has run, with the id of the account just logged in.
     */
    val successfulLoginEvent: LiveData<Event<AccountId>> = successfulLoginEventLiveData

    fun isGermanUser() = loginModuleAdapter.isGermanUser()

    fun isAddAccount() = loginModuleAdapter.isAddAccount()

    /**
     * Runs the password login on viewModelScope, so it is cancelled with the ViewModel. The button
     * is disabled while the login runs and re-enabled after a failure, letting the user retry.
     */
    private fun startLogin(email: LoginName, password: String) {
        viewModelScope.launch {
            try {
                progressStateLiveData.value = true
                loginButtonEnabledStateLiveData.value = false

                // If this suspending call throws, the tracking and success lines below are
                // skipped, so no success event is posted for a failed login.
                val account = loginUseCase.performLogin(email, password)
                Timber.d("AccountUid in viewModel: ${account.accountId}")
                callTrackerWithSourceLabel(LoginTrackerSections.EVENT_PASSWORD_FLOW)

                successfulLoginEventLiveData.value = Event(account.accountId)
            } catch (exception: AutomaticAccountSetupException) {
                Timber.e(exception, "Automatic account setup failed:")
                loginButtonEnabledStateLiveData.value = true
                accountSetupExceptionEventLiveData.value = Event(exception)
            } catch (exception: Exception) {
                Timber.e(exception, "Failed:")
                loginButtonEnabledStateLiveData.value = true
                somethingWentWrongEventLiveData.value = Event(Unit)
            } finally {
                progressStateLiveData.value = false
            }
        }
    }

    /**
     * Completes the code-grant login from the redirect URL the view hands back. Unlike startLogin,
     * this never touches the login button state.
     */
    fun loginAfterAuthCodeGrantFlow(url: String) {
        viewModelScope.launch {
            try {
                progressStateLiveData.value = true

                // A URL the use case cannot handle raises IllegalArgumentException. The generic
                // catch turns it into somethingWentWrong.
                if (loginWithCodeGrantUseCase.canHandle(url)) {
                    val account = loginWithCodeGrantUseCase.confirmLogin(url)

                    // 2 disables the intent filter
                    switchIntentFilterEventLiveData.value = Event(2)
                    // Runs after the intent filter switch and before the success event. A failing
                    // tracker call therefore leaves the filter switched but posts no success.
                    callTrackerWithSourceLabel(LoginTrackerSections.EVENT_AUTHORIZATION_CODE_FLOW)

                    successfulLoginEventLiveData.value = Event(account.accountId)
                } else {
                    throw IllegalArgumentException("Failed to handle provided uri($url)")
                }
            } catch (exception: AuthorizationCodeGrantException) {
                Timber.e(exception, "Error when starting AuthCodeGrantFlow")
                authCodeGrantExceptionEventLiveData.value = Event(exception)
            } catch (exception: AutomaticAccountSetupException) {
                Timber.e(exception, "Automatic account setup failed")
                accountSetupExceptionEventLiveData.value = Event(exception)
            } catch (exception: Exception) {
                Timber.e(exception)
                somethingWentWrongEventLiveData.value = Event(Unit)
            } finally {
                progressStateLiveData.value = false
            }
        }
    }

    fun getApplicationId(): String = loginModuleAdapter.getApplicationId()

    /**
     * Sends the section with the label of the current source, which requires source to be
     * assigned.
     */
    fun callTrackerWithSourceLabel(trackerSection: TrackerSection) {
        tracker.callAccountIndependentTracker(trackerSection, source.label)
    }

    /**
     * Builds the login URL for the code-grant flow and asks the view to open it in a custom tab;
     * a failing start is turned into an error event.
     */
    fun startMfaFlow(username: String, brand: String) {
        viewModelScope.launch {
            try {
                // Failures from building the name or the URL are caught below. This method never
                // sets the progress state.
                val loginName = LoginName.of(username, appBrand)
                val url = loginWithCodeGrantUseCase.createLoginUrl(loginName, brand)
                openCustomTabEventLiveData.value = Event(url)
            } catch (exception: AuthorizationCodeGrantException) {
                Timber.e(exception, "Error when starting AuthCodeGrantFlow")
                authCodeGrantExceptionEventLiveData.value = Event(exception)
            } catch (exception: Exception) {
                Timber.e(exception)
                somethingWentWrongEventLiveData.value = Event(Unit)
            }
        }
    }

    /**
     * Any edit clears both error indicators. The button is enabled only when both fields hold
     * text: email "a" with an empty password gives false.
     */
    fun onEmailTextChanged(email: CharSequence, password: CharSequence) {
        emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
        passwordMissingStateLiveData.value = false
        loginButtonEnabledStateLiveData.value = email.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Checks run in a fixed order: empty name, then empty password, then an invalid id. An empty
     * name with an empty password shows only MISSING, and the password flag stays false. Each
     * branch sets all three states, so errors left from an earlier attempt are cleared.
     */
    fun login(username: String, password: String) {
        val loginNameInput = LoginNameInput(username, appBrand)
        if (loginNameInput.isEmpty()) {
            emailAddressInvalidStateLiveData.value = EmailAddressError.MISSING
            passwordMissingStateLiveData.value = false
            loginButtonEnabledStateLiveData.value = false
        } else if (password.isEmpty()) {
            emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
            passwordMissingStateLiveData.value = true
            loginButtonEnabledStateLiveData.value = false
        } else if (loginNameInput.isInvalidUserId()) {
            emailAddressInvalidStateLiveData.value = EmailAddressError.INVALID
            passwordMissingStateLiveData.value = false
            loginButtonEnabledStateLiveData.value = false
        } else {
            emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
            passwordMissingStateLiveData.value = false
            // Set true here, but startLogin switches it off at once inside its coroutine. It is
            // turned back on only after a failure.
            loginButtonEnabledStateLiveData.value = true
            startLogin(loginNameInput.asLoginName(), password)
        }
    }

    /**
     * True when the adapter reports at least one account.
     */
    fun areUsersLoggedIn() = (loginModuleAdapter.accountListSize() > 0)

    /**
     * NONE is both the starting value and the value restored on each edit.
     */
    enum class EmailAddressError {
        MISSING,
        INVALID,
        NONE
    }
}
