package com.meltarix.portal.ui.main

/**
 * Something that can return its current account id.
 */
interface AccountIdProvider {
    /**
     * Is used to return the current account id.
     * @return the account id.
     */
    fun getCurrentAccountId(): Long
}
