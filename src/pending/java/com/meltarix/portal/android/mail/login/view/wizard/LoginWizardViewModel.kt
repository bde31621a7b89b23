/*
 * Runs a step-by-step login wizard and reports what happens in it to the tracker. init loads the
 * sorted steps once and passes this ViewModel as their host callback. Steps report back through
 * onActivated, showError and askAndroid13NotificationPermission. Each of these hides the progress
 * indicator and posts a one-shot Event to a LiveData the UI observes. The tracking methods run on
 * backgroundDispatcher and send &-joined "key=value" labels to the tracker. init must run before
 * any tracking call, because those calls read the lateinit source and accountUuid.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.registration.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.util.viewmodel.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginWizardViewModel(
    context: Context,
    private val tracker: Tracker,
    val loginModuleAdapter: LoginModuleAdapter,
    private val loginWizardHelper: LoginWizardHelper,
    private val installReferrerHelper: InstallReferrerHelper,
    private val backgroundDispatcher: CoroutineContext
) : ViewModel(), LoginWizardHostCallback {

    private val resources: Resources
    val loginWizardSteps: MutableList<LoginWizardStep> = arrayListOf()
    val progressLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val activatedLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val askNotificationPermissionLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val errorMessageLiveData: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * This flag makes later init calls on the same instance only overwrite source and accountUuid.
     * Without it, each call would append a duplicate set of steps and update the shown count and
     * target group again.
     */
    private var isInitialized = false
    /**
     * Reading this or accountUuid before init throws UninitializedPropertyAccessException, and
     * here that would happen inside the tracking coroutines.
     */
    lateinit var source: Source
    lateinit var accountUuid: String

    init {
        resources = context.resources
    }

    fun init(source: Source, accountUuid: String) {
        this.source = source
        this.accountUuid = accountUuid
        if (!isInitialized) {
            loginWizardSteps.addAll(loginWizardHelper.getSortedLoginWizardSteps(accountUuid, this))
            loginWizardHelper.updateWizardShownCount()
            loginWizardHelper.updateTargetGroup(source)
            isInitialized = true
        }
    }

    /**
     * Each loaded step gets its onDestroyed call when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loginWizardSteps.forEach {
            it.onDestroyed()
        }
    }

    fun updateWizardShownTime() {
        loginWizardHelper.updateWizardShownTime()
    }

    /**
     * position is a zero-based index into loginWizardSteps and is reported one-based. For example,
     * position 0 with the default permission gives "…&uivariant=X&step=1&variant=Y", because
     * combineLabels drops the blank "state=". A position outside the list throws inside the
     * coroutine.
     */
    fun trackWizardPageEvent(trackerSection: TrackerSection, position: Int, permission: String = "") {
        viewModelScope.launch(backgroundDispatcher) {
            val accountId = loginModuleAdapter.getAccountId(accountUuid)
            val label = combineLabels(
                source.label,
                "uivariant=${loginWizardSteps[position].getTrackingLabel()}",
                "step=${position + 1}",
                "state=$permission",
                "variant=${loginWizardHelper.getTargetGroupForTracking(source)}"
            )
            tracker.callTracker(accountId, trackerSection, label)
        }
    }

    // Keeps only "key=value" labels with a non-blank value
    private fun combineLabels(vararg labels: String) = labels.filter {
        // The split is on every "=", so only labels with exactly one "=" and a non-blank value
        // survive. "state=" is dropped for its blank value, and "a=b=c" is dropped because it
        // splits into three parts. source.label passes only if it has this form too.
        it.split("=").run {
            when {
                size != 2 -> false
                last().isBlank() -> false
                else -> true
            }
        }
    }.joinToString("&")

    fun trackAddAccountSuccessEvent(trackerSection: TrackerSection) {
        viewModelScope.launch(backgroundDispatcher) {
            val accountsNumber = loginModuleAdapter.accountListSize()
            val accountId = loginModuleAdapter.getAccountId(accountUuid)
            val installReferralLabel = installReferrerHelper.getInstallReferralPixelLabel()
            // For example, with 3 accounts the format gives "accountadded=r3".
            val accountAddedLabel = ACCOUNT_ADDED_LABEL.format(accountsNumber)
            val label = combineLabels(
                source.label,
                accountAddedLabel,
                installReferralLabel
            )
            tracker.callTracker(accountId, trackerSection, label)
        }
    }

    fun trackNotificationPermissionDialog(trackerSection: TrackerSection) {
        viewModelScope.launch(backgroundDispatcher) {
            // This local name shadows the source property. The value is "settings" when more than
            // one account exists and "install" otherwise.
            val source = if (loginModuleAdapter.accountListSize() > 1) "settings" else "install"
            val accountId = loginModuleAdapter.getAccountId(accountUuid)
            tracker.callTracker(accountId, trackerSection, "source=$source")
        }
    }

    fun activateFeature(loginWizardStep: LoginWizardStep) {
        // This uses value rather than postValue, so activateFeature must be called on the main
        // thread. The callbacks use postValue and may be called from any thread.
        progressLiveData.value = Event(SHOW_PROGRESS)
        try {
            loginWizardStep.onPositiveClickedAndPermissionsAreGranted()
        } catch (e: Exception) {
            Timber.d(e, "Error happened during contacts initialisation")
            val errorMessage = resources.getString(R.string.login_wizard_error_login_generic)
            showError(errorMessage)
        }
    }

    /**
     * Progress is hidden before success is posted, so both events reach observers.
     */
    override fun onActivated() {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        activatedLiveData.postValue(Event(ACTIVATION_SUCCESSFUL))
    }

    override fun showError(errorMessage: String) {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        errorMessageLiveData.postValue(Event(errorMessage))
    }

    /**
     * The progress is hidden first, then the UI is signalled to request the notification
     * permission.
     */
    override fun askAndroid13NotificationPermission() {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        askNotificationPermissionLiveData.postValue(Event(Unit))
    }

    companion object {
        private const val SHOW_PROGRESS = true
        private const val HIDE_PROGRESS = false
        private const val ACCOUNT_ADDED_LABEL = "accountadded=r%s"
        private const val ACTIVATION_SUCCESSFUL = true
    }
}
