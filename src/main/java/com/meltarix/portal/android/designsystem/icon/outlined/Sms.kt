/*
 * Builds the vector for a hollow bubble shape with a row of three filled rounded dots inside it,
 * and exposes it as an extension property on NovaIcons.Outlined. The bubble is 20 units wide and
 * has a tail at its lower left. The getter builds the ImageVector on first read and keeps it in
 * the private file-level _sms. Later reads return that stored instance instead of rebuilding the
 * path data.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Sms: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var after a null check, so the next line
        // needs !!.
        if (_sms != null) {
            return _sms!!
        }
        // Default size and viewport are both 24, so one path unit is one dp unless the caller
        // resizes the icon.
        _sms = Builder(name = "Plasma.Outlined.Sms", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            // Only the fill is drawn; with stroke = null, the stroke width, cap, join and miter
            // values have no visible effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // First of three dots, each 2.5 wide and about 2.52 tall with corners of radius 1;
                // left edges at 7, 10.7457 and 14.5 space them about 3.75 apart.
                moveTo(7.0f, 10.3f)
                curveTo(7.0f, 9.7477f, 7.44772f, 9.29999f, 8.0f, 9.29999f)
                horizontalLineTo(8.5f)
                curveTo(9.05228f, 9.29999f, 9.5f, 9.7477f, 9.5f, 10.3f)
                verticalLineTo(10.82f)
                curveTo(9.5f, 11.3723f, 9.05228f, 11.82f, 8.5f, 11.82f)
                horizontalLineTo(8.0f)
                curveTo(7.44772f, 11.82f, 7.0f, 11.3723f, 7.0f, 10.82f)
                verticalLineTo(10.3f)
                close()
                moveTo(10.7457f, 10.3f)
                curveTo(10.7457f, 9.7477f, 11.1934f, 9.29999f, 11.7457f, 9.29999f)
                horizontalLineTo(12.25f)
                curveTo(12.8023f, 9.29999f, 13.25f, 9.7477f, 13.25f, 10.3f)
                verticalLineTo(10.82f)
                curveTo(13.25f, 11.3723f, 12.8023f, 11.82f, 12.25f, 11.82f)
                horizontalLineTo(11.7457f)
                curveTo(11.1934f, 11.82f, 10.7457f, 11.3723f, 10.7457f, 10.82f)
                verticalLineTo(10.3f)
                close()
                // This dot starts at its top edge and runs the opposite way to the first two. It
                // still fills, because all the dots sit where the bubble's two contours cancel to
                // a winding of zero.
                moveTo(15.5f, 9.29999f)
                curveTo(14.9477f, 9.29999f, 14.5f, 9.7477f, 14.5f, 10.3f)
                verticalLineTo(10.82f)
                curveTo(14.5f, 11.3723f, 14.9477f, 11.82f, 15.5f, 11.82f)
                horizontalLineTo(16.0f)
                curveTo(16.5523f, 11.82f, 17.0f, 11.3723f, 17.0f, 10.82f)
                verticalLineTo(10.3f)
                curveTo(17.0f, 9.7477f, 16.5523f, 9.29999f, 16.0f, 9.29999f)
                horizontalLineTo(15.5f)
                close()
                // Outer edge of the bubble, spanning x 2 to 22 and y 2 to 22, including the tail
                // that ends near (5.83, 22).
                moveTo(5.63419f, 19.714f)
                curveTo(5.43431f, 20.0227f, 5.2469f, 20.2984f, 5.10406f, 20.5011f)
                curveTo(4.63669f, 21.1694f, 4.91888f, 22.0f, 5.82717f, 22.0f)
                curveTo(7.01764f, 22.0f, 9.4515f, 20.7016f, 11.2416f, 19.3174f)
                curveTo(17.388f, 19.4988f, 22.0f, 15.6802f, 22.0f, 10.6778f)
                curveTo(22.0f, 5.87589f, 17.5556f, 2.0f, 12.0f, 2.0f)
                curveTo(6.44445f, 2.0f, 2.0f, 5.87589f, 2.0f, 10.6778f)
                curveTo(2.0f, 13.8091f, 3.85186f, 16.5871f, 6.63845f, 17.9809f)
                curveTo(6.59905f, 18.0634f, 6.55626f, 18.1487f, 6.51075f, 18.2362f)
                curveTo(6.26291f, 18.7125f, 5.93447f, 19.2504f, 5.63419f, 19.714f)
                close()
                // Inner edge, 2 units inside the outer one (x 4 to 20, top at y 4) and wound the
                // opposite way, so under NonZero it cuts the hollow and leaves a rim 2 units
                // thick.
                moveTo(11.3006f, 17.3183f)
                lineTo(10.5847f, 17.2971f)
                lineTo(10.0182f, 17.7352f)
                curveTo(9.53715f, 18.1072f, 9.00153f, 18.4736f, 8.46272f, 18.802f)
                lineTo(9.28983f, 17.0709f)
                lineTo(7.53316f, 16.1922f)
                curveTo(5.3713f, 15.1108f, 4.0f, 12.9945f, 4.0f, 10.6778f)
                curveTo(4.0f, 7.23472f, 7.27633f, 4.0f, 12.0f, 4.0f)
                curveTo(16.7237f, 4.0f, 20.0f, 7.23471f, 20.0f, 10.6778f)
                curveTo(20.0f, 14.2252f, 16.6768f, 17.477f, 11.3006f, 17.3183f)
                close()
            }
        }
        .build()
        return _sms!!
    }

/**
 * Holds the built vector; the suppression silences the naming inspection that flags the leading
 * underscore.
 */
@Suppress("ObjectPropertyName")
private var _sms: ImageVector? = null
