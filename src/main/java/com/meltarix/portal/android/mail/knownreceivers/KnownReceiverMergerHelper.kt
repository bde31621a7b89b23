/*
 * Merges a contacts cursor and a known-receivers cursor into one in-memory cursor for the receiver
 * list. CursorJoiner walks both cursors by email, and each matched or unmatched row becomes an
 * eight-value array. A TreeSet ordered by KnownReceiverComparator sorts these arrays, which are
 * then copied into a MatrixCursor with PROJECTION's columns. The merge consumes and closes both
 * input cursors.
 */
package com.meltarix.portal.android.mail.knownreceivers

import android.database.Cursor
import android.database.CursorJoiner
import android.database.MatrixCursor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import com.meltarix.portal.android.lib.util.Io
import dagger.Reusable
import java.util.TreeSet
import javax.inject.Inject

private const val COLUMN_CONTACT_ID = "contact_id"

private const val COLUMN_DISPLAY_NAME = "display_name"

private const val COLUMN_DATA1 = "data1"

private const val COLUMN_ID = "_id"

private const val COLUMN_PHOTO_THUMB_URI = "photo_thumb_uri"

private const val COLUMN_DISPLAY_NAME_SOURCE = "display_name_source"

private const val COLUMN_DATA2 = "data2"

private const val COLUMN_DATA3 = "data3"

private const val COLUMN_CONTACTS_SEEN_COUNT = "times_contacted"

private const val COLUMN_CONTACTS_NAME = "display_name"

private const val COLUMN_CONTACTS_EMAIL = "data1"

/**
 * The known receivers' columns, as KnownReceiversDao's queries return them.
 */
private const val COLUMN_KNOWN_RECEIVERS_EMAIL = "known_receivers_email_address"

/**
 * Column names of the merged cursor, filled in the order joinResultToArray builds its arrays, so
 * timesContacted lands in data2; index 2 must stay the Int count because KnownReceiverComparator
 * casts it.
 */
internal val PROJECTION =
    arrayOf(COLUMN_DISPLAY_NAME, COLUMN_DATA1, COLUMN_DATA2, COLUMN_DATA3, COLUMN_CONTACT_ID, COLUMN_ID, COLUMN_PHOTO_THUMB_URI, COLUMN_DISPLAY_NAME_SOURCE)

/**
 * Helper for merging data from contacts and known receivers to have a list to show in the list of possible receivers
 */
@Reusable
class KnownReceiverMergerHelper @Inject constructor() {

    // Both cursors must be sorted ascending on their email columns, as CursorJoiner requires;
    // emailColumn names the contact cursor's column, while the known receivers side always joins
    // on known_receivers_email_address.
    fun mergeContactsAndKnownReceivers(
        contactCursor: Cursor,
        knownReceiversCursor: Cursor,
        emailColumn: String,
        searchString: String
    )
        : Cursor {
        // The counts are read before the cursors are closed below, and the larger one is only an
        // initial capacity.
        val mergedCursor = MatrixCursor(PROJECTION, Math.max(contactCursor.count, knownReceiversCursor.count))

        // The TreeSet drops any row the comparator calls equal to one it already holds, so rows
        // with the same priority, count, name presence and email collapse to one. With search
        // "an", "Anna Lee" (priority 1) sorts before "Bob" (priority 0) whatever their counts.
        val rowsToAdd = TreeSet(KnownReceiverComparator(searchString))
        try {
            val joiner = CursorJoiner(
                contactCursor, arrayOf(emailColumn),
                knownReceiversCursor, arrayOf(COLUMN_KNOWN_RECEIVERS_EMAIL))
            for (joinerResult in joiner) {
                rowsToAdd.add(joinResultToArray(joinerResult, contactCursor, knownReceiversCursor))
            }
        } finally {
            // The finally block closes both cursors even if a column lookup throws; rows already
            // copied into arrays stay usable.
            Io.closeQuietly(knownReceiversCursor)
            Io.closeQuietly(contactCursor)
        }

        for (row in rowsToAdd) {
            mergedCursor.addRow(row)
        }

        return mergedCursor
    }

    // Reads the row at which the joiner has currently positioned the cursors, returning values in
    // PROJECTION's order.
    private fun joinResultToArray(
        joinerResult: CursorJoiner.Result,
        contactCursor: Cursor,
        knownReceiversCursor: Cursor
    ): Array<Any> {

        val displayName: String
        val contactId: Long
        val contactEmail: String
        val dataId: Long
        val knownContactDisplayName: String
        val contactThumbnailUri: String
        val displayNameSource: Int
        val timesContacted: Int

        val columnDisplayName = "display_name"
        val columnId = "_id"

        when (joinerResult) {
            // For a match and for a contact-only row, every value comes from the contact cursor,
            // with the contacted count fixed at 0.
            CursorJoiner.Result.BOTH, CursorJoiner.Result.LEFT -> {
                contactId = contactCursor.getLong(contactCursor.getColumnIndexOrThrow(ContactsContract.Data.CONTACT_ID))
                displayName = contactCursor.getString(contactCursor.getColumnIndexOrThrow(columnDisplayName)).getOrDefault()
                contactEmail = contactCursor.getString(contactCursor.getColumnIndexOrThrow(Email.DATA1)).getOrDefault()
                knownContactDisplayName = contactCursor.getString(contactCursor.getColumnIndexOrThrow(Email.DATA3)).getOrDefault()
                timesContacted = 0
                dataId = contactCursor.getLong(contactCursor.getColumnIndexOrThrow(columnId))
                contactThumbnailUri = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Data.PHOTO_THUMBNAIL_URI)).getOrDefault()
                displayNameSource = contactCursor.getInt(contactCursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME_SOURCE))
            }
            // Only the known receivers cursor holds data here. Its email column is NOT NULL, so only
            // the name is passed through getOrDefault.
            CursorJoiner.Result.RIGHT -> {
                contactId = knownReceiversCursor.getLong(knownReceiversCursor.getColumnIndexOrThrow(columnId))
                displayName = knownReceiversCursor.getString(knownReceiversCursor.getColumnIndexOrThrow("known_receivers_display_name")).getOrDefault()
                contactEmail = knownReceiversCursor.getString(knownReceiversCursor.getColumnIndexOrThrow(COLUMN_KNOWN_RECEIVERS_EMAIL))
                timesContacted = knownReceiversCursor.getInt(knownReceiversCursor.getColumnIndexOrThrow("known_receivers_contacted_count"))
                displayNameSource = 0
                contactThumbnailUri = ""
                knownContactDisplayName = ""
                dataId = 0L
            }
            else -> {
                displayName = ""
                contactEmail = ""
                contactId = 0
                displayNameSource = 0
                timesContacted = 0
                dataId = 0L
                contactThumbnailUri = ""
                knownContactDisplayName = ""
            }
        }
        return arrayOf(
            displayName,
            contactEmail,
            timesContacted,
            knownContactDisplayName,
            contactId,
            dataId,
            contactThumbnailUri,
            displayNameSource)
    }

    // Maps both null and empty strings to the default, so string cells of the merged cursor never
    // hold null.
    private fun String?.getOrDefault(default: String = ""): String {
        return if (this.isNullOrEmpty()) {
            default
        } else this
    }
}
