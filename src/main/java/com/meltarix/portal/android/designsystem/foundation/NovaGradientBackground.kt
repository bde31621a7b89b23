/*
 * Paints a layered backdrop behind arbitrary composable content and defines a white vector logo.
 * NovaGradientBackground stacks three fills drawn behind its content: a solid base color, a radial
 * glow near the middle and a radial glow anchored at the top edge. The isPremium flag picks the
 * colors, gradient stops and base tint for all three layers. The private brush helper builds each
 * radial gradient, and its radius is taken from the drawn area's larger side. Two previews render
 * the backdrop in both modes.
 */
package com.meltarix.portal.android.designsystem.foundation

import android.graphics.Shader
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.LocalNovaGradient
import com.meltarix.portal.android.designsystem.theme.color.NovaGradient

/**
 * Fills all the space its modifier allows. The passed shape clips the layered drawing because the
 * Material3 Surface clips to its shape, and the Surface's transparent color leaves only the Box's
 * drawing visible.
 */
@Composable
internal fun NovaGradientBackground(
    isPremium: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = NovaTheme.shapes.none,
    gradient: NovaGradient = LocalNovaGradient.current,
    content: @Composable () -> Unit,
) {
    // These values are read inside the drawWithCache block rather than captured directly. Compose
    // rebuilds that cache when a state read inside it changes, so a new gradient or flag rebuilds
    // the brushes with the new colors.
    val topGlow = rememberUpdatedState(
        if (isPremium) gradient.premiumEnd else gradient.freemiumEnd,
    )
    val sideGlow = rememberUpdatedState(
        if (isPremium) gradient.premiumStart else gradient.freemiumStart,
    )
    // The base tint depends only on isPremium and not on the supplied gradient.
    val base = if (isPremium) Color(0xFFB99FFA) else Color(0xFF92EDD3)
    // fillMaxSize is appended after the caller's modifier, so any size constraint the caller sets
    // earlier in the chain still bounds it.
    Surface(
        modifier = modifier.fillMaxSize(),
        shape = shape,
        color = Color.Transparent,
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .drawWithCache {
                    // Each brush repeats its color at the first two stops, which keeps the glow
                    // solid up to the middle stop before it fades. For example, on a 1000x600 area
                    // the radius is about 666.7 px from the top-center point (500, 0). Premium
                    // stays solid to 22%, about 147 px, and freemium stays solid to 55%, about 367
                    // px. Both are fully transparent at the radius.
                    val topRadial =
                        brush(
                            colors = listOf(
                                topGlow.value,
                                topGlow.value,
                                Color.Transparent,
                            ),
                            stops =
                                if (isPremium) listOf(0f, 0.22f, 1f) else listOf(0f, 0.55f, 1f),
                            offset = Offset(size.width * 0.5f, 0f),
                        )
                    // The center sits at 45% of the height. Both modes reach transparency at 86%
                    // of the radius, so the corners beyond that distance show only the base color.
                    val sideRadial =
                        brush(
                            colors = listOf(
                                sideGlow.value,
                                sideGlow.value,
                                Color.Transparent,
                            ),
                            stops =
                                if (isPremium) listOf(0f, 0.42f, 0.86f) else listOf(0f, 0.36f, 0.86f),
                            offset = Offset(size.width * 0.5f, size.height * 0.45f),
                        )
                    val baseBrush = SolidColor(base)
                    // The draw order matters: each later rect paints over the earlier ones. The
                    // top glow ends up above the side glow, which sits above the opaque base.
                    onDrawBehind {
                        drawRect(baseBrush)
                        drawRect(sideRadial)
                        drawRect(topRadial)
                    }
                },
        ) { content() }
    }
}

// Radial gradient whose radius follows the larger side of the drawn area.
private fun brush(
    colors: List<Color>,
    stops: List<Float>,
    offset: Offset,
): ShaderBrush = object : ShaderBrush() {
    // Compose calls this with the size being drawn. The offset was fixed earlier from the
    // drawWithCache size, so both values describe the same area as long as they match.
    override fun createShader(size: Size): Shader {
        // A 1000x600 area gives a radius of 1000 / 1.5 ≈ 666.7, which reaches past the farther
        // corners of the shape.
        val radius = maxOf(size.height, size.width) / 1.5f
        return RadialGradientShader(offset, radius, colors, stops)
    }
}

/**
 * The getter has no backing field, so every read runs the builder and returns a new ImageVector.
 * The viewport matches the default dp size, which makes one path unit equal one dp at the default
 * size.
 */
internal val logo: ImageVector
    get() {
        val icon = ImageVector.Builder(
            name = "Logo",
            defaultWidth = 637.dp,
            defaultHeight = 208.dp,
            viewportWidth = 637f,
            viewportHeight = 208f,
        ).apply {
            val white = SolidColor(Color.White)
            // The path is filled only and never stroked. NonZero fill means that overlapping
            // subpaths within a path stay filled rather than cutting holes.
            path(
                fill = white,
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(181.738f, 88.8153f)
                horizontalLineTo(101.478f)
                curveTo(89.7824f, 88.8153f, 80.2958f, 98.3126f, 80.2958f, 110.021f)
                curveTo(80.2958f, 121.73f, 89.7824f, 131.227f, 101.478f, 131.227f)
                horizontalLineTo(156.805f)
                curveTo(145.024f, 162.599f, 105.708f, 173.228f, 76.6484f, 159.548f)
                curveTo(67.4358f, 155.245f, 59.4047f, 148.508f, 53.5997f, 140.159f)
                curveTo(42.6918f, 124.49f, 39.7294f, 103.524f, 44.7295f, 85.1123f)
                curveTo(47.4522f, 75.3407f, 52.7606f, 66.4091f, 60.0897f, 59.4147f)
                curveTo(82.4021f, 37.9f, 120.52f, 36.3914f, 142.37f, 57.4604f)
                curveTo(161.737f, 77.8265f, 191.892f, 51.3574f, 174.186f, 29.4656f)
                curveTo(172.936f, 28.0599f, 171.532f, 26.6884f, 170.196f, 25.437f)
                curveTo(158.124f, 14.4139f, 143.295f, 6.71662f, 127.472f, 2.84227f)
                curveTo(67.5728f, -11.2494f, 7.09128f, 28.4713f, 0.669834f, 90.6839f)
                curveTo(-4.53582f, 138.513f, 20.8931f, 184.508f, 66.7508f, 201.309f)
                curveTo(132.506f, 224.915f, 203.142f, 182.228f, 202.92f, 109.953f)
                curveTo(202.92f, 98.2611f, 193.433f, 88.781f, 181.738f, 88.8153f)
                close()
            }
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The second of the three white shapes, drawn in the middle band of the viewport's
                // width.
                moveTo(404.0f, 3.69943f)
                horizontalLineTo(400.803f)
                curveTo(393.594f, 3.71657f, 386.539f, 7.41949f, 382.601f, 14.071f)
                lineTo(325.133f, 110.896f)
                lineTo(267.597f, 14.0539f)
                curveTo(263.898f, 7.86521f, 257.117f, 3.68228f, 249.394f, 3.68228f)
                horizontalLineTo(242.853f)
                curveTo(231.157f, 3.68228f, 221.67f, 13.1796f, 221.67f, 24.8884f)
                verticalLineTo(186.566f)
                curveTo(221.67f, 198.274f, 231.157f, 207.772f, 242.853f, 207.772f)
                curveTo(254.548f, 207.772f, 264.035f, 198.274f, 264.035f, 186.566f)
                verticalLineTo(91.0096f)
                lineTo(306.93f, 163.234f)
                curveTo(308.677f, 166.148f, 311.194f, 168.771f, 314.311f, 170.622f)
                curveTo(324.362f, 176.605f, 337.359f, 173.297f, 343.336f, 163.217f)
                lineTo(386.025f, 91.2839f)
                verticalLineTo(186.566f)
                curveTo(387.155f, 214.715f, 427.277f, 214.663f, 428.39f, 186.566f)
                verticalLineTo(24.9055f)
                curveTo(428.39f, 13.1967f, 418.903f, 3.69943f, 407.208f, 3.69943f)
                horizontalLineTo(404.0f)
                close()
            }
            path(
                fill = SolidColor(Color.White),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The third shape spans the right part of the viewport up to its width of 637.
                moveTo(571.751f, 105.804f)
                lineTo(631.496f, 39.0658f)
                curveTo(649.425f, 17.3282f, 619.475f, -9.4151f, 599.954f, 10.7624f)
                lineTo(543.308f, 74.0378f)
                lineTo(486.679f, 10.7624f)
                curveTo(467.055f, -9.46653f, 437.226f, 17.4311f, 455.137f, 39.0658f)
                lineTo(514.882f, 105.804f)
                lineTo(455.137f, 172.542f)
                curveTo(437.209f, 194.28f, 467.158f, 221.023f, 486.679f, 200.846f)
                lineTo(543.308f, 137.57f)
                lineTo(599.937f, 200.846f)
                curveTo(619.561f, 221.075f, 649.39f, 194.177f, 631.479f, 172.542f)
                lineTo(571.734f, 105.804f)
                horizontalLineTo(571.751f)
                close()
            }
        }.build()
        return icon
    }

/**
 * Wraps the freemium variant in NovaTheme using whatever brand is current. The fixed 500 dp box
 * gives the background measurable content.
 */
@Composable
private fun NovaGradientBackgroundFreemiumPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaGradientBackground(isPremium = false) { Box(Modifier.requiredSize(500.dp)) { } }
    }
}

/**
 * This is the same setup as the freemium preview, with isPremium set so the premium colors, stops
 * and base tint are used.
 */
@Composable
private fun NovaGradientBackgroundPremiumPreview() {
    NovaTheme(LocalNovaBrand.current) {
        NovaGradientBackground(isPremium = true) { Box(Modifier.requiredSize(500.dp)) { } }
    }
}
