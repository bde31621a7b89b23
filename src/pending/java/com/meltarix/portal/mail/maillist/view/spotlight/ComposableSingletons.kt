/*
 * Defines a composable lambda showing Spotlight with a circular overlay and an info text on a
 * white shape with the skip section enabled. Both the overlay and the text's spotlightPosition
 * read the same remembered position. The text's offsetX is the full screen width from
 * LocalConfiguration.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme

// Sample spotlight: a circular cutout overlay with an explanatory text placed next to it.
internal val spotlightPreviewContent: @Composable () -> Unit = {
    val position by remember {
        // Nothing in this lambda writes the state, so the position stays Rect.Zero and both
        // overlay and text are placed relative to the origin. remember keeps the same state object
        // across recompositions.
        mutableStateOf(Rect.Zero)
    }
    Spotlight(
        content = {
            SpotLightOverlay(
                position = position,
                shape = HollowShape.Circle()
            )
        },
        info = {
            val shape = LooksTheme.shapes.large
            Text(
                text = "Nouveau ! Modifier l'affichage de la boîte de réception.",
                modifier = Modifier
                    .background(Color.White, shape)
                    .spotlightPosition(position = position, offsetX = LocalConfiguration.current.screenWidthDp.dp, shape = HollowShape.Circle())
                    .padding(16.dp)
            )
        },
        showSkipSection = true,
    )
}
