/*
 * Handles a broadcast that dismisses one notification, found by an integer key and an account id
 * read from intent extras. Dependencies are injected on each receive, before the proxy is used.
 * Intents missing either extra are only logged and change nothing.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import javax.inject.Inject
import timber.log.Timber

class NotificationCancelReceiver : BroadcastReceiver() {

    @Inject
    lateinit var notificationManagerProxy: NotificationManagerProxy

    override fun onReceive(context: Context, intent: Intent) {
        // Must run before the proxy is touched, since the lateinit field stays unset until
        // injection and reading it earlier throws.
        ComponentProvider.getApplicationComponent().inject(this)
        if (intent.hasExtra(NOTIFICATION_KEY) && intent.hasExtra(NOTIFICATION_ACCOUNT_ID)) {
            // The 0 default only applies if the extra exists but does not hold an int.
            val notificationKey = intent.getIntExtra(NOTIFICATION_KEY, 0)
            val accountId = intent.getParcelableExtra<AccountId>(NOTIFICATION_ACCOUNT_ID)
            // If the parcelable is absent, a null account value is passed to cancel as is.
            notificationManagerProxy.cancel(accountId?.value, notificationKey)
        } else {
            Timber.e("Called NotificationCancelReceiver without notification key extra.")
        }
    }

    companion object {

        const val CANCEL_ACTION = "com.meltarix.portal.android.onlinestorage.CANCEL_ACTION"
        const val NOTIFICATION_KEY = "NOTIFICATION_KEY"
        const val NOTIFICATION_ACCOUNT_ID = "NOTIFICATION_ACCOUNT_ID"
        const val INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_DISMISS = "INITIAL_AUTO_UPLOAD_FINISHED_NOTIFICATION_DISMISS"
    }
}
