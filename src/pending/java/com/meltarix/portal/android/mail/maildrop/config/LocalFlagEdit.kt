package com.meltarix.portal.android.mail.maildrop.config

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Returns a [DataStore] edit operator that will set [enabled] state to [Preferences].
 */
internal fun localFlagEdit(enabled: Boolean): suspend (MutablePreferences) -> Unit {
    // Writes only the local flag key; the remote flag key is left untouched by this edit.
    return { preferences -> preferences[MailDropFeatureConfigDataStore.IS_MAILDROP_ENABLED_LOCALLY_KEY] = enabled }
}
