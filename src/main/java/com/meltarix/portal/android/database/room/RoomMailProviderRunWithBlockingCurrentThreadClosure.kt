package com.meltarix.portal.android.database.room

import kotlinx.coroutines.CoroutineScope

// Runs the given block with the scope it is invoked in
internal class RoomMailProviderRunWithBlockingCurrentThreadClosure<T>(
    private val backgroundBlock: suspend CoroutineScope.() -> T
) : suspend (CoroutineScope) -> T {

    /**
     * The block runs in the caller's scope, with no switch of dispatcher or thread.
     */
    override suspend fun invoke(scope: CoroutineScope): T = scope.backgroundBlock()
}
