/*
 * Exposes LooksShapes through a static composition local and defines corner radii that
 * MaterialShapesBuilder converts to dp.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalLooksShapes = staticCompositionLocalOf<LooksShapes> {
    noLocalProvidedFor("LocalLooksShapes")
}

@Composable
fun createLooksShapes(): LooksShapes =
    LooksShapes()

const val SHAPE_SMALL = 4
const val SHAPE_MEDIUM = 8
const val SHAPE_LARGE = 12
