/*
 * Fetches an account's unverified-login obligation for a numbered attempt, where null lets a
 * retrying caller try again.
 */
package com.meltarix.portal.android.securityverification.unverifiedlogin

import com.meltarix.portal.android.mail.account.data.Account2

interface ObligationProvider {
    suspend fun getObligation(
        targetAccount: Account2,
        securityCheckAttempt: Int,
    ): UnverifiedLoginObligation?
}
