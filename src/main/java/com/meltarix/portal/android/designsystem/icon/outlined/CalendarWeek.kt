/*
 * Exposes a 24 by 24 dp filled vector icon as an extension property on NovaIcons.Outlined. The
 * getter builds it from one black path the first time and caches it in a file-private field. The
 * path has six closed subpaths: three small dots, an outer frame with two raised tabs, and two
 * rectangles that the default nonzero fill rule turns into holes.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.CalendarWeek: ImageVector
    get() {
        if (_calendarWeek != null) {
            return _calendarWeek!!
        }
        // The viewport matches the default size, so one path unit is one dp at 24 dp and two dp at
        // 48 dp.
        _calendarWeek = Builder(name = "Plasma.Outlined.CalendarWeek", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The stroke is null, so the stroke width, cap, join and miter do not change what is
            // drawn. DefaultFillType is the nonzero rule, which lets the later rectangles, traced
            // in the opposite direction, cut holes.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Three dots of radius 1 centred at (8,13), (12,13) and (16,13), each made of four
                // cubic quarter-arcs going bottom, left, top, right. They wind the same way as the
                // outer frame, so they stay filled inside the large hole.
                moveTo(8.0f, 14.0f)
                curveTo(7.71667f, 14.0f, 7.479f, 13.904f, 7.287f, 13.712f)
                curveTo(7.09567f, 13.5207f, 7.0f, 13.2833f, 7.0f, 13.0f)
                curveTo(7.0f, 12.7167f, 7.09567f, 12.479f, 7.287f, 12.287f)
                curveTo(7.479f, 12.0957f, 7.71667f, 12.0f, 8.0f, 12.0f)
                curveTo(8.28333f, 12.0f, 8.521f, 12.0957f, 8.713f, 12.287f)
                curveTo(8.90433f, 12.479f, 9.0f, 12.7167f, 9.0f, 13.0f)
                curveTo(9.0f, 13.2833f, 8.90433f, 13.5207f, 8.713f, 13.712f)
                curveTo(8.521f, 13.904f, 8.28333f, 14.0f, 8.0f, 14.0f)
                close()
                moveTo(12.0f, 14.0f)
                curveTo(11.7167f, 14.0f, 11.4793f, 13.904f, 11.288f, 13.712f)
                curveTo(11.096f, 13.5207f, 11.0f, 13.2833f, 11.0f, 13.0f)
                curveTo(11.0f, 12.7167f, 11.096f, 12.479f, 11.288f, 12.287f)
                curveTo(11.4793f, 12.0957f, 11.7167f, 12.0f, 12.0f, 12.0f)
                curveTo(12.2833f, 12.0f, 12.521f, 12.0957f, 12.713f, 12.287f)
                curveTo(12.9043f, 12.479f, 13.0f, 12.7167f, 13.0f, 13.0f)
                curveTo(13.0f, 13.2833f, 12.9043f, 13.5207f, 12.713f, 13.712f)
                curveTo(12.521f, 13.904f, 12.2833f, 14.0f, 12.0f, 14.0f)
                close()
                moveTo(16.0f, 14.0f)
                curveTo(15.7167f, 14.0f, 15.4793f, 13.904f, 15.288f, 13.712f)
                curveTo(15.096f, 13.5207f, 15.0f, 13.2833f, 15.0f, 13.0f)
                curveTo(15.0f, 12.7167f, 15.096f, 12.479f, 15.288f, 12.287f)
                curveTo(15.4793f, 12.0957f, 15.7167f, 12.0f, 16.0f, 12.0f)
                curveTo(16.2833f, 12.0f, 16.5207f, 12.0957f, 16.712f, 12.287f)
                curveTo(16.904f, 12.479f, 17.0f, 12.7167f, 17.0f, 13.0f)
                curveTo(17.0f, 13.2833f, 16.904f, 13.5207f, 16.712f, 13.712f)
                curveTo(16.5207f, 13.904f, 16.2833f, 14.0f, 16.0f, 14.0f)
                close()
                // The outer frame spans x 3 to 21 and y 4 to 22 with corner radius 2. It is traced
                // up the left side, across the top and down the right side. The detours from y 4
                // up to y 2 at x 6 to 8 and at x 16 to 18 form rounded tabs.
                moveTo(5.0f, 22.0f)
                curveTo(4.45f, 22.0f, 3.979f, 21.8043f, 3.587f, 21.413f)
                curveTo(3.19567f, 21.021f, 3.0f, 20.55f, 3.0f, 20.0f)
                verticalLineTo(6.0f)
                curveTo(3.0f, 5.45f, 3.19567f, 4.97933f, 3.587f, 4.588f)
                curveTo(3.979f, 4.196f, 4.45f, 4.0f, 5.0f, 4.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(2.975f)
                curveTo(6.0f, 2.69167f, 6.09567f, 2.45833f, 6.287f, 2.275f)
                curveTo(6.479f, 2.09167f, 6.71667f, 2.0f, 7.0f, 2.0f)
                curveTo(7.28333f, 2.0f, 7.521f, 2.09567f, 7.713f, 2.287f)
                curveTo(7.90433f, 2.479f, 8.0f, 2.71667f, 8.0f, 3.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(2.975f)
                curveTo(16.0f, 2.69167f, 16.096f, 2.45833f, 16.288f, 2.275f)
                curveTo(16.4793f, 2.09167f, 16.7167f, 2.0f, 17.0f, 2.0f)
                curveTo(17.2833f, 2.0f, 17.5207f, 2.09567f, 17.712f, 2.287f)
                curveTo(17.904f, 2.479f, 18.0f, 2.71667f, 18.0f, 3.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(19.0f)
                curveTo(19.55f, 4.0f, 20.021f, 4.196f, 20.413f, 4.588f)
                curveTo(20.8043f, 4.97933f, 21.0f, 5.45f, 21.0f, 6.0f)
                verticalLineTo(20.0f)
                curveTo(21.0f, 20.55f, 20.8043f, 21.021f, 20.413f, 21.413f)
                curveTo(20.021f, 21.8043f, 19.55f, 22.0f, 19.0f, 22.0f)
                horizontalLineTo(5.0f)
                close()
                // This rectangle, x 5 to 19 and y 10 to 20, winds opposite to the frame, so the
                // windings sum to zero and it becomes a hole with 2-unit walls.
                moveTo(5.0f, 20.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(20.0f)
                close()
                // This second hole, y 6 to 8, leaves a filled bar from y 8 to 10 and a 2-unit band
                // from y 4 to 6.
                moveTo(5.0f, 8.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(8.0f)
                close()
            }
        }
        .build()
        return _calendarWeek!!
    }

/**
 * Null until the getter first builds the vector; only that getter assigns it.
 */
private var _calendarWeek: ImageVector? = null
