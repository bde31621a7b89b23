package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.maxTextLength
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedTextField
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedSecureTextField
import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.AccountCircle
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.icon.outlined.EyeHide
import com.meltarix.portal.android.designsystem.icon.outlined.EyeShow
import com.meltarix.portal.android.designsystem.icon.outlined.Warning
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
@PreviewLightDark
private fun SimpleOutlinedTextFieldPreview() {
    NovaTheme(brand = LocalNovaBrand.current) {
        val state = rememberTextFieldState()

        // The field takes its content from state and writes edits back to it, and SingleLine keeps
        // input on one line.
        NovaOutlinedTextField(
            state = state,
            label = { Text("Label") },
            placeholder = { Text("Placeholder") },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}

@Composable
@PreviewLightDark
private fun OutlinedTextFieldWithInitialValueAndSelectionPreview() {
    // "Initial text" has 12 characters, so TextRange(0, 12) selects the whole string when the
    // field first appears.
    val state = rememberTextFieldState(initialText = "Initial text", initialSelection = TextRange(0, 12))

    NovaTheme(brand = LocalNovaBrand.current) {
        NovaOutlinedTextField(
            state = state,
            label = { Text("Selected text") },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}

@Composable
@PreviewLightDark
private fun OutlinedPasswordTextFieldPreview() {
    // rememberSaveable keeps the flag across configuration changes, and it starts as true.
    val showPassword = rememberSaveable { mutableStateOf(true) }

    NovaTheme(brand = LocalNovaBrand.current) {
        val state = rememberTextFieldState()

        NovaOutlinedSecureTextField(
            state = state,
            label = { Text("PW") },
            trailingIcon = {
                IconButton(onClick = { showPassword.value = !showPassword.value }) {
                    NovaIcon(
                        imageVector = if (showPassword.value) NovaIcons.Outlined.EyeShow else NovaIcons.Outlined.EyeHide,
                        contentDescription = if (showPassword.value) "Show password" else "Hide password",
                    )
                }
            },
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = if (showPassword.value) KeyboardType.Password else KeyboardType.Text,
            ),
            obfuscationMode = if (showPassword.value) TextObfuscationMode.RevealLastTyped else TextObfuscationMode.Visible,
        )
    }
}

@Composable
@PreviewLightDark
private fun OutlinedTextFieldWithErrorStatePreview() {
    // This one limit drives the error check, the counter and the maxTextLength semantics, so
    // changing it here changes all three.
    val maxChars = 10
    val errorMessage = "Text input too long"
    val state = rememberTextFieldState()
    val isError = rememberSaveable { mutableStateOf(false) }

    // Keyed on Unit, the collector starts once and runs while this composable stays composed;
    // snapshotFlow emits whenever state.text changes, so typing an 11th character gives length 11
    // > 10 and sets isError, and deleting back to 10 clears it.
    LaunchedEffect(Unit) {
        snapshotFlow { state.text }.collect { text ->
            isError.value = text.length > maxChars
        }
    }

    NovaTheme(brand = LocalNovaBrand.current) {
        NovaOutlinedTextField(
            state = state,
            label = { Text(if (isError.value) "Username*" else "Username") },
            supportingText = {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The empty clearAndSetSemantics block hides this helper text from
                    // accessibility services while it is still drawn.
                    Text(
                        text = if (isError.value) errorMessage else "Required*",
                        modifier = Modifier.clearAndSetSemantics { },
                    )
                    FillGap()
                    // The counter reads state.text on each recomposition and input is not
                    // truncated, so it can read past the limit, for example 12/10.
                    Text("${state.text.length}/$maxChars")
                }
            },
            isError = isError.value,
            modifier = Modifier.semantics { maxTextLength = maxChars },
            keyboardActionHandler = KeyboardActionHandler {
                // Applies the same length rule when the keyboard action fires, so the flag is also
                // set through that path.
                isError.value = state.text.length > maxChars
            },
            trailingIcon = if (isError.value) {
                { NovaIcon(NovaIcons.Outlined.Warning, null) }
            } else {
                // With no error the trailing slot gets null, so no icon is shown; with an error it
                // shows the warning icon with no content description.
                null
            },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}

@Composable
@PreviewLightDark
private fun OutlinedTextFieldWithHideKeyboardOnImeActionPreview() {
    // The controller is read once here and may be null, in which case the ?. call in the keyboard
    // action handler skips hide; with ImeAction.Done the Done key runs that handler.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    NovaTheme(brand = LocalNovaBrand.current) {
        val state = rememberTextFieldState()

        NovaOutlinedTextField(
            state = state,
            label = { Text("Label") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActionHandler = KeyboardActionHandler { softwareKeyboardController?.hide() },
        )
    }
}

@Composable
@PreviewLightDark
private fun OutlinedTextFieldWithIconsPreview() {
    val state = rememberTextFieldState()
    NovaTheme(brand = LocalNovaBrand.current) {
        NovaOutlinedTextField(
            state = state,
            label = { Text("Label") },
            leadingIcon = {
                NovaIcon(imageVector = NovaIcons.Outlined.AccountCircle, contentDescription = null)
            },
            trailingIcon = {
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Above),
                    tooltip = {
                        PlainTooltip {
                            Text("Remove text")
                        }
                    },
                    state = rememberTooltipState(),
                ) {
                    // The close icon has no content description, and the only text tied to the
                    // button is the "Remove text" tooltip anchored above it; clearText empties the
                    // shared state, so the field shows no text.
                    IconButton(onClick = { state.clearText() }) { NovaIcon(NovaIcons.Outlined.Close, contentDescription = null) }
                }
            },
            lineLimits = TextFieldLineLimits.SingleLine,
        )
    }
}
