/*
 * Holds the state of an email-and-password login screen and runs the login. The screen calls
 * onEmailTextChanged while typing and login on submit. login validates the inputs in a fixed order
 * and publishes error and button states through LiveData. Only on valid input does it start the
 * login coroutine. That coroutine shows progress, calls the login use case, tracks success with
 * the source label, and emits Event values for success or failure.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.authentication.login.AutomaticAccountSetupException
import com.meltarix.portal.authentication.login.PerformLoginUseCase
import com.meltarix.portal.util.viewmodel.Event

import kotlinx.coroutines.launch

import timber.log.Timber

class EueLoginFragmentViewModel(
    private val tracker: Tracker,
    private val performLogin: PerformLoginUseCase,
    private val accountManager: AccountManager,
    private val loginModuleAdapter: LoginModuleAdapter
) : ViewModel() {

    /**
     * Each private mutable holder is exposed read-only; the public property is the same object
     * typed as LiveData.
     */
    private val progressStateLiveData = MutableLiveData<Boolean>(false)
    val progressState: LiveData<Boolean> = progressStateLiveData

    private val emailAddressInvalidStateLiveData = MutableLiveData<EmailAddressError>(EmailAddressError.NONE)
    val emailAddressInvalidState: LiveData<EmailAddressError> = emailAddressInvalidStateLiveData

    private val passwordMissingStateLiveData = MutableLiveData<Boolean>(false)
    val passwordMissingState: LiveData<Boolean> = passwordMissingStateLiveData

    private val loginButtonEnabledStateLiveData = MutableLiveData<Boolean>(false)
    val loginButtonEnabledState: LiveData<Boolean> = loginButtonEnabledStateLiveData

    private val switchIntentFilterEventLiveData = MutableLiveData<Event<Int>>()
    val switchIntentFilterEvent: LiveData<Event<Int>> = switchIntentFilterEventLiveData

    private val accountSetupExceptionEventLiveData = MutableLiveData<Event<AutomaticAccountSetupException>>()
    val accountSetupExceptionEvent: LiveData<Event<AutomaticAccountSetupException>> = accountSetupExceptionEventLiveData

    private val somethingWentWrongEventLiveData = MutableLiveData<Event<Unit>>()
    val somethingWentWrongEvent: LiveData<Event<Unit>> = somethingWentWrongEventLiveData

    private val openCustomTabEventLiveData = MutableLiveData<Event<String>>()
    val openCustomTabEvent: LiveData<Event<String>> = openCustomTabEventLiveData

    private val successfulLoginEventLiveData = MutableLiveData<Event<AccountId>>()
    val successfulLoginEvent: LiveData<Event<AccountId>> = successfulLoginEventLiveData

    /**
     * Must be assigned before a successful login or any tracking call, since
     * callTrackerWithSourceLabel reads it; otherwise the lateinit access throws.
     */
    lateinit var source: Source

    /**
     * True when the account manager already holds at least one account.
     */
    fun areUsersLoggedIn() =
        accountManager.getAccounts().isNotEmpty()

    /**
     * Runs on viewModelScope, so it is cancelled with the ViewModel; LiveData values are set
     * directly, which works because that scope uses the main dispatcher.
     */
    private fun startLogin(userId: String, password: String) {
        viewModelScope.launch {
            try {
                progressStateLiveData.value = true
                // Disabling the button blocks a second submit while the request runs; each failure
                // branch enables it again, and success leaves it disabled.
                loginButtonEnabledStateLiveData.value = false
                val account = performLogin(userId, password)
                Timber.d("AccountUid in viewModel: ${account.accountId}")
                callTrackerWithSourceLabel(LoginTrackerSections.EVENT_PASSWORD_FLOW)
                successfulLoginEventLiveData.value = Event(account.accountId)
            } catch (automaticAccountSetupException: AutomaticAccountSetupException) {
                Timber.e(automaticAccountSetupException, "Automatic account setup failed:")

                loginButtonEnabledStateLiveData.value = true
                accountSetupExceptionEventLiveData.value =
                    Event(automaticAccountSetupException)
            } catch (exception: Exception) {
                Timber.e(exception, "Failed:")
                loginButtonEnabledStateLiveData.value = true
                somethingWentWrongEventLiveData.value = Event(Unit)
            } finally {
                // Runs on success, failure and cancellation, so the progress indicator is always
                // cleared.
                progressStateLiveData.value = false
            }
        }
    }

    fun callTrackerWithSourceLabel(trackerSection: TrackerSection) {
        tracker.callAccountIndependentTracker(trackerSection, source.label)
    }

    fun getApplicationId(): String = loginModuleAdapter.getApplicationId()

    /**
     * Checks run in order, so only the first problem is reported: an empty email wins over an
     * empty password, which wins over a badly formed email. Example: an empty email with an empty
     * password gives MISSING with passwordMissing false.
     */
    fun login(email: String, password: String) {
        val loginNameInput = LoginNameInput(email)
        when {
            loginNameInput.isEmpty() -> {
                emailAddressInvalidStateLiveData.value = EmailAddressError.MISSING
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = false
            }
            password.isEmpty() -> {
                emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
                passwordMissingStateLiveData.value = true
                loginButtonEnabledStateLiveData.value = false
            }
            loginNameInput.isInvalidUserId() -> {
                emailAddressInvalidStateLiveData.value = EmailAddressError.INVALID
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = false
            }
            else -> {
                emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
                passwordMissingStateLiveData.value = false
                loginButtonEnabledStateLiveData.value = true
                startLogin(email, password)
            }
        }
    }

    /**
     * Clears any shown errors on each edit and enables the button only when both fields hold text;
     * the email format is checked only in login.
     */
    fun onEmailTextChanged(email: CharSequence, password: CharSequence) {
        emailAddressInvalidStateLiveData.value = EmailAddressError.NONE
        passwordMissingStateLiveData.value = false
        loginButtonEnabledStateLiveData.value = email.isNotEmpty() && password.isNotEmpty()
    }

    enum class EmailAddressError { MISSING, INVALID, NONE }
}
