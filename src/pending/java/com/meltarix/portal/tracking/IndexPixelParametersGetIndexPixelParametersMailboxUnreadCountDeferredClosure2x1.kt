package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo
import kotlinx.coroutines.CoroutineScope

internal class IndexPixelParametersGetIndexPixelParametersMailboxUnreadCountDeferredClosure2x1(
    private val indexPixelParameters: IndexPixelParameters,
    private val accountInfo: TrackingAccountInfo,
) : suspend CoroutineScope.() -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // Sums unread counts over the account's IMAP folders, ignoring the receiving scope.
        return indexPixelParameters.folderRepository.getSumOfAllUnreadCountsForImapFolders(accountInfo.uuid)
    }
}
