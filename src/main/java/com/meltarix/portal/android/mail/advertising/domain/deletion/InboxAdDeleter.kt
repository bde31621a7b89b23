/*
 * Gives non-suspending callers a way to delete an inbox ad by blocking the calling thread until
 * the tracker finishes.
 */
package com.meltarix.portal.android.mail.advertising.domain.deletion

import kotlinx.coroutines.runBlocking

open class InboxAdDeleter(
    private val inboxAdDeleteTracker: InboxAdDeleteTracker,
) {

    /**
     * The mailUid argument is passed on unchanged as the ad UUID.
     */
    fun deleteInboxAd(mailUid: String) {
        runBlocking {
            inboxAdDeleteTracker.trackDeletedInboxAd(mailUid)
        }
    }
}
