/*
 * Contract for re-authenticating an existing account with a password, reporting the outcome as a
 * ReloginStatus.
 */
package com.meltarix.portal.authentication.login.relogin

import com.meltarix.portal.android.mail.account.data.Account2

interface LegacyReloginUseCase {
    suspend fun relogin(account: Account2, password: String): ReloginStatus
}
