/*
 * Builds a small snackbar demo from reusable composable lambdas. A button calls showSnackbar on a
 * remembered SnackbarHostState, and NovaSnackbarHost draws the current snackbar through
 * snackbarContent. The host state and coroutine scope are created inside previewContent, so each
 * composition gets its own snackbar queue.
 */
package com.meltarix.portal.android.designsystem.component.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.theme.NovaTheme

import kotlinx.coroutines.launch

/**
 * Shared composable lambdas for the [NovaSnackbar] and NovaSnackbarHost sample content.
 */
internal object ComposableSingletonsNovaSnackbarKt {
    internal val buttonContent: @Composable RowScope.() -> Unit = { Text(text = "Show snackbar") }
    /**
     * The message, action label and dismiss action shown come from the SnackbarData given to
     * showSnackbar.
     */
    internal val snackbarContent: @Composable (SnackbarData) -> Unit = { data ->
        NovaSnackbar(
            action = {
                Row {
                    // The action button appears only when an actionLabel was passed; clicking it
                    // makes the pending showSnackbar call return ActionPerformed.
                    data.visuals.actionLabel?.let { label ->
                        TextButton(onClick = { data.performAction() }) { Text(text = label) }
                    }
                    if (data.visuals.withDismissAction) {
                        // Clicking this makes the pending showSnackbar call return Dismissed.
                        TextButton(onClick = { data.dismiss() }) { Text(text = "Dismiss") }
                    }
                }
            },
            content = { Text(text = data.visuals.message) },
        )
    }
    /**
     * The state and scope are remembered, so recomposition keeps the same queue instead of
     * dropping a snackbar that is showing.
     */
    internal val previewContent: @Composable () -> Unit = {
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember(scope) keeps one click lambda for as long as the scope stays the same.
            Button(
                onClick = remember(scope) {
                    {
                        // showSnackbar suspends until the snackbar is dismissed or its action is
                        // taken, so it needs a coroutine; clicking again while one is showing
                        // queues the next.
                        scope.launch {
                            snackbarHostState.showSnackbar(
                                message = "This is a snackbar",
                                actionLabel = "Action",
                                withDismissAction = true,
                            )
                        }
                    }
                },
                content = buttonContent,
            )
            // This host must share snackbarHostState with the button, or the launched snackbars
            // would never render.
            NovaSnackbarHost(snackbarHostState, Modifier.align(Alignment.CenterHorizontally), snackbarContent)
        }
    }
}
