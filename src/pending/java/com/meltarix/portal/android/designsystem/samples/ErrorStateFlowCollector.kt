/*
 * Collects a flow of text values and hands each one, with its fixed character limit and shared
 * error state, to validate.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class ErrorStateFlowCollector(
    private val charLimit: Int,
    private val isError: MutableState<Boolean>,
) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        validate(charLimit, isError, value)
    }
}
