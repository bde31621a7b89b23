/*
 * When invoked, marks the pin lock as locked, tracks a lock event for the selected account (or
 * -100 when none is selected), then asks the pin lock to show itself.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.app.Activity
import android.content.Context

import com.meltarix.portal.mailview.tracking.MailViewTrackerSections

class NavigationDrawerFooterComposableClosure1x1(
    private val params: NavigationDrawerParams,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        params.pinLockManager.setLocked()
        // -100 is used when no account is selected
        val accountId = params.viewModel.selectedAccountFlow.value?.id ?: -100L
        params.trackerHelper.value.callTracker(accountId, MailViewTrackerSections.MAILVIEW_LOCK_APP)
        (context as? Activity)?.let {
            // Nothing is shown when the context is not an Activity.
            params.pinLockManager.showPinLockIfNeeded(it)
        }
    }
}
