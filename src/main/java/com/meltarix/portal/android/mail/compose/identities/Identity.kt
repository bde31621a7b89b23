package com.meltarix.portal.android.mail.compose.identities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table for sender identities; column names come from the property names, so renaming a
 * property changes the schema and needs a migration.
 */
@Entity(tableName = "Identity")
data class Identity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @get:JvmName("getAccountId") val accountId: Long,
    val name: String,
    val email: String,
    @get:JvmName("isDefaultSender") val isDefaultSender: Boolean = false,
    @get:JvmName("isDefaultReceiver") val isDefaultReceiver: Boolean = false,
    val type: String,
    val uri: String,
    val entryDate: String,
    val isDeletable: Boolean,
    val signature: String? = null,
) {
    companion object {
        /**
         * Creates a fallback, locally generated [Identity].
         *
         * @param accountId the identity's account
         * @param name the name of the identity
         * @param email the email address of the identity
         * @param signature the signature of the identity
         * @return the fallback [Identity]
         */
        @JvmStatic
        fun localFallbackIdentity(accountId: Long, name: String, email: String, signature: String?) = Identity(
            accountId = accountId,
            name = name,
            email = email,
            isDefaultSender = true,
            isDefaultReceiver = true,
            type = "LOCAL",
            isDeletable = false,
            uri = "",
            entryDate = "",
            signature = signature,
        )
    }

    /**
     * Leaves out name, email, uri and signature, so logged identities do not show the address or
     * signature text.
     */
    override fun toString(): String {
        return "Identity(id=$id, accountId=$accountId, isDefaultSender=$isDefaultSender," +
            " isDefaultReceiver=$isDefaultReceiver, type='$type', entryDate='$entryDate', isDeletable=$isDeletable)"
    }
}
