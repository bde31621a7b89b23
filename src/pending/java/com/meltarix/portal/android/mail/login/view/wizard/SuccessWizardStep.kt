/*
 * A login wizard step that shows a success headline and subline with the done animation. Its only
 * action is the activate button, which reports onActivated straight to the host. There is no
 * background work, so the step needs neither a coroutine scope nor injection.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.R

class SuccessWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback
) : LoginWizardStep {

    override fun getAnimationResource() = R.raw.login_wizard_done_step

    override fun getSubline() = context.getString(R.string.login_wizard_module_success_subline)

    override fun getActivateButtonText() = context.getString(R.string.login_wizard_module_success_activate_button)

    /**
     * The skip text, disclaimer and tracking label are empty, the same as in the notification
     * permission step.
     */
    override fun getSkipButtonText() = ""

    override fun getDisclaimer() = ""

    override fun getTrackingLabel() = ""

    override fun getRequiredPermissions(): List<PermissionRequest> = emptyList()

    override fun getHeadline() = context.getString(R.string.login_wizard_module_success_headline)

    override fun onPositiveClickedAndPermissionsAreGranted() {
        loginWizardHostCallback.onActivated()
    }

    /**
     * Skipping has no effect here; only the activate path reaches the host callback.
     */
    override fun onSkipButtonClicked() {}
}
