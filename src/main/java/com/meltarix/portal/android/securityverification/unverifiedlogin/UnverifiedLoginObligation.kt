/*
 * Holds one account's pending login confirmation; construction throws IllegalArgumentException
 * when confirmationId is empty or only whitespace.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.AccountId

data class UnverifiedLoginObligation(
    val accountId: AccountId,
    val confirmationId: String,
    val source: Source
) {
    init {
        require(confirmationId.isNotBlank()) {
            "Confirmation ID cannot be empty/blank"
        }
    }
}
