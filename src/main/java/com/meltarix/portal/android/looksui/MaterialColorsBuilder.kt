/*
 * Turns a brand and a light or dark flag into Material Colors. getPalette picks the palette,
 * initColors maps its named slots onto a shared baseline, and buildFor then applies brand
 * overrides with copy. The override step runs last, so any change to the baseline in initColors
 * reaches every brand except where a brand's copy replaces that field.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.system.DarkPalette
import com.meltarix.portal.android.looksui.system.EueDarkPalette
import com.meltarix.portal.android.looksui.system.EueLightPalette
import com.meltarix.portal.android.looksui.system.GmxDarkPalette
import com.meltarix.portal.android.looksui.system.GmxLightPalette
import com.meltarix.portal.android.looksui.system.LightPalette
import com.meltarix.portal.android.looksui.system.MailcomDarkPalette
import com.meltarix.portal.android.looksui.system.MailcomLightPalette
import com.meltarix.portal.android.looksui.system.Palette
import com.meltarix.portal.android.looksui.system.WebdeDarkPalette
import com.meltarix.portal.android.looksui.system.WebdeLightPalette

object MaterialColorsBuilder {
    /**
     * Each pair holds the light palette first and the dark palette second; getPalette relies on
     * that order.
     */
    private val palettes: Map<LooksBrand, Pair<LightPalette, DarkPalette>> = mapOf(
        LooksBrand.GMX to Pair(GmxLightPalette, GmxDarkPalette),
        LooksBrand.WEBDE to Pair(WebdeLightPalette, WebdeDarkPalette),
        LooksBrand.EUE to Pair(EueLightPalette, EueDarkPalette),
        LooksBrand.MAILCOM to Pair(MailcomLightPalette, MailcomDarkPalette)
    )

    /**
     * A brand with no entry in palettes makes the !! throw a NullPointerException, so every brand
     * passed in needs a pair here.
     */
    @Composable
    fun getPalette(brand: LooksBrand, isDarkTheme: Boolean): Palette =
        palettes[brand]!!.let {
            if (isDarkTheme) {
                it.second
            } else {
                it.first
            }
        }

    @Composable
    fun buildFor(brand: LooksBrand, isDarkTheme: Boolean): Colors {
        val palette = getPalette(brand, isDarkTheme)

        // The when is used as the result, so each brand must be covered or compilation fails.
        return initColors(palette).let {
            when (brand) {
                // WEBDE moves primary and primaryVariant to B1 and secondary and secondaryVariant
                // to B2; for example, the baseline primary B2 becomes B1.
                LooksBrand.WEBDE -> {
                    if (isDarkTheme) {
                        it.copy(
                            primary = palette.B1,
                            primaryVariant = palette.B1,
                            secondary = palette.B2,
                            secondaryVariant = palette.B2
                        )
                    } else {
                        // Only the light WEBDE theme also sets onSecondary to palette.C instead of
                        // WH_01.
                        it.copy(
                            primary = palette.B1,
                            primaryVariant = palette.B1,
                            secondary = palette.B2,
                            secondaryVariant = palette.B2,
                            onSecondary = palette.C
                        )
                    }
                }
                // EUE keeps the baseline except secondaryVariant, which becomes A2 while secondary
                // stays A1.
                LooksBrand.EUE -> {
                    it.copy(secondaryVariant = palette.A2)
                }
                // These brands return the baseline colors unchanged.
                LooksBrand.GMX,
                LooksBrand.MAILCOM -> {
                    it
                }
            }
        }
    }

    /**
     * The baseline uses WH_01 for background, surface and most on-colors, and C for onBackground
     * and onSurface; isLight comes from the palette.
     */
    private fun initColors(palette: Palette) =
        Colors(
            primary = palette.B2,
            primaryVariant = palette.B1,
            secondary = palette.A1,
            secondaryVariant = palette.A1,
            background = palette.WH_01,
            surface = palette.WH_01,
            error = palette.H2,
            onPrimary = palette.WH_01,
            onSecondary = palette.WH_01,
            onBackground = palette.C,
            onSurface = palette.C,
            onError = palette.WH_01,
            isLight = palette.isLight
        )
}
