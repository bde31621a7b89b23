package com.meltarix.portal.android.lib.di.async

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Module that provides the default coroutine dispatchers.
 */
object DispatchersModule {

    /**
     * Provides the IO coroutine context.
     *
     * @return [Dispatchers.IO]
     */
    @Dispatcher(UipDispatchers.IO)
    @JvmStatic
    fun providesIoDispatcher(): CoroutineContext = Dispatchers.IO

    /**
     * Provides the Default coroutine context.
     *
     * @return [Dispatchers.Default]
     */
    @Dispatcher(UipDispatchers.Default)
    @JvmStatic
    fun providesDefaultDispatcher(): CoroutineContext = Dispatchers.Default

    /**
     * Provides the Main coroutine context.
     *
     * @return [Dispatchers.Main]
     */
    @Dispatcher(UipDispatchers.Main)
    @JvmStatic
    fun providesMainDispatcher(): CoroutineContext = Dispatchers.Main
}
