/*
 * Passes the event that hidden inbox ads were deleted during an update to AdDependencyProvider,
 * and adds nothing of its own.
 */
package com.meltarix.portal.ads.inboxad

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider

class MailInboxAdUpdateEventReporter(
    private val adDependencyProvider: AdDependencyProvider
) {

    fun onHiddenInboxAdsDeletedWhileUpdating() {
        adDependencyProvider.reportHiddenInboxAdsDeletedWhileUpdating()
    }
}
