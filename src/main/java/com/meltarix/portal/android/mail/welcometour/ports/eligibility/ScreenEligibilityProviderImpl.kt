/*
 * Picks a ScreenEligible check for each ScreenId, then runs it on the account to get the answer.
 * The when has no else branch, so it must list every ScreenId, and a new enum value won't compile
 * until it is placed here.
 */
package com.meltarix.portal.android.mail.welcometour.ports.eligibility

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

class ScreenEligibilityProviderImpl(
    private val pageEligibilityManager: PageEligibilityManager
) : ScreenEligibilityProvider {

    override suspend fun isEligible(screenId: ScreenId, account: Account2): Boolean {
        val eligible: ScreenEligible = when (screenId) {
            ScreenId.NEWS_NOTIFICATIONS, ScreenId.AUTO_UPLOAD, ScreenId.AUTO_UPLOAD_GMX_U30 -> {
                pageEligibilityManager.findEligibleByName(screenId)
            }

            // Fixed false: these screens are never shown, whatever the account.
            ScreenId.CONTACTS_SYNC, ScreenId.CALENDAR_SYNC -> ScreenEligible { false }

            ScreenId.NOTIFICATION_PERMISSION, ScreenId.SUCCESS_GMX_U30, ScreenId.SUCCESS_DEFAULT -> ScreenEligible { true }
        }

        return eligible.isEligible(account)
    }
}
