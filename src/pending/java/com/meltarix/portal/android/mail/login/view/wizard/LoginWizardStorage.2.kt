package com.meltarix.portal.android.mail.login.view.wizard

/**
 * Shared preference file and keys for the login wizard; changing a value orphans data already
 * stored under the old name.
 */
const val PREFS_NAME = "LoginWizard"
const val KEY_TIMESTAMP_WIZARD = "LoginWizard.LastSeenTimestamp"
const val KEY_TIMESTAMP_REMINDER = "LoginWizard.LastSeenReminderTimestamp"
const val KEY_SHOWN_COUNT = "LoginWizard.ShownCount"
const val KEY_TARGET_GROUP = "LoginWizard.TargetGroup"
const val TARGET_GROUP_1 = "tg1"
const val TARGET_GROUP_2 = "tg2"
