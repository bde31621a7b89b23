package com.meltarix.portal.android.designsystem.illustration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColorScheme

import kotlin.PublishedApi

/**
 * The same value is used for both the dp size and the viewport, so illustration path coordinates
 * are in dp.
 */
@StabilityInferred(parameters = 1)
@ExperimentalNovaApi
object NovaIllustrations {

    @ExperimentalNovaApi
    @StabilityInferred(parameters = 1)
    object Static

    @ExperimentalNovaApi
    @StabilityInferred(parameters = 1)
    object Animated

}

// internal parameter to control the dimensions of our visuals
@PublishedApi
internal const val NovaIllustrationDimension = 160f

// opacity to differentiate visual background layers
internal const val NovaIllustrationBlendingAlpha = 0.3f

// opacity of shadows in the background
internal const val NovaIllustrationShadowBlendingAlpha = 0.15f

// Illustration grey made semi transparent by the shadow alpha
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.Fixed.elementsShadowColor() = SolidColor(
    illustrationGrey.copy(alpha = NovaIllustrationShadowBlendingAlpha)
)

// Shadow color composited over the surface color
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun legacyElementsShadowColor(): SolidColor {
    // The alpha-0.15 grey is flattened onto the current surface color, giving an opaque color that
    // looks the same only when drawn over that surface.
    val shadow = NovaTheme.colorSchemeFixed.elementsShadowColor().value
    val surfaceColor = NovaTheme.colorScheme.surface

    // For example, with a white surface, each channel becomes 0.15 times the grey value plus 0.85
    // times 255.
    return SolidColor(shadow.compositeOver(surfaceColor))
}

// Elements outline should be the flat color of illustration grey
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.Fixed.elementsOutlineColor() = SolidColor(
    illustrationGrey
)

// The fill is just a surface color
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.elementsFillColor() = SolidColor(
    surface
)

// The more detailed fill
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.elementsFillDetailsColor() =
    // currently the same as base color
    SolidColor(surface)

// The fill of the circles behind the elements
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun elementsCircleColor() = SolidColor(NovaTheme.colorScheme.surfaceContainer)

// Semi transparent white composited over the secondary color
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.visualFillColor(
    alpha: Float = NovaIllustrationBlendingAlpha
) = SolidColor(
    Color.White.copy(alpha = alpha).compositeOver(secondary)
)

// Semi transparent black composited over the secondary color
@Composable
@ReadOnlyComposable
@ExperimentalNovaApi
fun NovaColorScheme.visualOutlineColor(
    alpha: Float = NovaIllustrationBlendingAlpha
) = SolidColor(
    Color.Black.copy(alpha = alpha).compositeOver(secondary)
)

/**
 * Internal constructor to allow control over our guideline (dimensions) and auto-mirroring
 * @param name name of the vector
 * @param autoMirror describes if this icon should be auto-mirrored for right-to-left locales.
 *  Default false
 * @param block block defining the vector, set fill colors etc.
 */
@ExperimentalNovaApi
internal fun novaIllustration(
    name: String,
    autoMirror: Boolean = false,
    block: ImageVector.Builder.() -> ImageVector.Builder
): ImageVector {
    // Width, height and viewport all equal 160, so one path unit equals one dp. The block must
    // return the builder, because build is called on the value it returns.
    return ImageVector.Builder(
        name,
        NovaIllustrationDimension.dp, NovaIllustrationDimension.dp,
        viewportWidth = NovaIllustrationDimension, viewportHeight = NovaIllustrationDimension,
        autoMirror = autoMirror
    ).block().build()
}
