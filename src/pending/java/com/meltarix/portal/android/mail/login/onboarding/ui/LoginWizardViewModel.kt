/*
 * Runs the setup wizard shown after login and reports analytics for it. init loads the account
 * and, only on its first call per instance, fills loginWizardSteps from LoginWizardHelper and
 * updates the shown count and target group. activateFeature shows progress and runs a step's
 * positive action. The step answers through the host callbacks, and those callbacks post LiveData
 * events that the screen observes. Every track method launches in viewModelScope on
 * backgroundDispatcher and reads source or account, so init must run before any of them.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper
import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.ANDROID_PERMISSION_DIALOG_EXPOSE
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.ANDROID_PERMISSION_DIALOG_TAP
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.CAMERA_UPLOAD_USER_ACTION
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.IAP_TIP_BUTTON_CLICKED
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PHOTO_BACKUP_SETUP_EXPOSE
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PHOTO_BACKUP_SETUP_RESURFACED_EXPOSE
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.PHOTO_BACKUP_SNACKBAR_TAP
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.androidPermissionDialogExposeExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.androidPermissionTapAllowExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.androidPermissionTapLimitedExtra
import com.meltarix.portal.android.mail.login.tracking.LoginTrackerSections.androidPermissionTapRejectExtra
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.utils.EspressoIdlingResource
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking2.model.LoginReason.ACCOUNT_ADDED
import com.meltarix.portal.android.mail.tracking2.model.LoginReason.APP_INSTALLED
import com.meltarix.portal.android.mail.tracking2.model.LoginReason.RE_LOGIN
import com.meltarix.portal.android.mail.tracking2.model.SetupInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.util.viewmodel.Event
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the login wizard steps and tracks the wizard flow.
 */
class LoginWizardViewModel(
    context: Context,
    private val tracker: Tracker,
    private val accountManager: AccountManager,
    private val loginWizardHelper: LoginWizardHelper,
    private val installReferrerHelper: InstallReferrerHelper,
    private val backgroundDispatcher: CoroutineContext
) : ViewModel(), LoginWizardHostCallback {

    /**
     * Both are lateinit and set only by init, so reading them before init throws
     * UninitializedPropertyAccessException, including from inside a tracking coroutine.
     */
    lateinit var source: Source
        private set
    lateinit var account: Account2
        private set

    /**
     * Every init call overwrites this value, and it takes priority when
     * trackAddAccountSuccessEvent picks the LoginReason.
     */
    var isRelogin = false
        private set

    private val resources = context.resources

    /**
     * The list is filled once by init. trackWizardPageEvent indexes it by position, so that
     * position must lie within its bounds. onCleared calls onDestroyed on each entry.
     */
    val loginWizardSteps = mutableListOf<LoginWizardStep>()
    /**
     * Later init calls still refresh source, account and isRelogin, but this flag stops them from
     * adding the steps twice or updating the helper's counters again.
     */
    private var isInitialized = false

    /**
     * The callbacks write these with postValue, which is allowed from any thread. activateFeature
     * writes progressLiveData through value, which must be on the main thread.
     */
    val progressLiveData = MutableLiveData<Event<Boolean>>()
    val activatedLiveData = MutableLiveData<Event<Boolean>>()
    val askNotificationPermissionLiveData = MutableLiveData<Event<Unit>>()
    val openIapLiveData = MutableLiveData<Event<Pair<String, EntryPoint>>>()
    val errorMessageLiveData = MutableLiveData<Event<String>>()

    fun init(source: Source, accountUuid: String, isRelogin: Boolean) {
        this.source = source
        account = accountManager.getAccount(accountUuid)
        this.isRelogin = isRelogin

        if (isInitialized) return

        // The idling counter stays raised while the steps are built and the helper is updated, so
        // Espresso waits for this setup to finish.
        EspressoIdlingResource.increment()

        loginWizardSteps.addAll(loginWizardHelper.getSortedLoginWizardSteps(accountUuid, this))
        loginWizardHelper.updateWizardShownCount()
        loginWizardHelper.updateTargetGroup(source)

        isInitialized = true
        EspressoIdlingResource.decrement()
    }

    /**
     * The failing step or activateFeature's catch block calls this. It hides progress and lowers
     * the idling counter that activateFeature raised, then posts the message.
     */
    override fun showError(errorMessage: String) {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        EspressoIdlingResource.decrement()
        errorMessageLiveData.postValue(Event(errorMessage))
    }

    /**
     * This is the success path for a step. Like showError, it ends the progress and idling state
     * that activateFeature began.
     */
    override fun onActivated() {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        EspressoIdlingResource.decrement()
        activatedLiveData.postValue(Event(ACTIVATION_SUCCESSFUL))
    }

    /**
     * The step ends here when it needs the notification permission. The screen asks for it after
     * the event arrives.
     */
    override fun askAndroid13NotificationPermission() {
        progressLiveData.postValue(Event(HIDE_PROGRESS))
        EspressoIdlingResource.decrement()
        askNotificationPermissionLiveData.postValue(Event(Unit))
    }

    /**
     * This callback leaves progress and the idling counter untouched. The event carries the
     * account uuid and the EntryPoint parsed from the given string.
     */
    override fun openIapFlow(entryPoint: String) {
        tracker.callTracker(account.accountId.databaseId, IAP_TIP_BUTTON_CLICKED)
        openIapLiveData.postValue(Event(account.accountId.uuid to EntryPoint.fromString(entryPoint)))
    }

    @ExcludeFromJacocoGeneratedReport
    override fun onCleared() {
        super.onCleared()
        // Each step gets onDestroyed so it can release what it holds when the view model goes
        // away.
        loginWizardSteps.forEach { it.onDestroyed() }
    }

    /**
     * The idling increment here is lowered only by showError, onActivated or
     * askAndroid13NotificationPermission. A step that calls none of them leaves progress shown.
     */
    fun activateFeature(loginWizardStep: LoginWizardStep) {
        EspressoIdlingResource.increment()
        progressLiveData.value = Event(SHOW_PROGRESS)
        try {
            loginWizardStep.onPositiveClickedAndPermissionsAreGranted()
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by the step are caught. They become the generic
            // error through showError, which also balances the idling counter.
            Timber.d(e, "Error happened during contacts initialisation")
            showError(resources.getString(R.string.login_wizard_error_login_generic))
        }
    }

    fun updateWizardShownTime() {
        loginWizardHelper.updateWizardShownTime()
    }

    /**
     * Take permissionsSize 3: a grantedCount of 1 or 2 gives limited, 3 gives allow, and 0 or more
     * than 3 gives reject. When permissionsSize is 1, the range is empty, so 1 gives allow.
     */
    fun getPermissionDialogExtra(grantedCount: Int, permissionsSize: Int): UserInteractionInfo = when (grantedCount) {
        in 1 until permissionsSize -> androidPermissionTapLimitedExtra
        permissionsSize -> androidPermissionTapAllowExtra
        else -> androidPermissionTapRejectExtra
    }

    fun trackPermissionDialogExpose() {
        // Every tracking call runs off the main thread in viewModelScope, so calls still pending
        // are cancelled when the view model is cleared.
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                ANDROID_PERMISSION_DIALOG_EXPOSE,
                null,
                listOf(androidPermissionDialogExposeExtra)
            )
        }
    }

    fun trackPermissionDialogTap(extra: UserInteractionInfo) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                ANDROID_PERMISSION_DIALOG_TAP,
                null,
                listOf(extra)
            )
        }
    }

    fun trackPermissionSnackbarTap(extra: UserInteractionInfo) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                PHOTO_BACKUP_SNACKBAR_TAP,
                null,
                listOf(extra)
            )
        }
    }

    fun trackPhotoBackupSetupResurfacedExpose(userAction: UserInteractionInfo) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                PHOTO_BACKUP_SETUP_RESURFACED_EXPOSE,
                null,
                listOf(userAction)
            )
        }
    }

    fun trackPhotoBackupSetupExpose(userAction: UserInteractionInfo) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                PHOTO_BACKUP_SETUP_EXPOSE,
                null,
                listOf(userAction)
            )
        }
    }

    fun trackNotificationPermissionDialog(trackerSection: TrackerSection) {
        viewModelScope.launch(backgroundDispatcher) {
            // More than one account is read as "settings", otherwise as "install". The label is
            // passed raw and does not go through combineLabels.
            val source = if (accountManager.accounts.size > 1) "settings" else "install"
            tracker.callTracker(
                account.accountId,
                trackerSection,
                "source=$source"
            )
        }
    }

    fun trackCameraUploadButtonUserAction(userAction: UserInteractionInfo) {
        viewModelScope.launch(backgroundDispatcher) {
            tracker.callTracker(
                account.accountId,
                CAMERA_UPLOAD_USER_ACTION,
                null,
                listOf(userAction)
            )
        }
    }

    fun trackAddAccountSuccessEvent(trackerSection: TrackerSection) {
        viewModelScope.launch(backgroundDispatcher) {
            val accountCount = accountManager.accounts.size
            // If the referral label is blank or not in key=value form, combineLabels drops it.
            val firstInstallReferralLabel = installReferrerHelper.getInstallReferralPixelLabel()

            val addAccountSuccessLabels = mutableListOf<String>().apply {
                add(source.label)
                // With two accounts this gives "accountadded=r2".
                add(ACCOUNT_ADDED_LABEL.format(accountCount))
                add(firstInstallReferralLabel)
                // The tip teaser label is added only when the helper reports that a tip is
                // available.
                if (loginWizardHelper.isTipAvailable()) add("uivariant=tip_teaser")
            }
            // A relogin always reports RE_LOGIN. Otherwise more than one account reports
            // ACCOUNT_ADDED, and a single account reports APP_INSTALLED.
            val reason = when {
                isRelogin -> RE_LOGIN
                accountManager.accounts.size > 1 -> ACCOUNT_ADDED
                else -> APP_INSTALLED
            }

            tracker.callTracker(
                account.accountId,
                trackerSection,
                combineLabels(*addAccountSuccessLabels.toTypedArray()),
                listOf(SetupInfo(reason, accountManager.accounts.size))
            )
        }
    }

    /**
     * position is zero-based and is reported one-based. For position 0 the label holds "step=1".
     * The default empty permission gives "state=", which combineLabels then removes.
     */
    fun trackWizardPageEvent(
        trackerSection: TrackerSection,
        position: Int,
        permission: String = ""
    ) {
        viewModelScope.launch(backgroundDispatcher) {
            val labels = arrayOf(
                source.label,
                "uivariant=${loginWizardSteps[position].trackingLabel}",
                "step=${position + 1}",
                "state=$permission",
                "variant=${loginWizardHelper.getTargetGroupForTracking(source)}"
            )
            // Entries whose value is blank, such as an empty tracking label or target group, are
            // left out of the joined label.
            val label = combineLabels(*labels)
            tracker.callTracker(
                account.accountId.databaseId,
                trackerSection,
                label
            )
        }
    }

    // Keeps only "key=value" pairs with a non-blank value and joins them with '&'
    private fun combineLabels(vararg labelPair: String): String =
        labelPair.filter {
            // Splitting on '=' leaves a label with no '=' as one part and a label with two '=' as
            // three parts, so both are dropped. "a=" splits into "a" and "", and that blank value
            // drops it too.
            val strings = it.split("=")
            strings.size == 2 && !strings.last().isBlank()
        }.joinToString("&")

    companion object {
        private const val SHOW_PROGRESS = true
        private const val HIDE_PROGRESS = false
        private const val ACTIVATION_SUCCESSFUL = true
        // The %s is filled with the account count to build the accountadded label.
        private const val ACCOUNT_ADDED_LABEL = "accountadded=r%s"
    }
}
