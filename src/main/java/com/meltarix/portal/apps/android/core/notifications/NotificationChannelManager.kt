package com.meltarix.portal.apps.android.core.notifications

import androidx.annotation.RequiresApi

import com.meltarix.portal.apps.android.core.notifications.model.NotificationKey
import com.meltarix.portal.apps.android.core.notifications.model.NotificationRegistry

/**
 * An interface to manage notification channel groups and channels.
 */
internal interface NotificationChannelManager {

    /**
     * Creates or updates a channel group from the [entry].
     *
     * If the [entry] is `null`, this method is noop.
     */
    @RequiresApi(26)
    fun createChannelGroupFrom(entry: NotificationRegistry.ChannelGroup?)

    /**
     * Creates or updates a channel from the [entry].
     */
    @RequiresApi(26)
    fun createChannelFrom(entry: NotificationRegistry.Channel)

    /**
     * Deletes the matching channel group or does nothing, if no such group exists.
     *
     * @param id Group id. See [NotificationRegistry.ChannelGroup.id]
     */
    @RequiresApi(26)
    fun deleteChannelGroupBy(id: NotificationKey)

    /**
     * Deletes the matching channel or does nothing, if no such channel exists.
     *
     * @param id Channel id. See [NotificationRegistry.Channel.id]
     */
    @RequiresApi(26)
    fun deleteChannelBy(id: NotificationKey)
}
