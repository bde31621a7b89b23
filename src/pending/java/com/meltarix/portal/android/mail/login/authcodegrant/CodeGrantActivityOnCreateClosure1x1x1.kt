/*
 * Supplies the scaffold's snackbar slot. It ignores the host state it is passed and renders the
 * scaffold state's own host, drawing each snackbar with LooksSnackBar.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal class CodeGrantActivityOnCreateClosure1x1x1(
    private val scaffoldState: ScaffoldState
) : @Composable (SnackbarHostState) -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: SnackbarHostState) {
        SnackbarHost(
            hostState = scaffoldState.snackbarHostState,
            snackbar = { LooksSnackBar(data = it) }
        )
    }
}
