/*
 * Writes a LocalOverride's name under LOCAL_OVERRIDE_KEY inside a preferences edit.
 */
package com.meltarix.portal.android.mail.uppnative.config

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setLocalOverride(localOverride: LocalOverride) {
    this[LOCAL_OVERRIDE_KEY] = localOverride.name
}
