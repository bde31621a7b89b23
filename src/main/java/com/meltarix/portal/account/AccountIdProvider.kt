/*
 * Hands out new long account ids, one above the largest existing id, or 1 when none exist.
 */
package com.meltarix.portal.account

class AccountIdProvider {

    private val lock = Any()


    /**
     * Provide the next available account id.
     *
     */
    fun getNextLongAccountId(preferences: Preferences): Long {
        synchronized(lock) {
            val accountIds = preferences.accounts.map {
                it.id
            }.toList()


            // For example, ids 2 and 5 give 6, and an empty list gives 1.
            return accountIds.maxOrNull()?.plus(1) ?: 1
        }
    }
}
