/*
 * Removes every swiped inbox ad of one account by passing the account id straight to
 * AdDependencyProvider.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider

class MailInboxAdCleanupRepository(
    private val adDependencyProvider: AdDependencyProvider
) {

    suspend fun deleteAllSwipedInboxAdsForAccount(accountId: Long) = adDependencyProvider.deleteAllSwipedInboxAdsForAccount(
            accountId
    )
}
