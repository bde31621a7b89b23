/*
 * Maps each dark-theme colour role to one entry of NovaCommonPalette, so this object only selects
 * entries and holds no colour values or logic of its own. Callers read the roles directly as
 * properties, and most roles come with an On-prefixed partner for the content drawn over them.
 * Many roles point at the same entry, so changing that entry in NovaCommonPalette moves every role
 * that references it.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.dark

import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

/**
 * This object contains color tokens for the dark theme.
 */
object MailcomPaletteDarkTokens {
    /**
     * Surface and SurfaceDim share the same entry, and InverseOnSurface below reuses it as well.
     */
    val Surface = NovaCommonPalette.D
    val Primary = NovaCommonPalette.MailcomInteraction02
    val OnPrimary = NovaCommonPalette.D
    val PrimaryContainer = NovaCommonPalette.MailcomInteraction02D72
    val OnPrimaryContainer = NovaCommonPalette.MailcomInteraction02
    val Secondary = NovaCommonPalette.MailcomBrand02
    val OnSecondary = NovaCommonPalette.White
    val Avatar = NovaCommonPalette.MailcomInteraction01L70
    val OnAvatar = NovaCommonPalette.MailcomInteraction01D30
    val SurfaceVariant = NovaCommonPalette.DL3
    val OnSurface = NovaCommonPalette.DL96
    val OnSurfaceVariant = NovaCommonPalette.DL70
    /**
     * The container roles take DL suffixes 1, 2, 4, 5 and 6 in rising order, and SurfaceVariant at
     * 3 and SurfaceBright at 7 fit into the same sequence.
     */
    val SurfaceContainerLowest = NovaCommonPalette.DL1
    val SurfaceContainerLow = NovaCommonPalette.DL2
    val SurfaceContainer = NovaCommonPalette.DL4
    val SurfaceContainerHigh = NovaCommonPalette.DL5
    val SurfaceContainerHighest = NovaCommonPalette.DL6
    val SurfaceBright = NovaCommonPalette.DL7
    val SurfaceDim = NovaCommonPalette.D
    val Outline = NovaCommonPalette.DL37

    /**
     * The premium button roles reuse Primary's entry, MailcomInteraction02.
     */
    val OnTonalButtonContainerPremium = NovaCommonPalette.MailcomInteraction02
    val PremiumTextButton = NovaCommonPalette.MailcomInteraction02
    val OnPremiumGradientButton = NovaCommonPalette.D
    val PremiumFlagHighEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagHighEmphasis = NovaCommonPalette.White
    val PremiumFlagLowEmphasis = NovaCommonPalette.HintGreen01D10
    val OnPremiumFlagLowEmphasis = NovaCommonPalette.White
    val PremiumIcon = NovaCommonPalette.HintGreen01
    val OnPremiumIcon = NovaCommonPalette.White

    val OutlineVariant = NovaCommonPalette.DL17
    /**
     * The inverse pair swaps Surface and OnSurface: InverseSurface takes OnSurface's DL96, and
     * InverseOnSurface takes Surface's D.
     */
    val InverseSurface = NovaCommonPalette.DL96
    val InverseOnSurface = NovaCommonPalette.D
    val InversePrimary = NovaCommonPalette.MailcomBrand01
    val InversePremium = NovaCommonPalette.MailcomBrand01
    val Error = NovaCommonPalette.HintRed02
    val TonalButtonContainer = NovaCommonPalette.DL17

    val Shadow = NovaCommonPalette.Black
    val Scrim = NovaCommonPalette.Black

    val OnError = NovaCommonPalette.D
    val ErrorContainer = NovaCommonPalette.HintRed02D80
    val OnErrorContainer = NovaCommonPalette.DL96

    val Warning = NovaCommonPalette.HintYellow01
    val OnWarning = NovaCommonPalette.White

    val Success = NovaCommonPalette.HintGreen02
    /**
     * SuccessContainer reuses the same HintGreen01D10 entry as both premium flag roles.
     */
    val SuccessContainer = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer = NovaCommonPalette.White

    val SuccessIcon = NovaCommonPalette.HintGreen02
    val OnSuccessIcon = NovaCommonPalette.White
}
