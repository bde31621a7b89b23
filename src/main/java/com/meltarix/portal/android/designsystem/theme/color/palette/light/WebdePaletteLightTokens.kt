/*
 * Maps the same light-theme color roles as the Mailcom tokens onto NovaCommonPalette entries, with
 * the WEB-prefixed interaction and brand swatches in place of the Mailcom ones. The object holds
 * no literal colors, so a change to a shared entry such as DL96 or HintGreen01D10 affects both
 * brand palettes. Neutral surfaces, error, warning and success roles resolve to the same entries
 * as in MailcomPaletteLightTokens.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.light

import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

/**
 * Any role added here needs a matching property in MailcomPaletteLightTokens, because both objects
 * keep the same set of names.
 */
object WebdePaletteLightTokens {
    // Surfaces
    val Surface: Color = NovaCommonPalette.White
    val Primary: Color = NovaCommonPalette.WEBInteraction01
    val OnPrimary: Color = NovaCommonPalette.White
    val PrimaryContainer: Color = NovaCommonPalette.WEBInteraction01L90
    val OnPrimaryContainer: Color = NovaCommonPalette.WEBInteraction01
    val Secondary: Color = NovaCommonPalette.WEBBrand01
    /**
     * Uses D, the same entry as OnSurface and OnErrorContainer, where the Mailcom tokens put White
     * on Secondary.
     */
    val OnSecondary: Color = NovaCommonPalette.D
    val Avatar: Color = NovaCommonPalette.WEBInteraction01L70
    val OnAvatar: Color = NovaCommonPalette.WEBInteraction01L15
    val SurfaceVariant: Color = NovaCommonPalette.DL97
    val OnSurface: Color = NovaCommonPalette.D
    val OnSurfaceVariant: Color = NovaCommonPalette.DL37
    val SurfaceContainerLowest: Color = NovaCommonPalette.DL99
    val SurfaceContainerLow: Color = NovaCommonPalette.DL98
    val SurfaceContainer: Color = NovaCommonPalette.DL96
    val SurfaceContainerHigh: Color = NovaCommonPalette.DL95
    val SurfaceContainerHighest: Color = NovaCommonPalette.DL94
    val SurfaceBright: Color = NovaCommonPalette.White
    val SurfaceDim: Color = NovaCommonPalette.DL93
    val Outline: Color = NovaCommonPalette.DL70
    // Special Groups
    val OnTonalButtonContainerPremium: Color = NovaCommonPalette.WEBInteraction01
    val PremiumTextButton: Color = NovaCommonPalette.WEBInteraction01
    val OnPremiumGradientButton: Color = NovaCommonPalette.White
    /**
     * High- and low-emphasis premium flags are identical here and match SuccessContainer.
     */
    val PremiumFlagHighEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis: Color = NovaCommonPalette.White
    val PremiumFlagLowEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis: Color = NovaCommonPalette.White
    /**
     * Reuses WEBInteraction01 like Primary and PremiumTextButton, rather than the green that
     * SuccessIcon uses.
     */
    val PremiumIcon: Color = NovaCommonPalette.WEBInteraction01
    val OnPremiumIcon: Color = NovaCommonPalette.White
    // Special Colors
    val OutlineVariant: Color = NovaCommonPalette.DL82
    val InverseSurface: Color = NovaCommonPalette.DL7
    val InverseOnSurface: Color = NovaCommonPalette.DL95
    val InversePrimary: Color = NovaCommonPalette.WEBInteraction02
    /**
     * Shares WEBInteraction02 with InversePrimary.
     */
    val InversePremium: Color = NovaCommonPalette.WEBInteraction02
    val Error: Color = NovaCommonPalette.HintRed01
    val TonalButtonContainer: Color = NovaCommonPalette.DL96
    val Shadow: Color = NovaCommonPalette.Black
    val Scrim: Color = NovaCommonPalette.Black
    val OnError: Color = NovaCommonPalette.White
    val ErrorContainer: Color = NovaCommonPalette.HintRed01L70
    val OnErrorContainer: Color = NovaCommonPalette.D
    val Warning: Color = NovaCommonPalette.HintYellow01
    val OnWarning: Color = NovaCommonPalette.White
    val Success: Color = NovaCommonPalette.HintGreen01D18
    val SuccessContainer: Color = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer: Color = NovaCommonPalette.White
    val SuccessIcon: Color = NovaCommonPalette.HintGreen01
    val OnSuccessIcon: Color = NovaCommonPalette.White
}
