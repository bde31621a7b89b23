package com.meltarix.portal.authentication.login

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract

import androidx.core.content.ContextCompat

import timber.log.Timber

class OwnerNameResolver(private val context: Context) {

    /**
     * Returns the profile display name when readable and not an email address, otherwise the given
     * user, which may itself be null.
     */
    fun getOwnerName(user: String?): String? {
        var currentUserName: String? = null

        // 1. Try to get the name from the device's "Me" card
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // Any failure reading the profile is logged and swallowed so the fallback still
            // applies.
            try {
                context.contentResolver.query(ContactsContract.Profile.CONTENT_URI, null, null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // Throws when the column is missing; the catch below turns that into
                            // the fallback.
                            val displayNameIndex = cursor.getColumnIndexOrThrow(ContactsContract.Profile.DISPLAY_NAME)
                            val displayName = cursor.getString(displayNameIndex)
                            // Only use the name if it's not just an email address
                            if (!EmailAddressValidator.isValid(displayName)) {
                                currentUserName = displayName
                                Timber.i("Name from contacts: %s", displayName)
                            }
                        }
                    }
            } catch (e: Exception) {
                Timber.e(e, "Could not get owner name, using default account name")
            }
        }

        // 2. If the name from contacts wasn't found or was invalid, use the given user as a fallback.
        val userName: String? = currentUserName ?: user
        Timber.i("Final Owner Name: %s", userName)
        return userName
    }
}
