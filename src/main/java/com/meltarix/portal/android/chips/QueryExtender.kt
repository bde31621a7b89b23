package com.meltarix.portal.android.chips

import android.database.Cursor

/**
 * Lets the app add columns to the address-book rows that a recipient field suggests. The rows
 * come with the columns name, email, type, label, contact id, data id, photo, display name source.
 */
abstract class QueryExtender {
    abstract fun extendCursor(inputCursor: Cursor?, emailColumnName: String, searchedValue: CharSequence): Cursor?
}
