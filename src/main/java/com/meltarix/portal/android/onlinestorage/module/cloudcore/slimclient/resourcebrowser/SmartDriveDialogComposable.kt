/*
 * Shows a dialog for entering a new folder name, checks the name, and passes a valid name to
 * onConfirm. SmartDriveDialogComposable keeps the typed text and a flag in saveable state, and
 * nameFieldState is derived from both. While the flag is false the state stays Initial; once it is
 * set, the state comes from validateName. The flag is set by the first edit or by pressing OK with
 * a rejected name, so no error shows before either happens. DialogContent draws the field and an
 * animated error line whose text comes from toErrorString, and closing the dialog reports
 * visible=false and clears both saved values.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator

@Composable
fun SmartDriveDialogComposable(
    visible: Boolean,
    onVisibleChange: (Boolean) -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Set to true by the first edit or by a rejected OK press, and cleared on dismiss; while it is
    // false, nameFieldState stays Initial and the field is never marked as an error.
    val isDialogVisible = rememberSaveable { mutableStateOf(false) }
    val nameText = rememberSaveable { mutableStateOf("") }
    // Keyed on the text, so each edit builds a new derived state; derivedStateOf also reads the
    // flag, so setting the flag alone recomputes the state. Example: with an untouched field the
    // state is Initial, and pressing OK sets the flag, so the empty text then yields Empty.
    val nameFieldState by remember(nameText.value) {
        derivedStateOf {
            if (!isDialogVisible.value) {
                return@derivedStateOf NameEntryFieldState.Initial
            }
            validateName(nameText.value)
        }
    }

    // Initial is also not Valid, so the flag check is what keeps an untouched field from showing
    // as an error.
    val isErrorInvalid = nameFieldState != NameEntryFieldState.Valid && isDialogVisible.value

    if (visible) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }

        // Keyed on Unit, so focus is requested once each time the dialog enters composition with
        // visible true.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        val resetStatesOnDismiss = {
            isDialogVisible.value = false
            nameText.value = ""
        }

        // Reports the closed state to the caller, then clears the text and the flag so the next
        // opening starts empty and free of errors.
        val dismiss = {
            onVisibleChange(false)
            resetStatesOnDismiss()
        }

        NameEntryDialog(
            onDismissRequest = dismiss,
            title = {
                Text(text = stringResource(id = R.string.cloud_create_folder))
            },
            text = {
                DialogContent(
                    value = nameText.value,
                    onValueChange = { newValue ->
                        nameText.value = newValue
                        isDialogVisible.value = true
                    },
                    label = stringResource(R.string.cloud_dialog_folder_name),
                    modifier = Modifier.focusRequester(focusRequester),
                    isError = isErrorInvalid,
                    supportingText = nameFieldState.toErrorString(),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus(true)
                            keyboardController?.hide()
                        },
                    ),
                )
            },
            content = {
                PositiveButton(
                    onClick = {
                        if (nameFieldState == NameEntryFieldState.Valid) {
                            // This runs before dismiss because dismiss clears nameText; in the
                            // reverse order the caller would receive an empty string.
                            onConfirm(nameText.value)
                            dismiss()
                        } else {
                            // A rejected or never-edited name keeps the dialog open, and setting
                            // the flag makes nameFieldState recompute and show the matching error.
                            isDialogVisible.value = true
                        }
                    },
                )
            },
        )
    }
}

// The error text below the field is only shown while the input is flagged as erroneous.
@Composable
private fun DialogContent(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            label = { Text(label) },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
        // Visibility follows isError alone; a null or blank message leaves the animated area empty
        // even when the field is flagged.
        AnimatedVisibility(visible = isError) {
            if (!supportingText.isNullOrBlank()) {
                Text(
                    text = supportingText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = DefaultSupportingTextPadding,
                            top = DefaultSupportingTextTopPadding,
                            end = DefaultSupportingTextPadding,
                        ),
                    color = MaterialTheme.colors.error.copy(alpha = ContentAlpha.medium),
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Input that is empty or only whitespace becomes Empty before the validator is asked; any
 * validator result other than invalid characters or too long counts as Valid.
 */
private fun validateName(value: String): NameEntryFieldState {
    return when {
        value.isBlank() -> NameEntryFieldState.Empty
        else -> when (WinNameValidator.getFileNameValidation(value)) {
            WinNameValidator.FileNameValidation.INVALID_CHARACTERS -> NameEntryFieldState.RestrictedCharacters

            WinNameValidator.FileNameValidation.TOO_LONG -> NameEntryFieldState.TooLong
            else -> NameEntryFieldState.Valid
        }
    }
}

/**
 * A full-width OK button that hands each click straight to the caller's handler, which decides
 * whether to confirm or to reveal errors.
 */
@Composable
private fun PositiveButton(onClick: () -> Unit) {
    LooksButton(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Text(text = stringResource(id = R.string.cloud_ok))
    }
}

@Composable
private fun NameEntryFieldState.toErrorString() = when (this) {
    NameEntryFieldState.Empty -> stringResource(R.string.cloud_please_enter_name)
    NameEntryFieldState.RestrictedCharacters -> stringResource(R.string.cloud_name_not_valid)
    NameEntryFieldState.TooLong -> stringResource(R.string.cloud_name_too_long)
    NameEntryFieldState.Initial,
    NameEntryFieldState.Valid,
    -> null
}
