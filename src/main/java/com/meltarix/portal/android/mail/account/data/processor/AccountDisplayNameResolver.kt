/*
 * Picks a display name for an account. If READ_CONTACTS is granted, it reads the name from the
 * device owner's contacts profile. If the permission is missing, the lookup fails, or the name
 * looks like an e-mail address, it falls back to the given user string.
 */
package com.meltarix.portal.android.mail.account.data.processor

import android.content.Context
import android.provider.ContactsContract

import timber.log.Timber

internal class AccountDisplayNameResolver(
    private val context: Context,
    private val androidPermissionChecker: AndroidPermissionChecker = AndroidPermissionChecker(context),
) {

    fun getAccountDisplayName(user: String): String {
        var ownerName: String? = null
        if (androidPermissionChecker.isReadContactsPermissionGranted()) {
            try {
                // Only the first profile row is read, so a null cursor or an empty profile leaves
                // ownerName null and the fallback applies.
                context.contentResolver.query(
                    ContactsContract.Profile.CONTENT_URI,
                    null,
                    null,
                    null,
                    null,
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameFromContacts =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                        // A profile name that is an e-mail address is not used as display name
                        if (!EmailAddressValidator.isValid(nameFromContacts)) {
                            ownerName = nameFromContacts
                            Timber.i("Name from contacts: %s", nameFromContacts)
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception is logged and swallowed so the caller still gets a name, including
                // a missing DISPLAY_NAME column reported by getColumnIndexOrThrow.
                Timber.e(exception, "Could not get owner name, using default account name")
            }
        }

        if (ownerName == null) {
            ownerName = user
        }

        Timber.i("Final Owner Name: %s", ownerName)
        return ownerName
    }
}
