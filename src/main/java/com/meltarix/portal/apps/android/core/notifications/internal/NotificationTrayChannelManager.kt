/*
 * Registers and removes system notification channel groups and channels through
 * NotificationManagerCompat. Each create method resolves the entry's string values with the stored
 * context and passes them to the validator, which only logs warnings. It then builds the compat
 * object and hands it to the system. Deletion goes straight to the system by key.
 */
package com.meltarix.portal.apps.android.core.notifications.internal

import android.content.Context

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat

import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager
import com.meltarix.portal.apps.android.core.notifications.model.NotificationKey
import com.meltarix.portal.apps.android.core.notifications.model.NotificationRegistry

@RequiresApi(26)
internal class NotificationTrayChannelManager(
    private val context: Context,
    private val validator: NotificationChannelValidator
) : NotificationChannelManager {

    override fun createChannelGroupFrom(entry: NotificationRegistry.ChannelGroup?) {
        // Returning early makes the call a no-op for a channel whose group is null.
        if (entry == null) return

        val name = entry.name.resolve(context)
        val description = entry.description?.resolve(context)

        validator.verifyName(name)
        validator.verifyDescription(description)

        NotificationChannelGroupCompat.Builder(entry.id.value)
            .setName(name)
            .setDescription(description)
            .build()
            .let { group ->
                NotificationManagerCompat.from(context).createNotificationChannelGroup(group)
            }
    }

    override fun createChannelFrom(entry: NotificationRegistry.Channel) {
        val name = entry.name.resolve(context)
        val description = entry.description?.resolve(context)

        validator.verifyName(name)
        validator.verifyDescription(description)
        // Only channels check sound, because groups carry no importance or sound settings.
        validator.verifySound(entry.importance, entry.enableSound)

        NotificationChannelCompat.Builder(entry.id.value, entry.importance.value)
            .setName(name)
            .setDescription(description)
            .setGroup(entry.group?.id?.value)
            .setShowBadge(entry.enableBadge)
            .apply { if (!entry.enableSound) setSound(null, null) }
            .setVibrationEnabled(entry.enableVibration)
            .setLightsEnabled(entry.enableLights)
            .build()
            .let { channel ->
                NotificationManagerCompat.from(context).createNotificationChannel(channel)
            }
    }

    override fun deleteChannelGroupBy(id: NotificationKey) {
        NotificationManagerCompat.from(context).deleteNotificationChannelGroup(id.value)
    }

    override fun deleteChannelBy(id: NotificationKey) {
        NotificationManagerCompat.from(context).deleteNotificationChannel(id.value)
    }
}
