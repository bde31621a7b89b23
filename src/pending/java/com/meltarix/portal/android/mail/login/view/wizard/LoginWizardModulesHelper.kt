/*
 * Supplies the login wizard's mandatory steps; the returned list holds only a success step bound
 * to the given host callback.
 */
package com.meltarix.portal.android.mail.login.view.wizard

import android.content.Context
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardStep

class LoginWizardModulesHelper(private val context: Context) {

    fun getMandatoryLoginWizardSteps(loginWizardHostCallback: LoginWizardHostCallback): List<LoginWizardStep> =
        listOf(SuccessWizardStep(context, loginWizardHostCallback))

}
