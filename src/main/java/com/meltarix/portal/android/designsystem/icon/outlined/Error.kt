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

val NovaIcons.Outlined.Error: ImageVector
    get() {
        if (_error != null) {
            return _error!!
        }
        _error = Builder(
            name = "Plasma.Outlined.Error", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // Outer triangle with its apex near (12,3) and its base along y = 21, reaching
                // from about x 1.7 to 22.3. Every corner is rounded by a few short curves.
                moveTo(2.72534f, 21.0f)
                curveTo(2.54201f, 21.0f, 2.37534f, 20.9543f, 2.22534f, 20.863f)
                curveTo(2.07534f, 20.771f, 1.95867f, 20.65f, 1.87534f, 20.5f)
                curveTo(1.79201f, 20.35f, 1.74634f, 20.1873f, 1.73834f, 20.012f)
                curveTo(1.72967f, 19.8373f, 1.77534f, 19.6667f, 1.87534f, 19.5f)
                lineTo(11.1253f, 3.5f)
                curveTo(11.2253f, 3.33333f, 11.3543f, 3.20833f, 11.5123f, 3.125f)
                curveTo(11.671f, 3.04167f, 11.8337f, 3.0f, 12.0003f, 3.0f)
                curveTo(12.167f, 3.0f, 12.3297f, 3.04167f, 12.4883f, 3.125f)
                curveTo(12.6463f, 3.20833f, 12.7753f, 3.33333f, 12.8753f, 3.5f)
                lineTo(22.1253f, 19.5f)
                curveTo(22.2253f, 19.6667f, 22.2713f, 19.8373f, 22.2633f, 20.012f)
                curveTo(22.2547f, 20.1873f, 22.2087f, 20.35f, 22.1253f, 20.5f)
                curveTo(22.042f, 20.65f, 21.9253f, 20.771f, 21.7753f, 20.863f)
                curveTo(21.6253f, 20.9543f, 21.4587f, 21.0f, 21.2753f, 21.0f)
                horizontalLineTo(2.72534f)
                close()
                // Inner triangle with sharp corners at (4.45,19), (19.55,19) and (12,6). It is
                // traced opposite to the outer one, so its winding cancels and it becomes a hole,
                // leaving about 2 units of fill along the base.
                moveTo(4.45034f, 19.0f)
                horizontalLineTo(19.5503f)
                lineTo(12.0003f, 6.0f)
                lineTo(4.45034f, 19.0f)
                close()
                // Dot: a circle of radius 1 around (12,17), built from eight curves. It runs the
                // same way as the hole, so inside the hole its winding sum is nonzero and it is
                // painted black again.
                moveTo(12.0003f, 18.0f)
                curveTo(12.2837f, 18.0f, 12.5213f, 17.904f, 12.7133f, 17.712f)
                curveTo(12.9047f, 17.5207f, 13.0003f, 17.2833f, 13.0003f, 17.0f)
                curveTo(13.0003f, 16.7167f, 12.9047f, 16.4793f, 12.7133f, 16.288f)
                curveTo(12.5213f, 16.096f, 12.2837f, 16.0f, 12.0003f, 16.0f)
                curveTo(11.717f, 16.0f, 11.4797f, 16.096f, 11.2883f, 16.288f)
                curveTo(11.0963f, 16.4793f, 11.0003f, 16.7167f, 11.0003f, 17.0f)
                curveTo(11.0003f, 17.2833f, 11.0963f, 17.5207f, 11.2883f, 17.712f)
                curveTo(11.4797f, 17.904f, 11.717f, 18.0f, 12.0003f, 18.0f)
                close()
                // Bar from x 11 to 13 and y 10 to 15 with round ends of radius 1, leaving a 1-unit
                // gap above the dot. It is traced like the dot, so it is filled as well.
                moveTo(12.0003f, 15.0f)
                curveTo(12.2837f, 15.0f, 12.5213f, 14.904f, 12.7133f, 14.712f)
                curveTo(12.9047f, 14.5207f, 13.0003f, 14.2833f, 13.0003f, 14.0f)
                verticalLineTo(11.0f)
                curveTo(13.0003f, 10.7167f, 12.9047f, 10.479f, 12.7133f, 10.287f)
                curveTo(12.5213f, 10.0957f, 12.2837f, 10.0f, 12.0003f, 10.0f)
                curveTo(11.717f, 10.0f, 11.4797f, 10.0957f, 11.2883f, 10.287f)
                curveTo(11.0963f, 10.479f, 11.0003f, 10.7167f, 11.0003f, 11.0f)
                verticalLineTo(14.0f)
                curveTo(11.0003f, 14.2833f, 11.0963f, 14.5207f, 11.2883f, 14.712f)
                curveTo(11.4797f, 14.904f, 11.717f, 15.0f, 12.0003f, 15.0f)
                close()
            }
        }.build()

        return _error!!
    }

@Suppress("ObjectPropertyName")
private var _error: ImageVector? = null
