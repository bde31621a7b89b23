/*
 * Supplies three objects that this graph does not build from constructors: two are fetched from
 * the static components of other modules, and the third narrows an IO-qualified coroutine context
 * to a dispatcher.
 */
package com.meltarix.portal.android.mail.userinfo.di

import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import dagger.Module
import dagger.Provides
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Dependency injection definitions for the user info module.
 */
@Module
class UserInfoDIModule {
    @UserInfoScope
    @Provides
    fun provideNetworkCommunicatorProvider(): NetworkCommunicatorProvider {
        // The instance comes from the authentication component rather than from this graph, so
        // that component must be reachable when this binding is first resolved; the scope then
        // keeps the first result.
        return AuthenticationModule.authenticationComponent.provideNetworkCommunicatorProvider()
    }

    @UserInfoScope
    @Provides fun provideAccountManager(): AccountManager {
        return AccountModule.accountInjectionComponent.provideAccountManager()
    }

    @UserInfoScope
    @Provides
    fun provideBackgroundDispatcher(@Dispatcher(uipDispatcher = UipDispatchers.IO) dispatcher: CoroutineContext): CoroutineDispatcher {
        // This is an unchecked downcast: if the IO-qualified context is not a CoroutineDispatcher,
        // resolving this binding throws ClassCastException.
        return dispatcher as CoroutineDispatcher
    }
}
