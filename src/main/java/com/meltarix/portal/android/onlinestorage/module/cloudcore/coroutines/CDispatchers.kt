package com.meltarix.portal.android.onlinestorage.module.cloudcore.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Holds the coroutine dispatchers used by CloudCore. They can be overwritten and reset to the standard [Dispatchers].
 */
object CDispatchers {
    /**
     * The setters are private, so these dispatchers change only through overwriteDispatchers or
     * reset.
     */
    var Default: CoroutineDispatcher = Dispatchers.Default
        private set
    var Main: CoroutineDispatcher = Dispatchers.Main
        private set
    var Unconfined: CoroutineDispatcher = Dispatchers.Unconfined
        private set
    var IO: CoroutineDispatcher = Dispatchers.IO
        private set

    /**
     * Replaces the dispatchers; omitted ones fall back to the standard [Dispatchers].
     */
    fun overwriteDispatchers(
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
        main: CoroutineDispatcher = Dispatchers.Main,
        unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
        io: CoroutineDispatcher = Dispatchers.IO
    ) {
        // All four are always replaced together; an omitted argument resets that dispatcher to its
        // standard value instead of keeping the current one.
        Default = coroutineDispatcher
        Main = main
        Unconfined = unconfined
        IO = io
    }

    fun reset() {
        // Calling with no arguments applies every default, restoring all standard dispatchers.
        overwriteDispatchers()
    }
}
