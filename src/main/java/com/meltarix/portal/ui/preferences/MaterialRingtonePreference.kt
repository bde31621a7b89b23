package com.meltarix.portal.ui.preferences

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.util.AttributeSet
import androidx.preference.Preference

/**
 * The notification sound of an account as a preference entry (the settings screen keeps it hidden; the system's
 * notification channel settings choose the sound).
 */
class MaterialRingtonePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Preference(context, attrs) {

    /**
     * Stores the sound a ringtone picker started for this entry returns (request code [REQUEST_CODE_RINGTONE]);
     * results of other requests are ignored. "No sound" removes the stored value.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_RINGTONE || data == null) {
            return
        }
        @Suppress("DEPRECATION")
        val pickedUri: Uri? = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
        if (callChangeListener(pickedUri?.toString())) {
            persistString(pickedUri?.toString())
        }
    }

    companion object {
        const val REQUEST_CODE_RINGTONE = 300
    }
}
