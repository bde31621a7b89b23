/*
 * Maps each semantic color role of a second dark theme to fixed NovaCommonPalette entries, using
 * the same token names in the same order as EuePaletteDarkTokens. The neutral, error, warning and
 * success tokens match that object entry for entry, except SurfaceBright. The brand roles draw on
 * the GMXBlue entries and the premium roles on the GMXLavender entries.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette.dark

import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette

object GmxPaletteDarkTokens {
    // Base
    val Surface: Color = NovaCommonPalette.D
    /**
     * Primary and OnPrimaryContainer share GMXBlueDark, while InversePrimary takes the plain
     * GMXBlue entry.
     */
    val Primary: Color = NovaCommonPalette.GMXBlueDark
    val OnPrimary: Color = NovaCommonPalette.D
    val PrimaryContainer: Color = NovaCommonPalette.GMXBlueDarkD72
    val OnPrimaryContainer: Color = NovaCommonPalette.GMXBlueDark
    val Secondary: Color = NovaCommonPalette.GMXBlueL15
    val OnSecondary: Color = NovaCommonPalette.White
    val Avatar: Color = NovaCommonPalette.GMXBlueL70
    val OnAvatar: Color = NovaCommonPalette.GMXBlueD30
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
    /**
     * This is DL8 here against DL7 in EuePaletteDarkTokens, the only neutral token that differs
     * between the two dark palettes.
     */
    val SurfaceBright: Color = NovaCommonPalette.DL8
    val SurfaceDim: Color = NovaCommonPalette.D
    // Outline
    val Outline: Color = NovaCommonPalette.DL37
    // Premium
    val OnTonalButtonContainerPremium: Color = NovaCommonPalette.GMXLavenderL70
    val PremiumTextButton: Color = NovaCommonPalette.GMXLavenderDark
    val OnPremiumGradientButton: Color = NovaCommonPalette.D
    /**
     * The high emphasis flag uses GMXLavenderDark, the same entry as PremiumTextButton. The low
     * emphasis flag uses GMXLavenderL70, the same entry as OnTonalButtonContainerPremium.
     */
    val PremiumFlagHighEmphasis: Color = NovaCommonPalette.GMXLavenderDark
    val OnPremiumFlagHighEmphasis: Color = NovaCommonPalette.D
    val PremiumFlagLowEmphasis: Color = NovaCommonPalette.GMXLavenderL70
    val OnPremiumFlagLowEmphasis: Color = NovaCommonPalette.D
    val PremiumIcon: Color = NovaCommonPalette.GMXLavenderL15
    val OnPremiumIcon: Color = NovaCommonPalette.White
    val OutlineVariant: Color = NovaCommonPalette.DL17
    // Inverse Tokens
    val InverseSurface: Color = NovaCommonPalette.DL96
    val InverseOnSurface: Color = NovaCommonPalette.D
    val InversePrimary: Color = NovaCommonPalette.GMXBlue
    /**
     * InversePremium reuses GMXLavenderL15 from PremiumIcon, instead of matching InversePrimary as
     * the Eue palette does.
     */
    val InversePremium: Color = NovaCommonPalette.GMXLavenderL15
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
