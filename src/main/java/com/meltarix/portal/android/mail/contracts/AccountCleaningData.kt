/*
 * Pairs an account's numeric id with its UUID string, as passed to
 * AccountDataHolder.cleanAccountData.
 */
package com.meltarix.portal.android.mail.contracts

data class AccountCleaningData(val accountId: Long, val accountUuid: String)
