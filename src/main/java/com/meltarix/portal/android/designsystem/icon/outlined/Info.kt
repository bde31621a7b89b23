/*
 * Builds the outlined info icon as a Compose ImageVector once and keeps it in a file-private
 * cache, so later reads return that same instance. The getter checks the cache first. Otherwise it
 * builds one path filled solid black, made of four subpaths, stores the result and returns it. The
 * subpaths are an outer circle, an inner circle wound the other way, and a bar and a dot inside
 * it.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the getter is first read, and nothing in this file clears it.
 */
private var cachedInfo: ImageVector? = null

/**
 * The icon representing information or details.
 */
public val NovaIcons.Outlined.Info: ImageVector
    get() {
        // Reading the cache into a local lets the null check smart-cast it for the early return.
        val current = cachedInfo
        if (current != null) {
            return current
        }
        // The 24 by 24 viewport matches the 24 dp default size, so one path unit is one dp; drawn
        // at 48 dp, the point (12, 17) lands at (24, 34).
        return ImageVector.Builder(
            name = "Plasma.Outlined.Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so the stroke alpha, width, cap, join and miter values draw nothing
            // and only the solid black fill shows.
            addPath(
                pathData = PathData {
                    // A bar from x 11 to 13 and y 11 to 17 with rounded ends, started at the
                    // bottom and run through its right side first.
                    moveTo(12f, 17f)
                    curveTo(12.2833f, 17f, 12.521f, 16.904f, 12.713f, 16.712f)
                    curveTo(12.9043f, 16.5207f, 13f, 16.2833f, 13f, 16f)
                    verticalLineTo(11.975f)
                    curveTo(13f, 11.6917f, 12.9043f, 11.4583f, 12.713f, 11.275f)
                    curveTo(12.521f, 11.0917f, 12.2833f, 11f, 12f, 11f)
                    curveTo(11.7167f, 11f, 11.4793f, 11.0957f, 11.288f, 11.287f)
                    curveTo(11.096f, 11.479f, 11f, 11.7167f, 11f, 12f)
                    verticalLineTo(16.025f)
                    curveTo(11f, 16.3083f, 11.096f, 16.5417f, 11.288f, 16.725f)
                    curveTo(11.4793f, 16.9083f, 11.7167f, 17f, 12f, 17f)
                    close()
                    // A dot of radius 1 centred at (12, 8), traced in the same direction as the
                    // bar.
                    moveTo(12f, 9f)
                    curveTo(12.2833f, 9f, 12.521f, 8.904f, 12.713f, 8.712f)
                    curveTo(12.9043f, 8.52067f, 13f, 8.28333f, 13f, 8f)
                    curveTo(13f, 7.71667f, 12.9043f, 7.479f, 12.713f, 7.287f)
                    curveTo(12.521f, 7.09567f, 12.2833f, 7f, 12f, 7f)
                    curveTo(11.7167f, 7f, 11.4793f, 7.09567f, 11.288f, 7.287f)
                    curveTo(11.096f, 7.479f, 11f, 7.71667f, 11f, 8f)
                    curveTo(11f, 8.28333f, 11.096f, 8.52067f, 11.288f, 8.712f)
                    curveTo(11.4793f, 8.904f, 11.7167f, 9f, 12f, 9f)
                    close()
                    // The outer circle, of radius 10 around (12, 12), started at the bottom and
                    // run through its left side first.
                    moveTo(12f, 22f)
                    curveTo(10.6167f, 22f, 9.31667f, 21.7373f, 8.1f, 21.212f)
                    curveTo(6.88333f, 20.6873f, 5.825f, 19.975f, 4.925f, 19.075f)
                    curveTo(4.025f, 18.175f, 3.31267f, 17.1167f, 2.788f, 15.9f)
                    curveTo(2.26267f, 14.6833f, 2f, 13.3833f, 2f, 12f)
                    curveTo(2f, 10.6167f, 2.26267f, 9.31667f, 2.788f, 8.1f)
                    curveTo(3.31267f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                    curveTo(5.825f, 4.025f, 6.88333f, 3.31233f, 8.1f, 2.787f)
                    curveTo(9.31667f, 2.26233f, 10.6167f, 2f, 12f, 2f)
                    curveTo(13.3833f, 2f, 14.6833f, 2.26233f, 15.9f, 2.787f)
                    curveTo(17.1167f, 3.31233f, 18.175f, 4.025f, 19.075f, 4.925f)
                    curveTo(19.975f, 5.825f, 20.6873f, 6.88333f, 21.212f, 8.1f)
                    curveTo(21.7373f, 9.31667f, 22f, 10.6167f, 22f, 12f)
                    curveTo(22f, 13.3833f, 21.7373f, 14.6833f, 21.212f, 15.9f)
                    curveTo(20.6873f, 17.1167f, 19.975f, 18.175f, 19.075f, 19.075f)
                    curveTo(18.175f, 19.975f, 17.1167f, 20.6873f, 15.9f, 21.212f)
                    curveTo(14.6833f, 21.7373f, 13.3833f, 22f, 12f, 22f)
                    close()
                    // The inner circle has radius 8 and is run the other way. Under the non-zero
                    // rule of DefaultFillType, the two circles cancel inside it, which leaves a
                    // 2-unit ring. The bar and dot are wound like this circle, so they fill again
                    // inside the hollow. Reversing either circle would fill the whole disc.
                    moveTo(12f, 20f)
                    curveTo(14.2167f, 20f, 16.1043f, 19.221f, 17.663f, 17.663f)
                    curveTo(19.221f, 16.1043f, 20f, 14.2167f, 20f, 12f)
                    curveTo(20f, 9.78333f, 19.221f, 7.89567f, 17.663f, 6.337f)
                    curveTo(16.1043f, 4.779f, 14.2167f, 4f, 12f, 4f)
                    curveTo(9.78333f, 4f, 7.896f, 4.779f, 6.338f, 6.337f)
                    curveTo(4.77933f, 7.89567f, 4f, 9.78333f, 4f, 12f)
                    curveTo(4f, 14.2167f, 4.77933f, 16.1043f, 6.338f, 17.663f)
                    curveTo(7.896f, 19.221f, 9.78333f, 20f, 12f, 20f)
                    close()
                },
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(value = Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            )
        }
            .build().also {
                // Storing the result here makes the next read take the early return.
                cachedInfo = it
            }
    }
