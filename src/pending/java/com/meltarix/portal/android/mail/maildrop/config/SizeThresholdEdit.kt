package com.meltarix.portal.android.mail.maildrop.config

import androidx.datastore.preferences.core.MutablePreferences
import com.meltarix.portal.android.lib.digitalstorage.DigitalStorage

/**
 * Returns a [DataStore] edit operator that will set [sizeThreshold] to [Preferences].
 */
internal fun sizeThresholdEdit(sizeThreshold: DigitalStorage): suspend (MutablePreferences) -> Unit {
    // The threshold is stored as its byte count, so any unit it was built in is lost once written.
    return { preferences ->
        preferences[MailDropFeatureConfigDataStore.SIZE_IN_BYTES_THRESHOLD_KEY] = sizeThreshold.inBytes
    }
}
