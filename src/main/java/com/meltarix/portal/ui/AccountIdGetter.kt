/*
 * Declares a single call that returns an account id as a Long.
 */
package com.meltarix.portal.ui

interface AccountIdGetter {
    fun getAccountId(): Long
}
