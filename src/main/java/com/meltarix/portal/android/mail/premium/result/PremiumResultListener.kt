/*
 * Suspend callback run alongside other listeners on a premium success for an account.
 */
package com.meltarix.portal.android.mail.premium.result

interface PremiumResultListener {
    suspend fun onSuccess(accountUuid: String)
}
