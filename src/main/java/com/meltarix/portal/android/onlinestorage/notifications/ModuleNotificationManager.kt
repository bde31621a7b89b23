/*
 * Groups the module's notification setup so channels for files and shares are created in one call;
 * dismissal by account is passed on only to the share notifications.
 */
package com.meltarix.portal.android.onlinestorage.notifications

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager

class ModuleNotificationManager(
    private val fileNotificationManager: FileNotificationManager,
    private val shareNotificationsManager: ShareNotificationsManager,
) {

    fun createChannels() {
        fileNotificationManager.createChannel()
        shareNotificationsManager.createChannel()
    }

    /**
     * File notifications are left untouched here; only share notifications for this account are
     * dismissed.
     */
    fun dismissNotifications(accountId: AccountId) {
        shareNotificationsManager.dismissNotifications(accountId)
    }
}
