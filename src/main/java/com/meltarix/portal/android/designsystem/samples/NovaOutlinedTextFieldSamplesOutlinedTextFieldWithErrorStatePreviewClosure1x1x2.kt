package com.meltarix.portal.android.designsystem.samples

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Re-validates the input against the character limit on every text change.
internal class NovaOutlinedTextFieldSamplesOutlinedTextFieldWithErrorStatePreviewClosure1x1x2(
    private val charLimit: Int,
    private val isError: MutableState<Boolean>,
) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        // Strictly greater, so with a limit of 10 a 10-character input is valid and the 11th
        // character raises the error; an empty input never errors.
        isError.value = value.length > charLimit
    }
}
