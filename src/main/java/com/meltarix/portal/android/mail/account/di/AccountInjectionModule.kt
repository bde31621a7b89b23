/*
 * Dagger module for the account graph. LegacyDataReader requests resolve to
 * SqLiteLegacyDataReader. The companion builds the platform account wrapper, the data store
 * provider and the app's AccountManager from the context and preferences given to the component
 * factory.
 */
package com.meltarix.portal.android.mail.account.di

import android.accounts.AccountManager
import android.content.Context
import com.meltarix.portal.android.mail.account.R
import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider
import com.meltarix.portal.android.mail.account.data.store.LegacyDataReader
import com.meltarix.portal.android.mail.account.data.store.SqLiteLegacyDataReader
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface AccountInjectionModule {
    @Binds
    fun bindDataLoader(sqLiteLegacyDataReader: SqLiteLegacyDataReader): LegacyDataReader

    companion object {
        /**
         * This provider has no scope, so each injection creates a new SystemAccountManager around
         * the platform manager and the account type string.
         */
        @Provides
        @JvmStatic
        fun provideSystemAccountManager(appContext: Context): SystemAccountManager {
            val systemAccountManager = AccountManager.get(appContext)
            val accountType = appContext.getString(R.string.account_type)
            return SystemAccountManager(systemAccountManager, accountType)
        }

        /**
         * With AccountScope, one DataStoreProvider is shared by each component instance.
         */
        @Provides
        @AccountScope
        fun provideDataStoreProvider(preferencesInterface: PreferencesInterface): DataStoreProvider {
            return DataStoreProvider(preferencesInterface)
        }

        @Provides
        @AccountScope
        fun provideAccountManager(
            appContext: Context,
            preferencesInterface: PreferencesInterface,
        ): com.meltarix.portal.android.mail.account.manager.AccountManager {
            // The full name keeps this AccountManager apart from the imported
            // android.accounts.AccountManager.
            return com.meltarix.portal.android.mail.account.manager.AccountManager(appContext, preferencesInterface)
        }
    }
}
