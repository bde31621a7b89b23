/*
 * Stores the debug override flag in preferences that are being edited.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun MutablePreferences.setDebugOverrideEnabled(isEnabled: Boolean) {
    this[DEBUG_OVERRIDE_KEY] = isEnabled
}
