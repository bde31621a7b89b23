/*
 * Drops the stored display time from preferences that are being edited.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun MutablePreferences.resetFedCmDisplayTime() {
    remove(DISPLAY_TIME_KEY)
}
