/*
 * Defines an internal object, visible only inside its module, that holds Compose Color constants
 * grouped under GMX, WEB, EUE, Mailcom, core and hint headings. Every literal is a 32-bit ARGB
 * value whose alpha byte is 0xFF, so each color is fully opaque. Most entries are standalone
 * literals. A few gradient entries reuse earlier constants instead, so editing those source
 * entries also changes the gradients.
 */
package com.meltarix.portal.android.designsystem.theme.color.palette

import androidx.compose.ui.graphics.Color

internal object NovaCommonPalette {
    // GMX Primary
    val GMXBlueD30 = Color(0xFF004475)
    val GMXBlue = Color(0xFF026AC5)
    val GMXBlueL15 = Color(0xFF0474DE)
    val GMXBlueL30Brand = Color(0xFF2289F7)
    val GMXBlueL40 = Color(0xFF5DAFFF)
    val GMXBlueL70 = Color(0xFFB8DEFF)
    val GMXBlueL94 = Color(0xFFE5F3FF)
    val GMXBlueDark = Color(0xFF2691EF)
    val GMXBlueDarkD72 = Color(0xFF002E46)

    // GMX Secondary
    val GMXLavender = Color(0xFF7736C4)
    val GMXLavenderL15 = Color(0xFF8A4FCF)
    val GMXLavenderL40 = Color(0xFFB18FF4)
    val GMXLavenderL70 = Color(0xFFD2C6FF)
    val GMXLavenderL94 = Color(0xFFF3F2FF)
    val GMXLavenderDark = Color(0xFFAD70F3)

    // GMX Special
    val GMXFreemailGradientStart = Color(0xFF3ECC9F)
    /**
     * This reads GMXBlueL30Brand rather than repeating its literal. Object properties are
     * initialized top to bottom, so this line must stay below the entry it reads.
     */
    val GMXFreemailGradientEnd = GMXBlueL30Brand

    /**
     * Both light premium gradient ends reuse lavender and blue entries, but the dark pair below
     * has literals of its own. Editing the GMX palette entries therefore moves only the light
     * pair.
     */
    val GMXPremiumGradientStart = GMXLavenderL15
    val GMXPremiumGradientEnd = GMXBlueL15
    val GMXPremiumGradientDarkStart = Color(0xFFAC70F4)
    val GMXPremiumGradientDarkEnd = Color(0xFF1E8FFA)

    // WEB Primary
    val WEBBrand01 = Color(0xFFFFD800)

    val WEBInteraction01D30 = Color(0xFF004D84)
    val WEBInteraction01 = Color(0xFF006EBD)
    val WEBInteraction01L15 = Color(0xFF2684C7)
    val WEBInteraction01L70 = Color(0xFFB2D3EB)
    val WEBInteraction01L90 = Color(0xFFE5F0F8)

    val WEBInteraction02 = Color(0xFF2093E6)
    val WEBInteraction02D72 = Color(0xFF092940)

    // WEB Special
    val WEBPremiumGradientStart = Color(0xFF157E9B)
    val WEBPremiumGradientEnd = Color(0xFF170E28)
    val WEBPremiumGradientDarkStart = Color(0xFF30AED1)
    val WEBPremiumGradientDarkEnd = Color(0xFFBFEEFA)

    // EUE Primary
    val EUEBrand01 = Color(0xFF003D8F)

    val EUEInteraction01D30 = Color(0xFF005175)
    val EUEInteraction01 = Color(0xFF0073A7)
    val EUEInteraction01L15 = Color(0xFF2688B4)
    val EUEInteraction01L70 = Color(0xFFB2D5E5)
    val EUEInteraction01L90 = Color(0xFFE5F1F6)

    val EUEBrand02 = Color(0xFF3070C7)

    val EUEInteraction02 = Color(0xFF2197CD)
    val EUEInteraction02D72 = Color(0xFF092A39)

    // Mailcom Primary
    val MailcomBrand01 = Color(0xFF1E50A0)

    val MailcomInteraction01D30 = Color(0xFF1D4788)
    val MailcomInteraction01 = Color(0xFF2966C2)
    val MailcomInteraction01L15 = Color(0xFF497DCB)
    val MailcomInteraction01L70 = Color(0xFFBFD1ED)
    val MailcomInteraction01L90 = Color(0xFFEAF0F9)

    val MailcomBrand02 = Color(0xFF3E70C0)

    val MailcomInteraction02 = Color(0xFF508EEB)
    val MailcomInteraction02D72 = Color(0xFF162842)

    // Core
    val Black = Color(0xFF000000)
    /**
     * From D through the DL entries to White, each channel's hex value rises with the numeric
     * suffix; for example, DL1 0x14161B sits above D 0x121419. The suffixes skip numbers, so a new
     * entry placed by value keeps the list sorted.
     */
    val D = Color(0xFF121419)
    val DL1 = Color(0xFF14161B)
    val DL2 = Color(0xFF17191E)
    val DL3 = Color(0xFF191B20)
    val DL4 = Color(0xFF1B1D22)
    val DL5 = Color(0xFF1E2025)
    val DL6 = Color(0xFF202227)
    val DL7 = Color(0xFF23242A)
    val DL8 = Color(0xFF25272B)
    val DL10 = Color(0xFF2A2C30)
    val DL17 = Color(0xFF3A3C40)
    val DL37 = Color(0xFF6A6B6E)
    val DL70 = Color(0xFFB8B8BA)
    val DL82 = Color(0xFFD4D5D6)
    val DL93 = Color(0xFFEEEFEF)
    val DL94 = Color(0xFFF1F1F1)
    val DL95 = Color(0xFFF3F3F3)
    val DL96 = Color(0xFFF6F6F6)
    val DL97 = Color(0xFFF8F8F8)
    val DL98 = Color(0xFFFAFAFA)
    val DL99 = Color(0xFFFDFDFD)
    val White = Color(0xFFFFFFFF)

    // Hints
    val HintYellow01 = Color(0xFFF0BC00)

    val HintRed01 = Color(0xFFD20000)
    val HintRed01L70 = Color(0xFFF1B2B2)
    val HintRed02 = Color(0xFFFF4C4C)
    val HintRed02D80 = Color(0xFF330F0F)

    /**
     * Within the hint groups, the suffixed green variants are lower in value than their base:
     * HintGreen01D10 0x36870B and HintGreen01D18 0x317B0A against HintGreen01 0x3C960C.
     */
    val HintGreen01 = Color(0xFF3C960C)
    val HintGreen01D10 = Color(0xFF36870B)
    val HintGreen01D18 = Color(0xFF317B0A)
    val HintGreen02 = Color(0xFF47A117)

}
