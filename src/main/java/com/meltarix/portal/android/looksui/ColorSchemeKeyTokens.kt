/*
 * Keys naming colour roles that fromToken resolves against a LooksColors instance.
 */
package com.meltarix.portal.android.looksui

enum class ColorSchemeKeyTokens {
    B1, B1L75, CL15,
}
