/*
 * Root Dagger component that turns three bound dispatchers into qualified coroutine scopes. The
 * builder takes a CoroutineContext for each of Main, IO and Default. The nested Module maps each
 * of them onto a scope, and the interface exposes the scopes under matching
 * CoroutineScopeQualifier tags.
 */
package com.meltarix.portal.injection

import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.di.async.UipDispatchers

import dagger.BindsInstance
import dagger.Component
import dagger.Provides

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

@Component(
    modules = [ScopeComponent.Module::class],
)
interface ScopeComponent {

    @CoroutineScopeQualifier(Scope.Main)
    fun mainScope(): CoroutineScope

    @CoroutineScopeQualifier(Scope.IO)
    fun ioScope(): CoroutineScope

    @CoroutineScopeQualifier(Scope.Default)
    fun defaultScope(): CoroutineScope

    @Component.Builder
    interface Builder {
        /**
         * All three dispatchers are bound with BindsInstance, so build needs each of them set;
         * Dagger's generated builder rejects a missing one.
         */
        @BindsInstance
        fun mainDispatcher(@Dispatcher(UipDispatchers.Main) dispatcher: CoroutineContext): Builder

        @BindsInstance
        fun ioDispatcher(@Dispatcher(UipDispatchers.IO) dispatcher: CoroutineContext): Builder

        @BindsInstance
        fun defaultDispatcher(@Dispatcher(UipDispatchers.Default) dispatcher: CoroutineContext): Builder

        fun build(): ScopeComponent
    }

    @dagger.Module
    class Module {

        @Provides
        @CoroutineScopeQualifier(Scope.Main)
        fun provideMainScope(@Dispatcher(UipDispatchers.Main) dispatcher: CoroutineContext): CoroutineScope =
            MainScope()

        /**
         * Adding a SupervisorJob lets one child coroutine fail without cancelling its siblings or
         * the scope itself.
         */
        @Provides
        @CoroutineScopeQualifier(Scope.IO)
        fun provideIoScope(@Dispatcher(UipDispatchers.IO) dispatcher: CoroutineContext) =
            CoroutineScope(context = dispatcher + SupervisorJob())

        /**
         * Same shape as the IO scope. These providers carry no scope annotation, so each request
         * yields a fresh scope with its own job.
         */
        @Provides
        @CoroutineScopeQualifier(Scope.Default)
        fun provideDefaultScope(@Dispatcher(UipDispatchers.Default) dispatcher: CoroutineContext) =
            CoroutineScope(context = dispatcher + SupervisorJob())
    }
}
