/*
 * Colors a palette object must expose, with isLight telling light implementations from dark ones.
 */
package com.meltarix.portal.android.looksui.system

import androidx.compose.ui.graphics.Color

interface Palette {
    /**
     * True in the light base class, false in the dark one.
     */
    val isLight: Boolean

    val A1: Color

    val A2: Color

    val B1: Color

    val B2: Color

    val B1_L75: Color

    val root : Color
    /** Main content color! In Light - black, in
     * dark - white */
    val C: Color
    val C_L15: Color
    val C_L45: Color
    val C_L70: Color
    val C_L82: Color
    val C_L94: Color

    val WH_01: Color

    val avatar: Color
    val onAvatar: Color

    val H1: Color
    val H2: Color
    val H3: Color

}
