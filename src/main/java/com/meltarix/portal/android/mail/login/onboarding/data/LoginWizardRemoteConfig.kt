/*
 * Holds remote settings for the login wizard's show and reminder limits.
 */
package com.meltarix.portal.android.mail.login.onboarding.data

class LoginWizardRemoteConfig(
    val isReminderEnabled: Boolean,
    val wizardShownTimeout: Long,
    val reminderTimeout: Long,
    val wizardMaxShowCount: Int,
)
