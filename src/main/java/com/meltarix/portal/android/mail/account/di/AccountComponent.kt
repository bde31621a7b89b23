package com.meltarix.portal.android.mail.account.di

import com.meltarix.portal.android.mail.account.data.store.DataStoreProvider
import com.meltarix.portal.android.mail.account.data.store.LegacyDataReader
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.account.manager.SystemAccountManager

/**
 * Component interface for creating dependencies in [AccountInjectionComponent].
 *
 * This interface works as an accessor to dependencies that created in [AccountInjectionComponent]
 */
interface AccountComponent {
    /**
     * Every accessor here is implemented by the generated AccountInjectionComponent, so adding one
     * requires a matching binding in AccountInjectionModule.
     */
    fun provideDataStoreProvider(): DataStoreProvider
    fun provideSystemAccountManager(): SystemAccountManager
    fun provideLegacyDataReader(): LegacyDataReader
    fun provideAccountManager(): AccountManager
}
