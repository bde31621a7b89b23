/*
 * Builds the two font families and the three weight values that NovaTypeScaleTokens reads for
 * every type role. Each family lists three faces from one font resource, one per weight. A text
 * style asking for a weight gets the face whose declared weight matches. The private values are
 * created once, when the object is first accessed, and the public getters return them unchanged.
 */
package com.meltarix.portal.android.designsystem.theme.typography.token

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import com.meltarix.portal.android.designsystem.R

/**
 * Brand and plain font families of Nova, both built from the bundled Roboto font resource
 * in regular, medium and semi-bold weights.
 */
object NovaTypefaceTokens {
    /**
     * The scale reads only these three weights, so every role and its emphasized variant maps to a
     * face listed in both families.
     */
    val fontBrand get() = FontBrand
    val weightRegular get() = WeightRegular
    val weightMedium get() = WeightMedium
    val weightSemiBold get() = WeightSemiBold
    val fontPlain get() = FontPlain

    // Brand font and weight values
    private val FontBrand = FontFamily(
        Font(
            resId = R.font.roboto,
            weight = FontWeight.Normal,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.Normal,
                FontStyle.Normal
            )
        ),
        Font(
            resId = R.font.roboto,
            weight = FontWeight.Medium,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.Medium,
                FontStyle.Normal
            )
        ),
        Font(
            resId = R.font.roboto,
            weight = FontWeight.SemiBold,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.SemiBold,
                FontStyle.Normal
            )
        )
    )
    /**
     * In Compose these are 400, 500 and 600.
     */
    private val WeightRegular = FontWeight.Normal
    private val WeightMedium = FontWeight.Medium
    private val WeightSemiBold = FontWeight.SemiBold

    // Plain font and weight values
    private val FontPlain = FontFamily(
        Font(
            resId = R.font.roboto,
            weight = FontWeight.Normal,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.Normal,
                FontStyle.Normal
            )
        ),
        Font(
            resId = R.font.roboto,
            weight = FontWeight.Medium,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.Medium,
                FontStyle.Normal
            )
        ),
        Font(
            resId = R.font.roboto,
            weight = FontWeight.SemiBold,
            style = FontStyle.Normal,
            loadingStrategy = FontLoadingStrategy.Blocking,
            variationSettings = FontVariation.Settings(
                FontWeight.SemiBold,
                FontStyle.Normal
            )
        )
    )
}
