/*
 * Calendar-sync step of the login wizard. It gives the host its headline, subline, button texts,
 * disclaimer, animation, tracking label and the calendar permissions to request. When the user
 * confirms and the permissions are granted, it runs calendar synchronization for the account on a
 * background coroutine. It then reports the outcome through the host callback, either as activated
 * or as a generic error message. Its dispatcher and adapter come from the login injection
 * component.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.Context

import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class CalDavWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val account: Account2
) : XmlStep {

    /**
     * Kotlin runs initializers in declaration order, so injection must happen here before
     * coroutineScope reads backgroundDispatcher; moving this block below it would throw
     * UninitializedPropertyAccessException.
     */
    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    @Inject
    lateinit var backgroundDispatcher: CoroutineContext

    private val coroutineScope: CoroutineScope = CoroutineScope(backgroundDispatcher)

    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    /**
     * The host reads this fixed label through getTrackingLabel.
     */
    private val trackingLabel: String = "mail_calendarsync"

    /**
     * Skipping starts no work and leaves the calendar unsynchronized.
     */
    override fun onSkipButtonClicked() {}

    override fun onPositiveClickedAndPermissionsAreGranted() {
        coroutineScope.launch {
            try {
                loginModuleAdapter.synchronizeCalendar(account)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed sync leaves the step not activated and shows an error.
                Timber.e(e, "unable to activate caldav")
                loginWizardHostCallback.showError(context.getString(R.string.login_wizard_error_login_generic))
                return@launch
            }
            // This line is reached only when synchronizeCalendar returned without throwing.
            loginWizardHostCallback.onActivated()
        }
    }

    override fun getDisclaimer(): String {
        return context.getString(R.string.login_wizard_module_cal_dav_legal_text, account.brand.userVisibleStr)
    }

    override fun getSkipButtonText(): String {
        return context.getString(R.string.login_wizard_module_skip_button)
    }

    /**
     * Both calendar permissions share the same rationale and not-granted texts.
     */
    override fun getRequiredPermissions(): List<PermissionRequest> {
        val rational = context.getString(R.string.login_wizard_calendar_permission_rational)
        val disable = context.getString(R.string.login_wizard_calendar_permission_not_granted)

        return listOf(
            PermissionRequest(READ_CALENDAR, rational, disable),
            PermissionRequest(WRITE_CALENDAR, rational, disable),
        )
    }

    override fun getTrackingLabel() = trackingLabel

    override fun getHeadline(): String {
        return context.getString(R.string.login_wizard_module_cal_dav_headline, account.brand.userVisibleStr)
    }

    override fun getSubline(): String {
        return context.getString(R.string.login_wizard_module_cal_dav_subline)
    }

    override fun getActivateButtonText(): String {
        return context.getString(R.string.login_wizard_module_cal_dav_activate_button)
    }

    override fun getAnimationResource(): Int {
        return R.raw.login_wizard_calender_step
    }
}
