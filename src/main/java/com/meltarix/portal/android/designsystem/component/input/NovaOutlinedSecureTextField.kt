package com.meltarix.portal.android.designsystem.component.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.material3.OutlinedSecureTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Outlined password field of the design system; the text is masked as [textObfuscationMode] says.
 */
@Composable
fun NovaOutlinedSecureTextField(
    state: TextFieldState,
    modifier: Modifier = Modifier,
    textObfuscationMode: TextObfuscationMode = TextObfuscationMode.RevealLastTyped,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onKeyboardAction: KeyboardActionHandler? = null,
    isError: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
) = OutlinedSecureTextField(
    state = state,
    modifier = modifier,
    label = if (label != null) { { label() } } else null,
    trailingIcon = trailingIcon,
    supportingText = supportingText,
    isError = isError,
    textObfuscationMode = textObfuscationMode,
    keyboardOptions = keyboardOptions,
    onKeyboardAction = onKeyboardAction,
    contentPadding = NovaOutlinedTextFieldDefaults.contentPadding(),
)
