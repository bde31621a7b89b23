/*
 * Click callback that locks the app. It marks the pin lock as locked, logs a lock event for the
 * selected account, and then shows the pin lock screen if the context is an activity.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.app.Activity
import android.content.Context
import com.meltarix.portal.tracking.MailTrackerSections

class NavigationDrawerFooterClosure1x1(
    private val navigationDrawerParams: NavigationDrawerParams,
    private val context: Context,
) : () -> Unit {
    override operator fun invoke() {
        navigationDrawerParams.pinLockManager.setLocked()
        val selectedAccount =
            navigationDrawerParams.viewModel.navigationDrawerManager.getSelectedAccount()
        navigationDrawerParams.trackerHelper.value.callTracker(
            // -100 is used when no account is selected
            accountId = selectedAccount?.id ?: -100L,
            section = MailTrackerSections.MAILVIEW_LOCK_APP,
        )
        // With a non-activity context the pin screen is not shown, but the lock state has already
        // been set.
        val activity = context as? Activity
        if (activity != null) {
            navigationDrawerParams.pinLockManager.showPinLockIfNeeded(activity)
        }
    }
}
