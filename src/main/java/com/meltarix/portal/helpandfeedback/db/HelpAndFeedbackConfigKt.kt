/*
 * Declares the typed DataStore preference keys for help-and-feedback settings, along with a shared
 * config name constant.
 */
package com.meltarix.portal.helpandfeedback.db

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

const val CONFIG_HELP_AND_FEEDBACK = "helpAndFeedbackConfig"
/**
 * Each key's string is the name it is saved under, so renaming it leaves values already saved
 * under the old name unread.
 */
internal val KEY_ALLOW_ATTACH_LOGS = booleanPreferencesKey("attach_logs_allowed")
internal val KEY_HOTLINE_NUMBER = stringPreferencesKey("hotline_number")
internal val KEY_HOTLINE_ENABLED = booleanPreferencesKey("hotline_enabled")
