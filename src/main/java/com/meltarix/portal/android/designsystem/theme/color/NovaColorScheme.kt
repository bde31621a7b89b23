/*
 * Resolves design tokens to concrete colors in the Nova color scheme and picks a readable
 * foreground color for a given background. Two static composition locals carry the current scheme
 * and its fixed colors, defaulting to gmxLightColorScheme() and colorSchemeFixed() when nothing is
 * provided higher in the tree. The token `value` getters read the scheme through NovaTheme and
 * hand the token to `fromToken`, which is a plain exhaustive `when`. The composable
 * `contentColorFor` calls the scheme-level lookup and falls back to the ambient content color when
 * nothing matches. `toNovaColorScheme` wraps a Material ColorScheme and fills every Nova-only role
 * with Magenta.
 */
package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeFixedTokens
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

/**
 * Provides the [NovaColorScheme] for a Composable hierarchy.
 */
internal val LocalNovaColorScheme = staticCompositionLocalOf { gmxLightColorScheme() }

/**
 * Provides the [NovaColorScheme.Fixed] for a Composable hierarchy.
 */
internal val LocalNovaColorSchemeFixed = staticCompositionLocalOf { colorSchemeFixed() }

/**
 * Get the preferred content color for provided background color
 *
 * @param backgroundColor Background Color
 * @return Content color
 */
@Composable
@ReadOnlyComposable
fun contentColorFor(backgroundColor: Color) =
    NovaTheme.colorScheme.contentColorFor(backgroundColor).takeOrElse {
        // The scheme-level lookup returns Color.Unspecified when the background equals none of its
        // listed roles, and `takeOrElse` then substitutes the content color already provided in
        // the composition. For example, a custom background color that belongs to no role yields
        // `LocalContentColor.current` rather than an unspecified color.
        LocalContentColor.current
    }

/**
 * Get the color for a specific [NovaColorSchemeTokens]
 *
 * @param value Nova Tokens
 * @return Color
 */
@Suppress("CyclomaticComplexMethod")
fun NovaColorScheme.fromToken(value: NovaColorSchemeTokens): Color =
    when (value) {
        // This `when` is an expression with no `else`, so it must be exhaustive over the token
        // type. Adding a new token therefore fails to compile until it is mapped here.
        NovaColorSchemeTokens.Surface -> surface
        NovaColorSchemeTokens.OnSurface -> onSurface
        NovaColorSchemeTokens.SurfaceVariant -> surfaceVariant
        NovaColorSchemeTokens.OnSurfaceVariant -> onSurfaceVariant
        NovaColorSchemeTokens.SurfaceContainerLowest -> surfaceContainerLowest
        NovaColorSchemeTokens.SurfaceContainerLow -> surfaceContainerLow
        NovaColorSchemeTokens.SurfaceContainer -> surfaceContainer
        NovaColorSchemeTokens.SurfaceContainerHigh -> surfaceContainerHigh
        NovaColorSchemeTokens.SurfaceContainerHighest -> surfaceContainerHighest
        NovaColorSchemeTokens.SurfaceBright -> surfaceBright
        NovaColorSchemeTokens.SurfaceDim -> surfaceDim
        NovaColorSchemeTokens.Primary -> primary
        NovaColorSchemeTokens.OnPrimary -> onPrimary
        NovaColorSchemeTokens.PrimaryContainer -> primaryContainer
        NovaColorSchemeTokens.OnPrimaryContainer -> onPrimaryContainer
        NovaColorSchemeTokens.Secondary -> secondary
        NovaColorSchemeTokens.OnSecondary -> onSecondary
        NovaColorSchemeTokens.Avatar -> avatar
        NovaColorSchemeTokens.OnAvatar -> onAvatar
        NovaColorSchemeTokens.Outline -> outline
        NovaColorSchemeTokens.OutlineVariant -> outlineVariant
        // For a scheme built by `toNovaColorScheme`, the premium, warning, success, tonal-button,
        // shadow and inversePremium roles mapped in this `when` were all passed as Color.Magenta.
        // Tokens for those roles resolve to Magenta in that scheme.
        NovaColorSchemeTokens.OnTonalButtonContainerPremium -> onTonalButtonContainerPremium
        NovaColorSchemeTokens.PremiumTextButton -> premiumTextButton
        NovaColorSchemeTokens.OnPremiumGradientButton -> onPremiumGradientButton
        NovaColorSchemeTokens.PremiumFlagHighEmphasis -> premiumFlagHighEmphasis
        NovaColorSchemeTokens.OnPremiumFlagHighEmphasis -> onPremiumFlagHighEmphasis
        NovaColorSchemeTokens.PremiumFlagLowEmphasis -> premiumFlagLowEmphasis
        NovaColorSchemeTokens.OnPremiumFlagLowEmphasis -> onPremiumFlagLowEmphasis
        NovaColorSchemeTokens.PremiumIcon -> premiumIcon
        NovaColorSchemeTokens.OnPremiumIcon -> onPremiumIcon
        NovaColorSchemeTokens.InverseSurface -> inverseSurface
        NovaColorSchemeTokens.InverseOnSurface -> inverseOnSurface
        NovaColorSchemeTokens.InversePrimary -> inversePrimary
        NovaColorSchemeTokens.InversePremium -> inversePremium
        NovaColorSchemeTokens.Error -> error
        NovaColorSchemeTokens.OnError -> onError
        NovaColorSchemeTokens.ErrorContainer -> errorContainer
        NovaColorSchemeTokens.OnErrorContainer -> onErrorContainer
        NovaColorSchemeTokens.Warning -> warning
        NovaColorSchemeTokens.OnWarning -> onWarning
        NovaColorSchemeTokens.Success -> success
        NovaColorSchemeTokens.SuccessContainer -> successContainer
        NovaColorSchemeTokens.OnSuccessContainer -> onSuccessContainer
        NovaColorSchemeTokens.SuccessIcon -> successIcon
        NovaColorSchemeTokens.OnSuccessIcon -> onSuccessIcon
        NovaColorSchemeTokens.TonalButtonContainer -> tonalButtonContainer
        NovaColorSchemeTokens.Shadow -> shadow
        NovaColorSchemeTokens.Scrim -> scrim
    }

/**
 * Get the fixed color for a specific [NovaColorSchemeFixedTokens]
 *
 * @param value Nova Tokens
 * @return Fixed Color
 */
fun NovaColorScheme.Fixed.fromToken(value: NovaColorSchemeFixedTokens): Color =
    when (value) {
        // This lookup is also exhaustive without `else`, so every fixed token needs a branch here.
        NovaColorSchemeFixedTokens.IllustrationGrey -> illustrationGrey
        NovaColorSchemeFixedTokens.White -> white
        NovaColorSchemeFixedTokens.Black -> black
    }

/**
 * Get the preferred content color for provided background color
 *
 * @param backgroundColor Background Color
 * @return Content color
 */
fun NovaColorScheme.contentColorFor(backgroundColor: Color): Color =
    when (backgroundColor) {
        // The background is compared by value against each role in order, and the first equal
        // branch wins. If two roles hold the same color, the earlier branch decides. For example,
        // if avatar and primary were equal, a primary background would get onAvatar instead of
        // onPrimary.
        avatar -> onAvatar
        primary -> onPrimary
        secondary -> onSecondary
        error -> onError
        primaryContainer -> onPrimaryContainer
        errorContainer -> onErrorContainer
        inverseSurface -> inverseOnSurface
        surface -> onSurface
        surfaceVariant -> onSurfaceVariant
        // surfaceBright and all five surfaceContainer levels share onSurface. surfaceDim is not
        // listed, so it falls through to the `else` branch.
        surfaceBright -> onSurface
        surfaceContainer -> onSurface
        surfaceContainerHigh -> onSurface
        surfaceContainerHighest -> onSurface
        surfaceContainerLow -> onSurface
        surfaceContainerLowest -> onSurface
        successContainer -> onSuccessContainer
        successIcon -> onSuccessIcon
        premiumIcon -> onPremiumIcon
        premiumFlagHighEmphasis -> onPremiumFlagHighEmphasis
        premiumFlagLowEmphasis -> onPremiumFlagLowEmphasis
        // Any color not matched above falls to `else`, including surfaceDim, outline, scrim and
        // Color.Unspecified itself. `else` returns Color.Unspecified, which the composable
        // overload replaces with the ambient content color.
        warning -> onWarning
        else -> Color.Unspecified
    }

/**
 * Map a platform [ColorScheme] to [NovaColorScheme]
 *
 * @return [NovaColorScheme]
 */
internal fun ColorScheme.toNovaColorScheme(): NovaColorScheme = NovaColorScheme(
    material = this,
    secondary = Color.Magenta,
    onSecondary = Color.Magenta,
    onTonalButtonContainerPremium = Color.Magenta,
    premiumTextButton = Color.Magenta,
    onPremiumGradientButton = Color.Magenta,
    premiumFlagHighEmphasis = Color.Magenta,
    onPremiumFlagHighEmphasis = Color.Magenta,
    premiumFlagLowEmphasis = Color.Magenta,
    onPremiumFlagLowEmphasis = Color.Magenta,
    premiumIcon = Color.Magenta,
    onPremiumIcon = Color.Magenta,
    warning = Color.Magenta,
    onWarning = Color.Magenta,
    success = Color.Magenta,
    successContainer = Color.Magenta,
    onSuccessContainer = Color.Magenta,
    successIcon = Color.Magenta,
    onSuccessIcon = Color.Magenta,
    tonalButtonContainer = Color.Magenta,
    shadow = Color.Magenta,
    inversePremium = Color.Magenta,
)

/**
 * Get the color from [NovaColorSchemeTokens]
 */
val NovaColorSchemeTokens.value: Color
    /**
     * The getter is a read-only composable, so it can only be read during composition. It resolves
     * against the scheme current at that point in the tree, which means the same token follows
     * whatever scheme a subtree provides.
     */
    @Composable
    @ReadOnlyComposable
    get() = NovaTheme.colorScheme.fromToken(value = this)

/**
 * Get the fixed color from [NovaColorSchemeFixedTokens]
 */
val NovaColorSchemeFixedTokens.value: Color
    /**
     * This getter works the same way but reads the fixed colors, so these tokens resolve through
     * `colorSchemeFixed` rather than the main scheme.
     */
    @Composable
    @ReadOnlyComposable
    get() = NovaTheme.colorSchemeFixed.fromToken(value = this)
