package com.meltarix.portal.featuretoggle.features

import com.meltarix.portal.manager.NotificationConfigBlock

import kotlinx.coroutines.runBlocking

class NotificationDelayProvider(
    private val notificationConfigBlock: NotificationConfigBlock
) {
    /**
     * Returns the notification delay, blocking until the config has provided it.
     */
    val notificationDelay: Long
        get() {
            // Blocks the calling thread until the config returns the delay, so reading this
            // property on the main thread can stall the UI.
            return runBlocking {
                notificationConfigBlock.getNotificationDelay()
            }
        }
}
