@file:JvmName("NovaGradientKt")

package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * Static local: changing the provided value recomposes everything below the provider, not only the
 * readers. Without a provider every stop is Unspecified, so the brushes are fully transparent.
 */
val LocalNovaGradient = staticCompositionLocalOf { NovaGradient() }

/**
 * CompositionLocal to limit the usage of gradients.
 */
val LocalUsingGradientAllowed = staticCompositionLocalOf { false }

/**
 * Provide the [NovaGradient] as a [vertical gradient brush][Brush.verticalGradient].
 */
@Composable
fun novaVerticalGradient(
    isPremium: Boolean,
    gradient: NovaGradient = LocalNovaGradient.current,
) = Brush.verticalGradient(
    // non-existing colors are defined to be Color.Unspecified.
    // So we replace the Unspecified with a completely transparent!
    0.0f to (if (isPremium) gradient.premiumEnd else gradient.freemiumEnd).takeOrElse { Color.Transparent },
    1.0f to (if (isPremium) gradient.premiumStart else gradient.freemiumStart).takeOrElse { Color.Transparent },
)

/**
 * Provide the [NovaGradient] as a [horizontal gradient brush][Brush.horizontalGradient].
 */
@Composable
fun novaHorizontalGradient(
    isPremium: Boolean,
    gradient: NovaGradient = LocalNovaGradient.current,
) = Brush.horizontalGradient(
    0.0f to (if (isPremium) gradient.premiumStart else gradient.freemiumStart).takeOrElse { Color.Transparent },
    1.0f to (if (isPremium) gradient.premiumEnd else gradient.freemiumEnd).takeOrElse { Color.Transparent },
)
