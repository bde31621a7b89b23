/*
 * Looks up an account's SmartDrive login session through the account manager and exposes two
 * values read from it: the session's PacExposer and an OAuth scope chosen by a hint. Both of those
 * go through getLoginSession.
 */
package com.meltarix.portal.android.onlinestorage.network

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.rest.PacExposer
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveLoginSession
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

class SessionController(val onlineStorageAccountManager: OnlineStorageAccountManager) {

    fun getPacExposer(accountUuid: String): PacExposer? {
        // runCatching turns any failure, including the missing-account RequestException, into a
        // null result instead of throwing.
        val session = runCatching { getLoginSession(accountUuid) }.getOrNull()
        return session?.pacExposer
    }

    fun resolveScope(accountUuid: String, atHint: String?): String {
        return getLoginSession(accountUuid).getATScopeByHint(atHint)
    }

    fun getLoginSession(accountUuid: String): SmartDriveLoginSession {
        // An unknown UUID throws here, and resolveScope lets that exception reach its caller.
        val account = onlineStorageAccountManager.getAccount(AccountId(accountUuid))
            ?: throw RequestException("Account not found")
        return account.smartDriveCommunicator.loginSession
    }
}
