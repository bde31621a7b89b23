/*
 * Holds the shared account dependency component and the crash callback for account state reports.
 * init builds the component from the context, preferences and dispatchers, then hands the callback
 * to AccountsIllegalStateMonitor; it must run before anything reads accountInjectionComponent.
 */
package com.meltarix.portal.android.mail.account

import android.content.Context
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.crashreport.AccountsIllegalStateMonitor
import com.meltarix.portal.android.mail.account.di.AccountComponent
import com.meltarix.portal.android.mail.account.di.DaggerAccountInjectionComponent
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface

object AccountModule {

    @JvmStatic
    lateinit var accountInjectionComponent: AccountComponent

    fun init(
        appContext: Context,
        preferencesInterface: PreferencesInterface,
        dispatcherComponent: DispatcherComponent,
        crashSubmitter: (e: Exception, msg: String?) -> Unit
    ) {
        accountInjectionComponent = DaggerAccountInjectionComponent.factory().create(
            appContext,
            preferencesInterface,
            dispatcherComponent
        )
        AccountsIllegalStateMonitor.setCrashSubmitter(crashSubmitter)
    }

    /**
     * Replaces the component without changing the crash callback that init set.
     */
    fun setAccountComponent(testAccountComponent: AccountComponent) {
        accountInjectionComponent = testAccountComponent
    }
}
