/*
 * Builds the outlined percent-in-circle glyph on the first read of
 * NovaIcons.Outlined.PercentCircle, caches it in a file-private field and returns the cached
 * ImageVector on each later read. One filled path holds five subpaths: two dots, a rounded slash,
 * and an outer and an inner circle whose opposite winding leaves a ring.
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

public val NovaIcons.Outlined.PercentCircle: ImageVector
    get() {
        if (_percentCircle != null) {
            return _percentCircle!!
        }
        // This only runs while the field is null; after the assignment the early return above
        // skips rebuilding.
        _percentCircle = Builder(name = "Plasma.Outlined.PercentCircle", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false)
                .apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Four cubics with a control offset of 1.1046 trace a circle of radius 2 around
                // (9, 9); 1.1046 is 2 times the usual 0.5523 quarter-arc constant.
                moveTo(11.0f, 9.0f)
                curveTo(11.0f, 10.1046f, 10.1046f, 11.0f, 9.0f, 11.0f)
                curveTo(7.89543f, 11.0f, 7.0f, 10.1046f, 7.0f, 9.0f)
                curveTo(7.0f, 7.89543f, 7.89543f, 7.0f, 9.0f, 7.0f)
                curveTo(10.1046f, 7.0f, 11.0f, 7.89543f, 11.0f, 9.0f)
                close()
                // This subpath is a bar 2 units wide with round ends. The end arcs have radius 1
                // around about (15.78, 8.0) and (8.0, 15.78), because 0.7071 is 1 divided by the
                // square root of 2.
                moveTo(16.4853f, 8.70711f)
                curveTo(16.8758f, 8.31658f, 16.8758f, 7.68342f, 16.4853f, 7.29289f)
                curveTo(16.0948f, 6.90237f, 15.4616f, 6.90237f, 15.0711f, 7.29289f)
                lineTo(7.29292f, 15.0711f)
                curveTo(6.90239f, 15.4616f, 6.90239f, 16.0948f, 7.29292f, 16.4853f)
                curveTo(7.68344f, 16.8758f, 8.31661f, 16.8758f, 8.70713f, 16.4853f)
                lineTo(16.4853f, 8.70711f)
                close()
                moveTo(15.0f, 17.0f)
                curveTo(16.1046f, 17.0f, 17.0f, 16.1046f, 17.0f, 15.0f)
                curveTo(17.0f, 13.8954f, 16.1046f, 13.0f, 15.0f, 13.0f)
                curveTo(13.8954f, 13.0f, 13.0f, 13.8954f, 13.0f, 15.0f)
                curveTo(13.0f, 16.1046f, 13.8954f, 17.0f, 15.0f, 17.0f)
                close()
                // The outer circle has radius 10 around (12, 12) and is traced clockwise on
                // screen, going right, bottom, left, then top.
                moveTo(22.0f, 12.0f)
                curveTo(22.0f, 17.5228f, 17.5228f, 22.0f, 12.0f, 22.0f)
                curveTo(6.47715f, 22.0f, 2.0f, 17.5228f, 2.0f, 12.0f)
                curveTo(2.0f, 6.47715f, 6.47715f, 2.0f, 12.0f, 2.0f)
                curveTo(17.5228f, 2.0f, 22.0f, 6.47715f, 22.0f, 12.0f)
                close()
                // The radius 8 circle runs counterclockwise, so under nonzero filling the band
                // between radius 8 and 10 has winding 1 and the inside has 0, and only a 2-unit
                // ring fills. The dots and slash lie within radius 8 and add plus or minus one
                // there, so they fill whichever way they turn.
                moveTo(20.0f, 12.0f)
                curveTo(20.0f, 7.58172f, 16.4183f, 4.0f, 12.0f, 4.0f)
                curveTo(7.58172f, 4.0f, 4.0f, 7.58172f, 4.0f, 12.0f)
                curveTo(4.0f, 16.4183f, 7.58172f, 20.0f, 12.0f, 20.0f)
                curveTo(16.4183f, 20.0f, 20.0f, 16.4183f, 20.0f, 12.0f)
                close()
            }
        }
        .build()
        return _percentCircle!!
    }

private var _percentCircle: ImageVector? = null
