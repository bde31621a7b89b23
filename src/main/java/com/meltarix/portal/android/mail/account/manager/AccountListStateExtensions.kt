/*
 * Derives the selection state left after one account is removed, and returns null when no account
 * remains.
 */
package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.types.AccountTypes

/**
 * Transforms AccountListState to match state where [deletedAccountId] was removed.
 */
fun AccountListState.delete(deletedAccountId: AccountId): AccountListState? {
    val newAccountIds = allAccountIds.minus(deletedAccountId)

    // Removing the last account leaves nothing valid, because the AccountListState constructor
    // requires a non-empty set.
    if (newAccountIds.isEmpty()) {
        return null
    }

    val isLastUsedAccountDeleted = lastUsedAccountId == deletedAccountId.databaseId
    val isLastUsedAccountUnified = lastUsedAccountId == AccountTypes.UNIFIED_ACCOUNT_ID
    // Unified mode needs two accounts, so going from 2 accounts to 1 must fall back to a real id,
    // or the constructor check would throw.
    val wasLastUsedAccountInSingleAccountMode = isLastUsedAccountUnified && newAccountIds.count() < 2
    val isLastEnteredAccountDeleted = lastEnteredAccountId == deletedAccountId.databaseId
    // The default is matched on the whole AccountId, while last-used and last-entered match only
    // the database id.
    val isDefaultAccountDeleted = defaultAccountId == deletedAccountId

    return AccountListState(
        lastUsedAccountId = when {
            // Every replacement takes the first remaining id in the set's iteration order.
            isLastUsedAccountDeleted -> newAccountIds.first().databaseId
            wasLastUsedAccountInSingleAccountMode -> newAccountIds.first().databaseId
            else -> lastUsedAccountId
        },
        lastEnteredAccountId = if (isLastEnteredAccountDeleted) {
            newAccountIds.first().databaseId
        } else {
            lastEnteredAccountId
        },
        defaultAccountId = if (isDefaultAccountDeleted) {
            newAccountIds.first()
        } else {
            defaultAccountId
        },
        allAccountIds = newAccountIds,
    )
}
