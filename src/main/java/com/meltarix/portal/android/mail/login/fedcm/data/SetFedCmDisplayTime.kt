/*
 * Writes the display timestamp into preferences that are being edited.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun MutablePreferences.setFedCmDisplayTime(timestamp: Long) {
    this[DISPLAY_TIME_KEY] = timestamp
}
