/*
 * Forwards the operation queue's breadcrumb and handled-crash reports to the app's CrashManager.
 */
package com.meltarix.portal.queue

import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.android.mail.operationqueue.OperationQueueModuleAdapter
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb

class MailOperationQueueModuleAdapter(private val crashManager: CrashManager) : OperationQueueModuleAdapter {

    /**
     * The message, category and data are wrapped in a GenericBreadcrumb and recorded through the
     * Sentry addBreadcrumb extension.
     */
    override fun addBreadCrumb(message: String, category: String, data: Map<String, String>) {
        // The first three breadcrumb parameters keep their defaults
        val breadCrumb = GenericBreadcrumb(message = message, category = category, data = data)
        crashManager.addBreadcrumb(breadCrumb)
    }

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        crashManager.submitHandledCrash(throwable, description)
    }
}
