/*
 * Routes operation queue diagnostics into the draft sync module adapter: breadcrumbs are
 * forwarded, handled crashes are not.
 */
package com.meltarix.portal.android.mail.draftsync.operationqueue

import com.meltarix.portal.android.mail.draftsync.DraftSyncModuleAdapter
import com.meltarix.portal.android.mail.draftsync.di.DraftSyncScope
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter

@DraftSyncScope
class DraftOperationQueueModuleAdapter(
    private val draftSyncModuleAdapter: DraftSyncModuleAdapter
) : OperationQueueModuleAdapter {
    /**
     * The category argument is dropped; only message and data are forwarded.
     */
    override fun addBreadCrumb(message: String, category: String, data: Map<String, String>) {
        draftSyncModuleAdapter.addBreadCrumb(message, data)
    }

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        // do nothing for the moment
    }
}
