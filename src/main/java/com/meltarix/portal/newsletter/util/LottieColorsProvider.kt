/*
 * Exposes one LottieColors value; ErrorViewManager reads it as default tint colors.
 */
package com.meltarix.portal.newsletter.util

interface LottieColorsProvider {
    val lottieColors: LottieColors
}
