/*
 * Fills the screen with the surface color, centers a logo with a badge beneath it, and swallows
 * every touch aimed at this box. The badge's vertical position is computed from the size constants
 * at the end.
 */
package com.meltarix.portal.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

import de.alritor.mobile.android.mail.R

/**
 * Splash screen for premium builds.
 * Consumes all pointer events so nothing underneath receives touches.
 */
@Composable
fun PremiumSplashScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(NovaTheme.colorScheme.surface)
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        // Initial reaches this box before its children, so changes are consumed
                        // first. The loop only ends when the pointerInput coroutine is cancelled.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        event.changes.forEach { it.consume() }
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.logo_splash),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.size(LOGO_SIZE),
        )
        // Both images are centered by contentAlignment, so the offset moves the badge down from
        // the logo's center.
        Image(
            painter = painterResource(R.drawable.premium_badge),
            contentDescription = null,
            modifier = Modifier.offset(y = BADGE_OFFSET_Y),
        )
    }
}

/**
 * The badge offset math depends on this size.
 */
private val LOGO_SIZE = 145.dp

/**
 * The visually opaque area of the logo ends at 92/140 (~65.7%) of the
 * composable height.
 */
private val LOGO_VISUAL_BOTTOM = LOGO_SIZE * (92f / 140f)

/**
 * The badge image has no size modifier, so the offset only holds if it draws at this height.
 * Worked example: 95.29 − 72.5 + 16 = 38.79dp to the badge top, plus 13 gives about 51.79dp to its
 * center.
 */
private val BADGE_HEIGHT = 26.dp

// Offset from the center that places the badge's top edge 16dp below LOGO_VISUAL_BOTTOM
private val BADGE_OFFSET_Y = (LOGO_VISUAL_BOTTOM - LOGO_SIZE / 2 + 16.dp) + BADGE_HEIGHT / 2
