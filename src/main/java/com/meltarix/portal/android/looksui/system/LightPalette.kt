/*
 * Shared light-theme values; subclasses supply A1, B1, B2, B1_L75, avatar and onAvatar.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

abstract class LightPalette : Palette {
    override val isLight: Boolean = true

    /**
     * Subclasses that don't override A2 expose Color.Unspecified.
     */
    override val A2: Color = Color.Unspecified
    override val root = Color(0xFF000000)

    /**
     * All C values are black with differing alpha, e.g. 0xCC is 204 of 255.
     */
    override val C = Color(0xCC000000)
    override val C_L15 = Color(0xAE000000)
    override val C_L45 = Color(0x70000000)
    override val C_L70 = Color(0x3D000000)
    override val C_L82 = Color(0x23000000)
    override val C_L94 = Color(0x0C000000)

    override val WH_01 = Color(0xFFFFFFFF)

    // Independent on the brand!
    override val H1 = Color(0xFFF0BC00)
    override val H2 = Color(0xFFD40000)
    override val H3 = Color(0xFF5CB82A)
}
