/*
 * Dagger module that only hands over objects built elsewhere: each provider returns the
 * constructor argument of the same type, so whoever creates the mail sync component must build
 * this module with all six ready-made instances.
 */
package com.meltarix.portal.android.mail.mailsync.di

import android.content.Context
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class MailSyncInjectionModule(
    private val context: Context,
    private val moduleAdapter: MailSyncModuleAdapter,
    private val tracker: Tracker,
    private val mailDatabase: MailDatabase,
    private val okHttpClient: OkHttpClient,
    private val networkCommunicatorProvider: NetworkCommunicatorProvider
) {
    /**
     * No scope annotation sits on these methods, yet every call returns the same object because
     * the instance is held in the module's field.
     */
    @Provides
    fun provideMailSyncModulesAdapter(): MailSyncModuleAdapter {
        return moduleAdapter
    }

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    fun provideTracker(): Tracker {
        return tracker
    }

    @Provides
    fun provideMailDatabase(): MailDatabase {
        return mailDatabase
    }

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    @Provides
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider {
        return networkCommunicatorProvider
    }
}
