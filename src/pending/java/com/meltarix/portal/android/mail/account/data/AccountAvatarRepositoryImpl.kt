/*
 * Keeps one avatar URI per email address in a private shared-preferences file, with the email as
 * the key and the URI stored as text.
 */
package com.meltarix.portal.android.mail.account.data

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.core.net.toUri

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository

class AccountAvatarRepositoryImpl(private val context: Context) : AccountAvatarRepository {
    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("avatar_prefs", Context.MODE_PRIVATE)

    /**
     * Returns null when the email has no saved entry.
     */
    override fun getUri(email: String): Uri? = sharedPreferences.getString(email, null)?.toUri()

    override fun hasSavedUri(email: String): Boolean = sharedPreferences.contains(email)

    override fun saveUri(uri: Uri?, email: String) {
        sharedPreferences.edit {
            // A null URI removes the key, so hasSavedUri then returns false for that email.
            if (uri != null) putString(email, uri.toString()) else remove(email)
        }
    }
}
