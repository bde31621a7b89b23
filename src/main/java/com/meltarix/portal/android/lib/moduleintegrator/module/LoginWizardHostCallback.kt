package com.meltarix.portal.android.lib.moduleintegrator.module

/**
 * Lets a wizard step hand UI actions back to the host instead of handling them itself.
 */
interface LoginWizardHostCallback {

    /**
     * Asks the host to request the Android 13 notification permission.
     */
    fun askAndroid13NotificationPermission()

    /**
     * The given callback will be called when the step is finished, aka the module was activated.
     */
    fun onActivated()

    /**
     * If the onboarding step has a button, which opens the IAP flow, the module needs to call the host in order to
     * make the host handle this click.
     */
    fun openIapFlow(entryPoint: String)

    /**
     * The given error message will be displayed by the host of the module.
     */
    fun showError(errorMessage: String)
}
