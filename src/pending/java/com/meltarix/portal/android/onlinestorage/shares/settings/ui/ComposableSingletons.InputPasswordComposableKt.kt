/*
 * Holds composable lambdas as single shared instances for the password dialog. Three render
 * localized string resources as text for the field placeholder and the confirm and remove buttons.
 * The other three show InputPasswordDialog with a freshly remembered empty text state, null as the
 * fourth argument and two no-op callbacks, differing only in the two boolean arguments. Each
 * dialog lambda calls rememberTextFieldState itself, so the three never share typed text.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Shared composable lambdas used by the password input dialog.
 */
@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming", "ktlint:standard:backing-property-naming", "ktlint:standard:package-name", "ktlint:standard:property-wrapping")
object `ComposableSingletons$InputPasswordComposableKt` {

    // Placeholder text of the password field.
    internal val `lambda$-487669701`: @Composable (() -> Unit) = {
        Text(stringResource(R.string.cloud_shares_settings_password_input_placeholder))
    }

    // Label of the confirm button.
    internal val `lambda$406026458`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cloud_share_pin_dialog_confirm_button))
    }

    // Label of the remove button.
    internal val `lambda$-457125411`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.cloud_share_pin_dialog_remove_button))
    }

    // Dialog with an empty field and no-op callbacks.
    internal val `lambda$-2073515002`: @Composable (() -> Unit) = {
        val textState = rememberTextFieldState()
        InputPasswordDialog(
            textState,
            false,
            false,
            null,
            {},
            {},
        )
    }

    /**
     * Same empty dialog as the previous lambda, except that the first boolean argument is true.
     */
    internal val `lambda$1567366582`: @Composable (() -> Unit) = {
        val textState = rememberTextFieldState()
        InputPasswordDialog(
            textState,
            true,
            false,
            null,
            {},
            {},
        )
    }

    /**
     * Here both boolean arguments are true, which completes the three flag combinations used in
     * this object.
     */
    internal val `lambda$-369190081`: @Composable (() -> Unit) = {
        val textState = rememberTextFieldState()
        InputPasswordDialog(
            textState,
            true,
            true,
            null,
            {},
            {},
        )
    }
}
