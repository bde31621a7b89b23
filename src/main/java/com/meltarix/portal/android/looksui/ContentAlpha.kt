/*
 * Exposes a composition-local content alpha, defaulting to fully opaque 1.0 when unprovided.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalLooksContentAlpha: ProvidableCompositionLocal<Float> = compositionLocalOf {
  1.0f
}
