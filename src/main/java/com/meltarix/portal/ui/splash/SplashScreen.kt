/*
 * Draws the splash: a centered logo sized per brand, a premium badge below it on branded premium
 * screens, and an optional greeting at the bottom. The greeting's text paint is chosen from the
 * background, premium state and brand. consumePointerEvents is a separate modifier helper and is
 * not applied inside SplashScreen.
 */
package com.meltarix.portal.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.novaHorizontalGradient
import com.meltarix.portal.mail.R

private val GMX_LOGO_SIZE = 143.dp
/**
 * This is the logo's visual bottom measured from its top edge: 143 × 0.6571429 ≈ 94 dp.
 */
private val LOGO_VISUAL_BOTTOM = GMX_LOGO_SIZE * 0.6571429f
private val BADGE_HEIGHT = 26.dp
/**
 * The offset is measured from the Box center, where the badge sits by default: (94 − 71.5) + 16 +
 * 13 ≈ 51.5 dp down. That puts the badge's top edge, taking BADGE_HEIGHT as its height, 16 dp
 * below the logo's visual bottom.
 */
private val GMX_BADGE_OFFSET_Y = (LOGO_VISUAL_BOTTOM - GMX_LOGO_SIZE / 2) + 16.dp + BADGE_HEIGHT / 2
private val WEBDE_LOGO_SIZE = 142.dp
/**
 * The non-Gmx logo uses its full box edge instead: 71 + 13 + 16 = 100 dp below center.
 */
private val WEBDE_BADGE_OFFSET_Y = (WEBDE_LOGO_SIZE / 2) + BADGE_HEIGHT / 2 + 16.dp

@Composable
internal fun SplashScreen(
    isPremium: Boolean,
    showGreeting: Boolean,
    isBrandedBackground: Boolean,
    modifier: Modifier = Modifier,
    greeting: String? = null,
) {
    val brand = LocalNovaBrand.current
    // Only these two brands can get the premium gradient and badge.
    val supportsTrueBrand = brand in setOf(NovaBrand.Gmx, NovaBrand.Webde)
    // The branches are tested in order. A plain background always gives solid onSurface. Premium
    // on Gmx or Webde gets the premium gradient, and non-premium Gmx gets the regular gradient.
    // Everything else, such as non-premium Webde or premium on another brand, falls back to solid
    // onSurface.
    val brush: Brush = when {
        !isBrandedBackground -> SolidColor(NovaTheme.colorScheme.onSurface)
        isPremium && supportsTrueBrand -> novaHorizontalGradient(isPremium = true)
        brand == NovaBrand.Gmx -> novaHorizontalGradient(isPremium = false)
        else -> SolidColor(NovaTheme.colorScheme.onSurface)
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Every brand other than Gmx, not only Webde, uses WEBDE_LOGO_SIZE.
        Image(
            painter = painterResource(R.drawable.logo_splash),
            contentDescription = null,
            modifier = Modifier.size(if (brand == NovaBrand.Gmx) GMX_LOGO_SIZE else WEBDE_LOGO_SIZE),
            contentScale = ContentScale.Fit,
        )
        // This uses the same test as the premium gradient branch plus a branded background, so the
        // badge never shows on a plain background.
        if (isPremium && supportsTrueBrand && isBrandedBackground) {
            Image(
                painter = painterResource(R.drawable.premium_badge),
                contentDescription = null,
                modifier = Modifier.offset(y = if (brand == NovaBrand.Gmx) GMX_BADGE_OFFSET_Y else WEBDE_BADGE_OFFSET_Y),
            )
        }
        // A null greeting hides the text even when showGreeting is true.
        if (showGreeting && greeting != null) {
            // fillMaxSize with Bottom arrangement pins the greeting to the bottom above the
            // navigation bar inset, while the Box keeps the logo centered.
            Column(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = greeting,
                    textAlign = TextAlign.Center,
                    style = NovaTheme.typography.headlineMediumEmphasized.copy(brush = brush),
                )
                // The gap below the text keeps it off the bottom inset.
                Gap(NovaTheme.spacing.m)
            }
        }
    }
}

// Swallows every pointer event so nothing underneath receives touches.
internal fun Modifier.consumePointerEvents(): Modifier =
    pointerInput(Unit) {
        awaitPointerEventScope {
            // The loop ends only when the pointerInput coroutine is cancelled, for example when
            // the modifier leaves composition.
            while (true) {
                // On the Initial pass this handler sees each event before descendants do, and
                // consuming every change marks it handled for them.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach { it.consume() }
            }
        }
    }
