/*
 * Answers, by suspending, whether a welcome tour screen should be shown for a given account.
 */
package com.meltarix.portal.android.mail.welcometour.ports.eligibility

import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId

interface ScreenEligibilityProvider {

    suspend fun isEligible(screenId: ScreenId, account: Account2): Boolean
}
