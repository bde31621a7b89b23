/*
 * Describes the calendar-sync step of the login wizard. Its texts take the account's brand name
 * from the injected LoginModuleAdapter, and it asks for read and write calendar permission. Once
 * the host reports the permissions granted, it runs the calendar sync in a coroutine on the
 * injected background dispatcher. It then tells the host callback either that the step is
 * activated or that an error should be shown. Injection happens in the init block, so it must come
 * before the coroutine scope is created.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.Manifest
import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.LoginModule
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class CalDavWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val accountUuid: String
) : LoginWizardStep {

    @Inject
    lateinit var backgroundDispatcher: CoroutineContext
    @Inject
    lateinit var loginModuleAdapter: LoginModuleAdapter

    init {
        LoginModule.getLoginInjectionComponent().inject(this)
    }

    /**
     * Must stay below the init block. Property initializers and init blocks run in source order,
     * so backgroundDispatcher is already injected here. Moving this line above init would read the
     * lateinit field before injection and throw.
     */
    private val coroutineScope = CoroutineScope(backgroundDispatcher)

    override fun getHeadline() =
        context.getString(
            R.string.login_wizard_module_cal_dav_headline,
            loginModuleAdapter.accountBrand(accountUuid).userVisibleStr
        )

    override fun getSubline() = context.getString(R.string.login_wizard_module_cal_dav_subline)

    override fun getDisclaimer() = context.getString(
        R.string.login_wizard_module_cal_dav_legal_text,
        loginModuleAdapter.accountBrand(accountUuid).userVisibleStr
    )

    override fun getActivateButtonText() =
        context.getString(R.string.login_wizard_module_cal_dav_activate_button)

    override fun getSkipButtonText() =
        context.getString(R.string.login_wizard_module_skip_button)

    override fun onSkipButtonClicked() {
        // nothing to do on skip
    }

    override fun onPositiveClickedAndPermissionsAreGranted() {
        // Sync runs on the injected background dispatcher; onActivated is reached only if
        // synchronizeCalendar returns normally; a failed sync is caught here and shown as an
        // error.
        coroutineScope.launch {
            try {
                loginModuleAdapter.synchronizeCalendar(accountUuid)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e, "unable to activate caldav")
                loginWizardHostCallback.showError(
                    context.getString(R.string.login_wizard_error_login_generic)
                )
                return@launch
            }
            loginWizardHostCallback.onActivated()
        }
    }

    override fun getTrackingLabel() = "mail_calendarsync"

    override fun getAnimationResource() = R.raw.login_wizard_calender_step

    /**
     * Both calendar permissions share one rationale and one not-granted message. When asking
     * again, the activity shows the text of the first entry in its filtered list.
     */
    override fun getRequiredPermissions(): List<PermissionRequest> {
        val rationale = context.getString(R.string.login_wizard_calendar_permission_rational)
        val notGranted = context.getString(R.string.login_wizard_calendar_permission_not_granted)

        return listOf(
            PermissionRequest(Manifest.permission.READ_CALENDAR, rationale, notGranted),
            PermissionRequest(Manifest.permission.WRITE_CALENDAR, rationale, notGranted)
        )
    }
}
