/*
 * Builds an outlined vector icon made of three filled shapes on a 24 by 24 grid and exposes it as
 * an extension property on NovaIcons.Outlined. The getter checks the file-private _url field. On
 * the first read it runs an ImageVector.Builder, adds one filled path, builds it and stores the
 * result; later reads return that stored instance. The path has three closed subpaths: a C-shaped
 * bracket on the left, a bar with rounded ends in the middle, and a mirrored bracket on the right.
 * Each circular arc is drawn as cubic Béziers, with every 90 degrees split into two 45-degree
 * segments.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Read-only extension property with a custom getter, so the icon data is built lazily on first
 * access rather than when the file is loaded.
 */
public val NovaIcons.Outlined.Url: ImageVector
    get() {
        // Fast path: once the field holds a built vector, no path data is evaluated again.
        if (_url != null) {
            // Hands back the instance stored by an earlier read, so every caller after the first
            // gets the same ImageVector object.
            return _url!!
        }
        // Default size 24dp over a 24-unit viewport gives one viewport unit per dp at the default
        // size; drawn at 48dp, each unit becomes 2dp and the 2-unit-thick strokes below become
        // 4dp.
        _url = Builder(
            name = "Plasma.Outlined.Url",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Solid black fill with no stroke, so the stroke width, cap, join and miter values
            // have no effect on the drawn result. The three subpaths never overlap, so the default
            // non-zero fill rule paints each one solidly whatever its winding direction.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // First subpath, the left bracket, starts at the bottom of its outer arc. That arc
                // is centred on (7,12) with radius 5, so (7,17) is straight below the centre.
                moveTo(x = 7.0f, y = 17.0f)
                // First 45-degree segment; its end (3.4625,15.5375) lies about 3.54 from the
                // centre in each axis, which is roughly 5 units diagonally, on the same circle.
                curveTo(
                    x1 = 5.61667f,
                    y1 = 17.0f,
                    x2 = 4.4375f,
                    y2 = 16.5125f,
                    x3 = 3.4625f,
                    y3 = 15.5375f,
                )
                // Reaches (2,12), the leftmost point of the whole icon.
                curveTo(
                    x1 = 2.4875f,
                    y1 = 14.5625f,
                    x2 = 2.0f,
                    y2 = 13.3833f,
                    x3 = 2.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 2.0f,
                    y1 = 10.6167f,
                    x2 = 2.4875f,
                    y2 = 9.4375f,
                    x3 = 3.4625f,
                    y3 = 8.4625f,
                )
                // Ends at (7,7), directly above the centre, which finishes the 180-degree outer
                // arc.
                curveTo(
                    x1 = 4.4375f,
                    y1 = 7.4875f,
                    x2 = 5.61667f,
                    y2 = 7.0f,
                    x3 = 7.0f,
                    y3 = 7.0f,
                )
                // Straight top edge of the upper arm, running out to where the rounded tip begins.
                horizontalLineTo(x = 10.0f)
                // Rounded tip: a half circle of radius 1 centred on (10,8) that passes through
                // (11,8), making the arm 2 units thick from y 7 to y 9.
                curveTo(
                    x1 = 10.2833f,
                    y1 = 7.0f,
                    x2 = 10.5208f,
                    y2 = 7.09583f,
                    x3 = 10.7125f,
                    y3 = 7.2875f,
                )
                curveTo(
                    x1 = 10.9042f,
                    y1 = 7.47917f,
                    x2 = 11.0f,
                    y2 = 7.71667f,
                    x3 = 11.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 11.0f,
                    y1 = 8.28333f,
                    x2 = 10.9042f,
                    y2 = 8.52083f,
                    x3 = 10.7125f,
                    y3 = 8.7125f,
                )
                curveTo(
                    x1 = 10.5208f,
                    y1 = 8.90417f,
                    x2 = 10.2833f,
                    y2 = 9.0f,
                    x3 = 10.0f,
                    y3 = 9.0f,
                )
                // Runs back along the underside of the upper arm to the start of the inner arc.
                horizontalLineTo(x = 7.0f)
                // Inner arc with the same centre (7,12) but radius 3, so the bracket wall is 5
                // minus 3, or 2 units thick. For example, (4.875,9.875) is about 3 units from the
                // centre.
                curveTo(
                    x1 = 6.16667f,
                    y1 = 9.0f,
                    x2 = 5.45833f,
                    y2 = 9.29167f,
                    x3 = 4.875f,
                    y3 = 9.875f,
                )
                curveTo(
                    x1 = 4.29167f,
                    y1 = 10.4583f,
                    x2 = 4.0f,
                    y2 = 11.1667f,
                    x3 = 4.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 4.0f,
                    y1 = 12.8333f,
                    x2 = 4.29167f,
                    y2 = 13.5417f,
                    x3 = 4.875f,
                    y3 = 14.125f,
                )
                curveTo(
                    x1 = 5.45833f,
                    y1 = 14.7083f,
                    x2 = 6.16667f,
                    y2 = 15.0f,
                    x3 = 7.0f,
                    y3 = 15.0f,
                )
                // Lower arm, a reflection of the upper arm about y 12, spanning y 15 to 17 with
                // its tip centred on (10,16).
                horizontalLineTo(x = 10.0f)
                curveTo(
                    x1 = 10.2833f,
                    y1 = 15.0f,
                    x2 = 10.5208f,
                    y2 = 15.0958f,
                    x3 = 10.7125f,
                    y3 = 15.2875f,
                )
                curveTo(
                    x1 = 10.9042f,
                    y1 = 15.4792f,
                    x2 = 11.0f,
                    y2 = 15.7167f,
                    x3 = 11.0f,
                    y3 = 16.0f,
                )
                curveTo(
                    x1 = 11.0f,
                    y1 = 16.2833f,
                    x2 = 10.9042f,
                    y2 = 16.5208f,
                    x3 = 10.7125f,
                    y3 = 16.7125f,
                )
                curveTo(
                    x1 = 10.5208f,
                    y1 = 16.9042f,
                    x2 = 10.2833f,
                    y2 = 17.0f,
                    x3 = 10.0f,
                    y3 = 17.0f,
                )
                // Returns to (7,17), so close() adds no visible segment.
                horizontalLineTo(x = 7.0f)
                close()
                // Second subpath: a bar from x 8 to 16 and y 11 to 13 with half-circle ends of
                // radius 1 centred on (9,12) and (15,12). At this height the left bracket reaches
                // only to x 4, which leaves a gap on each side.
                moveTo(x = 9.0f, y = 13.0f)
                curveTo(
                    x1 = 8.71667f,
                    y1 = 13.0f,
                    x2 = 8.47917f,
                    y2 = 12.9042f,
                    x3 = 8.2875f,
                    y3 = 12.7125f,
                )
                curveTo(
                    x1 = 8.09583f,
                    y1 = 12.5208f,
                    x2 = 8.0f,
                    y2 = 12.2833f,
                    x3 = 8.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 8.0f,
                    y1 = 11.7167f,
                    x2 = 8.09583f,
                    y2 = 11.4792f,
                    x3 = 8.2875f,
                    y3 = 11.2875f,
                )
                curveTo(
                    x1 = 8.47917f,
                    y1 = 11.0958f,
                    x2 = 8.71667f,
                    y2 = 11.0f,
                    x3 = 9.0f,
                    y3 = 11.0f,
                )
                // Straight top edge of the bar, 6 units long between the two rounded ends.
                horizontalLineTo(x = 15.0f)
                curveTo(
                    x1 = 15.2833f,
                    y1 = 11.0f,
                    x2 = 15.5208f,
                    y2 = 11.0958f,
                    x3 = 15.7125f,
                    y3 = 11.2875f,
                )
                curveTo(
                    x1 = 15.9042f,
                    y1 = 11.4792f,
                    x2 = 16.0f,
                    y2 = 11.7167f,
                    x3 = 16.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 16.0f,
                    y1 = 12.2833f,
                    x2 = 15.9042f,
                    y2 = 12.5208f,
                    x3 = 15.7125f,
                    y3 = 12.7125f,
                )
                curveTo(
                    x1 = 15.5208f,
                    y1 = 12.9042f,
                    x2 = 15.2833f,
                    y2 = 13.0f,
                    x3 = 15.0f,
                    y3 = 13.0f,
                )
                // Bottom edge back to the start point (9,13), closing the bar.
                horizontalLineTo(x = 9.0f)
                close()
                // Third subpath, the right bracket, reflects the left one about x 12. Tips map
                // from x 10 to 11 onto 13 to 14, and the arc centre (7,12) maps onto (17,12). It
                // starts at its lower tip rather than at its outer arc.
                moveTo(x = 14.0f, y = 17.0f)
                curveTo(
                    x1 = 13.7167f,
                    y1 = 17.0f,
                    x2 = 13.4792f,
                    y2 = 16.9042f,
                    x3 = 13.2875f,
                    y3 = 16.7125f,
                )
                curveTo(
                    x1 = 13.0958f,
                    y1 = 16.5208f,
                    x2 = 13.0f,
                    y2 = 16.2833f,
                    x3 = 13.0f,
                    y3 = 16.0f,
                )
                curveTo(
                    x1 = 13.0f,
                    y1 = 15.7167f,
                    x2 = 13.0958f,
                    y2 = 15.4792f,
                    x3 = 13.2875f,
                    y3 = 15.2875f,
                )
                curveTo(
                    x1 = 13.4792f,
                    y1 = 15.0958f,
                    x2 = 13.7167f,
                    y2 = 15.0f,
                    x3 = 14.0f,
                    y3 = 15.0f,
                )
                // Inner edge of the lower arm, leading into the inner arc of radius 3 about
                // (17,12), which passes through (20,12).
                horizontalLineTo(x = 17.0f)
                curveTo(
                    x1 = 17.8333f,
                    y1 = 15.0f,
                    x2 = 18.5417f,
                    y2 = 14.7083f,
                    x3 = 19.125f,
                    y3 = 14.125f,
                )
                curveTo(
                    x1 = 19.7083f,
                    y1 = 13.5417f,
                    x2 = 20.0f,
                    y2 = 12.8333f,
                    x3 = 20.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 20.0f,
                    y1 = 11.1667f,
                    x2 = 19.7083f,
                    y2 = 10.4583f,
                    x3 = 19.125f,
                    y3 = 9.875f,
                )
                curveTo(
                    x1 = 18.5417f,
                    y1 = 9.29167f,
                    x2 = 17.8333f,
                    y2 = 9.0f,
                    x3 = 17.0f,
                    y3 = 9.0f,
                )
                horizontalLineTo(x = 14.0f)
                curveTo(
                    x1 = 13.7167f,
                    y1 = 9.0f,
                    x2 = 13.4792f,
                    y2 = 8.90417f,
                    x3 = 13.2875f,
                    y3 = 8.7125f,
                )
                curveTo(
                    x1 = 13.0958f,
                    y1 = 8.52083f,
                    x2 = 13.0f,
                    y2 = 8.28333f,
                    x3 = 13.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 13.0f,
                    y1 = 7.71667f,
                    x2 = 13.0958f,
                    y2 = 7.47917f,
                    x3 = 13.2875f,
                    y3 = 7.2875f,
                )
                curveTo(
                    x1 = 13.4792f,
                    y1 = 7.09583f,
                    x2 = 13.7167f,
                    y2 = 7.0f,
                    x3 = 14.0f,
                    y3 = 7.0f,
                )
                // After the upper tip, the outer arc of radius 5 swings through (22,12), the
                // rightmost point, back down to (17,17).
                horizontalLineTo(x = 17.0f)
                curveTo(
                    x1 = 18.3833f,
                    y1 = 7.0f,
                    x2 = 19.5625f,
                    y2 = 7.4875f,
                    x3 = 20.5375f,
                    y3 = 8.4625f,
                )
                curveTo(
                    x1 = 21.5125f,
                    y1 = 9.4375f,
                    x2 = 22.0f,
                    y2 = 10.6167f,
                    x3 = 22.0f,
                    y3 = 12.0f,
                )
                curveTo(
                    x1 = 22.0f,
                    y1 = 13.3833f,
                    x2 = 21.5125f,
                    y2 = 14.5625f,
                    x3 = 20.5375f,
                    y3 = 15.5375f,
                )
                curveTo(
                    x1 = 19.5625f,
                    y1 = 16.5125f,
                    x2 = 18.3833f,
                    y2 = 17.0f,
                    x3 = 17.0f,
                    y3 = 17.0f,
                )
                // Bottom edge of the lower arm returns to the subpath's start at (14,17).
                horizontalLineTo(x = 14.0f)
                close()
            }
        }
            .build()
        // Returns the vector that was just built and stored, the same object later reads will get.
        return _url!!
    }

/**
 * Backing field for Url, visible only in this file. It is null until the first read, and only the
 * getter above assigns it.
 */
private var _url: ImageVector? = null
