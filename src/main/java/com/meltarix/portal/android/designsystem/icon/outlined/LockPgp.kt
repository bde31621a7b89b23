/*
 * Builds the outlined PGP padlock vector on the first read and returns the cached instance on
 * later reads. Its single black path has four closed subpaths: a silhouette that joins a shackle
 * of radius 6 to a round body of radius 7 about (12,15), a hole under the shackle, a ring-shaped
 * hole in the body, and a filled bar with rounded ends in the middle. The holes come from reversed
 * winding under the non-zero fill rule.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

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
 * Null until the first read of LockPgp. After that it keeps the built icon, and nothing here
 * resets it.
 */
private var lockPgpCache: ImageVector? = null
/**
 * Plasma Outlined icon for [LockPgp].
 */
@ExperimentalNovaApi
public val NovaIcons.Outlined.LockPgp: ImageVector
    get() {
        // Later reads return the stored instance without rebuilding.
        if (lockPgpCache != null) {
            return lockPgpCache!!
        }
        lockPgpCache = ImageVector.Builder(
            name = "Plasma.Outlined.LockPgp",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // Only the fill matters here, because the stroke is null.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The curveTo calls in this path pass positional arguments in x1, y1, x2, y2, x3,
                // y3 order. The legs at x 6 and 18 stop at y 11.41 because that is where they meet
                // the body circle: 15 - sqrt(7² - 6²) ≈ 11.39.
                moveTo(x = 18.0f, y = 11.41f)
                verticalLineTo(y = 8.0f)
                // The shackle top is a half circle of radius 6 about (12,8), peaking at (12,2).
                curveTo(18.0f, 4.69f, 15.31f, 2.0f, 12.0f, 2.0f)
                curveTo(8.69f, 2.0f, 6.0f, 4.69f, 6.0f, 8.0f)
                verticalLineTo(y = 11.41f)
                // The body follows the circle of radius 7 about (12,15), starting at the left leg,
                // passing through the bottom at (12,22) and returning to the right leg.
                curveTo(5.37f, 12.46f, 5.0f, 13.69f, 5.0f, 15.0f)
                curveTo(5.0f, 18.87f, 8.13f, 22.0f, 12.0f, 22.0f)
                curveTo(15.87f, 22.0f, 19.0f, 18.87f, 19.0f, 15.0f)
                curveTo(19.0f, 13.68f, 18.63f, 12.46f, 18.0f, 11.41f)
                close()
                // The hole under the shackle is wound opposite to the silhouette. Its bottom edge
                // runs from (16,9.26) through (12,8) to (8,9.26) along the body circle, so the
                // hole ends at the body's outline and the shackle band is 6 - 4 = 2 units wide.
                moveTo(x = 12.0f, y = 4.0f)
                curveTo(14.21f, 4.0f, 16.0f, 5.79f, 16.0f, 8.0f)
                verticalLineTo(y = 9.26f)
                curveTo(14.87f, 8.47f, 13.49f, 8.0f, 12.0f, 8.0f)
                curveTo(10.51f, 8.0f, 9.13f, 8.47f, 8.0f, 9.26f)
                verticalLineTo(y = 8.0f)
                curveTo(8.0f, 5.79f, 9.79f, 4.0f, 12.0f, 4.0f)
                close()
                // The ring hole has radius 5 about (12,15), which leaves a body wall 7 - 5 = 2
                // units thick.
                moveTo(x = 12.0f, y = 20.0f)
                curveTo(9.24f, 20.0f, 7.0f, 17.76f, 7.0f, 15.0f)
                curveTo(7.0f, 12.24f, 9.24f, 10.0f, 12.0f, 10.0f)
                curveTo(14.76f, 10.0f, 17.0f, 12.24f, 17.0f, 15.0f)
                curveTo(17.0f, 17.76f, 14.76f, 20.0f, 12.0f, 20.0f)
                close()
                // The bar spans x 11..13 and y 12..18, with half-round ends of radius 1. It sits
                // inside the ring hole, so it is filled.
                moveTo(x = 12.0f, y = 18.0f)
                curveTo(11.45f, 18.0f, 11.0f, 17.55f, 11.0f, 17.0f)
                verticalLineTo(y = 13.0f)
                curveTo(11.0f, 12.45f, 11.45f, 12.0f, 12.0f, 12.0f)
                curveTo(12.55f, 12.0f, 13.0f, 12.45f, 13.0f, 13.0f)
                verticalLineTo(y = 17.0f)
                curveTo(13.0f, 17.55f, 12.55f, 18.0f, 12.0f, 18.0f)
                close()
            }
        }.build()
        return lockPgpCache!!
    }
