/*
 * Supplies shared Lottie playback constants and builds theme-driven color overrides for
 * illustrations. getDynamicProperties maps string keys to colors read from the current theme.
 * Three keys are always present, and four more are added only for legacy illustrations. Each key
 * and color pair becomes one color filter property, and the whole set is returned as a single
 * remembered LottieDynamicProperties.
 */
package com.meltarix.portal.android.designsystem.component.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.meltarix.portal.android.designsystem.illustration.elementsCircleColor
import com.meltarix.portal.android.designsystem.illustration.elementsFillDetailsColor
import com.meltarix.portal.android.designsystem.illustration.elementsFillColor
import com.meltarix.portal.android.designsystem.illustration.elementsOutlineColor
import com.meltarix.portal.android.designsystem.illustration.legacyElementsShadowColor
import com.meltarix.portal.android.designsystem.illustration.visualFillColor
import com.meltarix.portal.android.designsystem.illustration.visualOutlineColor
import com.meltarix.portal.android.designsystem.theme.NovaTheme

object NovaIllustrationDefaults {

    /**
     * Plays once by default; ITERATE_FOREVER passes through the library's endless-loop constant.
     */
    const val ITERATIONS = 1
    const val ITERATE_FOREVER = LottieConstants.IterateForever
    const val SPEED = 1f
    /**
     * Lottie progress runs from 0 to 1, so 1.0f is the end of the animation.
     */
    const val PROGRESS = 1.0f

    @Composable
    @Suppress("CyclomaticComplexMethod")
    internal fun getDynamicProperties(isLegacy: Boolean): LottieDynamicProperties {
        // The map is mutable so the legacy branch can add keys. A non-legacy call yields three
        // filters, and a legacy call yields seven.
        val properties = mutableMapOf<String, Color>(
            "VisualOutline" to NovaTheme.colorScheme.visualOutlineColor().value,
            "VisualFill" to NovaTheme.colorScheme.visualFillColor().value,
            "ElementsCircle" to elementsCircleColor().value,
        )
        // None of these four keys repeat the base three, so putAll grows the map rather than
        // replacing colors.
        if (isLegacy) {
            properties.putAll(
                mapOf(
                    // legacy only color tokens for legacy illustrations! use normal semantic tokens instead
                    "ElementsOutline" to NovaTheme.colorSchemeFixed.elementsOutlineColor().value,
                    "ElementsShadow" to legacyElementsShadowColor().value,
                    "ElementsFill" to NovaTheme.colorScheme.elementsFillColor().value,
                    "ElementsFillDetails" to NovaTheme.colorScheme.elementsFillDetailsColor().value,
                )
            )
        }
        // mutableMapOf keeps insertion order, so the composable calls inside the lambda run in the
        // same order on each composition while isLegacy is unchanged.
        return rememberLottieDynamicProperties(
            *properties.map { (property, color) ->
                // need spread operator for library api, sorry detekt
                @Suppress("SpreadOperator")
                rememberLottieColorFilterProperty(property, color)
            }.toTypedArray()
        )
    }
}
