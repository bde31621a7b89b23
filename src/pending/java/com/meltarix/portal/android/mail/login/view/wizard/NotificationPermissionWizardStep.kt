/*
 * A login wizard step whose texts ask the user to allow notifications. Its positive click hands
 * the Android 13 notification permission request to the host callback instead of listing the
 * permission in getRequiredPermissions. The skip text, disclaimer and tracking label are all empty
 * strings.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.R

class NotificationPermissionWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
) : LoginWizardStep {

    override fun getSubline() = context.getString(R.string.login_wizard_module_notification_permission_subline)

    override fun getActivateButtonText() = context.getString(R.string.login_wizard_module_notification_permission_activate_button)

    override fun getSkipButtonText() = ""

    override fun getDisclaimer() = ""

    override fun getTrackingLabel() = ""

    override fun getRequiredPermissions(): List<PermissionRequest> = emptyList()

    override fun getHeadline() = context.getString(R.string.login_wizard_module_notification_permission_headline)

    override fun onPositiveClickedAndPermissionsAreGranted() {
        // Unlike the success and news push steps, this step never calls onActivated itself. The
        // permission request is its only action.
        loginWizardHostCallback.askAndroid13NotificationPermission()
    }

    /**
     * This step reuses the success step's done animation rather than having one of its own.
     */
    override fun getAnimationResource() = R.raw.login_wizard_done_step
}
