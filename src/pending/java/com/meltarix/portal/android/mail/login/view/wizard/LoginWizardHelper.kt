/*
 * Decides when the login wizard reminder may appear and builds the ordered list of wizard steps.
 * The reminder check combines remote config limits with the timestamps and counter kept in
 * LoginWizardStorage, which the update methods advance. Step lists come from LoginModuleAdapter,
 * get one closing step appended and are then ordered by LOGIN_WIZARD_COMPARATOR.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.tracking.helper.TimeProvider

class LoginWizardHelper(
    private val context: Context,
    private val loginWizardStorage: LoginWizardStorage,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val timeProvider: TimeProvider
) {

    fun shouldShowLoginWizardReminder(accountUuid: String?): Boolean {
        if (accountUuid.isNullOrBlank()) {
            return false
        }

        val loginWizardRemoteConfig = loginModuleAdapter.getLoginWizardRemoteConfig()
        val currentTimeMillis = timeProvider.getCurrentTimeMillis()
        // Stored times read as -1 when never written. Example: wizard last shown at 1000, timeout
        // 500, now 1600 gives 1500 < 1600, which is true; at now 1500 it is false.
        val isReminderTimeoutUp =
            (loginWizardStorage.lastShownWizard + loginWizardRemoteConfig.wizardShownTimeout) < currentTimeMillis
        val isReminderTimeoutUp2 =
            loginWizardStorage.lastShownReminder + loginWizardRemoteConfig.reminderTimeout < currentTimeMillis
        // With a maximum of 3, a count of 3 still passes; only 4 or more blocks the reminder.
        val hasReminderMaxShowCount =
            loginWizardStorage.wizardShownCount <= loginWizardRemoteConfig.wizardMaxShowCount

        // The steps are only queried here, so the callback does nothing
        val hasLoginWizardSteps =
            getOptionalLoginWizardSteps(accountUuid, object : LoginWizardHostCallback {
                override fun askAndroid13NotificationPermission() {}

                override fun onActivated() {}

                override fun showError(errorMessage: String) {}
            }).isNotEmpty()

        // Every term above is evaluated before this chain, so the steps are fetched on each call
        // with a non-blank uuid even when the reminder is disabled.
        return loginWizardRemoteConfig.isReminderEnabled &&
            hasLoginWizardSteps &&
            hasReminderMaxShowCount &&
            isReminderTimeoutUp &&
            isReminderTimeoutUp2
    }

    /**
     * Exactly one closing step is appended: the notification permission step when notifications
     * are off on Android 13 and later, otherwise the success step. sortedWith is stable, so steps
     * with equal weight keep the adapter's order.
     */
    fun getSortedLoginWizardSteps(accountUuid: String, loginWizardHostCallback: LoginWizardHostCallback) =
        getOptionalLoginWizardSteps(accountUuid, loginWizardHostCallback)
            .plus(
                if (areNotificationsDisabledForAndroid13()) {
                    NotificationPermissionWizardStep(context, loginWizardHostCallback)
                } else {
                    SuccessWizardStep(context, loginWizardHostCallback)
                }
            )
            .sortedWith(LOGIN_WIZARD_COMPARATOR)

    private fun areNotificationsDisabledForAndroid13(): Boolean {
        // Below Android 13 this is always false, so the permission step is never added there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            false
        }
    }

    private fun getOptionalLoginWizardSteps(
        accountUuid: String,
        loginWizardHostCallback: LoginWizardHostCallback
    ): List<LoginWizardStep> {
        return loginModuleAdapter.getLoginWizardSteps(accountUuid, loginWizardHostCallback)
    }

    fun updateWizardShownTime() {
        loginWizardStorage.updateWizardShownTime()
    }

    fun updateWizardShownCount() {
        loginWizardStorage.updateWizardShownCount()
    }

    fun updateReminderShownTime() {
        loginWizardStorage.updateReminderShownTime()
    }

    /**
     * Only the snackbar source reports the stored group, which reads as "tg2" until
     * updateTargetGroup writes "tg1"; every other source gets an empty string.
     */
    fun getTargetGroupForTracking(source: Source): String = when (source) {
        Source.SNACKBAR -> {
            loginWizardStorage.targetGroup
        }
        else -> {
            ""
        }
    }

    fun updateTargetGroup(source: Source) {
        if (source == Source.INSTALL) {
            loginWizardStorage.targetGroup = "tg1"
        }
    }

    companion object {
        /**
         * Steps are ordered by simple class name; names missing from the map get its default
         * of 50.
         */
        internal val LOGIN_WIZARD_COMPARATOR = compareBy<LoginWizardStep> {
            // Example: NewsPush at 3, CardDav at 0, an unlisted step at 50 and Success sort as
            // CardDav, NewsPush, unlisted, Success.
            WIZARD_STEP_SORTING_MAP.getValue(it::class.simpleName)
        }
    }
}
