/*
 * A suspending operator, so implementations are called like a function with an AccountId.
 */
package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Clean all account data.
 */
interface CleanAccountData {
    suspend operator fun invoke(accountId: AccountId)
}
