package com.meltarix.portal.android.lib.moduleintegrator.module

/**
 * Headline and subline default to null, meaning the step shows no such text.
 */
interface LoginWizardStep {
    /**
     * Null means the step shows no headline.
     */
    val headline: String? get() = null

    /**
     * Null means the step shows no subline.
     */
    val subline: String? get() = null

    /**
     * Label used for tracking.
     *
     * An example is "mail_backup".
     */
    val trackingLabel: String

    /**
     * The text displayed in the button, which activates the module.
     */
    val activateButtonText: String

    /**
     * The text displayed in the button, which skips the opt in dialog of the module.
     */
    val skipButtonText: String

    /**
     * Method when the skipButtonText is pressed.
     * The default implementation is "nothing".
     */
    fun onSkipButtonClicked() {}

    /**
     * This will be called only if all the permissions are granted
     */
    fun onPositiveClickedAndPermissionsAreGranted()

    /**
     * This will be called whenever the wizard'steps will be exited.
     * Use this method to clean up resources, which are used in this instance only.
     */
    fun onDestroyed() {}
}
