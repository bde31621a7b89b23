/*
 * Saves the notification delay from a fetched config document into a store manager and reads
 * delays back from it. Writes block the caller via runBlocking, and the two suspend getters each
 * return the first value their flow emits.
 */
package com.meltarix.portal.manager

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import dagger.Reusable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Reusable
class NotificationConfigBlock(
    private val notificationDelayDataStoreManager: NotificationDelayDataStoreManager
) : ConfigBlock<ConfigDocument> {

    suspend fun getDebugDrawerNotificationDelay(): Long =
        notificationDelayDataStoreManager.debugDrawerNotificationDelayFlow.first()

    suspend fun getNotificationDelay(): Long =
        notificationDelayDataStoreManager.notificationDelayFlow.first()

    override fun persistConfiguration(configDocument: ConfigDocument) {
        configDocument.notification.let { notification ->
            Timber.d("Got Notification configuration: %s", notification.toString())
            // The interface method is not suspending, so the write runs to completion on the
            // calling thread.
            runBlocking {
                notificationDelayDataStoreManager.setNotificationDelay(
                    notification.notificationDelay
                )
            }
        }
    }

    override fun postConfigHook() {}
}
