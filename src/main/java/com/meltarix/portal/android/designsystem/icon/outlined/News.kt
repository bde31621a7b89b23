/*
 * Provides the outlined News icon as a 24 by 24 dp ImageVector, exposed as an extension property
 * on NovaIcons.Outlined. The getter builds the vector on the first read, stores it in the
 * file-private _news field, and returns that same instance on every later read. A single
 * black-filled path draws a rounded frame, then a wide bar, a rounded block and two short bars
 * inside it. The inner frame contour runs opposite to the outer one, so the default non-zero fill
 * rule leaves the space between them empty.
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

public val NovaIcons.Outlined.News: ImageVector
    get() {
        // A non-null field means the vector was already built, so later reads skip rebuilding the
        // path data.
        if (_news != null) {
            return _news!!
        }
        // The viewport matches the default size, so one path unit equals one dp. autoMirror false
        // keeps the drawing unflipped in right-to-left layouts.
        _news = Builder(name = "Plasma.Outlined.News", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            // Stroke is null, so only filled areas are drawn and every visible line is a thin
            // solid region, not a stroked line.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Outer contour: a rectangle from (2, 3) to (22, 21) with radius-2 corners, traced
                // clockwise on screen from the bottom left. Each corner is two cubics that meet at
                // the 45-degree point; for example, 2.59 is 4 − 2·0.707 on the circle centred at
                // (4, 19).
                moveTo(4.0f, 21.0f)
                curveTo(3.45f, 21.0f, 2.98f, 20.8f, 2.59f, 20.41f)
                curveTo(2.2f, 20.02f, 2.0f, 19.55f, 2.0f, 19.0f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 4.45f, 2.2f, 3.98f, 2.59f, 3.59f)
                curveTo(2.98f, 3.2f, 3.45f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 3.0f, 21.02f, 3.2f, 21.41f, 3.59f)
                curveTo(21.8f, 3.98f, 22.0f, 4.45f, 22.0f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(22.0f, 19.55f, 21.8f, 20.02f, 21.41f, 20.41f)
                curveTo(21.02f, 20.8f, 20.55f, 21.0f, 20.0f, 21.0f)
                horizontalLineTo(4.0f)
                close()
                // This inner contour, (4, 5) to (20, 19), winds the other way, so the winding
                // counts cancel and it cuts a hole. That leaves a frame 2 units thick on every
                // side.
                moveTo(4.0f, 19.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(19.0f)
                close()
                // Pill from x 6 to 18 between y 7 and 9, with radius-1 ends. It sits inside the
                // hole, and its own winding makes the count non-zero again, so it is filled.
                moveTo(7.0f, 9.0f)
                horizontalLineTo(17.0f)
                curveTo(17.28f, 9.0f, 17.52f, 8.9f, 17.71f, 8.71f)
                curveTo(17.9f, 8.52f, 18.0f, 8.28f, 18.0f, 8.0f)
                curveTo(18.0f, 7.72f, 17.9f, 7.48f, 17.71f, 7.29f)
                curveTo(17.52f, 7.1f, 17.28f, 7.0f, 17.0f, 7.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 7.0f, 6.48f, 7.1f, 6.29f, 7.29f)
                curveTo(6.1f, 7.48f, 6.0f, 7.72f, 6.0f, 8.0f)
                curveTo(6.0f, 8.28f, 6.1f, 8.52f, 6.29f, 8.71f)
                curveTo(6.48f, 8.9f, 6.72f, 9.0f, 7.0f, 9.0f)
                close()
                // Rounded block spanning x 14–18 and y 11–17, with corner radius 1.
                moveTo(15.0f, 17.0f)
                horizontalLineTo(17.0f)
                curveTo(17.28f, 17.0f, 17.52f, 16.9f, 17.71f, 16.71f)
                curveTo(17.9f, 16.52f, 18.0f, 16.28f, 18.0f, 16.0f)
                verticalLineTo(12.0f)
                curveTo(18.0f, 11.72f, 17.9f, 11.48f, 17.71f, 11.29f)
                curveTo(17.52f, 11.1f, 17.28f, 11.0f, 17.0f, 11.0f)
                horizontalLineTo(15.0f)
                curveTo(14.72f, 11.0f, 14.48f, 11.1f, 14.29f, 11.29f)
                curveTo(14.1f, 11.48f, 14.0f, 11.72f, 14.0f, 12.0f)
                verticalLineTo(16.0f)
                curveTo(14.0f, 16.28f, 14.1f, 16.52f, 14.29f, 16.71f)
                curveTo(14.48f, 16.9f, 14.72f, 17.0f, 15.0f, 17.0f)
                close()
                // Short pill spanning x 6–12 at y 15–17. Its bottom lines up with the block's
                // bottom edge at y 17.
                moveTo(7.0f, 17.0f)
                horizontalLineTo(11.0f)
                curveTo(11.28f, 17.0f, 11.52f, 16.9f, 11.71f, 16.71f)
                curveTo(11.9f, 16.52f, 12.0f, 16.28f, 12.0f, 16.0f)
                curveTo(12.0f, 15.72f, 11.9f, 15.48f, 11.71f, 15.29f)
                curveTo(11.52f, 15.1f, 11.28f, 15.0f, 11.0f, 15.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 15.0f, 6.48f, 15.1f, 6.29f, 15.29f)
                curveTo(6.1f, 15.48f, 6.0f, 15.72f, 6.0f, 16.0f)
                curveTo(6.0f, 16.28f, 6.1f, 16.52f, 6.29f, 16.71f)
                curveTo(6.48f, 16.9f, 6.72f, 17.0f, 7.0f, 17.0f)
                close()
                // Second short pill at y 11–13. Its top lines up with the block's top edge at y
                // 11.
                moveTo(7.0f, 13.0f)
                horizontalLineTo(11.0f)
                curveTo(11.28f, 13.0f, 11.52f, 12.9f, 11.71f, 12.71f)
                curveTo(11.9f, 12.52f, 12.0f, 12.28f, 12.0f, 12.0f)
                curveTo(12.0f, 11.72f, 11.9f, 11.48f, 11.71f, 11.29f)
                curveTo(11.52f, 11.1f, 11.28f, 11.0f, 11.0f, 11.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 11.0f, 6.48f, 11.1f, 6.29f, 11.29f)
                curveTo(6.1f, 11.48f, 6.0f, 11.72f, 6.0f, 12.0f)
                curveTo(6.0f, 12.28f, 6.1f, 12.52f, 6.29f, 12.71f)
                curveTo(6.48f, 12.9f, 6.72f, 13.0f, 7.0f, 13.0f)
                close()
            }
        }
        .build()
        // Returns the instance just stored, so the first read and every later read yield the same
        // object.
        return _news!!
    }

/**
 * File-private cache backing the getter. It is null until the first read and is assigned nowhere
 * else.
 */
private var _news: ImageVector? = null
