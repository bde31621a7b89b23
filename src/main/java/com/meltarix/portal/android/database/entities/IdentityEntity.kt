/*
 * Holds one identity tied to an account through accountId. Unlike the account entity, it has no
 * Room annotations.
 */
package com.meltarix.portal.android.database.entities

/**
 * Only type can be changed in place. Any other field needs copy().
 */
data class IdentityEntity(
        val id: Long,
        val accountId: Long,
        val uri: String?,
        val email: String,
        val name: String?,
        val status: String?,
        val defaultSender: Boolean,
        val defaultReceiver: Boolean,
        var type: String?,
        val pgpEnabled: Boolean,
        val signatur: String?,
        val entryDate: String?,
        val deletable: Boolean
)
