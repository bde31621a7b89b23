/*
 * Wraps the Material 3 Scaffold so screens get the theme's surface as background, with a content
 * color derived from it. Every other slot and setting passes through unchanged, and content
 * receives the PaddingValues Scaffold computes for its bars and insets. The function is marked
 * ExperimentalNovaApi, so callers must opt in. A preview draws an empty scaffold inside NovaTheme.
 */
package com.meltarix.portal.android.designsystem.foundation.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

@ExperimentalNovaApi
@Composable
fun NovaScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Read once so that both the container color and the content color below come from the same
    // surface value.
    val containerColor = NovaTheme.colorScheme.surface
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColorFor(containerColor),
        contentWindowInsets = contentWindowInsets,
        content = content,
    )
}

@Preview
@Composable
private fun NovaScaffoldPreview() {
    // NovaTheme needs a brand, and the preview passes whatever LocalNovaBrand currently provides.
    NovaTheme(LocalNovaBrand.current) {
        // The content is empty, so the preview shows only the surface background.
        NovaScaffold {

        }
    }
}
