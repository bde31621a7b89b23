/*
 * Each read of lottieColors builds a new LooksLottieColors, so colours are looked up again from
 * the context every time.
 */
package com.meltarix.portal.ui.newsletter

import android.content.Context

import com.meltarix.portal.newsletter.util.LottieColorsProvider

class LottieColorsProviderImpl(val context: Context) : LottieColorsProvider {
    override val lottieColors: LooksLottieColors
        get() = LooksLottieColors(context)
}
