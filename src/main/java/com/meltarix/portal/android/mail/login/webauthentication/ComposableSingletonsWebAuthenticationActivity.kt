package com.meltarix.portal.android.mail.login.webauthentication

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar

/**
 * Holds composable lambdas without captures used by the web authentication screen.
 */
internal object ComposableSingletonsWebAuthenticationActivity {
    // Snackbar content: renders each snackbar with the design system's NovaSnackbar.
    val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
        NovaSnackbar(snackbarData)
    }
}
