/*
 * Wizard step that leads into the Android 13 notification permission request, which it leaves to
 * LoginWizardHostCallback rather than listing the permission itself. When tipSetupHelper says a
 * tip should show, the step offers a simple text layout. The helper fills that layout once the
 * host passes the view to customLayoutViewCallback, and hideCustomView hides the view again.
 */
package com.meltarix.portal.android.mail.login.onboarding.steps

import android.content.Context
import android.view.View

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.XmlStep
import com.meltarix.portal.android.lib.moduleintegrator.module.model.PermissionRequest
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.onboarding.TipSetupHelper

@ExcludeFromJacocoGeneratedReport
internal class NotificationPermissionWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val tipSetupHelper: TipSetupHelper
) : XmlStep {

    /**
     * Set in customLayoutViewCallback; while it is still null, hideCustomView skips the visibility
     * change.
     */
    private var customView: View? = null

    /**
     * Evaluated on each read, so the choice follows tipSetupHelper's state at that moment.
     */
    override val layoutResource: Int?
        get() = if (tipSetupHelper.shouldShowTip()) {
            R.layout.simple_text_view
        } else {
            -1
        }
    override val headline: String
        get() = context.getString(R.string.login_wizard_module_notification_permission_headline)
    override val subline: String
        get() = context.getString(R.string.login_wizard_module_notification_permission_subline)
    override val requiredPermissions: List<PermissionRequest>
        get() = emptyList()
    override val skipButtonText: String
        get() = ""
    override val activateButtonText: String
        get() = context.getString(R.string.login_wizard_module_notification_permission_activate_button)
    override val animationResource: Int?
        get() = R.raw.login_wizard_done_step
    override val disclaimer: String
        get() = ""
    override val trackingLabel: String
        get() = ""

    override fun hideCustomView() {
        super.hideCustomView()
        // The helper is notified through iapFlowSuccess before the stored view is set to GONE.
        tipSetupHelper.iapFlowSuccess()
        customView?.visibility = View.GONE
    }

    override fun onDestroyed() {
        super.onDestroyed()
    }

    override fun onSkipButtonClicked() {
        super.onSkipButtonClicked()
    }

    override fun onPositiveClickedAndPermissionsAreGranted() {
        loginWizardHostCallback.askAndroid13NotificationPermission()
    }

    override fun customLayoutViewCallback(customView: View) {
        super.customLayoutViewCallback(customView)
        // Kept so that hideCustomView can later hide this same view.
        this.customView = customView
        tipSetupHelper.setupTipBlock(customView)
    }
}
