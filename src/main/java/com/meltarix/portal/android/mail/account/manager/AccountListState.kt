package com.meltarix.portal.android.mail.account.manager

import com.meltarix.portal.android.mail.account.crashreport.AccountsIllegalStateMonitor
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.types.AccountTypes

/**
 * Holds only consistent selections: the constructor throws IllegalStateException unless every id
 * refers to an account in allAccountIds, or lastUsed is the unified account id with at least two
 * accounts.
 */
class AccountListState(
    val lastUsedAccountId: Long,
    val lastEnteredAccountId: Long,
    val defaultAccountId: AccountId,
    internal val allAccountIds: Set<AccountId>,
) {
    init {
        // An empty set is rejected here; from() returns null instead of reaching this.
        check(allAccountIds.isNotEmpty())
        checkValidLastUsedAccountId(lastUsedAccountId, allAccountIds)
        checkValidLastEnteredAccountId(lastEnteredAccountId, allAccountIds)
        check(allAccountIds.contains(defaultAccountId))
    }

    companion object {
        private const val MIN_ACCOUNTS_SIZE_IN_UNIFIED_MODE = 2

        /**
         * Returns null when there are no accounts. Otherwise repairs invalid ids to the default,
         * reports the repair, and builds a state that passes the init checks.
         */
        fun from(
            lastUsedAccountId: Long,
            lastEnteredAccountId: Long,
            defaultAccountId: AccountId?,
            accounts: Set<AccountInterfaceJava>?,
        ): AccountListState? {
            // Throws if any account has a null uuid. Accounts whose uuid and id match collapse
            // into one entry.
            val allAccountIds = accounts?.map { AccountId(uuid = it.uuid!!, databaseId = it.id) }?.toSet()
                .orEmpty()
            if (allAccountIds.isEmpty()) {
                return null
            }

            // The default is resolved first because the lastUsed and lastEntered fallbacks depend
            // on it.
            val validDefaultAccountId = getValidDefaultAccountId(defaultAccountId, allAccountIds)
            val validLastUsedAccountId = getValidLastUsedAccountId(lastUsedAccountId, validDefaultAccountId, allAccountIds)
            val validLastEnteredAccountId = getValidLastEnteredAccountId(lastEnteredAccountId, validDefaultAccountId, allAccountIds)

            return AccountListState(
                lastUsedAccountId = validLastUsedAccountId,
                lastEnteredAccountId = validLastEnteredAccountId,
                defaultAccountId = validDefaultAccountId,
                allAccountIds = allAccountIds,
            )
        }

        /**
         * Matches the last used account id to a valid one.
         *
         * Sanitizes the possible last used account id against the available state of accounts and the
         * default id.
         *
         * @return A sanitized lastUsed AccountId.
         */
        private fun getValidLastUsedAccountId(lastUsedAccountId: Long, defaultId: AccountId, accountIds: Set<AccountId>): Long {
            // Unlike the unified account id, the invalid account id is a placeholder that must not
            // be used while accounts exist
            if (lastUsedAccountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
                // Unified mode needs at least two accounts; with one, falling back to the default
                // avoids a failed init check.
                if (accountIds.size < MIN_ACCOUNTS_SIZE_IN_UNIFIED_MODE) {
                    AccountsIllegalStateMonitor.reportIllegalState("Unified account mode can't be used with only one account in th list")
                    return defaultId.databaseId
                }
            } else if (lastUsedAccountId == AccountTypes.ACCOUNT_ID_INVALID || accountIds.none { it.databaseId == lastUsedAccountId }) {
                AccountsIllegalStateMonitor.reportIllegalState(
                    "lastUsed account was set to $lastUsedAccountId when there is at least ${accountIds.size.coerceAtMost(MIN_ACCOUNTS_SIZE_IN_UNIFIED_MODE)} account(s)",
                )
                return defaultId.databaseId
            }
            // Any other id is returned as is; an id that matches no account was replaced by the
            // default above.
            return lastUsedAccountId
        }

        private fun getValidLastEnteredAccountId(lastEnteredAccountId: Long, defaultId: AccountId, accountIds: Set<AccountId>): Long {
            if (lastEnteredAccountId == AccountTypes.ACCOUNT_ID_INVALID || accountIds.none { it.databaseId == lastEnteredAccountId }) {
                AccountsIllegalStateMonitor.reportIllegalState(
                    "lastEntered account was set to $lastEnteredAccountId when there is at least ${accountIds.size.coerceAtMost(MIN_ACCOUNTS_SIZE_IN_UNIFIED_MODE)} account(s)",
                )
                return defaultId.databaseId
            }
            return lastEnteredAccountId
        }

        private fun getValidDefaultAccountId(defaultAccountId: AccountId?, accountIds: Set<AccountId>): AccountId {
            if (defaultAccountId == null) {
                // Set iteration order decides which account becomes the fallback default.
                return accountIds.first()
            }

            return if (accountIds.contains(defaultAccountId)) {
                defaultAccountId
            } else {
                AccountsIllegalStateMonitor.reportIllegalState("Default account ($defaultAccountId) not found in account list")
                accountIds.first()
            }
        }

        private fun checkValidLastUsedAccountId(lastUsedAccountId: Long, accountIds: Set<AccountId>) {
            if (lastUsedAccountId == AccountTypes.UNIFIED_ACCOUNT_ID) {
                check(accountIds.size >= MIN_ACCOUNTS_SIZE_IN_UNIFIED_MODE)
            } else {
                // A non-unified lastUsed id must match the databaseId of an existing account.
                checkNotNull(accountIds.firstOrNull { it.databaseId == lastUsedAccountId })
            }
        }

        private fun checkValidLastEnteredAccountId(lastEnteredAccountId: Long, accountIds: Set<AccountId>) {
            checkNotNull(accountIds.firstOrNull { it.databaseId == lastEnteredAccountId })
        }
    }
}
