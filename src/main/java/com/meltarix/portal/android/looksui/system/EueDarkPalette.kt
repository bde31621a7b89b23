/*
 * Dark palette that sets the brand slots and also replaces the base's unspecified A2.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

object EueDarkPalette : DarkPalette() {
    override val A1 = Color(0xFF8ACEFF)
    override val A2 = Color(0xFFF5E74B)
    override val B2 = Color(0xFF3363A5)

    /**
     * Relies on A1 being initialized first, above this line.
     */
    override val B1 = A1
    override val B1_L75 = Color(0x4063BEFF)

    override val avatar = Color(0xFFB2D5E5)
    override val onAvatar = Color(0xFF005174)
}
