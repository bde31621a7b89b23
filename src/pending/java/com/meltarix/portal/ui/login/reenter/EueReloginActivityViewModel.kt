/*
 * Drives a screen where the user re-enters a password, or removes the account, for one stored
 * account. loadAccount must run first: it records the id used for tracking and the Account that
 * login, notification cancelling and removal need, and each of those returns early without it.
 * triggerPasswordLogin runs the legacy relogin use case in viewModelScope. handleLoginResponse
 * then tracks and reports a failure, or starts the host screen and refreshes the outbox. Results
 * reach the UI as LiveData holding Event wrappers, plus a StateFlow for the developer dialog.
 */
package com.meltarix.portal.ui.login.reenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.commons.tracking.Type
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.authentication.login.GenericErrorCodes
import com.meltarix.portal.authentication.login.ReloginWithCodeStatus
import com.meltarix.portal.authentication.login.relogin.LegacyReloginUseCase
import com.meltarix.portal.authentication.login.relogin.ReloginStatus
import com.meltarix.portal.cleaning.AccountRemover
import com.meltarix.portal.helper.refresh.MailRefresherProvider
import com.meltarix.portal.model.Folder
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.util.viewmodel.Event

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class EueReloginActivityViewModel(
    private val preferences: Preferences,
    private val legacyReloginUseCase: LegacyReloginUseCase,
    private val mailRefresherProvider: MailRefresherProvider,
    private val enterPasswordNotificationManager: EnterPasswordNotificationManager,
    private val tracker: Tracker,
    private val accountRemover: AccountRemover,
    private val crashManager: CrashManager,
    private val appMonProxy: MailAppMonProxy
) : ViewModel() {

    /**
     * Carries PROGRESS_SHOW or PROGRESS_HIDE around a password login attempt.
     */
    private val loginProgressEventLiveData = MutableLiveData<Event<String>>()
    val loginProgressEvent: LiveData<Event<String>> = loginProgressEventLiveData

    private val launchCustomTabEventLiveData = MutableLiveData<Event<String>>()
    val launchCustomTabEvent: LiveData<Event<String>> = launchCustomTabEventLiveData

    private val removeAccountProgressEventLiveData = MutableLiveData<Event<String>>()
    val removeAccountProgressEvent: LiveData<Event<String>> = removeAccountProgressEventLiveData

    /**
     * Posted from handleLoginResponse for failed statuses, and with ERROR from the catch block in
     * triggerPasswordLogin.
     */
    private val loginFailedEventLiveData = MutableLiveData<Event<ReloginStatus>>()
    val loginFailedEvent: LiveData<Event<ReloginStatus>> = loginFailedEventLiveData

    private val loginWithCodeGrantFailedEventLiveData = MutableLiveData<Event<ReloginWithCodeStatus>>()
    val loginWithCodeGrantFailedEvent: LiveData<Event<ReloginWithCodeStatus>> = loginWithCodeGrantFailedEventLiveData

    /**
     * Carries the id of the account that just logged in successfully.
     */
    private val startHostActivityEventLiveData = MutableLiveData<Event<Long>>()
    val startHostActivityEvent: LiveData<Event<Long>> = startHostActivityEventLiveData

    private val somethingWentWrongEventLiveData = MutableLiveData<Event<GenericErrorCodes>>()
    val somethingWentWrongEvent: LiveData<Event<GenericErrorCodes>> = somethingWentWrongEventLiveData

    private val intentFilterEventLiveData = MutableLiveData<Event<String>>()
    val intentFilterEvent: LiveData<Event<String>> = intentFilterEventLiveData

    /**
     * The Any payload is only a marker. It fires when loadAccount finds no account, and after
     * removal completes.
     */
    private val finishActivityEventLiveData = MutableLiveData<Event<Any>>()
    val finishActivityEvent: LiveData<Event<Any>> = finishActivityEventLiveData

    private val accountEmailStateLiveData = MutableLiveData<String>()
    val accountEmailState: LiveData<String> = accountEmailStateLiveData

    /**
     * Starts hidden and is toggled only by showDeveloperDialog and hideDeveloperDialog.
     */
    private val _developerDialogVisibility = MutableStateFlow(false)
    val developerDialogVisibility: StateFlow<Boolean> = _developerDialogVisibility

    /**
     * Kept apart from account so that callTracker still works when preferences has no account for
     * this id.
     */
    private var accountId: Long? = null

    /**
     * The email is pushed before the field is stored. Assigning null leaves the previously shown
     * email in accountEmailState.
     */
    var account: Account? = null
        set(value) {
            if (value != null) {
                accountEmailStateLiveData.value = value.email
            }
            field = value
        }

    /**
     * The id is stored even if the lookup fails, and a missing account posts the finish event
     * instead of throwing.
     */
    fun loadAccount(accountId: Long) {
        this.accountId = accountId
        account = preferences.getAccount(accountId)
        if (account == null) {
            finishActivityEventLiveData.value = Event(Any())
        }
    }

    /**
     * Progress is shown before the coroutine starts and hidden in finally, so the hide event
     * follows success, a failed status and an exception alike.
     */
    fun triggerPasswordLogin(password: String) {
        if (account == null) {
            return
        }
        loginProgressEventLiveData.value = Event(PROGRESS_SHOW)
        viewModelScope.launch {
            try {
                // account is read again when the coroutine runs, and wrapped in Account2 for the
                // use case.
                val status = legacyReloginUseCase.relogin(Account2(account!!), password)
                handleLoginResponse(status)
            } catch (exception: Exception) {
                Timber.e(exception, "Error while changing the password, should not happen")
                loginFailedEventLiveData.value = Event(ReloginStatus.ERROR)
            } finally {
                loginProgressEventLiveData.value = Event(PROGRESS_HIDE)
            }
        }
    }

    /**
     * For example, WRONG_CREDENTIALS is tracked with the label "errstate=WRONG_CREDENTIALS", sends
     * RELOGIN_FAILED to app-mon, and is posted to loginFailedEvent unchanged.
     */
    private fun handleLoginResponse(result: ReloginStatus) {
        when (result) {
            ReloginStatus.ERROR,
            ReloginStatus.WRONG_CREDENTIALS,
            ReloginStatus.ACCOUNT_LOCKED -> {
                callTracker(
                    trackerSection = MailTrackerSections.LOGIN_FAILED_RELOGIN_VIEW_ERROR,
                    label = "errstate=${result.name}"
                )
                appMonProxy.sendEvent(AppMonEvents.RELOGIN_FAILED)
                loginFailedEventLiveData.value = Event(result)
            }
            ReloginStatus.SUCCESSFUL -> {
                onLoginSuccessful()
            }
        }
    }

    /**
     * The host-start event is posted before the refresh is requested. The refresher is built for
     * this account's Outbox with Folder.Invalid and both flags false.
     */
    private fun onLoginSuccessful() {
        if (account == null) {
            return
        }
        startHostActivityEventLiveData.value = Event(account!!.id)
        mailRefresherProvider.getRefresher(
            account!!.id,
            Folder.Invalid,
            FolderType.ImapFolder.Outbox,
            false, false).refresh()
    }

    /**
     * Does nothing until loadAccount has set accountId. A null label selects the tracker overload
     * that takes no label.
     */
    fun callTracker(
        trackerSection: HostTrackerSection,
        label: String? = null
    ) {
        accountId?.let {
            if (label == null) {
                tracker.callTracker(it, trackerSection)
            } else {
                tracker.callTracker(it, trackerSection, label)
            }
        }
    }

    /**
     * The show event is posted before the account check. When account or its uuid is null, no
     * coroutine starts and no hide event follows.
     */
    fun removeAccount() {
        removeAccountProgressEventLiveData.value = Event(PROGRESS_SHOW)
        if (account == null) {
            return
        }
        account!!.uuid?.let { accountUuid ->
            viewModelScope.launch {
                // The breadcrumb is recorded before removal starts.
                crashManager.addBreadcrumb(
                    GenericBreadcrumb(
                        type = Type.USER,
                        message = "Remove account and login again: Initiate remove account",
                        category = "AMAIL-32406",
                    )
                )
                accountRemover.removeAccount(uuid = accountUuid)
                // Hide and finish are posted only after removeAccount returns inside the
                // coroutine.
                removeAccountProgressEventLiveData.value = Event(PROGRESS_HIDE)
                finishActivityEventLiveData.value = Event(Any())
            }
        }
    }

    fun showDeveloperDialog() {
        _developerDialogVisibility.value = true
    }

    fun hideDeveloperDialog() {
        _developerDialogVisibility.value = false
    }

    /**
     * Without a loaded account there is nothing to identify the notification, so the call is
     * skipped.
     */
    fun cancelNotification() {
        if (account == null) return
        enterPasswordNotificationManager.cancelNotification(account!!)
    }

    /**
     * PROGRESS_SHOW and PROGRESS_HIDE are the payloads of both loginProgressEvent and
     * removeAccountProgressEvent.
     */
    companion object {
        const val PROGRESS_SHOW = "progress_show"
        const val PROGRESS_HIDE = "progress_hide"
        const val ENABLE_INTENT_FILTER = "enable_intent_filter"
        const val DISABLE_INTENT_FILTER = "disable_intent_filter"
    }
}
