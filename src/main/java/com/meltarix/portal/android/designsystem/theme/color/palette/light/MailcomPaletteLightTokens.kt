/*
 * Gives each light-theme color role a swatch from NovaCommonPalette, so the object stores no color
 * values of its own and only picks shared entries. Most role names match Material 3 color roles,
 * while the premium, warning and success roles are outside that set. Every property is a read-only
 * val resolved on first access of the object, so changing a NovaCommonPalette entry recolors every
 * role that points at it.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.light

import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

/**
 * Has the same property names and order as WebdePaletteLightTokens. The two differ only in the
 * Interaction and Brand entries, OnSecondary and PremiumIcon, so a new role has to be added to
 * both objects.
 */
object MailcomPaletteLightTokens {
    // Surfaces
    val Surface: Color = NovaCommonPalette.White
    val Primary: Color = NovaCommonPalette.MailcomInteraction01
    val OnPrimary: Color = NovaCommonPalette.White
    val PrimaryContainer: Color = NovaCommonPalette.MailcomInteraction01L90
    val OnPrimaryContainer: Color = NovaCommonPalette.MailcomInteraction01
    val Secondary: Color = NovaCommonPalette.MailcomBrand01
    val OnSecondary: Color = NovaCommonPalette.White
    val Avatar: Color = NovaCommonPalette.MailcomInteraction01L70
    val OnAvatar: Color = NovaCommonPalette.MailcomInteraction01L15
    val SurfaceVariant: Color = NovaCommonPalette.DL97
    val OnSurface: Color = NovaCommonPalette.D
    val OnSurfaceVariant: Color = NovaCommonPalette.DL37
    val SurfaceContainerLowest: Color = NovaCommonPalette.DL99
    val SurfaceContainerLow: Color = NovaCommonPalette.DL98
    val SurfaceContainer: Color = NovaCommonPalette.DL96
    val SurfaceContainerHigh: Color = NovaCommonPalette.DL95
    val SurfaceContainerHighest: Color = NovaCommonPalette.DL94
    /**
     * Points at the same White as Surface, so Surface and SurfaceBright look identical in this
     * palette.
     */
    val SurfaceBright: Color = NovaCommonPalette.White
    val SurfaceDim: Color = NovaCommonPalette.DL93
    val Outline: Color = NovaCommonPalette.DL70
    // Special Groups
    val OnTonalButtonContainerPremium: Color = NovaCommonPalette.MailcomInteraction01
    val PremiumTextButton: Color = NovaCommonPalette.MailcomInteraction01
    val OnPremiumGradientButton: Color = NovaCommonPalette.White
    /**
     * The high- and low-emphasis premium flags share HintGreen01D10 with White content, so they
     * look the same here, and SuccessContainer uses that entry too.
     */
    val PremiumFlagHighEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis: Color = NovaCommonPalette.White
    val PremiumFlagLowEmphasis: Color = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis: Color = NovaCommonPalette.White
    /**
     * Uses the same green as SuccessIcon, where the Webde tokens reuse the interaction color
     * instead.
     */
    val PremiumIcon: Color = NovaCommonPalette.HintGreen01
    val OnPremiumIcon: Color = NovaCommonPalette.White
    // Special Colors
    val OutlineVariant: Color = NovaCommonPalette.DL82
    val InverseSurface: Color = NovaCommonPalette.DL7
    val InverseOnSurface: Color = NovaCommonPalette.DL95
    val InversePrimary: Color = NovaCommonPalette.MailcomInteraction02
    /**
     * InversePremium and InversePrimary both resolve to MailcomInteraction02.
     */
    val InversePremium: Color = NovaCommonPalette.MailcomInteraction02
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
