/*
 * Builds a 24 by 24 vector icon on the first read of PlayCircle and keeps it in a file-private
 * field, so later reads return the stored ImageVector. One filled path holds three subpaths: a
 * rounded triangle, an outer circle and an inner circle. The non-zero fill rule combines them into
 * a ring around a solid triangle.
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

public val NovaIcons.Outlined.PlayCircle: ImageVector
    get() {
        // Returns the stored vector once it exists.
        if (_playCircle != null) {
            return _playCircle!!
        }
        // One viewport unit equals one dp at the 24 dp default size.
        _playCircle = ImageVector.Builder(
            name = "Plasma.Outlined.PlayCircle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Triangle with rounded corners, left edge at x 9.5 from y 9.325 to 14.675 and tip
                // near x 15.675, y 12. It lies wholly inside the inner circle, where the two
                // circles' windings cancel, so its own winding alone makes it solid.
                moveTo(9.5f, 9.325f)
                verticalLineTo(14.675f)
                curveTo(9.5f, 15.075f, 9.675f, 15.3667f, 10.025f, 15.55f)
                curveTo(10.375f, 15.7333f, 10.7167f, 15.7167f, 11.05f, 15.5f)
                lineTo(15.2f, 12.85f)
                curveTo(15.5167f, 12.6667f, 15.675f, 12.3833f, 15.675f, 12.0f)
                curveTo(15.675f, 11.6167f, 15.5167f, 11.3333f, 15.2f, 11.15f)
                lineTo(11.05f, 8.5f)
                curveTo(10.7167f, 8.28333f, 10.375f, 8.26667f, 10.025f, 8.45f)
                curveTo(9.675f, 8.63333f, 9.5f, 8.925f, 9.5f, 9.325f)
                close()
                // Outer circle of radius 10 centred at 12,12, built from eight cubic arcs that
                // start at the bottom point 12,22.
                moveTo(12.0f, 22.0f)
                curveTo(10.6167f, 22.0f, 9.31667f, 21.7373f, 8.1f, 21.212f)
                curveTo(6.88333f, 20.6873f, 5.825f, 19.975f, 4.925f, 19.075f)
                curveTo(4.025f, 18.175f, 3.31267f, 17.1167f, 2.788f, 15.9f)
                curveTo(2.26267f, 14.6833f, 2.0f, 13.3833f, 2.0f, 12.0f)
                curveTo(2.0f, 10.6167f, 2.26267f, 9.31667f, 2.788f, 8.1f)
                curveTo(3.31267f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                curveTo(5.825f, 4.025f, 6.88333f, 3.31233f, 8.1f, 2.787f)
                curveTo(9.31667f, 2.26233f, 10.6167f, 2.0f, 12.0f, 2.0f)
                curveTo(13.3833f, 2.0f, 14.6833f, 2.26233f, 15.9f, 2.787f)
                curveTo(17.1167f, 3.31233f, 18.175f, 4.025f, 19.075f, 4.925f)
                curveTo(19.975f, 5.825f, 20.6873f, 6.88333f, 21.212f, 8.1f)
                curveTo(21.7373f, 9.31667f, 22.0f, 10.6167f, 22.0f, 12.0f)
                curveTo(22.0f, 13.3833f, 21.7373f, 14.6833f, 21.212f, 15.9f)
                curveTo(20.6873f, 17.1167f, 19.975f, 18.175f, 19.075f, 19.075f)
                curveTo(18.175f, 19.975f, 17.1167f, 20.6873f, 15.9f, 21.212f)
                curveTo(14.6833f, 21.7373f, 13.3833f, 22.0f, 12.0f, 22.0f)
                close()
                // Inner circle of radius 8, traced in the opposite direction from the outer one;
                // the two windings cancel inside it, leaving a ring 2 units thick with the
                // triangle drawn in the empty middle.
                moveTo(12.0f, 20.0f)
                curveTo(14.2167f, 20.0f, 16.1043f, 19.221f, 17.663f, 17.663f)
                curveTo(19.221f, 16.1043f, 20.0f, 14.2167f, 20.0f, 12.0f)
                curveTo(20.0f, 9.78333f, 19.221f, 7.89567f, 17.663f, 6.337f)
                curveTo(16.1043f, 4.779f, 14.2167f, 4.0f, 12.0f, 4.0f)
                curveTo(9.78333f, 4.0f, 7.896f, 4.779f, 6.338f, 6.337f)
                curveTo(4.77933f, 7.89567f, 4.0f, 9.78333f, 4.0f, 12.0f)
                curveTo(4.0f, 14.2167f, 4.77933f, 16.1043f, 6.338f, 17.663f)
                curveTo(7.896f, 19.221f, 9.78333f, 20.0f, 12.0f, 20.0f)
                close()
            }
        }.build()

        // The field was assigned just above, so this assertion cannot fail here.
        return _playCircle!!
    }

/**
 * Null until PlayCircle is first read.
 */
private var _playCircle: ImageVector? = null
