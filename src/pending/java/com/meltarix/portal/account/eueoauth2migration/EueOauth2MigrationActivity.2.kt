package com.meltarix.portal.account.eueoauth2migration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbarHost
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Shows only a centred spinner and a snackbar host. Messages come from whoever owns state; this
 * screen never posts any.
 */
@Composable
fun MigrationLoadingScreen(state: SnackbarHostState) {
    NovaTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(NovaTheme.colorScheme.surface),
            contentAlignment = Alignment.Center,
        ) {
            NovaLoadingIndicator()
            // Declared after the indicator so the snackbar draws on top of it, pinned to the
            // bottom of the full-screen box.
            NovaSnackbarHost(
                snackbarHostState = state,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Preview
@Composable
private fun EueOauth2MigrationPreview() {
    val state = remember { SnackbarHostState() }
    MigrationLoadingScreen(state = state)
}
