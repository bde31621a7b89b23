package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.meltarix.portal.android.looksui.components.LooksSnackbar

// Composable lambdas of the code grant activity, created once and shared by every composition.
internal object `ComposableSingletons$CodeGrantActivityKt` {
    /**
     * Renders each snackbar with LooksSnackbar. The integer key identifies this lambda's group in
     * the composition, and false leaves it untracked because it captures no changing state.
     */
    val snackbarContent: @Composable (SnackbarData) -> Unit = composableLambdaInstance(
        1241004200,
        false,
        @Composable { snackbarData: SnackbarData ->
            LooksSnackbar(snackbarData)
        }
    ) as @Composable (SnackbarData) -> Unit
}
