/*
 * When a premium result succeeds, sets the pay-mail status to 1 for the account UUID that was
 * passed in.
 */
package com.meltarix.portal.premium

import com.meltarix.portal.android.mail.premium.result.PremiumResultListener
import com.meltarix.portal.manager.PayMailManager

class SetPaidStatusListener(private val payMailManager: PayMailManager) : PremiumResultListener {
    override suspend fun onSuccess(accountUuid: String) {
        payMailManager.setPayMailStatus(1, accountUuid)
    }
}
