/*
 * A shared composable taking SnackbarData that renders it through LooksSnackbar, usable wherever a
 * parameter of that function type is expected.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksSnackbar

internal object ComposableSingletonsSecurityVerificationUiKtClosure : @Composable (SnackbarData) -> Unit {
    @Composable
    override fun invoke(snackbarData: SnackbarData) {
        LooksSnackbar(snackbarData)
    }
}
