/*
 * Builds, on first use, a 24 by 24 filled vector icon and exposes it as an extension property on
 * NovaIcons.Filled. The result is cached in a private file-level variable, so later reads reuse
 * the same ImageVector. The getter checks the cache; if it is empty, it runs ImageVector.Builder
 * with one black-filled path and stores what build() returns. That path holds six small rounded
 * shapes followed by an outer outline with rounded corners and one diagonally cut corner. The
 * small shapes wind the opposite way to the outline, so under the default non-zero fill rule they
 * render as holes cut through it.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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
 * Every read runs this getter, but only a read that finds the cache empty does the building work.
 * Nothing in this file resets the cache, so all later reads return the identical instance.
 */
public val NovaIcons.Filled.Telecommunication: ImageVector
    get() {
        // A mutable top-level property is not smart-cast after a null check, so the !! is needed.
        // Only non-null values are ever assigned to it, so the !! holds once this check passes.
        if (_telecommunication != null) {
            return _telecommunication!!
        }
        // The default size is 24dp and the viewport is 24 by 24 units, so one path unit equals one
        // dp at default size. At 48dp every coordinate doubles: the dot centred at (16, 18) is
        // drawn centred at (32, 36) dp.
        _telecommunication =
            Builder(
                    name = "Plasma.Filled.Telecommunication",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    // One path with a solid black fill and no stroke. With stroke null nothing is
                    // stroked, so the width, cap, join and miter values have no visible effect.
                    // Black is what shows when the icon is drawn without a tint or colour filter.
                    path(
                        fill = SolidColor(Color.Black),
                        stroke = null,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = DefaultFillType,
                    ) {
                        // Dot of radius about 1 centred at (16, 18), traced from its right edge
                        // down, left, up and back in eight short curves. This screen-clockwise
                        // direction makes it a hole against the outline drawn last.
                        moveTo(17.0019f, 18.0f)
                        curveTo(17.0019f, 18.28f, 16.9019f, 18.52f, 16.7121f, 18.71f)
                        curveTo(16.5222f, 18.9f, 16.2823f, 19.0f, 16.0025f, 19.0f)
                        curveTo(15.7227f, 19.0f, 15.4828f, 18.9f, 15.2929f, 18.71f)
                        curveTo(15.1031f, 18.52f, 15.0031f, 18.28f, 15.0031f, 18.0f)
                        curveTo(15.0031f, 17.72f, 15.1031f, 17.48f, 15.2929f, 17.29f)
                        curveTo(15.4828f, 17.1f, 15.7227f, 17.0f, 16.0025f, 17.0f)
                        curveTo(16.2823f, 17.0f, 16.5222f, 17.1f, 16.7121f, 17.29f)
                        curveTo(16.9019f, 17.48f, 17.0019f, 17.72f, 17.0019f, 18.0f)
                        close()
                        // The same dot shifted left to centre (8, 18), with the same winding.
                        moveTo(9.00687f, 18.0f)
                        curveTo(9.00687f, 18.28f, 8.90693f, 18.52f, 8.71705f, 18.71f)
                        curveTo(8.52717f, 18.9f, 8.28732f, 19.0f, 8.0075f, 19.0f)
                        curveTo(7.72767f, 19.0f, 7.48782f, 18.9f, 7.29794f, 18.71f)
                        curveTo(7.10806f, 18.52f, 7.00812f, 18.28f, 7.00812f, 18.0f)
                        curveTo(7.00812f, 17.72f, 7.10806f, 17.48f, 7.29794f, 17.29f)
                        curveTo(7.48782f, 17.1f, 7.72767f, 17.0f, 8.0075f, 17.0f)
                        curveTo(8.28732f, 17.0f, 8.52717f, 17.1f, 8.71705f, 17.29f)
                        curveTo(8.90693f, 17.48f, 9.00687f, 17.72f, 9.00687f, 18.0f)
                        close()
                        // Capsule spanning x 15 to 17 and y 11 to 15, with round ends of radius 1.
                        // It is traced as straight right side, half-round bottom, straight left
                        // side and half-round top, wound like the dots.
                        moveTo(17.0019f, 12.0f)
                        verticalLineTo(14.0f)
                        curveTo(17.0019f, 14.28f, 16.9019f, 14.52f, 16.7121f, 14.71f)
                        curveTo(16.5222f, 14.9f, 16.2823f, 15.0f, 16.0025f, 15.0f)
                        curveTo(15.7227f, 15.0f, 15.4828f, 14.9f, 15.2929f, 14.71f)
                        curveTo(15.1031f, 14.52f, 15.0031f, 14.28f, 15.0031f, 14.0f)
                        verticalLineTo(12.0f)
                        curveTo(15.0031f, 11.72f, 15.1031f, 11.48f, 15.2929f, 11.29f)
                        curveTo(15.4828f, 11.1f, 15.7227f, 11.0f, 16.0025f, 11.0f)
                        curveTo(16.2823f, 11.0f, 16.5222f, 11.1f, 16.7121f, 11.29f)
                        curveTo(16.9019f, 11.48f, 17.0019f, 11.72f, 17.0019f, 12.0f)
                        close()
                        // Capsule spanning x 11 to 13 and y 15 to 19; its lower end sits level
                        // with the dots centred at y 18.
                        moveTo(13.0044f, 16.0f)
                        verticalLineTo(18.0f)
                        curveTo(13.0044f, 18.28f, 12.9044f, 18.52f, 12.7146f, 18.71f)
                        curveTo(12.5247f, 18.9f, 12.2848f, 19.0f, 12.005f, 19.0f)
                        curveTo(11.7252f, 19.0f, 11.4853f, 18.9f, 11.2954f, 18.71f)
                        curveTo(11.1056f, 18.52f, 11.0056f, 18.28f, 11.0056f, 18.0f)
                        verticalLineTo(16.0f)
                        curveTo(11.0056f, 15.72f, 11.1056f, 15.48f, 11.2954f, 15.29f)
                        curveTo(11.4853f, 15.1f, 11.7252f, 15.0f, 12.005f, 15.0f)
                        curveTo(12.2848f, 15.0f, 12.5247f, 15.1f, 12.7146f, 15.29f)
                        curveTo(12.9044f, 15.48f, 13.0044f, 15.72f, 13.0044f, 16.0f)
                        close()
                        // Dot centred at (12, 12), between the two side capsules that span y 11 to
                        // 15.
                        moveTo(13.0044f, 12.0f)
                        curveTo(13.0044f, 12.28f, 12.9044f, 12.52f, 12.7146f, 12.71f)
                        curveTo(12.5247f, 12.9f, 12.2848f, 13.0f, 12.005f, 13.0f)
                        curveTo(11.7252f, 13.0f, 11.4853f, 12.9f, 11.2954f, 12.71f)
                        curveTo(11.1056f, 12.52f, 11.0056f, 12.28f, 11.0056f, 12.0f)
                        curveTo(11.0056f, 11.72f, 11.1056f, 11.48f, 11.2954f, 11.29f)
                        curveTo(11.4853f, 11.1f, 11.7252f, 11.0f, 12.005f, 11.0f)
                        curveTo(12.2848f, 11.0f, 12.5247f, 11.1f, 12.7146f, 11.29f)
                        curveTo(12.9044f, 11.48f, 13.0044f, 11.72f, 13.0044f, 12.0f)
                        close()
                        // Capsule spanning x 7 to 9 and y 11 to 15, mirroring the one at x 15 to
                        // 17 about the line x = 12.
                        moveTo(9.00687f, 12.0f)
                        verticalLineTo(14.0f)
                        curveTo(9.00687f, 14.28f, 8.90693f, 14.52f, 8.71705f, 14.71f)
                        curveTo(8.52717f, 14.9f, 8.28732f, 15.0f, 8.0075f, 15.0f)
                        curveTo(7.72767f, 15.0f, 7.48782f, 14.9f, 7.29794f, 14.71f)
                        curveTo(7.10806f, 14.52f, 7.00812f, 14.28f, 7.00812f, 14.0f)
                        verticalLineTo(12.0f)
                        curveTo(7.00812f, 11.72f, 7.10806f, 11.48f, 7.29794f, 11.29f)
                        curveTo(7.48782f, 11.1f, 7.72767f, 11.0f, 8.0075f, 11.0f)
                        curveTo(8.28732f, 11.0f, 8.52717f, 11.1f, 8.71705f, 11.29f)
                        curveTo(8.90693f, 11.48f, 9.00687f, 11.72f, 9.00687f, 12.0f)
                        close()
                        // Outer outline over x 4 to 20 and y 2 to 22. It starts on the bottom edge
                        // and runs right, up, left and down, the screen-anticlockwise opposite of
                        // the six inner shapes. Under the non-zero rule the windings inside those
                        // shapes sum to zero, so they show as holes; if both ran the same way,
                        // they would fill solid.
                        moveTo(18.0012f, 22.0f)
                        curveTo(18.5509f, 22.0f, 19.0206f, 21.8f, 19.4104f, 21.41f)
                        curveTo(19.8001f, 21.02f, 20.0f, 20.55f, 20.0f, 20.0f)
                        // The right side runs straight up from y 20 to y 8.82, stopping below the
                        // cut corner. The bottom-right corner before it and the top-left and
                        // bottom-left corners after it are rounded with radius 2.
                        verticalLineTo(8.82f)
                        curveTo(20.0f, 8.55f, 19.95f, 8.3f, 19.8501f, 8.06f)
                        curveTo(19.7502f, 7.82f, 19.6102f, 7.61f, 19.4204f, 7.42f)
                        // Diagonal cut across the top-right corner, from about (19.42, 7.42) to
                        // (14.57, 2.57), with short curves softening both ends; no rounded
                        // top-right corner is drawn.
                        lineTo(14.5734f, 2.57f)
                        curveTo(14.3935f, 2.39f, 14.1736f, 2.25f, 13.9338f, 2.15f)
                        curveTo(13.6939f, 2.05f, 13.4341f, 2.0f, 13.1743f, 2.0f)
                        horizontalLineTo(5.99875f)
                        curveTo(5.44909f, 2.0f, 4.97939f, 2.2f, 4.58963f, 2.59f)
                        curveTo(4.19988f, 2.98f, 4.0f, 3.45f, 4.0f, 4.0f)
                        verticalLineTo(20.0f)
                        curveTo(4.0f, 20.55f, 4.19988f, 21.02f, 4.58963f, 21.41f)
                        curveTo(4.97939f, 21.8f, 5.44909f, 22.0f, 5.99875f, 22.0f)
                        // The bottom edge runs back right to x 18.0012, the starting point, before
                        // close() seals the outline.
                        horizontalLineTo(17.9913f)
                        horizontalLineTo(18.0012f)
                        close()
                    }
                }
                .build()
        // Reached only on a read that found the cache empty, after the assignment above has filled
        // it.
        return _telecommunication!!
    }

/**
 * Backing cache for the getter; it is null until the first read, and only that getter writes to
 * it.
 */
private var _telecommunication: ImageVector? = null
