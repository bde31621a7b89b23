/*
 * Declares the fixed notification channels, channel groups, notifications and notification groups
 * as sealed hierarchies of singleton objects. Each Notification points at one Channel and an
 * optional NotificationGroup, and a Channel may point at a ChannelGroup, so a notification's
 * settings are found by following these references. String keys become prefixed NotificationKey
 * values through the notificationKey extension, and integers become NotificationId values through
 * notificationId. Because every hierarchy is sealed, a when over its subtypes can be exhaustive
 * without an else branch.
 */
package com.meltarix.portal.apps.android.core.notifications.model

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.apps.android.core.notifications.model.NotificationId.Companion.notificationId
import com.meltarix.portal.apps.android.core.notifications.model.NotificationKey.Companion.notificationKey

sealed interface NotificationRegistry {

    sealed class Channel(
        val id: NotificationKey,
        val group: ChannelGroup?,
        val name: StringValue,
        val description: StringValue?,
        val importance: NotificationImportance,
        val enableBadge: Boolean,
        val enableSound: Boolean,
        val enableVibration: Boolean,
        val enableLights: Boolean,
    ) {

        /**
         * Quiet channel with Low importance and badge, sound, vibration and lights all off; its id
         * reads as the prefix followed by OTHER.
         */
        data object Other : Channel(
            id = "OTHER".notificationKey,
            group = null,
            name = StringValue.of(R.string.cloud_notification_channel_title_other),
            description = null,
            importance = NotificationImportance.Low,
            enableBadge = false,
            enableSound = false,
            enableVibration = false,
            enableLights = false,
        )
    }

    sealed class ChannelGroup(
        val id: NotificationKey,
        val name: StringValue,
        val description: StringValue?,
    ) {

        data object Temp : ChannelGroup(
            id = "TEMP_CHANNEL_GROUP".notificationKey,
            name = StringValue.of("Test Group"),
            description = StringValue.of("Test Description"),
        )
    }

    sealed class Notification(
        val id: NotificationId,
        val group: NotificationGroup?,
        val channel: Channel,
    ) {

        data object Temp : Notification(
            id = 0.notificationId,
            group = null,
            channel = Channel.Other,
        )

        data object AppSettingsCocos : Notification(
            id = 10100.notificationId,
            group = NotificationGroup.Other,
            channel = Channel.Other,
        )

        data object IapUserId : Notification(
            id = 10101.notificationId,
            group = NotificationGroup.Other,
            channel = Channel.Other,
        )
    }

    sealed class NotificationGroup(
        val id: NotificationKey,
    ) {

        /**
         * Uses the same raw key OTHER as Channel.Other, so both ids read as the same prefixed
         * string even though they belong to different types.
         */
        data object Other : NotificationGroup(
            id = "OTHER".notificationKey,
        )
    }
}
