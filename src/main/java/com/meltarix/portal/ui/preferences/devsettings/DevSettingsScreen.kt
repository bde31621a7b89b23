/*
 * Shows the developer-settings screen using state from DevSettingsViewModel. DevSettingsRoute
 * collects the view model's state and passes it, with a close callback, to DevSettingsScreen. The
 * compile-time flag, not the state, decides what is drawn: with it off, a tinted warning card and
 * a Close button that calls the callback sit centred on screen.
 */
package com.meltarix.portal.ui.preferences.devsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksOutlinedButton
import com.meltarix.portal.android.looksui.preview_brand

/**
 * This compile-time switch picks the branch inside DevSettingsScreen. While it is false, every
 * render takes the WipWarning branch.
 */
private const val EnableDevSettings = false

@Composable
fun DevSettingsRoute(
    viewModel: DevSettingsViewModel,
    onActivityFinish: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and picks
    // up the latest value when it resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    DevSettingsScreen(state, onActivityFinish)
}

@Composable
internal fun DevSettingsScreen(
    state: DevSettingsModel.State,
    onActivityFinish: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            if (EnableDevSettings) {
                Box {}
            } else {
                // Modifier.align comes from the enclosing Box scope, so it centres the warning
                // even though the Box aligns content top-start.
                WipWarning(onActivityFinish, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Preview
@Composable
private fun DevSettingsScreenPreview() {
    // The theme with preview_brand lets LooksTheme.shapes and LooksTheme.colors resolve in the
    // preview. The trailing empty lambda is the close callback.
    LooksTheme(brand = preview_brand) {
        DevSettingsScreen(
            state = DevSettingsModel.State(
                isLoading = true
            )
        ) { }
    }
}

@Composable
private fun WipWarning(onActivityFinish: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The warning colour at 0.36 alpha tints the card's background.
        Surface(
            shape = LooksTheme.shapes.medium,
            color = LooksTheme.colors.warning.copy(alpha = 0.36f)
        ) {
            Text(
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 22.dp, bottom = 25.dp),
                text = "Screen not implemented yet."
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // Close calls onActivityFinish directly, so the caller decides what finishing means.
        LooksOutlinedButton(
            onClick = onActivityFinish,
            content = {
                Text("Close")
            }
        )
    }
}

private fun onEvent(event: DevSettingsModel.Event) {
}
