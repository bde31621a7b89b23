/*
 * Maps each light-theme color role for the EUE brand onto a named entry of the shared
 * NovaCommonPalette. No color is computed here: every value is a direct alias, and the object
 * holds no mutable state. Many roles reuse the same palette entry. Editing one NovaCommonPalette
 * entry therefore shifts every role that points at it, both here and in any other brand table that
 * shares it.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.light

import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

object EuePaletteLightTokens {

    // Base / Surface
    val Surface = NovaCommonPalette.White

    // Primary (Main App Color)
    val Primary = NovaCommonPalette.EUEInteraction01
    val OnPrimary = NovaCommonPalette.White
    val PrimaryContainer = NovaCommonPalette.EUEInteraction01L90

    /**
     * Reuses the exact entry of Primary, so content drawn on PrimaryContainer matches the primary
     * color; changing Primary alone would break that match.
     */
    val OnPrimaryContainer = NovaCommonPalette.EUEInteraction01

    // Secondary (Brand Color)
    val Secondary = NovaCommonPalette.EUEBrand01
    val OnSecondary = NovaCommonPalette.White

    // Avatar
    val Avatar = NovaCommonPalette.EUEInteraction01L70
    val OnAvatar = NovaCommonPalette.EUEInteraction01L15

    // Surface Variants
    val SurfaceVariant = NovaCommonPalette.DL97

    // Neutral / On Surface
    val OnSurface = NovaCommonPalette.D
    val OnSurfaceVariant = NovaCommonPalette.DL37

    // Surface Containers
    val SurfaceContainerLowest = NovaCommonPalette.DL99
    val SurfaceContainerLow = NovaCommonPalette.DL98
    val SurfaceContainer = NovaCommonPalette.DL96
    val SurfaceContainerHigh = NovaCommonPalette.DL95
    val SurfaceContainerHighest = NovaCommonPalette.DL94
    val SurfaceBright = NovaCommonPalette.White
    /**
     * DL93 is used by no other role in this object, so SurfaceDim stays distinct from every
     * container role; in the GMX table it equals SurfaceContainer instead.
     */
    val SurfaceDim = NovaCommonPalette.DL93

    // Outline
    val Outline = NovaCommonPalette.DL70
    /**
     * Premium button content uses the interaction entry rather than a separate premium hue, the
     * same entry as PremiumTextButton below.
     */
    val OnTonalButtonContainerPremium = NovaCommonPalette.EUEInteraction01

    val OnPremiumGradientButton = NovaCommonPalette.White

    // Premium
    val PremiumTextButton = NovaCommonPalette.EUEInteraction01

    /**
     * Both premium flag emphasis levels and SuccessContainer resolve to HintGreen01D10 with White
     * content. High- and low-emphasis flags therefore render identically in this brand.
     */
    val PremiumFlagHighEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis = NovaCommonPalette.White

    val PremiumFlagLowEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis = NovaCommonPalette.White

    val PremiumIcon = NovaCommonPalette.HintGreen01
    val OnPremiumIcon = NovaCommonPalette.White

    val OutlineVariant = NovaCommonPalette.DL82

    // Inverse (emphasis surface — contrast flip)
    val InverseSurface = NovaCommonPalette.DL7
    val InverseOnSurface = NovaCommonPalette.DL95
    val InversePrimary = NovaCommonPalette.EUEInteraction02
    val InversePremium = NovaCommonPalette.EUEInteraction02 // EUE maps premium to interaction blue

    // Error
    val Error = NovaCommonPalette.HintRed01
    val TonalButtonContainer = NovaCommonPalette.DL96

    // Utility
    val Shadow = NovaCommonPalette.Black
    val Scrim = NovaCommonPalette.Black
    val OnError = NovaCommonPalette.White
    val ErrorContainer = NovaCommonPalette.HintRed01L70

    val OnErrorContainer = NovaCommonPalette.D

    // Warning
    val Warning = NovaCommonPalette.HintYellow01
    val OnWarning = NovaCommonPalette.White

    // Success
    val Success = NovaCommonPalette.HintGreen01D18
    val SuccessContainer = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer = NovaCommonPalette.White

    val SuccessIcon = NovaCommonPalette.HintGreen01
    val OnSuccessIcon = NovaCommonPalette.White
}
