package com.meltarix.portal.android.lib.di.async

import kotlin.coroutines.CoroutineContext

/**
 * Component that provides default coroutine dispatchers for usage in subcomponents.
 */
interface DispatcherComponent {

    /**
     * Provides the coroutine context for [Dispatchers.IO].
     */
    @Dispatcher(UipDispatchers.IO)
    fun ioDispatcher(): CoroutineContext

    /**
     * Provides the coroutine context for [Dispatchers.Default].
     */
    @Dispatcher(UipDispatchers.Default)
    fun defaultDispatcher(): CoroutineContext

    /**
     * Provides the coroutine context for [Dispatchers.Main].
     */
    @Dispatcher(UipDispatchers.Main)
    fun mainDispatcher(): CoroutineContext

    /**
     * Provider for the component instance.
     */
    interface Provider {
        /**
         * Retrieves the instance.
         */
        fun provideComponent(): DispatcherComponent
    }
}
