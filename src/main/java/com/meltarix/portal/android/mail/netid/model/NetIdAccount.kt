/*
 * Immutable NetId account record. Its companion holds an extension that turns the account into an
 * AccountId built from its uuid and id.
 */
package com.meltarix.portal.android.mail.netid.model

import com.meltarix.portal.android.mail.account.data.AccountId

data class NetIdAccount(
    val id: Long,
    val uuid: String,
    val name: String,
    val email: String,
    val badgeColor: Int,
    val isDefault: Boolean = false
) {
    companion object {
        fun NetIdAccount.toAccountId(): AccountId {
            return AccountId(uuid, id)
        }
    }
}
