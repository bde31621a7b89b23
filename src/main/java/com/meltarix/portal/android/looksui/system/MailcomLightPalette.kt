/*
 * Light palette; B1 aliases A1, and B1_L75 is A1's RGB at 0x40 alpha, about 25% opaque.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

object MailcomLightPalette : LightPalette() {
    override val A1 = Color(0xFF3678ED)
    override val B2 = Color(0xFF004788)

    override val B1 = A1
    override val B1_L75 = Color(0x403678ED)

    override val avatar = Color(0xFFBFD1ED)
    override val onAvatar = Color(0xFF497DCB)
}
