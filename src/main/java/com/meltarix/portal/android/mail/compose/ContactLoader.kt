/*
 * Reads every email row of a picked contact from the Android Contacts provider and returns them as
 * Address values through a deferred Single. The contact id is the last path segment of the
 * intent's data URI. Any exception is logged, and the method returns the addresses gathered up to
 * that point, which may be an empty list.
 */
package com.meltarix.portal.android.mail.compose

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract

import com.meltarix.portal.android.mail.compose.data.Address

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class ContactLoader @Inject constructor(context: Context) {

    private val contentResolver: ContentResolver = context.contentResolver

    fun getEmailsFromIntentData(intent: Intent): Single<List<Address>> = Single.fromCallable {
        loadEmailFromContentProvider(intent)
    }

    private fun loadEmailFromContentProvider(intent: Intent): List<Address> {
        val emails = mutableListOf<Address>()
        try {
            val contactUri = intent.data
            // Without data or a path segment, "-1" is queried, which the selection matches against
            // CONTACT_ID.
            val contactId = contactUri?.lastPathSegment ?: "-1"
            val cursor: Cursor? =
                contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?",
                    arrayOf(contactId),
                    null
                )

            // use closes the cursor even if a read throws; a null cursor leaves the list empty.
            cursor?.use {
                while (cursor.moveToNext()) {
                    val emailFieldId =
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                    val address =
                        if (cursor.isNull(emailFieldId)) null else cursor.getString(emailFieldId)

                    // The display name is read only for rows that have an address. A row with a
                    // null address still adds an Address whose two fields are both null.
                    var personalName: String? = null
                    if (address != null) {
                        val nameFieldId =
                            cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME)
                        personalName =
                            if (cursor.isNull(nameFieldId)) null else cursor.getString(nameFieldId)
                    }

                    emails.add(Address(address, personalName))
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to get emails for intent %s", intent)
        }
        return emails
    }
}
