/*
 * Cancels active system notifications in the background but keeps chosen tags and any
 * security-tagged ones. The public method passes the tags to a coroutine on its own scope and
 * returns at once. The private worker reads the active notifications on the default dispatcher,
 * collects the ones to drop, and then cancels each one by tag and id.
 */
package com.meltarix.portal.notifications

import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification
import com.meltarix.portal.coroutine.CustomScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationCanceler(private val context: Context) {

    private val customScope = CustomScope()

    fun cancelAllNotificationExceptContainingTag(vararg tags: String) {
        customScope.launch {
            cancelAllNotificationExcept(tags.toList())
        }
    }

    /**
     * Cancels every active notification whose tag is not in [tags] and does not contain
     * [NOTIFICATION_SECURITY].
     */
    private suspend fun cancelAllNotificationExcept(tags: List<String>) {
        withContext(Dispatchers.Default) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val runningNotifications = notificationManager.activeNotifications
            val notificationsToCancel = mutableListOf<StatusBarNotification>()
            for (runningNotification in runningNotifications) {
                // A null tag is never in tags and becomes empty for the contains check, so
                // untagged notifications are cancelled; a tag such as login_security is kept.
                if (runningNotification.tag !in tags &&
                    runningNotification.tag.orEmpty().contains(NOTIFICATION_SECURITY).not()
                ) {
                    notificationsToCancel.add(runningNotification)
                }
            }

            for (notificationToCancel in notificationsToCancel) {
                notificationManager.cancel(notificationToCancel.tag, notificationToCancel.id)
            }
        }
    }

    companion object {
        const val NOTIFICATION_TAG = "mail_quota_full"
        const val NOTIFICATION_SECURITY = "security"
    }
}
