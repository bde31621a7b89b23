/*
 * Provides three coroutine scopes through Dagger, one each for the main, default and IO
 * dispatchers. Each scope qualifier pairs with the dispatcher qualifier on its injected context.
 * Each scope joins that dispatcher with a new SupervisorJob.
 */
package com.meltarix.portal.android.onlinestorage.injection.module

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers

import dagger.Module
import dagger.Provides

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutineScopeModule {
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel its siblings or the scope.
     * There is no scope annotation, so Dagger builds a new scope on each request.
     */
    @CoroutineScopeQualifier(scope = Scope.Main)
    @Provides
    fun provideMainScope(
        @Dispatcher(UipDispatchers.Main) dispatcher: CoroutineContext
    ): CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    @CoroutineScopeQualifier(scope = Scope.Default)
    @Provides
    fun provideDefaultScope(
        @Dispatcher(UipDispatchers.Default) dispatcher: CoroutineContext
    ): CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())

    @CoroutineScopeQualifier(scope = Scope.IO)
    @Provides
    fun provideIoScope(
        @Dispatcher(UipDispatchers.IO) dispatcher: CoroutineContext
    ): CoroutineScope = CoroutineScope(dispatcher + SupervisorJob())
}
