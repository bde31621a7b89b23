/*
 * Maps the same dark-theme colour roles as MailcomPaletteDarkTokens onto NovaCommonPalette
 * entries. It takes the brand roles from WEB-prefixed entries, while the neutral, error, warning
 * and success roles point at the same entries as that object. Callers read the properties
 * directly, and the object holds no state. An entry changed in NovaCommonPalette moves every role
 * here that references it.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.dark

import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

/**
 * This object contains color tokens for the dark theme.
 */
object WebdePaletteDarkTokens {
    val Surface = NovaCommonPalette.D
    val Primary = NovaCommonPalette.WEBInteraction02
    val OnPrimary = NovaCommonPalette.D
    val PrimaryContainer = NovaCommonPalette.WEBInteraction02D72
    val OnPrimaryContainer = NovaCommonPalette.WEBInteraction02
    /**
     * Unlike the Mailcom object, Secondary pairs its brand entry with D for content instead of
     * White.
     */
    val Secondary = NovaCommonPalette.WEBBrand01
    val OnSecondary = NovaCommonPalette.D
    val Avatar = NovaCommonPalette.WEBInteraction01L70
    val OnAvatar = NovaCommonPalette.WEBInteraction01D30
    val SurfaceVariant = NovaCommonPalette.DL3
    val OnSurface = NovaCommonPalette.DL96
    val OnSurfaceVariant = NovaCommonPalette.DL70
    val SurfaceContainerLowest = NovaCommonPalette.DL1
    val SurfaceContainerLow = NovaCommonPalette.DL2
    val SurfaceContainer = NovaCommonPalette.DL4
    val SurfaceContainerHigh = NovaCommonPalette.DL5
    val SurfaceContainerHighest = NovaCommonPalette.DL6
    val SurfaceBright = NovaCommonPalette.DL7
    val SurfaceDim = NovaCommonPalette.D
    val Outline = NovaCommonPalette.DL37

    val OnTonalButtonContainerPremium = NovaCommonPalette.WEBInteraction02
    val PremiumTextButton = NovaCommonPalette.WEBInteraction02
    val OnPremiumGradientButton = NovaCommonPalette.D
    val PremiumFlagHighEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis = NovaCommonPalette.White
    val PremiumFlagLowEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis = NovaCommonPalette.White
    /**
     * PremiumIcon reuses Primary's WEBInteraction02 with D on top, whereas the Mailcom object uses
     * HintGreen01 with White.
     */
    val PremiumIcon = NovaCommonPalette.WEBInteraction02
    val OnPremiumIcon = NovaCommonPalette.D

    val OutlineVariant = NovaCommonPalette.DL17
    val InverseSurface = NovaCommonPalette.DL96
    val InverseOnSurface = NovaCommonPalette.D
    /**
     * InversePrimary and InversePremium take WEBInteraction01, an interaction entry, where the
     * Mailcom object uses a brand entry.
     */
    val InversePrimary = NovaCommonPalette.WEBInteraction01
    val InversePremium = NovaCommonPalette.WEBInteraction01
    val Error = NovaCommonPalette.HintRed02
    val TonalButtonContainer = NovaCommonPalette.DL17

    val Shadow = NovaCommonPalette.Black
    val Scrim = NovaCommonPalette.Black

    val OnError = NovaCommonPalette.D
    /**
     * OnErrorContainer reuses OnSurface's DL96, while OnError reuses Surface's D.
     */
    val ErrorContainer = NovaCommonPalette.HintRed02D80
    val OnErrorContainer = NovaCommonPalette.DL96

    val Warning = NovaCommonPalette.HintYellow01
    val OnWarning = NovaCommonPalette.White

    val Success = NovaCommonPalette.HintGreen02
    val SuccessContainer = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer = NovaCommonPalette.White

    val SuccessIcon = NovaCommonPalette.HintGreen02
    val OnSuccessIcon = NovaCommonPalette.White
}
