/*
 * Maps each semantic color role of a dark theme to one fixed entry of NovaCommonPalette, so code
 * can refer to roles rather than to raw palette entries. Every token is a read-only val that is
 * set once, when the object is first accessed. None holds its own color value, so changing a
 * palette entry changes every token that points at it.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.dark

import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

object EuePaletteDarkTokens {
    // Base
    val Surface: Color = NovaCommonPalette.D
    val Primary: Color = NovaCommonPalette.EUEInteraction02
    val OnPrimary: Color = NovaCommonPalette.D
    val PrimaryContainer: Color = NovaCommonPalette.EUEInteraction02D72
    /**
     * This uses the same entry as Primary, so content on the primary container is drawn in the
     * primary color itself.
     */
    val OnPrimaryContainer: Color = NovaCommonPalette.EUEInteraction02
    val Secondary: Color = NovaCommonPalette.EUEBrand02
    val OnSecondary: Color = NovaCommonPalette.White
    val Avatar: Color = NovaCommonPalette.EUEInteraction01L70
    val OnAvatar: Color = NovaCommonPalette.EUEInteraction01D30
    // Background
    val SurfaceVariant: Color = NovaCommonPalette.DL3
    val OnSurface: Color = NovaCommonPalette.DL96
    val OnSurfaceVariant: Color = NovaCommonPalette.DL70
    // Surface Container
    val SurfaceContainerLowest: Color = NovaCommonPalette.DL1
    val SurfaceContainerLow: Color = NovaCommonPalette.DL2
    val SurfaceContainer: Color = NovaCommonPalette.DL4
    val SurfaceContainerHigh: Color = NovaCommonPalette.DL5
    val SurfaceContainerHighest: Color = NovaCommonPalette.DL6
    val SurfaceBright: Color = NovaCommonPalette.DL7
    val SurfaceDim: Color = NovaCommonPalette.D
    // Outline
    val Outline: Color = NovaCommonPalette.DL37
    // Premium
    val OnTonalButtonContainerPremium: Color = NovaCommonPalette.EUEInteraction02
    val PremiumTextButton: Color = NovaCommonPalette.EUEInteraction02
    val OnPremiumGradientButton: Color = NovaCommonPalette.D
    /**
     * The high and low emphasis flags share HintGreen01D10 with SuccessContainer, so both premium
     * flag levels look the same in this palette.
     */
    val PremiumFlagHighEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis: Color = NovaCommonPalette.White
    val PremiumFlagLowEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis: Color = NovaCommonPalette.White
    val PremiumIcon: Color = NovaCommonPalette.HintGreen01
    val OnPremiumIcon: Color = NovaCommonPalette.White
    val OutlineVariant: Color = NovaCommonPalette.DL17
    // Inverse Tokens
    val InverseSurface: Color = NovaCommonPalette.DL96
    val InverseOnSurface: Color = NovaCommonPalette.D
    val InversePrimary: Color = NovaCommonPalette.EUEInteraction01
    val InversePremium: Color = NovaCommonPalette.EUEInteraction01
    // Misc
    val Error: Color = NovaCommonPalette.HintRed02
    val TonalButtonContainer: Color = NovaCommonPalette.DL17
    val Shadow: Color = NovaCommonPalette.Black
    val Scrim: Color = NovaCommonPalette.Black
    // Hint Red
    val OnError: Color = NovaCommonPalette.D
    val ErrorContainer: Color = NovaCommonPalette.HintRed02D80
    val OnErrorContainer: Color = NovaCommonPalette.DL96
    // Hint Yellow
    val Warning: Color = NovaCommonPalette.HintYellow01
    val OnWarning: Color = NovaCommonPalette.White
    // Hint Green
    val Success: Color = NovaCommonPalette.HintGreen02
    val SuccessContainer: Color = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer: Color = NovaCommonPalette.White
    val SuccessIcon: Color = NovaCommonPalette.HintGreen02
    val OnSuccessIcon: Color = NovaCommonPalette.White
}
