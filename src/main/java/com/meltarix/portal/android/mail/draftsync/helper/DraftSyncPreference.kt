/*
 * Keeps one ETag string per account in shared preferences under the key "<accountId>_etag";
 * setEtag saves asynchronously via apply, and passing null clears the value.
 */
package com.meltarix.portal.android.mail.draftsync.helper

import android.content.SharedPreferences

class DraftSyncPreference(private val preferences: SharedPreferences) {

    fun getEtag(accountId: Long): String? {
        return preferences.getString(accountId.toString() + "_$ETAG_NAME", null)
    }

    fun setEtag(accountId: Long, etag: String?) {
        val prefsEditor = preferences.edit()
        prefsEditor.putString(accountId.toString() + "_$ETAG_NAME", etag)
        prefsEditor.apply()
    }

    companion object {
        private const val ETAG_NAME = "etag"
    }
}
