/*
 * Builds a 24 by 24 vector icon of four L-shaped corner brackets, one in each corner, on first
 * read, then returns the same cached ImageVector on every later read. The extension getter checks
 * the private cache field, builds the image through ImageVector.Builder with a single filled path
 * of four closed subpaths if it is empty, and stores the result. Later reads never rebuild, so
 * changes to the path data only show after the process restarts.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Cache for the built icon; null means it has not been built yet, and it is only written by the
 * getter below.
 */
private var _Expand: ImageVector? = null

/**
 * The getter checks the cache, fills it if empty, and returns it, so callers share one
 * ImageVector.
 */
public val NovaIcons.Outlined.Expand: ImageVector
    get() {
        // Fast path: once built, the cached vector is returned and the builder code below is
        // skipped.
        _Expand?.let {
            return it
        }
        // The default size matches the viewport, so one path unit draws as one dp at the default
        // 24dp size; the name string is stored as given.
        _Expand = ImageVector.Builder(
            name = "Plasma.Outlined.Expand",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // With stroke null the stroke width, cap, join and miter settings are never drawn; the
            // four subpaths do not overlap, so the NonZero rule just fills each of them.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Bottom-left bracket: a 2-unit-thick L whose outer corner at (3, 21) is rounded,
                // with one arm reaching x = 8 and the other reaching y = 16.
                moveTo(5.0f, 19.0f)
                horizontalLineTo(7.0f)
                // Each rounded end is two cubic curves of radius 1; the middle point (7.7125,
                // 19.2875) sits near the 45 degree point 7 + 0.707 of an arc centred on (7, 20).
                curveTo(7.28333f, 19.0f, 7.52083f, 19.0958f, 7.7125f, 19.2875f)
                curveTo(7.90417f, 19.4792f, 8.0f, 19.7167f, 8.0f, 20.0f)
                curveTo(8.0f, 20.2833f, 7.90417f, 20.5208f, 7.7125f, 20.7125f)
                curveTo(7.52083f, 20.9042f, 7.28333f, 21.0f, 7.0f, 21.0f)
                horizontalLineTo(4.0f)
                curveTo(3.71667f, 21.0f, 3.47917f, 20.9042f, 3.2875f, 20.7125f)
                curveTo(3.09583f, 20.5208f, 3.0f, 20.2833f, 3.0f, 20.0f)
                verticalLineTo(17.0f)
                curveTo(3.0f, 16.7167f, 3.09583f, 16.4792f, 3.2875f, 16.2875f)
                curveTo(3.47917f, 16.0958f, 3.71667f, 16.0f, 4.0f, 16.0f)
                curveTo(4.28333f, 16.0f, 4.52083f, 16.0958f, 4.7125f, 16.2875f)
                curveTo(4.90417f, 16.4792f, 5.0f, 16.7167f, 5.0f, 17.0f)
                verticalLineTo(19.0f)
                close()
                // Bottom-right bracket, the mirror of the first across x = 12, with its outer
                // corner at (21, 21).
                moveTo(19.0f, 19.0f)
                verticalLineTo(17.0f)
                curveTo(19.0f, 16.7167f, 19.0958f, 16.4792f, 19.2875f, 16.2875f)
                curveTo(19.4792f, 16.0958f, 19.7167f, 16.0f, 20.0f, 16.0f)
                curveTo(20.2833f, 16.0f, 20.5208f, 16.0958f, 20.7125f, 16.2875f)
                curveTo(20.9042f, 16.4792f, 21.0f, 16.7167f, 21.0f, 17.0f)
                verticalLineTo(20.0f)
                curveTo(21.0f, 20.2833f, 20.9042f, 20.5208f, 20.7125f, 20.7125f)
                curveTo(20.5208f, 20.9042f, 20.2833f, 21.0f, 20.0f, 21.0f)
                horizontalLineTo(17.0f)
                curveTo(16.7167f, 21.0f, 16.4792f, 20.9042f, 16.2875f, 20.7125f)
                curveTo(16.0958f, 20.5208f, 16.0f, 20.2833f, 16.0f, 20.0f)
                curveTo(16.0f, 19.7167f, 16.0958f, 19.4792f, 16.2875f, 19.2875f)
                curveTo(16.4792f, 19.0958f, 16.7167f, 19.0f, 17.0f, 19.0f)
                horizontalLineTo(19.0f)
                close()
                // Top-left bracket, the mirror of the first across y = 12, with its outer corner
                // at (3, 3).
                moveTo(5.0f, 5.0f)
                verticalLineTo(7.0f)
                curveTo(5.0f, 7.28333f, 4.90417f, 7.52083f, 4.7125f, 7.7125f)
                curveTo(4.52083f, 7.90417f, 4.28333f, 8.0f, 4.0f, 8.0f)
                curveTo(3.71667f, 8.0f, 3.47917f, 7.90417f, 3.2875f, 7.7125f)
                curveTo(3.09583f, 7.52083f, 3.0f, 7.28333f, 3.0f, 7.0f)
                verticalLineTo(4.0f)
                curveTo(3.0f, 3.71667f, 3.09583f, 3.47917f, 3.2875f, 3.2875f)
                curveTo(3.47917f, 3.09583f, 3.71667f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(7.0f)
                curveTo(7.28333f, 3.0f, 7.52083f, 3.09583f, 7.7125f, 3.2875f)
                curveTo(7.90417f, 3.47917f, 8.0f, 3.71667f, 8.0f, 4.0f)
                curveTo(8.0f, 4.28333f, 7.90417f, 4.52083f, 7.7125f, 4.7125f)
                curveTo(7.52083f, 4.90417f, 7.28333f, 5.0f, 7.0f, 5.0f)
                horizontalLineTo(5.0f)
                close()
                // Top-right bracket, with its outer corner at (21, 3), finishing the four-way
                // symmetry around the centre (12, 12).
                moveTo(19.0f, 5.0f)
                horizontalLineTo(17.0f)
                curveTo(16.7167f, 5.0f, 16.4792f, 4.90417f, 16.2875f, 4.7125f)
                curveTo(16.0958f, 4.52083f, 16.0f, 4.28333f, 16.0f, 4.0f)
                curveTo(16.0f, 3.71667f, 16.0958f, 3.47917f, 16.2875f, 3.2875f)
                curveTo(16.4792f, 3.09583f, 16.7167f, 3.0f, 17.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 3.0f, 20.5208f, 3.09583f, 20.7125f, 3.2875f)
                curveTo(20.9042f, 3.47917f, 21.0f, 3.71667f, 21.0f, 4.0f)
                verticalLineTo(7.0f)
                curveTo(21.0f, 7.28333f, 20.9042f, 7.52083f, 20.7125f, 7.7125f)
                curveTo(20.5208f, 7.90417f, 20.2833f, 8.0f, 20.0f, 8.0f)
                curveTo(19.7167f, 8.0f, 19.4792f, 7.90417f, 19.2875f, 7.7125f)
                curveTo(19.0958f, 7.52083f, 19.0f, 7.28333f, 19.0f, 7.0f)
                verticalLineTo(5.0f)
                close()
            }
        }.build()

        // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var after
        // assigning it.
        return _Expand!!
    }
