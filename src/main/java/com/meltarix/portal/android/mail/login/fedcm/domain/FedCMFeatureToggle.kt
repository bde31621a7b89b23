/*
 * Per-account switch that FedCMRepository checks before building a FedCM page URL.
 */
package com.meltarix.portal.android.mail.login.fedcm.domain

import com.meltarix.portal.android.mail.account.data.AccountId

interface FedCMFeatureToggle {
    fun isEnabled(accountId: AccountId): Boolean
}
