/*
 * Writes the post-installation threshold into preferences that are being edited.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.MutablePreferences

private suspend fun MutablePreferences.setFedCMPostInstallationThreshold(value: Int) {
    this[POST_INSTALLATION_THRESHOLD_KEY] = value
}
