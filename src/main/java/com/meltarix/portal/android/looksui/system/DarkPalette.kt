/*
 * Shared dark-theme values; subclasses supply A1, B1, B2, B1_L75, avatar and onAvatar.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

abstract class DarkPalette : Palette {
    override val isLight: Boolean = false

    /**
     * Subclasses that don't override A2 expose Color.Unspecified.
     */
    override val A2: Color = Color.Unspecified
    override val root = Color(0xFFFFFFFF)

    /**
     * All C values are white with differing alpha, e.g. 0x99 is 153 of 255.
     */
    override val C = Color(0xDEFFFFFF)
    override val C_L15 = Color(0xDEFFFFFF)
    override val C_L45 = Color(0x99FFFFFF)
    override val C_L70 = Color(0x5EFFFFFF)
    override val C_L82 = Color(0x23FFFFFF)
    override val C_L94 = Color(0x0FFFFFFF)

    override val WH_01 = Color(0xFF121419)

    // Independent on the brand!
    override val H1 = Color(0xFFFFEE4D)
    override val H2 = Color(0xFFFF5131)
    override val H3 = Color(0xFF90EB5D)
}
