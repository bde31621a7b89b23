/*
 * Defines a 24×24 outlined vector icon as an extension property on NovaIcons.Outlined. It is drawn
 * as one filled path of six contours: a bin outline whose right side and bottom stop short, two
 * rounded bars inside it, and a circle at the lower right with a stroke shape cut out of it. The
 * getter builds the ImageVector on first read, stores it in the file-private _deleteAuto, and
 * returns that stored instance on later reads. The shapes depend on the non-zero fill rule and on
 * the direction each contour is drawn, so the order of points matters as much as their values.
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
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * The getter takes no arguments and changes nothing but the cache, so code that reads it many
 * times, such as during recomposition, reuses one built vector.
 */
val NovaIcons.Outlined.DeleteAuto: ImageVector
    get() {
        // A non-null cache means the vector was already built, so later reads skip the builder
        // below.
        if (_deleteAuto != null) {
            return _deleteAuto!!
        }
        // A 24-unit viewport on a 24dp default size gives one path unit per dp. Drawn at 48dp,
        // each unit becomes 2dp, so the coordinates below never need rescaling.
        _deleteAuto = ImageVector.Builder(
            name = "Plasma.Outlined.DeleteAuto",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Only the fill is drawn, in opaque black (alpha 0xFF). Because stroke is null, the
            // width, cap, join and miter values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The first contour traces the bin as a thin band. It goes clockwise around the
                // outside from the bottom-left corner, then comes back along the inner edges at
                // x=17, y=6 and x=7, so the hollow interior lies outside the contour and stays
                // unfilled.
                moveTo(7.0f, 21.0f)
                curveTo(6.45f, 21.0f, 5.97917f, 20.8042f, 5.5875f, 20.4125f)
                curveTo(5.19583f, 20.0208f, 5.0f, 19.55f, 5.0f, 19.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(4.975f)
                curveTo(4.69167f, 6.0f, 4.45833f, 5.90417f, 4.275f, 5.7125f)
                curveTo(4.09167f, 5.52083f, 4.0f, 5.28333f, 4.0f, 5.0f)
                curveTo(4.0f, 4.71667f, 4.09583f, 4.47917f, 4.2875f, 4.2875f)
                curveTo(4.47917f, 4.09583f, 4.71667f, 4.0f, 5.0f, 4.0f)
                horizontalLineTo(9.0f)
                curveTo(9.0f, 3.71667f, 9.09583f, 3.47917f, 9.2875f, 3.2875f)
                curveTo(9.47917f, 3.09583f, 9.71667f, 3.0f, 10.0f, 3.0f)
                horizontalLineTo(14.0f)
                curveTo(14.2833f, 3.0f, 14.5208f, 3.09583f, 14.7125f, 3.2875f)
                curveTo(14.9042f, 3.47917f, 15.0f, 3.71667f, 15.0f, 4.0f)
                horizontalLineTo(19.0f)
                curveTo(19.2833f, 4.0f, 19.5208f, 4.09583f, 19.7125f, 4.2875f)
                curveTo(19.9042f, 4.47917f, 20.0f, 4.71667f, 20.0f, 5.0f)
                curveTo(20.0f, 5.28333f, 19.9042f, 5.52083f, 19.7125f, 5.7125f)
                curveTo(19.5208f, 5.90417f, 19.2833f, 6.0f, 19.0f, 6.0f)
                // The right wall ends at y=9.5 with a rounded cap reaching y=10.5, which leaves
                // the lower right open for the circle whose top is at y=12.
                verticalLineTo(9.5f)
                curveTo(19.0f, 9.78333f, 18.9042f, 10.0208f, 18.7125f, 10.2125f)
                curveTo(18.5208f, 10.4042f, 18.2833f, 10.5f, 18.0f, 10.5f)
                curveTo(17.7167f, 10.5f, 17.4792f, 10.4042f, 17.2875f, 10.2125f)
                curveTo(17.0958f, 10.0208f, 17.0f, 9.78333f, 17.0f, 9.5f)
                verticalLineTo(6.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(19.0f)
                // The bottom edge stops at x=9.675 with a round end spanning y=19 to 21, so the
                // band never runs under the circle, which starts at x=12.
                horizontalLineTo(9.675f)
                curveTo(9.95833f, 19.0f, 10.1958f, 19.0958f, 10.3875f, 19.2875f)
                curveTo(10.5792f, 19.4792f, 10.675f, 19.7167f, 10.675f, 20.0f)
                curveTo(10.675f, 20.2667f, 10.5792f, 20.5f, 10.3875f, 20.7f)
                curveTo(10.1958f, 20.9f, 9.95833f, 21.0f, 9.675f, 21.0f)
                horizontalLineTo(7.0f)
                close()
                // The left bar is a 2-unit-wide rounded rectangle from x=9 to 11 and y=8 to 17,
                // drawn counter-clockwise. It sits where the first contour gives winding zero, so
                // it is filled on its own.
                moveTo(9.2875f, 8.2875f)
                curveTo(9.09583f, 8.47917f, 9.0f, 8.71667f, 9.0f, 9.0f)
                verticalLineTo(16.0f)
                curveTo(9.0f, 16.2833f, 9.09583f, 16.5208f, 9.2875f, 16.7125f)
                curveTo(9.47917f, 16.9042f, 9.71667f, 17.0f, 10.0f, 17.0f)
                curveTo(10.2833f, 17.0f, 10.5208f, 16.9042f, 10.7125f, 16.7125f)
                curveTo(10.9042f, 16.5208f, 11.0f, 16.2833f, 11.0f, 16.0f)
                verticalLineTo(9.0f)
                curveTo(11.0f, 8.71667f, 10.9042f, 8.47917f, 10.7125f, 8.2875f)
                curveTo(10.5208f, 8.09583f, 10.2833f, 8.0f, 10.0f, 8.0f)
                curveTo(9.71667f, 8.0f, 9.47917f, 8.09583f, 9.2875f, 8.2875f)
                close()
                // The right bar has the same width but ends at y=11.5, half a unit above the
                // circle's top at y=12, so the two shapes do not overlap.
                moveTo(13.2875f, 8.2875f)
                curveTo(13.0958f, 8.47917f, 13.0f, 8.71667f, 13.0f, 9.0f)
                verticalLineTo(10.5f)
                curveTo(13.0f, 10.7833f, 13.0958f, 11.0208f, 13.2875f, 11.2125f)
                curveTo(13.4792f, 11.4042f, 13.7167f, 11.5f, 14.0f, 11.5f)
                curveTo(14.2833f, 11.5f, 14.5208f, 11.4042f, 14.7125f, 11.2125f)
                curveTo(14.9042f, 11.0208f, 15.0f, 10.7833f, 15.0f, 10.5f)
                verticalLineTo(9.0f)
                curveTo(15.0f, 8.71667f, 14.9042f, 8.47917f, 14.7125f, 8.2875f)
                curveTo(14.5208f, 8.09583f, 14.2833f, 8.0f, 14.0f, 8.0f)
                curveTo(13.7167f, 8.0f, 13.4792f, 8.09583f, 13.2875f, 8.2875f)
                close()
                // This is a circle of radius 5 centred on (17,17), built from cubic segments
                // through (12,17), (17,12), (22,17) and (17,22). It is wound clockwise, the same
                // way as the first contour.
                moveTo(13.4625f, 20.5375f)
                curveTo(12.4875f, 19.5625f, 12.0f, 18.3833f, 12.0f, 17.0f)
                curveTo(12.0f, 15.6167f, 12.4875f, 14.4375f, 13.4625f, 13.4625f)
                curveTo(14.4375f, 12.4875f, 15.6167f, 12.0f, 17.0f, 12.0f)
                curveTo(17.6833f, 12.0f, 18.3292f, 12.1333f, 18.9375f, 12.4f)
                curveTo(19.5458f, 12.6667f, 20.075f, 13.025f, 20.525f, 13.475f)
                curveTo(20.975f, 13.925f, 21.3333f, 14.4542f, 21.6f, 15.0625f)
                curveTo(21.8667f, 15.6708f, 22.0f, 16.3167f, 22.0f, 17.0f)
                curveTo(22.0f, 18.3833f, 21.5125f, 19.5625f, 20.5375f, 20.5375f)
                curveTo(19.5625f, 21.5125f, 18.3833f, 22.0f, 17.0f, 22.0f)
                curveTo(15.6167f, 22.0f, 14.4375f, 21.5125f, 13.4625f, 20.5375f)
                close()
                // The last contour runs counter-clockwise inside the circle, so under the non-zero
                // rule its winding cancels the circle's and it is punched out. It forms a
                // 1-unit-wide vertical stroke from y=14 down to about y=17, joined to a diagonal
                // stroke ending near (18.65,18.65). Reversing its point order would fill this
                // shape instead of cutting it out.
                moveTo(17.5f, 16.8f)
                verticalLineTo(14.5f)
                curveTo(17.5f, 14.3667f, 17.45f, 14.25f, 17.35f, 14.15f)
                curveTo(17.25f, 14.05f, 17.1333f, 14.0f, 17.0f, 14.0f)
                curveTo(16.8667f, 14.0f, 16.75f, 14.05f, 16.65f, 14.15f)
                curveTo(16.55f, 14.25f, 16.5f, 14.3667f, 16.5f, 14.5f)
                verticalLineTo(16.775f)
                curveTo(16.5f, 16.9083f, 16.525f, 17.0375f, 16.575f, 17.1625f)
                curveTo(16.625f, 17.2875f, 16.7f, 17.4f, 16.8f, 17.5f)
                lineTo(18.3f, 19.0f)
                curveTo(18.4f, 19.1f, 18.5167f, 19.15f, 18.65f, 19.15f)
                curveTo(18.7833f, 19.15f, 18.9f, 19.1f, 19.0f, 19.0f)
                curveTo(19.1f, 18.9f, 19.15f, 18.7833f, 19.15f, 18.65f)
                curveTo(19.15f, 18.5167f, 19.1f, 18.4f, 19.0f, 18.3f)
                lineTo(17.5f, 16.8f)
                close()
            }
        }.build()
        // The assertion holds because the getter only ever assigns a fully built vector to this
        // property.
        return _deleteAuto!!
    }

/**
 * This file-private cache backs the getter. It stays null until the first read and is written only
 * by the getter.
 */
private var _deleteAuto: ImageVector? = null
