package com.meltarix.portal.android.lib.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * Maps upstream [Flow] emissions through a suspend [transform] and allows re-running the transform via [retrigger]
 * without waiting for a new upstream emission.
 */
class RetriggerTransformFlow<Input, Output>(
    upstream: Flow<Input>,
    transform: suspend (Input) -> Output,
) {

    private val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val data: Flow<Output> = combine(
        upstream,
        refreshTrigger.onStart { emit(Unit) },
    ) { input, _ -> input }
        .map { input -> transform(input) }
        .catch { throwable ->
            Timber.e(throwable, "RetriggerTransformFlow transform failed unexpectedly")
        }

    fun retrigger() {
        // tryEmit never suspends; with one extra buffer slot, repeated calls before collection
        // collapse rather than block.
        refreshTrigger.tryEmit(Unit)
    }
}
