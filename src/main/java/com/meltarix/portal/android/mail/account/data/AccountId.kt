package com.meltarix.portal.android.mail.account.data

import android.os.Parcelable
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountId(
    val uuid: String,
    @Deprecated("")
    val databaseId: Long
) : Parcelable {

    /**
     * Runs at construction, so INVALID and UNIFIED must keep non-empty uuids.
     */
    init {
        require(uuid.isNotEmpty()) { "Uuid can't be empty" }
    }

    /**
     * Computed once at construction; INVALID fails on both its uuid and its id.
     */
    val isValid: Boolean = isAccountUuidValid(uuid) && databaseId != -333L
    /**
     * Either the unified uuid or the id -100 alone is enough to mark an id as unified.
     */
    val isUnified = uuid == "com.meltarix.portal.ui.database.MailProvider.unified_account" || databaseId == -100L

    companion object {
        val INVALID = AccountId("missingAccountUuid", -333L)
        val UNIFIED = AccountId("com.meltarix.portal.ui.database.MailProvider.unified_account", -100L)
    }
}

/**
 * The database id is always 0 here, and a null host uuid throws NullPointerException.
 */
fun HostAccount.toAccountId(): AccountId {
    return AccountId(this.uuid!!, 0L)
}

fun isAccountUuidValid(uuid: String?): Boolean {
    return uuid != null && uuid.isNotEmpty() && uuid != "missingAccountUuid"
}
