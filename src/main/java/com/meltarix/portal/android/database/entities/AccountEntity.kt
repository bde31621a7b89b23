package com.meltarix.portal.android.database.entities

/**
 * Every field is var, so an entity can be changed in place after it is built.
 */
data class AccountEntity(
        var id: Long,
        var uid: String,
        var name: String,
        var brand: Int,
        var description: String,
        var pgpEnabled: Boolean,
        var pgpPossible: Boolean,
        var pgpSyncEnabled: Boolean
)
