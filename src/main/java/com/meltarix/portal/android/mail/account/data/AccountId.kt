/*
 * Parcelable account identifier made of a uuid and a database id. Its constructor rejects an empty
 * uuid with IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.account.data

import android.os.Parcelable
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.mail.types.AccountTypes
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountId(
    val uuid: String,
    @Deprecated("")
    val databaseId: Long
) : Parcelable {

    init {
        require(uuid.isNotEmpty()) { "Uuid can't be empty" }
    }

    /**
     * Computed once at construction. As a body property it takes no part in equals, hashCode or
     * the parcel, and it is computed again when the object is unparcelled.
     */
    val isValid: Boolean = isAccountUuidValid(uuid) && databaseId != AccountTypes.ACCOUNT_ID_INVALID
    /**
     * Either the unified uuid or the unified id alone is enough to mark an id as unified.
     */
    val isUnified = uuid == "com.meltarix.portal.ui.database.MailProvider.unified_account" || databaseId == AccountTypes.UNIFIED_ACCOUNT_ID

    companion object {
        val INVALID = AccountId("missingAccountUuid", AccountTypes.ACCOUNT_ID_INVALID)
        val UNIFIED = AccountId("com.meltarix.portal.ui.database.MailProvider.unified_account", AccountTypes.UNIFIED_ACCOUNT_ID)
    }
}

/**
 * Throws when the host uuid is null, and always sets databaseId to 0.
 */
fun HostAccount.toAccountId(): AccountId {
    return AccountId(this.uuid!!, 0L)
}

/**
 * Rejects null, empty and the uuid used by INVALID.
 */
fun isAccountUuidValid(uuid: String?): Boolean {
    return uuid != null && uuid.isNotEmpty() && uuid != "missingAccountUuid"
}
