/*
 * Light palette that sets the brand slots and replaces the base's unspecified A2.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

object EueLightPalette : LightPalette() {
    override val A1 = Color(0xFF0998D9)
    override val A2 = Color(0xFFF3E11E)
    override val B2 = Color(0xFF003D8F)

    override val B1 = A1
    /**
     * The 0x40 alpha is 64 of 255, roughly 25% opacity.
     */
    override val B1_L75 = Color(0x40008EE6)

    override val avatar = Color(0xFFB2D5E5)
    override val onAvatar = Color(0xFF2688B4)
}
