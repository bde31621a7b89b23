/*
 * Provides the dependencies for the trusted-domain feature. The Context and OkHttpClient are
 * passed in when the module is built and handed out unchanged. The Room database and its DAO are
 * held once per EmigDomainsScope. AccountManager and NetworkCommunicatorProvider are taken from
 * the static components of AccountModule and AuthenticationModule. The DAO provider takes the
 * scoped database as a parameter, so both resolve to the same database instance within one scope.
 */
package com.meltarix.portal.android.mail.emig.di

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.emig.room.DomainDao
import com.meltarix.portal.android.mail.emig.room.DomainDatabase
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

@Module
class EmigDomainsInjectionModule(
    private val context: Context,
    private val okHttpClient: OkHttpClient
) {

    @Provides
    fun provideContext(): Context {
        return context
    }

    @Provides
    fun provideOkhttpClient(): OkHttpClient {
        return okHttpClient
    }

    @Provides
    @EmigDomainsScope
    fun provideDomainDatabase(): DomainDatabase {
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing. The
        // fixed name domain-database makes every build reuse the same on-disk file, so stored
        // domains persist across launches.
        return Room.databaseBuilder(context, DomainDatabase::class.java, "domain-database")
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Scoping the DAO matches the database, so repeated injections share one DAO tied to the
     * single database instance.
     */
    @Provides
    @EmigDomainsScope
    fun provideDomainDao(domainDatabase: DomainDatabase): DomainDao {
        return domainDatabase.domainDao()
    }

    @Provides
    fun provideEmigDomainSharedPreferences(): SharedPreferences {
        // This provider is unscoped, but Android caches SharedPreferences per file name within a
        // process, so every injection sees the same data.
        return context.getSharedPreferences("DomainNamesDatabasePrefs", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideAccountManager(): AccountManager {
        // This is read from AccountModule's static component on each injection, not cached in this
        // module.
        return AccountModule.accountInjectionComponent.provideAccountManager()
    }

    @Provides
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider {
        return AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
    }
}
