/*
 * Feeds Compose previews every combination of brand, dark-theme flag and premium flag as triples
 * of (brand, useDarkTheme, isPremium).
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.meltarix.portal.android.designsystem.theme.NovaBrand

class BrandAndPremiumPreviewParameterProvider : PreviewParameterProvider<Triple<NovaBrand, Boolean, Boolean>> {
    /**
     * The nested loops give 4 brands × 2 × 2 = 16 triples, grouped by brand first, e.g. (Gmx,
     * false, false) then (Gmx, false, true).
     */
    override val values: Sequence<Triple<NovaBrand, Boolean, Boolean>> =
        sequenceOf(NovaBrand.Gmx, NovaBrand.Webde, NovaBrand.Mailcom, NovaBrand.Eue).flatMap { brand ->
            sequenceOf(false, true).flatMap { useDarkTheme ->
                sequenceOf(false, true).map { isPremium ->
                    Triple(brand, useDarkTheme, isPremium)
                }
            }
        }
}
