package com.meltarix.portal.android.mail.login.view.wizard

/**
 * Contains settings for the Wizard features coming from remote config
 *
 * @param isReminderEnabled defines if the wizard reminder snackbar is disabled or not
 * @param wizardShownTimeout defines how much time should pass after the wizard was shown
 * to show a next reminder to resume the login from Wizard
 * @param reminderTimeout defines how much time should pass until it shows another reminder after a previous one was dismissed
 * @param wizardMaxShowCount defines max number the wizard has be shown to the user
 */
class LoginWizardRemoteConfig(
    val isReminderEnabled: Boolean,
    val wizardShownTimeout: Long,
    val reminderTimeout: Long,
    val wizardMaxShowCount: Int
)
