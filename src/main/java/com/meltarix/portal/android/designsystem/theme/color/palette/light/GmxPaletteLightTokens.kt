/*
 * Maps each light-theme color role for the GMX brand onto a named NovaCommonPalette entry,
 * mirroring the EUE table role for role. No value is derived or changed at runtime. Primary and
 * secondary roles draw on the GMXBlue family, while premium roles draw on the GMXLavender family.
 * Neutral, error, warning and success roles use the same shared entries as the EUE table.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.light

import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

object GmxPaletteLightTokens {

    // Base / Surface
    val Surface = NovaCommonPalette.White

    // Primary (Main App Color)
    val Primary = NovaCommonPalette.GMXBlue
    val OnPrimary = NovaCommonPalette.White
    val PrimaryContainer = NovaCommonPalette.GMXBlueL94

    /**
     * Aliases the same entry as Primary, so text on the primary container always follows the
     * primary color.
     */
    val OnPrimaryContainer = NovaCommonPalette.GMXBlue

    // Secondary
    val Secondary = NovaCommonPalette.GMXBlueL15
    val OnSecondary = NovaCommonPalette.White

    // Avatar
    val Avatar = NovaCommonPalette.GMXBlueL70
    val OnAvatar = NovaCommonPalette.GMXBlueL15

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
     * Resolves to DL96, the same entry as SurfaceContainer and TonalButtonContainer, so these
     * three roles cannot be told apart in this theme.
     */
    val SurfaceDim = NovaCommonPalette.DL96

    // Outline
    val Outline = NovaCommonPalette.DL70
    val OnTonalButtonContainerPremium = NovaCommonPalette.GMXLavenderL15

    val OnPremiumGradientButton = NovaCommonPalette.White

    // Premium
    val PremiumTextButton = NovaCommonPalette.GMXLavenderL15

    /**
     * Premium flags split by emphasis. High emphasis pairs GMXLavenderL15 with White content,
     * while low emphasis pairs GMXLavenderL70 with D content.
     */
    val PremiumFlagHighEmphasis = NovaCommonPalette.GMXLavenderL15
    val OnPremiumFlagHighEmphasis = NovaCommonPalette.White

    val PremiumFlagLowEmphasis = NovaCommonPalette.GMXLavenderL70

    val OnPremiumFlagLowEmphasis = NovaCommonPalette.D

    val PremiumIcon = NovaCommonPalette.GMXLavenderL15
    val OnPremiumIcon = NovaCommonPalette.White

    val OutlineVariant = NovaCommonPalette.DL82

    // Inverse (emphasis surface — contrast flip)
    val InverseSurface = NovaCommonPalette.DL7
    val InverseOnSurface = NovaCommonPalette.DL95
    /**
     * Inverse primary and inverse premium use separate Dark entries here, so unlike the EUE table
     * the two inverse accent roles differ.
     */
    val InversePrimary = NovaCommonPalette.GMXBlueDark
    val InversePremium = NovaCommonPalette.GMXLavenderDark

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
    /**
     * Success content is White, while SuccessIcon uses HintGreen01, an entry distinct from the
     * HintGreen01D18 used by Success.
     */
    val SuccessContainer = NovaCommonPalette.HintGreen01D10
    val OnSuccessContainer = NovaCommonPalette.White

    val SuccessIcon = NovaCommonPalette.HintGreen01
    val OnSuccessIcon = NovaCommonPalette.White
}
