/*
 * Emits a single Unit value into the receiving flow collector.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitUnit() {
    emit(Unit)
}
