/*
 * Builds a black-filled vector image on a 24×24 viewport once and caches it in the private
 * _lockPgpOpen. The NovaIcons.Filled extension returns that image on every read. One
 * counterclockwise outer outline joins a curved arm at the top right to a circle of radius 7
 * centred at (12, 15). A clockwise bar inside it is left empty by the NonZero rule.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.LockPgpOpen: ImageVector
    get() {
        // Returns the cached image; the !! is needed because a mutable top-level var cannot be
        // smart-cast.
        if (_lockPgpOpen != null) {
            return _lockPgpOpen!!
        }
        _lockPgpOpen = ImageVector.Builder(
            name = "Plasma.Filled.LockPgpOpen",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                moveTo(18.93f, 10.24f)
                // The next curve's control points reach y = -0.59, outside the viewport. Its
                // midpoint is (1.75 + 3·(-0.59) + 3·(-0.59) + 1.75) / 8 ≈ -0.005, so the drawn
                // edge only just meets the top of the viewport.
                curveTo(21.27f, 7.89999f, 21.27f, 4.08999f, 18.93f, 1.74999f)
                curveTo(16.59f, -0.590005f, 12.78f, -0.590005f, 10.44f, 1.74999f)
                lineTo(7.61f, 4.58f)
                curveTo(7.22f, 4.97f, 7.22f, 5.6f, 7.61f, 5.99f)
                curveTo(8f, 6.37999f, 8.63f, 6.37999f, 9.02f, 5.99f)
                // This is the arm's inner edge, an arc of radius about 4 ending at (17.51, 8.82).
                // A short line then takes it to (16.6, 9.73), where it joins the circle.
                lineTo(11.85f, 3.16f)
                curveTo(13.41f, 1.6f, 15.95f, 1.6f, 17.51f, 3.16f)
                curveTo(19.07f, 4.72f, 19.07f, 7.25999f, 17.51f, 8.81999f)
                lineTo(16.6f, 9.72999f)
                curveTo(15.37f, 8.64999f, 13.76f, 8f, 12f, 8f)
                curveTo(8.13f, 8f, 5f, 11.13f, 5f, 15f)
                curveTo(5f, 18.87f, 8.13f, 22f, 12f, 22f)
                curveTo(15.87f, 22f, 19f, 18.87f, 19f, 15f)
                curveTo(19f, 13.62f, 18.6f, 12.34f, 17.91f, 11.26f)
                lineTo(18.93f, 10.24f)
                close()
                // A clockwise bar (x 11–13, y 12–18, radius-1 ends) runs opposite to the outer
                // outline, so it is cut out.
                moveTo(13f, 17f)
                curveTo(13f, 17.55f, 12.55f, 18f, 12f, 18f)
                curveTo(11.45f, 18f, 11f, 17.55f, 11f, 17f)
                verticalLineTo(13f)
                curveTo(11f, 12.45f, 11.45f, 12f, 12f, 12f)
                curveTo(12.55f, 12f, 13f, 12.45f, 13f, 13f)
                verticalLineTo(17f)
                close()
            }
        }.build()
        return _lockPgpOpen!!
    }

/**
 * Null until the first read; nothing in this file resets it.
 */
private var _lockPgpOpen: ImageVector? = null
