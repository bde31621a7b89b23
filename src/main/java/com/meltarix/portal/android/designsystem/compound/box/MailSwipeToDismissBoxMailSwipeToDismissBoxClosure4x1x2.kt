/*
 * Collects swipe offsets from a flow and stores each non-null one in the shared background width
 * state; a null emission keeps the previous width.
 */
package com.meltarix.portal.android.designsystem.compound.box

import androidx.compose.runtime.MutableFloatState

import kotlin.math.abs
import kotlin.ranges.coerceAtMost

import kotlinx.coroutines.flow.FlowCollector

internal class MailSwipeToDismissBoxMailSwipeToDismissBoxClosure4x1x2(
    private val screenWidthPx: Float,
    private val backgroundContentWidthPx: MutableFloatState,
) : FlowCollector<Float?> {
    override suspend fun emit(offset: Float?) {
        if (offset != null) {
            // Both swipe directions give a positive width, capped at the screen: -500 with a 400
            // px screen stores 400.
            backgroundContentWidthPx.floatValue = abs(offset).coerceAtMost(maximumValue = screenWidthPx)
        }
    }
}
