/*
 * Wraps the focus objects and mutable state that a folder-name dialog shares into a callable
 * composable that renders DialogContent. On each composition, invoke reads the current field text
 * and the NameEntryFieldState, turns that state into an error string with toErrorString, and
 * passes both to DialogContent. Edits flow back by writing the new text into fieldValue and
 * setting hasFieldChanged, so the caller sees both through the shared MutableState objects.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.meltarix.portal.android.onlinestorage.module.cloudcore.R

/**
 * Dialog content: the folder name entry field, its validation error and the "done" keyboard action.
 */
internal class SmartDriveDialogComposableSmartDriveDialogComposableClosure3(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: FocusRequester,
    private val fieldValue: MutableState<String>,
    private val hasFieldChanged: MutableState<Boolean>,
    private val shouldShowError: Boolean,
    private val fieldValueState: State<NameEntryFieldState>,
) {

    @Composable
    operator fun invoke() {
        val resourceLabel: String =
            stringResource(
                R.string.cloud_dialog_folder_name
            )
        // Reading fieldValueState.value during composition subscribes this composable to it, so a
        // new validation state recomposes the error text.
        val errorMessage =
            toErrorString(
                fieldValueState.value
            )
        val keyboardOptions: KeyboardOptions =
            KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            )
        val actions: KeyboardActions = KeyboardActions(
            {
                // Passing true forces focus to clear even if the focused element would otherwise
                // keep it.
                focusManager.clearFocus(true)
                // When no software keyboard controller is available, only focus is cleared.
                keyboardController?.let {
                    keyboardController.hide()
                }
            }
        )
        // The focusRequester modifier lets the caller move focus into the field. hasFieldChanged
        // is set on every change callback and never reset here.
        DialogContent(
            fieldValue = fieldValue.value,
            onFieldValueChanged = { it: String ->
                fieldValue.value = it
                hasFieldChanged.value = true
            },
            resourceLabel = resourceLabel,
            modifier = Modifier.focusRequester(focusRequester),
            showError = shouldShowError,
            errorMessage = errorMessage,
            keyboardOptions = keyboardOptions,
            keyboardActions = actions
        )
    }
}
