/*
 * Builds the ordered list of login wizard steps for an account and decides whether a wizard
 * reminder is due. getSortedLoginWizardSteps takes the optional steps from LoginModuleAdapter and
 * adds one closing step, either the notification permission step or the success step. It then
 * sorts them with LOGIN_WIZARD_COMPARATOR. It also creates tipSetupHelper, which isTipAvailable
 * reads, so it must run first. The reminder check reads times and counts from LoginWizardStorage,
 * which the update methods write.
 */
package com.meltarix.portal.android.mail.login.onboarding

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.mobilecontext.services.OnboardingFlavor
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.onboarding.data.LoginWizardStorage
import com.meltarix.portal.android.mail.login.onboarding.steps.NotificationPermissionWizardStep
import com.meltarix.portal.android.mail.login.onboarding.steps.SuccessWizardStep
import com.meltarix.portal.android.mail.login.tracking.Source

class LoginWizardHelper(
    private val context: Context,
    private val loginWizardStorage: LoginWizardStorage,
    private val loginModuleAdapter: LoginModuleAdapter,
    private val accountManager: AccountManager,
    private val timeRetriever: TimeRetriever,
    private val inAppPurchaseAvailabilityRepo: InAppPurchaseAvailabilityRepo,
    private val onboardingFlavorManager: OnboardingFlavorManager
) {
    /**
     * This is true only on API 33 or later when the app's notifications are off; on older versions
     * it is always false.
     */
    @ExcludeFromJacocoGeneratedReport
    private fun areNotificationsDisabledForAndroid13(): Boolean {
        return (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !NotificationManagerCompat.from(context).areNotificationsEnabled()
            )
    }

    /**
     * getSortedLoginWizardSteps assigns this on every call, so isTipAvailable throws
     * UninitializedPropertyAccessException if it is called earlier.
     */
    private lateinit var tipSetupHelper: TipSetupHelper

    private fun getOptionalLoginWizardSteps(
        accountUuid: String,
        loginWizardHostCallback: LoginWizardHostCallback
    ): List<LoginWizardStep> {
        val account = accountManager.getAccount(accountUuid)
        // The adapter decides which optional steps apply to this account; the reminder check
        // reuses this only to see whether any exist.
        return loginModuleAdapter.getLoginWizardSteps(account, loginWizardHostCallback)
    }

    fun getSortedLoginWizardSteps(
        accountUuid: String,
        loginWizardHostCallback: LoginWizardHostCallback
    ): List<LoginWizardStep> {
        val optionalSteps = getOptionalLoginWizardSteps(accountUuid, loginWizardHostCallback)
        // A missing or unparsable stored flavor counts as not GMXDETOPMAX30L.
        val isGmxTop30 = onboardingFlavorManager.getFlavor(accountUuid) == OnboardingFlavor.GMXDETOPMAX30L
        val account = accountManager.getAccount(accountUuid)
        tipSetupHelper = TipSetupHelper(account, loginWizardHostCallback, inAppPurchaseAvailabilityRepo, loginModuleAdapter)
        val shouldAddAndroid13NotificationPermissionDialog = areNotificationsDisabledForAndroid13()
        // The permission step is chosen only when notifications are disabled on API 33 or later
        // and the flavor is not GMXDETOPMAX30L; otherwise the success step is used and told the
        // flavor result.
        val successWizardStep = if (shouldAddAndroid13NotificationPermissionDialog && !isGmxTop30
        ) {
            NotificationPermissionWizardStep(
                context,
                loginWizardHostCallback,
                tipSetupHelper
            )
        } else {
            SuccessWizardStep(context, loginWizardHostCallback, tipSetupHelper, isGmxTop30)
        }
        // The closing step ranks Int.MAX_VALUE, so it lands last. For example, CalDav (1), an
        // unranked step (50) and Success sort in that order. sortedWith is stable, so steps with
        // equal rank keep the adapter's order.
        return (optionalSteps + successWizardStep).sortedWith(LOGIN_WIZARD_COMPARATOR)
    }

    fun getTargetGroupForTracking(source: Source): String {
        return when (source) {
            // Only SNACKBAR reports the stored group; every other source gets an empty string.
            Source.SNACKBAR -> loginWizardStorage.targetGroup
            else -> ""
        }
    }

    fun isTipAvailable(): Boolean {
        return tipSetupHelper.shouldShowTip()
    }

    fun shouldShowLoginWizardReminder(accountUuid: String?): Boolean {
        if (accountUuid.isNullOrBlank()) {
            return false
        }

        val remoteConfig = loginModuleAdapter.loginWizardRemoteConfig

        val currentTimeMs = timeRetriever.getCurrentTimeMillis()

        // The check is strict: with last shown 1000 and a timeout of 500, the wizard is due at
        // 1501 but not at 1500.
        val shouldShowWizard = (
            loginWizardStorage.getLastShownWizard() + remoteConfig.wizardShownTimeout) <
            currentTimeMs
        val shouldShowReminder = (
            loginWizardStorage.getLastShownReminder() + remoteConfig.reminderTimeout) <
            currentTimeMs
        // Uses <=, so with a max of 3 a count of exactly 3 still passes.
        val shouldShowEnoughTimes = (
            loginWizardStorage.getWizardShownCount() <= remoteConfig.wizardMaxShowCount)

        // The steps are only counted here, never shown, so the callback does nothing.
        val loginWizardSteps = getOptionalLoginWizardSteps(accountUuid, object : LoginWizardHostCallback {
            @ExcludeFromJacocoGeneratedReport
            override fun showError(errorMessage: String) {
            }

            @ExcludeFromJacocoGeneratedReport
            override fun onActivated() {
            }

            @ExcludeFromJacocoGeneratedReport
            override fun askAndroid13NotificationPermission() {
            }

            @ExcludeFromJacocoGeneratedReport
            override fun openIapFlow(entryPoint: String) {
            }
        })

        // A reminder needs all five conditions: the feature enabled, at least one optional step,
        // count, wizard timeout and reminder timeout.
        return remoteConfig.isReminderEnabled &&
            loginWizardSteps.isNotEmpty() &&
            shouldShowEnoughTimes &&
            shouldShowWizard &&
            shouldShowReminder
    }

    fun updateReminderShownTime() {
        loginWizardStorage.updateReminderShownTime()
    }

    fun updateTargetGroup(source: Source) {
        if (source == Source.INSTALL) {
            // Only INSTALL writes a group; other sources leave any earlier value in place.
            loginWizardStorage.targetGroup = "tg1"
        }
    }

    fun updateWizardShownCount() {
        loginWizardStorage.updateWizardShownCount()
    }

    fun updateWizardShownTime() {
        loginWizardStorage.updateWizardShownTime()
    }

    companion object {
        /**
         * Steps missing from the sort map get the map's default of 50 through getValue, since
         * plain indexing would ignore withDefault.
         */
        internal val LOGIN_WIZARD_COMPARATOR = compareBy<LoginWizardStep> {
            // The map getter is rebuilt on each comparison. A null simpleName, as with anonymous
            // classes, is not a key, so it also falls to the default rank.
            WIZARD_STEP_SORTING_MAP.getValue(it::class.simpleName)
        }
    }
}
