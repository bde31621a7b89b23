/*
 * Draws the supporting row under the error-state field: a status message on the left and a
 * character counter on the right, split by FillGap. It reads the shared isError flag and the
 * TextFieldState, so it recomposes when either changes.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap

internal class NovaOutlinedTextFieldSamplesOutlinedTextFieldWithErrorStatePreviewClosure2x4(
    private val errorMessage: String,
    private val state: TextFieldState,
    private val charLimit: Int,
    private val isError: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val text = if (isError.value) errorMessage else "Required*"
            // Semantics are cleared, so screen readers skip this message.
            Text(
                text = text,
                modifier = Modifier.clearAndSetSemantics {},
            )
            FillGap()
            // For example, 12 characters with a limit of 10 shows 12/10.
            Text(text = "${state.text.length}/$charLimit")
        }
    }
}
