/*
 * Instance wrapper around the static schedule and cancel calls of the hide and unhide
 * pending-order jobs, so callers can hold and pass an object instead of calling the job classes.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.trackandtrace.command.job.HidePendingOrdersJob
import com.meltarix.portal.trackandtrace.command.job.UnhidePendingOrdersJob

class OrdersJobWrapper {

    /**
     * Jobs are addressed by account id, and cancelling needs only that id.
     */
    fun scheduleHidePendingOrdersJob(accountId: Long, pendingHideOrderIds: Array<String>) {
        HidePendingOrdersJob.schedule(accountId, pendingHideOrderIds)
    }

    fun cancelHidePendingOrdersJob(accountId: Long) {
        HidePendingOrdersJob.cancel(accountId)
    }

    fun scheduleUnHidePendingOrdersJob(accountId: Long, pendingUnhideOrderIds: Array<String>) {
        UnhidePendingOrdersJob.schedule(accountId, pendingUnhideOrderIds)
    }

    fun cancelUnHidePendingOrdersJob(accountId: Long) {
        UnhidePendingOrdersJob.cancel(accountId)
    }
}
