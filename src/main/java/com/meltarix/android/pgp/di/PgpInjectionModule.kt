/*
 * Supplies the values handed to PgpModule.init to the Dagger graph. It also provides a content
 * resolver taken from the context and a communicator provider built from the account and
 * authentication modules.
 */
package com.meltarix.android.pgp.di

import android.content.ContentResolver
import android.content.Context
import com.meltarix.android.pgp.PgpModule
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.authentication.AuthenticationModule
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class PgpInjectionModule(private val tracker: Tracker, private val context: Context, private val pgpModulePlugin: PgpModule.PgpModulePlugin, private val client: OkHttpClient) {

    @Provides
    fun provideTracker(): Tracker {
        return tracker
    }

    @Provides
    fun provideModulePlugin(): PgpModule.PgpModulePlugin {
        return pgpModulePlugin
    }

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    @PgpScope
    fun providePgpCommunicatorProvider(): PgpCommunicatorProvider {
        val accountManager = AccountModule.accountInjectionComponent.provideAccountManager()
        val networkCommunicatorProvider = AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
        return PgpCommunicatorProvider(networkCommunicatorProvider, accountManager, client, context)
    }

    /**
     * Unscoped, so each request reads the resolver from the context again.
     */
    @Provides
    fun provideContentResolver(): ContentResolver {
        return context.contentResolver
    }
}
