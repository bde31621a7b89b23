/*
 * Lets the host app supply what this module does not compute itself: the ad request body, a
 * folder's message count, and whether a targeting section is UCL capable.
 */
package com.meltarix.portal.android.mail.smadi2

import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.smadi2.model.GetInboxAdsRequest
import com.meltarix.portal.android.mail.types.FolderType

interface Smadi2ModuleAdapter {
    suspend fun buildRequest(
        accountId: AccountId,
        targetingSection: String,
        totalMessageCount: Int? = null,
        isEndlessIbaRequest: Boolean = false,
        mailSenderId: String? = null,
    ): GetInboxAdsRequest

    /**
     * May return null instead of a count, so callers must handle both null and the declared
     * IllegalArgumentException.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun getFolderTotalMessageCount(accountUid: String, folderType: FolderType): Int?

    suspend fun isRequestUclCapable(targetingSection: String): Boolean
}
