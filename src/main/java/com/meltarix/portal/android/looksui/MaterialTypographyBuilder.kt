package com.meltarix.portal.android.looksui

import androidx.compose.material.Typography

/**
 * Builds the Material [Typography] of a brand on the Looks font family.
 */
object MaterialTypographyBuilder {
    fun buildFor(brand: LooksBrand): Typography = Typography(defaultFontFamily = defaultFontFamily)
}
