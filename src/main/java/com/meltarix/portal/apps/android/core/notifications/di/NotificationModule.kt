/*
 * Tells Hilt which concrete classes to supply when the notification interfaces are injected, and
 * installs both bindings in the application-wide singleton component.
 */
package com.meltarix.portal.apps.android.core.notifications.di

import com.meltarix.portal.apps.android.core.notifications.NotificationChannelManager
import com.meltarix.portal.apps.android.core.notifications.Notifier
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayNotifier

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal interface NotificationModule {

    /**
     * Requests for NotificationChannelManager receive a NotificationTrayChannelManager, and
     * requests for Notifier below receive a NotificationTrayNotifier.
     */
    @Binds
    fun bindNotificationChannelManager(
        impl: NotificationTrayChannelManager
    ): NotificationChannelManager

    @Binds
    fun bindNotifier(impl: NotificationTrayNotifier): Notifier
}
