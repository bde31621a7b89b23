/*
 * Shows a full-size confetti burst: the composable hands KonfettiView one party, built once by
 * explode(), which fires particles outward in every direction from a single point near the top
 * center.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter

@Composable
fun KonfettiComposable(modifier: Modifier = Modifier) {
    // remember keeps the party list from the first composition, so recompositions reuse it rather
    // than building a new one.
    KonfettiView(modifier = modifier.fillMaxSize(), parties = remember { explode() })
}

private fun explode(): List<Party> {
    val colors = listOf(0xffe082, 0xffab91, 0xf48fb1, 0x9fa8da, 0x81d4fa)
    return listOf(
        Party(
            speed = 0f,
            maxSpeed = 30f,
            damping = 0.9f,
            position = Position.Relative(0.5, 0.2),
            colors = colors,
            emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
            spread = 360,
        ),
    )
}
