/*
 * Rebuilds the recipient adapter's query cursor, row by row, into an in-memory cursor, asking
 * DomainRepo about each email for the extra last column. extendCursor drives the loop and closes
 * the input cursor when done. processCursorRow maps one row by fixed column positions, and
 * isTrustedEmail turns the repository's answer into 1 or 0.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.database.Cursor
import android.database.MatrixCursor

import com.meltarix.portal.android.chips.BaseRecipientAdapter
import com.meltarix.portal.android.chips.QueryExtender
import com.meltarix.portal.android.mail.emig.DomainRepo

import timber.log.Timber

/**
 * The address-book columns of the recipient adapter and, last, the trusted flag (1 or 0).
 */
private val PROJECTION = BaseRecipientAdapter.PROJECTION + "trusted"

/**
 * Copies the address-book query rows and appends whether each email belongs to a trusted domain.
 */
class RecipientQueryExtender(
    private val domainRepo: DomainRepo
) : QueryExtender() {

    override fun extendCursor(inputCursor: Cursor?, emailColumnName: String, searchedValue: CharSequence): Cursor? {
        if (inputCursor == null) {
            return null
        }

        val cursor = MatrixCursor(PROJECTION, 10)
        inputCursor.use {
            // An exception on any row stops the copy. Rows added before it stay in the returned
            // cursor, and the error is only logged.
            try {
                while (it.moveToNext()) {
                    val row = processCursorRow(it)
                    cursor.addRow(row)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Cannot add known receivers to address-book query")
            }
        }

        return cursor
    }

    /**
     * Reads columns by index 0 to 7, so the input must follow the BaseRecipientAdapter.PROJECTION
     * order. A null label or column 6 becomes an empty string.
     */
    private fun processCursorRow(cursorRow: Cursor): Array<Any> {
        val name = cursorRow.getString(0)
        val email = cursorRow.getString(1)
        val type = cursorRow.getInt(2)
        val label = if (cursorRow.isNull(3)) { "" } else { cursorRow.getString(3) }
        val cmapiId = cursorRow.getLong(4)
        val contactId = cursorRow.getLong(5)
        val thumbnail = if (cursorRow.isNull(6)) { null } else { cursorRow.getString(6) }
        val companies = thumbnail ?: ""
        val presence = cursorRow.getInt(7)
        val trusted = isTrustedEmail(email)

        return arrayOf(name, email, type, label, cmapiId, contactId, companies, presence, trusted)
    }

    private fun isTrustedEmail(email: String) = if (domainRepo.isEmailTrusted(email)) { 1 } else { 0 }
}
