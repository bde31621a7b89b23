/*
 * Draws an empty-state screen inside the Looks theme. EmptyScreen reads the device orientation and
 * checks whether the state carries a call to action, derives from these whether the image is
 * displayed, and hands the results to EmptyScreenEmptyScreenClosure1x1 as the Surface content.
 * EmptyScreenCtaComposable draws the call-to-action card: title, body and a full-width button
 * wired to the state's click handler. Previews render both sample states in light and dark mode.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksButton

@Composable
fun EmptyScreen(modifier: Modifier = Modifier, state: EmptyScreenState) {
    // Reading the configuration local makes this recompose when the configuration, such as
    // orientation, changes.
    val config = LocalConfiguration.current
    val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
    // A null emptyScreenCtaState means the screen has no call to action.
    val noCtaState = state.emptyScreenCtaState == null
    // In landscape the image is only shown when there is no call to action
    val displayIcon = !isLandscape || noCtaState

    LooksTheme {
        // The modifier, state and all three derived flags go to EmptyScreenEmptyScreenClosure1x1,
        // which builds the Surface content.
        Surface(content = EmptyScreenEmptyScreenClosure1x1(modifier, noCtaState, isLandscape, state, displayIcon))
    }
}

/**
 * Draws the call-to-action card; its text comes from string resource IDs in the state, so titleRes
 * and bodyRes must be valid resources.
 */
@Composable
fun EmptyScreenCtaComposable(
    modifier: Modifier = Modifier,
    state: EmptyScreenCtaState,
    isLandscape: Boolean,
) {
    Card(
        modifier = modifier,
        shape = LooksTheme.shapes.large,
        backgroundColor = LooksTheme.colors.background,
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The 60dp top gap is added only in portrait, so the card stays shorter in landscape.
            if (!isLandscape) {
                Spacer(modifier = Modifier.height(60.dp))
            }
            Text(
                text = stringResource(state.titleRes),
                style = LooksTheme.typography.h7,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(state.bodyRes),
                style = LooksTheme.typography.body3,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Clicking calls state.onCtaClick directly, and the label is built from the same
            // state.
            LooksButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = state.onCtaClick,
                label = EmptyScreenEmptyScreenCtaComposableClosure1x1x1(state),
            )
        }
    }
}

@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun SimpleEmptyScreenComposablePreview() {
    LooksTheme {
        // Only titleRes is set, so every other field keeps its default.
        EmptyScreen(
            state = EmptyScreenState(
                titleRes = android.R.string.untitled,
            ),
        )
    }
}

@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun PhotoBackupEmptyScreenComposablePreview() {
    LooksTheme {
        EmptyScreen(state = supportPhotoBackupEmptyScreenState)
    }
}
