/*
 * Extends an address-book recipient query. The repository merges each incoming row with known
 * receivers, and the result is copied into a new in-memory cursor with two integer flags appended.
 * Both the input cursor and the merged cursor are closed before returning, so the caller holds
 * only the returned MatrixCursor. Trust for each address comes from DomainRepo. Failures during
 * merging or copying are logged, not propagated.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.ContactsContract.CommonDataKinds
import com.meltarix.portal.android.chips.QueryExtender
import com.meltarix.portal.android.mail.emig.DomainRepo
import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo
import timber.log.Timber

class RecipientQueryExtender(
        val context: Context,
        private val domainRepo: DomainRepo,
        private val knownReceiversRepo: KnownReceiversRepo
) : QueryExtender() {

        /**
         * Returns null only for a null input. Otherwise it always returns a cursor, possibly
         * empty, because any Throwable from the merge is caught.
         */
        override fun extendCursor(inputCursor: Cursor?, emailColumnName: String, searchedValue: CharSequence) =
                if (inputCursor == null) null else {
                        // 10 is only the starting row capacity; the MatrixCursor grows as rows are
                        // added.
                        val matrixCursor = MatrixCursor(PROJECTION, 10)
                        // use closes the input cursor when the block ends, including after an
                        // exception.
                        inputCursor.use { cursor ->
                                try {
                                        // The merge is keyed on the Email.ADDRESS column and the
                                        // searched text. A searchedValue that is not a String
                                        // throws on the cast, is caught below and leaves an empty
                                        // cursor.
                                        val contactsWithKnownReceivers = knownReceiversRepo.mergeContactsAndKnownReceivers(cursor, CommonDataKinds.Email.ADDRESS, searchedValue as String)
                                        // Rows added before a failure stay in the result, so a
                                        // partial list can be returned after an error is logged.
                                        // The merged cursor is closed when this block ends.
                                        contactsWithKnownReceivers.use {
                                                while (contactsWithKnownReceivers.moveToNext()) {
                                                        matrixCursor.addRow(processCursorRow(contactsWithKnownReceivers))
                                                }
                                        }
                                } catch (ex: Throwable) {
                                        Timber.e(ex, "Cannot add known receivers to address-book query")
                                }
                        }
                        matrixCursor
                }

        /**
         * Copies one merged row by fixed column index 0 to 7 and appends the two flags, giving ten
         * values whose order must match PROJECTION's columns. A null in column 0 or 1 throws on
         * assignment to the non-null String, and the catch in extendCursor logs it.
         */
        private fun processCursorRow(cursorRow: Cursor): Array<Any> {
                val displayName: String = cursorRow.getString(0)
                val email: String = cursorRow.getString(1)
                val isContact: Int = cursorRow.getInt(2)
                // Nullable columns 3 and 6 become empty strings, so the added row holds no nulls
                // there.
                val photoThumbUri: String = if (cursorRow.isNull(3)) "" else cursorRow.getString(3)
                val contactId: Long = cursorRow.getLong(4)
                val dataId: Long = cursorRow.getLong(5)
                val lookupKey: String = if (cursorRow.isNull(6)) "" else cursorRow.getString(6)
                val contactStatus = cursorRow.getInt(7)
                val isPgpEmail: Int = isPgpEmail(email)
                val isTrustedEmail: Int = isTrustedEmail(email)
                return arrayOf(displayName, email, isContact, photoThumbUri, contactId, dataId, lookupKey, contactStatus, isPgpEmail, isTrustedEmail)
        }

        /**
         * Encodes trust as 1 or 0 for the integer column.
         */
        private fun isTrustedEmail(email: String): Int {
                return if (domainRepo.isEmailTrusted(email)) 1 else 0
        }

        private fun isPgpEmail(email: String): Int {
                return 0
        }

}
