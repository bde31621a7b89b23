/*
 * Wires crash-tracking dependencies into Dagger: Sentry config storage, the crash manager, user
 * restriction checks, event extras, environment info, an IO coroutine scope and network state. No
 * provider has a scope annotation, so each injection builds a fresh object. That includes a new
 * SentryConfigStore behind each SentryConfigProvider and a new CoroutineScope.
 */
package com.meltarix.portal.trackingcrashes.di

import android.content.Context
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.helper.versionhistory.PrefsAppVersionHistoryFactory
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.SystemUserManager
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider
import com.meltarix.portal.trackingcrashes.sentry.MailNetworkStateProvider
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer
import com.meltarix.portal.trackingcrashes.sentry.NetworkStateProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore
import com.meltarix.portal.trackingcrashes.sentry.SentryEnvironmentInfo
import com.meltarix.portal.trackingcrashes.sentry.SentryEventExtrasProvider
import dagger.Binds
import dagger.Lazy
import dagger.Module
import dagger.Provides
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
interface CrashTrackingModule {

    companion object {

        @Provides
        fun provideSentryConfigStore(context: Context): SentryConfigStore {
            return SentryConfigStore(context)
        }

        @Provides
        fun provideCrashManager(sentryInitializer: MailSentryInitializer): CrashManager {
            // The CrashManager is obtained from the initializer rather than built here, so the
            // graph must be able to supply a MailSentryInitializer.
            return sentryInitializer.crashManager()
        }

        @Provides
        fun provideUserRestrictionProvider(context: Context): UserRestrictionProvider {
            return SystemUserManager(context)
        }

        @Provides
        fun provideSentryEventExtrasProvider(context: Context, accountManager: Lazy<AccountManager>): SentryEventExtrasProvider {
            // Lazy defers creating AccountManager until get() is first called on it. The !! makes
            // this provider throw NullPointerException when no version history info is returned.
            return SentryEventExtrasProvider(
                context,
                PrefsAppVersionHistoryFactory().appVersionHistoryInfo(context)!!,
                accountManager
            )
        }

        @Provides
        fun provideSentryEnvironmentInfo(): SentryEnvironmentInfo {
            return SentryEnvironmentInfo(false, 405223, "gmx", "release")
        }

        @Provides
        @CrashTrackingCoroutineScope
        fun provideCrashTrackingScope(@Dispatcher(uipDispatcher = UipDispatchers.IO) ioDispatcher: CoroutineContext): CoroutineScope {
            // SupervisorJob lets one failing child coroutine end without cancelling the scope or
            // its siblings, and all work runs on the injected IO dispatcher.
            return CoroutineScope(ioDispatcher + SupervisorJob())
        }

        @Provides
        fun provideSentryConfigProvider(sentryConfigStore: SentryConfigStore): SentryConfigProvider {
            // Hands out the store under its SentryConfigProvider type, so each request gets a
            // store freshly built from the Context.
            return sentryConfigStore
        }
    }

    @Binds
    fun bindNetworkStateProvider(mailNetworkStateProvider: MailNetworkStateProvider): NetworkStateProvider
}
