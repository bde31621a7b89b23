/*
 * Turns a countdown stream into ViewStates, checking off benefits in proportion to elapsed time
 * and enabling the button at zero. Each emission is a copy of the same base viewState, never of
 * the previous emission, so the base content is re-marked every time.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import com.meltarix.portal.android.lib.util.CountdownState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumFeatureStateMapFlow(
    private val flow: Flow<CountdownState>,
    private val viewState: ViewState
) : Flow<ViewState> {
    override suspend fun collect(collector: FlowCollector<ViewState>) {
        flow.collect { countdownState ->
            val progress = when {
                // At zero, progress is full without any division, and buttonEnabled below becomes
                // true.
                countdownState.remainingMillis == 0L -> {
                    100L
                }
                else -> {
                    // Elapsed percentage by integer division: 5000 ms total with 2500 ms left
                    // gives 50.
                    100L - (countdownState.remainingMillis * 100) / viewState.initialDelayMillis
                }
            }
            // The result is truncated, so 7 benefits at progress 50 gives 3.5, and 3 items are
            // checked.
            val itemsChecked = (viewState.benefits.size * progress / 100.0).toInt()
            // Items before the cutoff are checked and later ones are explicitly unchecked, so a
            // checked flag in the base content never carries through.
            val mappedItems = viewState.benefits.mapIndexed { index, benefit ->
                if (index < itemsChecked) benefit.copy(checked = true) else benefit.copy(checked = false)
            }
            collector.emit(
                viewState.copy(
                    remainingMillis = countdownState.remainingMillis,
                    buttonEnabled = countdownState.remainingMillis == 0L,
                    content = mappedItems
                )
            )
        }
    }
}
