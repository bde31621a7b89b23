/*
 * When a premium result succeeds, clears the stored data for that account through the repository.
 */
package com.meltarix.portal.android.mail.ucl.data

import com.meltarix.portal.android.mail.premium.result.PremiumResultListener

internal class UclPremiumResultListener(private val uclRepository: UclRepository) : PremiumResultListener {

    override suspend fun onSuccess(accountUuid: String) {
        uclRepository.removeUclData(accountUuid)
    }
}
