/*
 * Shows the spotlight overlay from the state that SpotlightController publishes. It reads the
 * latest state on each recomposition and draws an overlay over the target in its shape. For every
 * type except SHADOW it also draws a text caption positioned from the target. The overlay appears
 * only while isVisible is true, and any click asks the controller to hide it.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.mail.maillist.view.ComposeProvider

class SpotlightProviderComposable(private val spotlightController: SpotlightController) : ComposeProvider {
    @Composable
    override fun ProvideComposableContent() {
        // Collection pauses while the lifecycle is below STARTED, so the lambdas below read the
        // last value delivered.
        val spotlightState = spotlightController.spotlightState.collectAsStateWithLifecycle()
        // Screen width in dp, passed to spotlightPosition together with the target and shape.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        // A click never changes visibility here; it only calls hide(), and showSpotlight follows
        // isVisible from the next state.
        Spotlight(
            targetContent = {
                SpotLightOverlay(spotlightState.value.target, spotlightState.value.shape)
            },
            spotlightContent = {
                if (spotlightState.value.type != SpotlightType.SHADOW) {
                    // A null textRes gives an empty string, so the white padded box is still drawn
                    // without text.
                    Text(
                        text = spotlightState.value.textRes?.let { stringResource(it) } ?: "",
                        modifier = Modifier
                            .spotlightPosition(
                                spotlightState.value.target,
                                screenWidth,
                                spotlightState.value.shape
                            )
                            .background(Color.White, LooksTheme.shapes.large)
                            .padding(16.dp),
                        style = LooksTheme.typography.subtitle2
                    )
                }
            },
            showSpotlight = spotlightState.value.isVisible,
            onClick = { spotlightController.hide() }
        )
    }
}
