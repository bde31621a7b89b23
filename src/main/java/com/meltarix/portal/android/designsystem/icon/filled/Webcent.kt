/*
 * Builds a 24-by-24 filled disc with a shape cut out of it, as a Compose ImageVector exposed
 * through the Webcent extension getter on NovaIcons.Filled. The first read builds the vector and
 * stores it in a file-private variable, and every later read returns that instance. The cut-out
 * comes from three subpaths and the nonzero fill rule. The disc is traced in one winding direction
 * and the bar-and-arc contour in the opposite one, so their windings cancel and that area shows as
 * a hole. The third contour is traced in the same direction as the disc, which restores fill
 * inside the arc.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * File-private cache, null until the getter first builds the vector.
 */
private var _webcent: ImageVector? = null

@ExperimentalNovaApi
val NovaIcons.Filled.Webcent: ImageVector
    get() {
        // When the cache is filled, the cached vector is returned without building it again.
        if (_webcent != null) {
            return _webcent!!
        }
        _webcent = ImageVector.Builder(
            name = "Plasma.Filled.Webcent",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // DefaultFillType is nonzero, so the subpaths below rely on their winding directions,
            // not on even-odd, to make the opening. Reversing a contour's point order would change
            // what gets filled.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Four cubic quarter-arcs trace a circle of radius 10 around (12, 12). Each
                // control point sits 5.5228 from its endpoint, which is 0.55228 times the radius,
                // the usual factor for approximating a quarter circle with one cubic.
                moveTo(12.0f, 22.0f)
                curveTo(17.5228f, 22.0f, 22.0f, 17.5228f, 22.0f, 12.0f)
                curveTo(22.0f, 6.47717f, 17.5228f, 2.0f, 12.0f, 2.0f)
                curveTo(6.47717f, 2.0f, 2.0f, 6.47717f, 2.0f, 12.0f)
                curveTo(2.0f, 17.5228f, 6.47717f, 22.0f, 12.0f, 22.0f)
                close()
                // The second contour starts at the top of a bar that spans x 11.355 to 13.175. It
                // is wound opposite to the circle, so everything it encloses becomes a hole.
                moveTo(11.355f, 5.16499f)
                horizontalLineTo(13.175f)
                verticalLineTo(6.38037f)
                curveTo(13.2437f, 6.39142f, 13.3122f, 6.40375f, 13.3806f, 6.41733f)
                curveTo(14.4847f, 6.63692f, 15.499f, 7.179f, 16.295f, 7.975f)
                // The short diagonal from (16.295, 7.975) to (15.005, 9.265) squares off the end
                // of the upper arm. It is mirrored at y 16.025 on the lower arm.
                lineTo(15.005f, 9.265f)
                curveTo(14.5551f, 8.81458f, 14.001f, 8.48213f, 13.3918f, 8.29708f)
                curveTo(13.32f, 8.27525f, 13.2477f, 8.25558f, 13.175f, 8.23804f)
                verticalLineTo(15.7615f)
                curveTo(13.372f, 15.7139f, 13.5654f, 15.6508f, 13.7534f, 15.5726f)
                curveTo(14.2235f, 15.377f, 14.6505f, 15.0907f, 15.01f, 14.73f)
                lineTo(16.295f, 16.025f)
                curveTo(15.499f, 16.821f, 14.4847f, 17.3631f, 13.3806f, 17.5827f)
                curveTo(13.3122f, 17.5962f, 13.2437f, 17.6086f, 13.175f, 17.6196f)
                verticalLineTo(18.83f)
                horizontalLineTo(11.355f)
                verticalLineTo(17.6179f)
                curveTo(10.9237f, 17.5477f, 10.4998f, 17.4276f, 10.092f, 17.2587f)
                curveTo(9.05192f, 16.8279f, 8.163f, 16.0983f, 7.53754f, 15.1622f)
                curveTo(6.91212f, 14.2262f, 6.57829f, 13.1257f, 6.57829f, 12.0f)
                curveTo(6.57829f, 10.8743f, 6.91212f, 9.77379f, 7.53754f, 8.83775f)
                curveTo(8.163f, 7.90171f, 9.05192f, 7.17212f, 10.092f, 6.74133f)
                curveTo(10.4998f, 6.57237f, 10.9237f, 6.45233f, 11.355f, 6.38208f)
                verticalLineTo(5.16499f)
                close()
                // The third contour runs from (11.355, 8.239) to (11.355, 15.761) along the bar's
                // left edge. It shares the circle's winding and lies inside the cancelled region,
                // so its inside adds back up to nonzero and is filled again. This leaves the
                // cut-out as a band and not a solid blob.
                moveTo(11.355f, 8.239f)
                curveTo(10.7901f, 8.376f, 10.2625f, 8.63867f, 9.81204f, 9.00833f)
                curveTo(9.31992f, 9.41217f, 8.935f, 9.93121f, 8.69142f, 10.5194f)
                curveTo(8.44788f, 11.1076f, 8.35317f, 11.7468f, 8.41575f, 12.3804f)
                curveTo(8.47833f, 13.014f, 8.69625f, 13.6223f, 9.05017f, 14.1515f)
                curveTo(9.40412f, 14.6807f, 9.88313f, 15.1144f, 10.4448f, 15.4142f)
                curveTo(10.7335f, 15.5682f, 11.0394f, 15.6845f, 11.355f, 15.761f)
                verticalLineTo(8.239f)
                close()
            }
        }.build()
        // The vector was built above, so the non-null assertion holds.
        return _webcent!!
    }
