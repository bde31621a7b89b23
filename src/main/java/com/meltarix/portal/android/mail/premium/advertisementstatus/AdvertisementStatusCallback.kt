package com.meltarix.portal.android.mail.premium.advertisementstatus

import com.meltarix.portal.android.mail.account.data.AccountId

/**
 * Callback for when the advertisement status of an account is requested/updated.
 */
interface AdvertisementStatusCallback {
    /**
     * @param adFree true if for the given account there is no advertisement, false otherwise.
     */
    suspend fun onChanged(accountId: AccountId, adFree: Boolean)
}
