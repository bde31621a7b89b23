/*
 * Shows a dialog for setting, changing or removing a share's password. InputPasswordDialog wraps
 * DialogContent in a Dialog and turns its save and remove callbacks into AccessSettingsUiAction
 * values for onAction, while dismissal goes straight to onDismiss. DialogContent reads a
 * caller-owned TextFieldState and keeps only the show/hide flag as local state. Both the Save
 * button and the keyboard Done key are gated by the same check: the text must be non-empty and no
 * inputError may be present. TrailingIcon and the small helpers at the bottom choose the icon,
 * title, supporting text and masking mode from those flags.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.input.NovaOutlinedSecureTextField
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.filled.Error
import com.meltarix.portal.android.designsystem.icon.outlined.EyeHide
import com.meltarix.portal.android.designsystem.icon.outlined.EyeShow
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.preview.LightDarkPreview
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction

/**
 * Saving only emits UpdatePassword through onAction, and nothing here calls onDismiss after a save
 * or remove. Closing the dialog after either one is left to whoever handles the action.
 */
@Composable
internal fun InputPasswordDialog(
    state: TextFieldState,
    hasPassword: Boolean,
    isMandatory: Boolean,
    inputError: StringValue?,
    onAction: (AccessSettingsUiAction) -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
    ) {
        DialogContent(
            state = state,
            hasPassword = hasPassword,
            isMandatory = isMandatory,
            inputError = inputError,
            onPasswordChanged = { password ->
                onAction(AccessSettingsUiAction.UpdatePassword(password))
            },
            onRemove = {
                onAction(AccessSettingsUiAction.RemovePassword)
            },
        )
    }
}

@Composable
private fun DialogContent(
    state: TextFieldState,
    hasPassword: Boolean,
    isMandatory: Boolean,
    inputError: StringValue?,
    onPasswordChanged: (String) -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        shape = NovaTheme.shapes.medium,
    ) {
        // Remembered inside the dialog content, so visibility starts hidden each time this content
        // enters composition. It is not kept in the caller's state.
        var showPassword by remember { mutableStateOf(false) }
        // Recomputed on every recomposition; reading state.text makes typing trigger it. Examples:
        // an empty field gives false; "abc" with a non-null inputError gives false; "abc" with no
        // error gives true.
        val isSubmitEnabled = state.text.isNotEmpty() && inputError == null
        Column(
            modifier = modifier.padding(NovaTheme.spacing.m),
            verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = getTitleText(hasPassword).text,
            )

            // inputError drives isError, the error icon and the supporting text. The supporting
            // text shows the error if there is one. Otherwise it shows the "required" message only
            // when the password is mandatory and none exists yet, and the general support text in
            // every other case.
            NovaOutlinedSecureTextField(
                state = state,
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = NovaTheme.spacing.s),
                textObfuscationMode = getTextObfuscationMode(showPassword),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                onKeyboardAction = remember(state, isSubmitEnabled, onPasswordChanged) {
                    // The remember keys include isSubmitEnabled, so a new handler is built
                    // whenever the gate flips. Without that key, Done would keep acting on the
                    // value captured when the handler was first created.
                    KeyboardActionHandler {
                        // Only submit on Done when the Save button would be enabled.
                        if (isSubmitEnabled) {
                            // Reads the field's text at the moment Done is pressed, not a copy
                            // captured during composition.
                            onPasswordChanged(state.text.toString())
                        }
                    }
                },
                isError = inputError != null,
                label = {
                    Text(stringResource(R.string.cloud_shares_settings_password_field_label))
                },
                trailingIcon = {
                    TrailingIcon(
                        hasError = inputError != null,
                        showPassword = showPassword,
                        onTogglePasswordVisibility = { showPassword = !showPassword },
                    )
                },
                supportingText = {
                    val message = inputError ?: getInputFieldSupportingText(
                        enforcePassword = isMandatory && !hasPassword,
                    )
                    Text(message.text)
                },
            )

            // Sends the current text just as the Done key does. The enabled flag uses the same
            // isSubmitEnabled gate, so both paths accept exactly the same input.
            NovaButton(
                onClick = {
                    onPasswordChanged(state.text.toString())
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = isSubmitEnabled,
                content = {
                    Text(stringResource(R.string.cloud_shares_settings_password_field_save_button))
                },
            )
            // An existing, non-mandatory password can be removed explicitly.
            if (hasPassword && !isMandatory) {
                // Clears the field before emitting RemovePassword, so the removed password's text
                // does not stay in the shared TextFieldState.
                NovaOutlinedButton(
                    onClick = {
                        state.clearText()
                        onRemove()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(stringResource(R.string.cloud_shares_settings_password_field_remove_button))
                    },
                )
            }
        }
    }
}

/**
 * An error takes priority over visibility. While hasError is true, the error icon is shown and
 * tapping it does nothing. Otherwise EyeHide appears while the password is visible and EyeShow
 * while it is masked.
 */
@Composable
private fun TrailingIcon(
    hasError: Boolean,
    showPassword: Boolean,
    onTogglePasswordVisibility: () -> Unit,
) {
    val icon = when {
        hasError -> NovaIcons.Filled.Error
        showPassword -> NovaIcons.Outlined.EyeHide
        else -> NovaIcons.Outlined.EyeShow
    }
    // Keyed on icon so the click lambda always matches the icon on screen. Only the two eye icons
    // toggle visibility.
    val onClick = remember(icon, onTogglePasswordVisibility) {
        {
            when (icon) {
                NovaIcons.Outlined.EyeHide, NovaIcons.Outlined.EyeShow -> {
                    onTogglePasswordVisibility()
                }
                else -> Unit
            }
        }
    }

    IconButton(
        onClick = onClick,
    ) {
        // A null content description is passed, so screen readers get no label for this button's
        // icon.
        NovaIcon(icon, null)
    }
}

/**
 * New-password state with "passw" prefilled, so Save renders enabled. It uses the "new" title and
 * the general support text, and no Remove button appears.
 */
@LightDarkPreview
@Composable
private fun SharePasswordNewDialogPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Surface(
            color = NovaTheme.colorScheme.surface,
            contentColor = NovaTheme.colorScheme.onSurface,
        ) {
            val state = remember {
                TextFieldState("passw")
            }
            DialogContent(
                state = state,
                hasPassword = false,
                isMandatory = false,
                inputError = null,
                onPasswordChanged = {},
                onRemove = {},
            )
        }
    }
}

/**
 * Existing, optional password state. This uses the edit title and adds the Remove button.
 */
@LightDarkPreview
@Composable
private fun SharePasswordModifyDialogPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Surface(
            color = NovaTheme.colorScheme.surface,
            contentColor = NovaTheme.colorScheme.onSurface,
        ) {
            val state = remember {
                TextFieldState("ThisIsAPassword")
            }
            DialogContent(
                state = state,
                hasPassword = true,
                isMandatory = false,
                inputError = null,
                onPasswordChanged = {},
                onRemove = {},
            )
        }
    }
}

/**
 * Mandatory password that already exists. The Remove button is hidden, and the general support
 * text appears because enforcePassword is false when hasPassword is true.
 */
@LightDarkPreview
@Composable
private fun SharePasswordMandatoryDialogPreview() {
    NovaTheme(LocalNovaBrand.current) {
        Surface(
            color = NovaTheme.colorScheme.surface,
            contentColor = NovaTheme.colorScheme.onSurface,
        ) {
            DialogContent(
                state = remember {
                    TextFieldState("ThisIsAPassword")
                },
                hasPassword = true,
                isMandatory = true,
                inputError = null,
                onPasswordChanged = {},
                onRemove = {},
            )
        }
    }
}

/**
 * Visible shows the whole password. RevealLastTyped masks the text but briefly shows the most
 * recently typed character.
 */
private fun getTextObfuscationMode(isPasswordVisible: Boolean) =
    if (isPasswordVisible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped

/**
 * The edit title is used when a password already exists, and the new title otherwise.
 */
private fun getTitleText(hasPassword: Boolean): StringValue {
    val stringRes = if (hasPassword) {
        R.string.cloud_share_pin_dialog_title_edit
    } else {
        R.string.cloud_share_pin_dialog_title_new
    }
    return StringValue.of(stringRes)
}

/**
 * enforcePassword selects the "required" message. The caller passes true only for a mandatory
 * password that is not yet set.
 */
private fun getInputFieldSupportingText(enforcePassword: Boolean): StringValue {
    val stringRes = if (enforcePassword) {
        R.string.cloud_share_pin_dialog_pin_required
    } else {
        R.string.cloud_shares_settings_password_support_text
    }
    return StringValue.of(stringRes)
}
