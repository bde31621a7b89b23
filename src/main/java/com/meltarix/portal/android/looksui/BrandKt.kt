/*
 * Composition local for the active LooksBrand with no built-in default, plus a fixed GMX brand
 * value.
 */
@file:JvmName("BrandKt")

package com.meltarix.portal.android.looksui

import androidx.compose.runtime.staticCompositionLocalOf

val LocalLooksBrand = staticCompositionLocalOf<LooksBrand> {
    noLocalProvidedFor("LocalLooksBrand")
}

val preview_brand = LooksBrand.GMX
