/*
 * Stores, updates, reads and deletes locally created messages in a database obtained from the
 * shared provider, checking existsInDb for the id before every operation. Saving ignores ids that
 * are already stored, and updates do nothing for absent ids. Delete and query take the prefixed id
 * from a LocalPclIdProvider, which matches the id LocalPCLMessageBuilder writes into each message.
 */
package com.meltarix.android.pcl.local

import android.content.Context

import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.android.pcl.persistance.PCLDatabase
import com.meltarix.android.pcl.persistance.PclDatabaseProvider

import timber.log.Timber

class LocalPCLManager(context: Context, dbName: String) {
    /**
     * The shared provider is created on first use, so the manager does not depend on who touched it
     * first.
     */
    val db: PCLDatabase = PclDatabaseProvider.getInstance().getPclDatabase(context, dbName)

    fun saveLocalPclMessage(pclMessage: PCLMessage) {
        // An existing message is never overwritten here, so stored messages can only be changed
        // through the update methods.
        if (db.existsInDb(pclMessage.id)) {
            Timber.d("A local PCL with type %s already exists in the given database.", pclMessage.id)
            return
        }
        db.saveMessage(pclMessage)
    }

    /**
     * Returns true only if the id was present before the delete.
     */
    fun deleteLocalPCLMessage(localPclIdProvider: LocalPclIdProvider): Boolean {
        val pclId = localPclIdProvider.pclId
        if (db.existsInDb(pclId)) {
            db.deleteMessage(pclId)
            return true
        }
        return false
    }

    fun resetUserAction(pclMessage: PCLMessage) {
        if (db.existsInDb(pclMessage.id)) {
            db.updateUserAction(pclMessage, "")
        }
    }

    fun modifyValidFromDate(pclMessage: PCLMessage, validFrom: Long) {
        if (db.existsInDb(pclMessage.id)) {
            db.updateValidFromDate(pclMessage, validFrom)
        }
    }

    fun queryPclMessageById(localPclIdProvider: LocalPclIdProvider): PCLMessage? {
        val pclId = localPclIdProvider.pclId
        return if (db.existsInDb(pclId)) {
            db.getMessage(pclId)
        } else null
    }

}
