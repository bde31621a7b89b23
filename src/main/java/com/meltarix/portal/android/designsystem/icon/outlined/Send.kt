/*
 * Defines the Send outlined icon, which is built on its first read and cached in the file-private
 * _send field for later reads. Its one filled path draws a right-pointing arrow. An outer contour
 * and an inner contour traced the other way make NonZero filling leave only an outline band.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

val NovaIcons.Outlined.Send: ImageVector
    
	get() {
        // A stored vector is returned, so the path below is not rebuilt.
        if (_send != null) return _send!!

        _send = ImageVector.Builder(
            name = "Plasma.Outlined.Send",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the fill is drawn, because stroke is null.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer arrow is traced clockwise. It goes up the left edge at x 3, out to a
                // rounded tip at (20.425,12), and back down to the start.
                moveTo(3f, 18.5001f)
                verticalLineTo(5.50006f)
                curveTo(3f, 5.13339f, 3.15f, 4.85406f, 3.45f, 4.66206f)
                curveTo(3.75f, 4.47072f, 4.06667f, 4.44172f, 4.4f, 4.57506f)
                lineTo(19.8f, 11.0751f)
                curveTo(20.2167f, 11.2584f, 20.425f, 11.5667f, 20.425f, 12.0001f)
                curveTo(20.425f, 12.4334f, 20.2167f, 12.7417f, 19.8f, 12.9251f)
                lineTo(4.4f, 19.4251f)
                curveTo(4.06667f, 19.5584f, 3.75f, 19.5291f, 3.45f, 19.3371f)
                curveTo(3.15f, 19.1457f, 3f, 18.8667f, 3f, 18.5001f)
                close()
                // The inner contour is counterclockwise with its tip at (16.85,12), so its inside
                // sums to 0 and leaves a 2-unit band on the left, x 3 to 5. Its detour to (11,12)
                // keeps a filled wedge between y 10.5 and 13.5 attached to that edge.
                moveTo(5f, 17.0001f)
                lineTo(16.85f, 12.0001f)
                lineTo(5f, 7.00006f)
                verticalLineTo(10.5001f)
                lineTo(11f, 12.0001f)
                lineTo(5f, 13.5001f)
                verticalLineTo(17.0001f)
                close()
            }
        }.build()

        // This is non-null because the assignment above has just stored the vector.
        return _send!!
    }

/**
 * File-private cache behind Send; it stays null until the first read.
 */
@Suppress("ObjectPropertyName")
private var _send: ImageVector? = null
