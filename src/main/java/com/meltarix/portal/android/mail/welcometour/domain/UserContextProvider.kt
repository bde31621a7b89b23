/*
 * Answers a suspending yes-or-no question about the user, looked up by the account's UUID string.
 */
package com.meltarix.portal.android.mail.welcometour.domain

interface UserContextProvider {

    suspend fun isGmxU30(accountUuid: String): Boolean
}
