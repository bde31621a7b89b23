/*
 * Dark palette where A1 and B2 share one literal and B1 is a separate color, so B1 does not alias
 * A1.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

object WebdeDarkPalette : DarkPalette() {
    override val A1 = Color(0xFFFFFF53)
    override val B2 = Color(0xFFFFFF53)

    override val B1 = Color(0xFF66BAFF)
    override val B1_L75 = Color(0x4066BAFF)

    override val avatar = Color(0xFFB2D3EB)
    override val onAvatar = Color(0xFF004D84)
}
