/*
 * Supplies the label for the error-state username field, reading the shared isError flag so the
 * label gains an asterisk while the input is invalid.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldLabelScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class NovaOutlinedTextFieldSamplesOutlinedTextFieldWithErrorStatePreviewClosure2x3(
    private val isError: MutableState<Boolean>,
) : @Composable (TextFieldLabelScope) -> Unit {
    @Composable
    override fun invoke(scope: TextFieldLabelScope) {
        Text(text = if (isError.value) "Username*" else "Username")
    }
}
