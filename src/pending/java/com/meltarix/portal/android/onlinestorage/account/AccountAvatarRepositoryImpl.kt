/*
 * Keeps one avatar URI per email address as a string in a private SharedPreferences file, with the
 * email as the key, and parses it back into a Uri on read.
 */
package com.meltarix.portal.android.onlinestorage.account

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository

class AccountAvatarRepositoryImpl(private val context: Context) : AccountAvatarRepository {

    /**
     * This getter looks the preferences up again on every access instead of holding one instance.
     */
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME_AVATARS, Context.MODE_PRIVATE)

    override fun getUri(email: String): Uri? {
        return sharedPreferences.getString(email, null)?.let { Uri.parse(it) }
    }

    override fun hasSavedUri(email: String) = sharedPreferences.contains(email)

    /**
     * A null uri removes the email's entry, so hasSavedUri then returns false for that email.
     */
    override fun saveUri(uri: Uri?, email: String) {
        sharedPreferences.edit().apply {
            uri?.let {
                putString(email, it.toString())
            } ?: remove(email)
        }.apply()
    }

    companion object {
        private const val PREFS_NAME_AVATARS = "avatar_prefs"
    }
}
