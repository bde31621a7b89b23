/*
 * Pairs a Material ColorScheme with the colour roles Nova adds. Secondary, onSecondary, avatar and
 * onAvatar are constructor parameters whose defaults read the wrapped scheme when the object is
 * built, so each instance may override them; avatar defaults to primaryContainer and onAvatar to
 * onPrimaryContainer. The other Material roles are getters that read [material] on each access and
 * cannot be overridden. The premium, warning, success, tonal button and shadow roles have no
 * defaults and must all be passed. Fixed groups the colours taken from NovaFixedPalette.
 */
package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaFixedPalette

/**
 * Nova colour roles: the Material roles are read from [material], the Nova-only roles are held beside it.
 */
@Immutable
public class NovaColorScheme(
    public val material: ColorScheme,
    public val secondary: Color = material.secondary,
    public val onSecondary: Color = material.onSecondary,
    public val avatar: Color = material.primaryContainer,
    public val onAvatar: Color = material.onPrimaryContainer,
    public val onTonalButtonContainerPremium: Color,
    public val premiumTextButton: Color,
    public val onPremiumGradientButton: Color,
    public val premiumFlagHighEmphasis: Color,
    public val onPremiumFlagHighEmphasis: Color,
    public val premiumFlagLowEmphasis: Color,
    public val onPremiumFlagLowEmphasis: Color,
    public val premiumIcon: Color,
    public val onPremiumIcon: Color,
    public val inversePremium: Color,
    public val warning: Color,
    public val onWarning: Color,
    public val success: Color,
    public val successContainer: Color,
    public val onSuccessContainer: Color,
    public val successIcon: Color,
    public val onSuccessIcon: Color,
    public val tonalButtonContainer: Color,
    public val shadow: Color,
) {
    /**
     * These getters store nothing: NovaColorScheme(material = m, ...).primary is m.primary, so a
     * different primary needs a different ColorScheme, unlike secondary, which can be passed to
     * the constructor directly.
     */
    public val primary: Color get() = material.primary
    public val onPrimary: Color get() = material.onPrimary
    public val primaryContainer: Color get() = material.primaryContainer
    public val onPrimaryContainer: Color get() = material.onPrimaryContainer
    public val inversePrimary: Color get() = material.inversePrimary
    /**
     * The surface roles come straight from the Material scheme; this class declares no surface
     * role of its own.
     */
    public val surface: Color get() = material.surface
    public val onSurface: Color get() = material.onSurface
    public val surfaceVariant: Color get() = material.surfaceVariant
    public val onSurfaceVariant: Color get() = material.onSurfaceVariant
    public val inverseSurface: Color get() = material.inverseSurface
    public val inverseOnSurface: Color get() = material.inverseOnSurface
    /**
     * The error roles are read from Material as well; warning and success, which have no getter
     * here, are constructor parameters instead.
     */
    public val error: Color get() = material.error
    public val onError: Color get() = material.onError
    public val errorContainer: Color get() = material.errorContainer
    public val onErrorContainer: Color get() = material.onErrorContainer
    public val outline: Color get() = material.outline
    public val outlineVariant: Color get() = material.outlineVariant
    public val scrim: Color get() = material.scrim
    /**
     * The surface container tones, from lowest to highest, are returned unchanged from the
     * Material scheme.
     */
    public val surfaceBright: Color get() = material.surfaceBright
    public val surfaceDim: Color get() = material.surfaceDim
    public val surfaceContainer: Color get() = material.surfaceContainer
    public val surfaceContainerHigh: Color get() = material.surfaceContainerHigh
    public val surfaceContainerHighest: Color get() = material.surfaceContainerHighest
    public val surfaceContainerLow: Color get() = material.surfaceContainerLow
    public val surfaceContainerLowest: Color get() = material.surfaceContainerLowest

    /**
     * Colours that stay the same in every brand and in light and dark mode.
     */
    @Immutable
    public class Fixed(
        public val illustrationGrey: Color = NovaFixedPalette.IllustrationGrey,
        public val white: Color = NovaFixedPalette.Whitefixed,
        public val black: Color = NovaFixedPalette.Dfixed,
    )
}
