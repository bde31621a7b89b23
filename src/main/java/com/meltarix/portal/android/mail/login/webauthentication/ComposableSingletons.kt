/*
 * Keeps one shared composable lambda that draws each snackbar it receives with the LooksSnackbar
 * component.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksSnackbar

@Suppress("SpellCheckingInspection")
internal object ComposableSingletons {
    /**
     * Created once with the object, so every reference gets the same lambda instance.
     */
    internal val snackbarContent: @Composable (SnackbarData) -> Unit =
        { snackbarData ->
            LooksSnackbar(snackbarData)
        }
}
