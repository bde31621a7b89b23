/*
 * Runs one collection of a flow, handing every value to a callback.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

internal class SafeCollectAction(
    private val source: Flow<Any?>,
    private val onCollect: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        // catch covers only upstream errors, which are logged and end collection; an exception
        // thrown inside onCollect still propagates.
        source
            .catch { Timber.e(it) }
            .collect(onCollect)
    }
}
