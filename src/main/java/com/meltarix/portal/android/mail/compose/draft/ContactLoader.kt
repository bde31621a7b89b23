/*
 * Looks up the email addresses of a picked contact in the Android contacts provider and returns
 * them as Address values through an RxJava Single. The query runs only when the Single is
 * subscribed, on whatever scheduler the subscriber chooses. Failures are logged and end in an
 * empty or partial list rather than an error signal.
 */
package com.meltarix.portal.android.mail.compose.draft

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import com.meltarix.portal.model.Address
import io.reactivex.Single
import timber.log.Timber

class ContactLoader(context: Context) {
    private val contentResolver: ContentResolver = context.contentResolver

    fun getEmailsFromContactUri(contactUri: Uri): Single<List<Address>> {
        // fromCallable repeats the whole query on every subscription and emits the list once.
        return Single.fromCallable { loadEmailFromContentProvider(contactUri) }
    }

    private fun loadEmailFromContentProvider(contactUri: Uri): List<Address> {
        val emails = mutableListOf<Address>()
        var cursor: Cursor?
        try {
            // The last path segment is taken as the contact id; a URI without one falls back to
            // "-1" so the selection argument is never null.
            val contactId = contactUri.lastPathSegment ?: "-1"
            // A null projection returns all columns of the email data rows, filtered by the
            // contact id in the selection.
            cursor = contentResolver.query(
                Email.CONTENT_URI,
                null,
                "contact_id=?",
                arrayOf(contactId),
                null,
            )
        } catch (exception: Exception) {
            // For example, without the contacts permission the provider throws here, and the
            // caller gets an empty list instead.
            Timber.e(exception, "Failed to get emails for the uri %s", contactUri)
            return emails
        }
        // ContentResolver.query may return null, for instance when the provider is unavailable.
        if (cursor == null) {
            return emails
        }
        try {
            // use closes the cursor even if reading throws; rows already added before the failure
            // stay in the returned list.
            cursor.use {
                while (cursor.moveToNext()) {
                    // "data1" is the column that holds the email address in the Email data rows.
                    // getColumnIndex returns -1 when a column is absent.
                    val emailIndex = cursor.getColumnIndex("data1")
                    val email = if (cursor.isNull(emailIndex)) null else cursor.getString(emailIndex)
                    var name: String? = null
                    // The display name is read only for rows that have an address; a row with a
                    // null address still yields Address(null, null).
                    if (email != null) {
                        val nameIndex = cursor.getColumnIndex("display_name")
                        name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)
                    }
                    emails.add(Address(email, name))
                }
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to get emails for the uri %s", contactUri)
        }
        return emails
    }
}
