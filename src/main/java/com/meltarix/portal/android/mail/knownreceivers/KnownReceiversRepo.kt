/*
 * Keeps per-address known receiver records, holding a contacted count and a show-images flag,
 * through the DAO. It also merges those records with a contacts cursor for the receiver
 * suggestions.
 */
package com.meltarix.portal.android.mail.knownreceivers

import android.database.Cursor
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiverEntity
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDao

/**
 * Returns from its db from a requested set of contacts and KnownReceivers, properly merged to present to AutoCompleteTextView.
 */
@KnownReceiversScope
class KnownReceiversRepo(private val knownReceiversDao: KnownReceiversDao, private val mergerHelper: KnownReceiverMergerHelper) {

    /**
     * An existing entry keeps its name and gains one; a new entry starts at count 1 with images
     * off and a blank name stored as "".
     */
    fun addOrIncrementKnownReceiver(name: String?, email: String) {
        knownReceiversDao.get(email)?.run {
            contactedCount += 1
            knownReceiversDao.update(this)
        } ?: knownReceiversDao.insert(KnownReceiverEntity(email, if (name.isNullOrBlank()) "" else name, 1, false))
    }

    /**
     * A new entry created here starts at count 0, so setting the flag alone does not count as a
     * contact.
     */
    fun addOrSetFlag(name: String?, email: String, shouldShowImages: Boolean) {
        knownReceiversDao.get(email)?.run {
            showImages = shouldShowImages
            knownReceiversDao.update(this)
        } ?: knownReceiversDao.insert(KnownReceiverEntity(email, if (name.isNullOrBlank()) "" else name, 0, shouldShowImages))
    }

    /**
     * Addresses without an entry default to not showing images.
     */
    fun shouldShowImages(email: String): Boolean = knownReceiversDao.get(email)?.showImages ?: false

    private fun getKnownReceivers(searchString: String?): Cursor {
        return if (searchString.isNullOrBlank()) {
            knownReceiversDao.getAll()
        } else {
            // A blank or null search returns all entries; otherwise the text is wrapped in %
            // wildcards.
            knownReceiversDao.getByConstraint("%$searchString%")
        }
    }

    /**
     * The helper closes both cursors, so contactsCursor cannot be reused after this call.
     */
    fun mergeContactsAndKnownReceivers(contactsCursor: Cursor, emailColumn: String, searchValue: String): Cursor {
        val knownReceiversCursor = getKnownReceivers(searchValue)
        return mergerHelper.mergeContactsAndKnownReceivers(contactsCursor, knownReceiversCursor, emailColumn, searchValue)
    }

    fun deleteAllKnownReceivers() {
        knownReceiversDao.deleteAllContacts()
    }
}
