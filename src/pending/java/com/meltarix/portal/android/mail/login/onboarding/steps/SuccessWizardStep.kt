/*
 * Describes the wizard's closing page. The activate label, headline and subline each switch on the
 * isGmxU30 flag, and a tip block is offered only when TipSetupHelper asks for it and the flag is
 * off. The inflated tip view comes back through customLayoutViewCallback and is kept, so
 * hideCustomView can hide it once an in-app purchase flow returns. Pressing activate, with no
 * permissions to request, ends in the host's onActivated.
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
internal class SuccessWizardStep(
    private val context: Context,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val tipSetupHelper: TipSetupHelper,
    private val isGmxU30: Boolean
) : XmlStep {

    override val activateButtonText: String
        get() = context.getString(
            if (isGmxU30) R.string.login_wizard_module_success_activate_button_gmx_u30 else R.string.login_wizard_module_success_activate_button
        )

    /**
     * An empty text makes the activity hide the skip button, which it does for blank labels.
     */
    override val skipButtonText: String
        get() = ""

    override val animationResource: Int?
        get() = R.raw.login_wizard_done_step

    override val headline: String
        get() = context.getString(
            if (isGmxU30) R.string.login_wizard_module_success_headline_gmx_u30 else R.string.login_wizard_module_success_headline
        )

    override val subline: String
        get() = context.getString(
            if (isGmxU30) R.string.login_wizard_module_success_subline_gmx_u30 else R.string.login_wizard_module_success_subline
        )

    override val disclaimer: String
        get() = super.disclaimer

    /**
     * Returns -1 whenever no tip should appear. For example, with isGmxU30 true no tip layout is
     * returned, whatever shouldShowTip says.
     */
    override val layoutResource: Int?
        get() = if (tipSetupHelper.shouldShowTip() && !isGmxU30) {
            R.layout.simple_text_view
        } else {
            -1
        }

    override fun customLayoutViewCallback(customView: View) {
        super.customLayoutViewCallback(customView)
        // Kept so hideCustomView can hide the tip later. It stays null when no tip layout was
        // inflated, leaving hideCustomView nothing to hide.
        this.customView = customView
        tipSetupHelper.setupTipBlock(customView)
    }

    override fun hideCustomView() {
        super.hideCustomView()
        // Tells the helper the purchase flow succeeded before the kept tip view, if any, is set to
        // GONE.
        tipSetupHelper.iapFlowSuccess()
        customView?.visibility = View.GONE
    }

    /**
     * No permissions are listed, so an activate press on this step goes straight to activation.
     */
    override val requiredPermissions: List<PermissionRequest>
        get() = emptyList()

    override val trackingLabel: String
        get() = ""

    override fun onSkipButtonClicked() {
        super.onSkipButtonClicked()
    }

    override fun onDestroyed() {
        super.onDestroyed()
    }

    /**
     * Null until the fragment reports the inflated tip view.
     */
    private var customView: View? = null

    override fun onPositiveClickedAndPermissionsAreGranted() {
        loginWizardHostCallback.onActivated()
    }
}
