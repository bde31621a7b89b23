/*
 * Wires MailDrop's dependency graph with Dagger. The component builder receives the app context
 * and the PayMail and storage adapters as bound instances. The module maps three interfaces to
 * their implementations and builds a qualified preferences DataStore and a NotificationManager,
 * both derived from that bound context.
 */
package com.meltarix.portal.android.mail.maildrop.di

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepo
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfig
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandler
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandlerFactory
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

object MailDrop {

    @dagger.Component
    interface Component {

        @dagger.Component.Builder
        interface Builder {
            /**
             * Every builder setter takes a non-null instance that must be set before build(), or
             * Dagger's generated build() throws IllegalStateException.
             */
            fun context(@BindsInstance appContext: Context): Builder
            fun bindPayMailAdapter(@BindsInstance payMailAdapter: PayMailAdapter): Builder
            fun bindStorageAdapter(@BindsInstance storageAdapter: StorageAdapter): Builder
            fun build(): Component
        }
    }

    @dagger.Module
    abstract class Module {

        @Binds
        internal abstract fun bindMailDropEligibilityRepo(impl: MailDropEligibilityRepoImpl): MailDropEligibilityRepo

        @Binds
        internal abstract fun bindMailDropFeatureFlag(impl: MailDropFeatureConfigDataStore): MailDropFeatureConfig

        @Binds
        internal abstract fun bindMailDropLiveNotificationFactory(impl: MailDropNotificationHandlerFactory):
            MailDropNotificationHandler.Factory

        companion object {
            @MailDropDataStore
            @Provides
            @JvmStatic
            fun provideDataStore(context: Context): DataStore<Preferences> {
                return context.getDatastore()
            }

            @JvmStatic
            @Provides
            fun provideNotificationManager(context: Context): NotificationManager {
                return context.getNotificationManager()
            }
        }
    }
}
