/*
 * Collects account fields and produces an AccountDraft. brand must be set before build is called,
 * or build throws IllegalArgumentException.
 */
package com.meltarix.portal.android.mail.account.data

import java.util.UUID

/**
 * Without an explicit uuid, each builder gets a fresh random UUID, and every build from that
 * builder reuses it.
 */
class AccountBuilder(val uuid: String = UUID.randomUUID().toString(), val email: String) {

    var brand: AccountBrand? = null
    var canUseContactSync: Boolean = false

    fun build(): AccountDraft {
        return buildInternal(brand, canUseContactSync)
    }

    private fun buildInternal(brand: AccountBrand?, canUseContactSync: Boolean): AccountDraft {
        if (brand == null) {
            throw IllegalArgumentException("Brand not set!")
        } else {
            return AccountDraft(uuid, email, brand, canUseContactSync)
        }
    }
}
