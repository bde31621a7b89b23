/*
 * Dark palette; B1_L75 is B1's RGB at 0x40 alpha.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

object MailcomDarkPalette : DarkPalette() {
    override val A1 = Color(0xFF78A6FF)
    override val B2 = Color(0xFF4972B8)

    /**
     * A literal, not A1, so editing A1 leaves B1 unchanged.
     */
    override val B1 = Color(0xFF78A6FF)
    override val B1_L75 = Color(0x4078A6FF)

    override val avatar = Color(0xFFBFD1ED)
    override val onAvatar = Color(0xFF1D4788)
}
