/*
 * Defines a 24 by 24 dp filled vector icon on NovaIcons.Outlined. The getter creates it lazily and
 * stores it in the file-private _cameraUpload field, so the path is built once and reused. Its
 * black path has three closed subpaths: an upward arrow at the top right, a ring offset to the
 * left, and a body frame with an open corner. The frame needs no separate hole subpath, because
 * its contour goes out along the outer edge and comes back along the inner edge.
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

public val NovaIcons.Outlined.CameraUpload: ImageVector
    get() {
        // The first call falls through to the Builder and assigns the field; later calls return
        // the cached instance.
        if (_cameraUpload != null) {
            return _cameraUpload!!
        }
        _cameraUpload = Builder(name = "Plasma.Outlined.CameraUpload", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Only the fill draws, because stroke is null.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The arrow has a 2-unit shaft from x 17.99 to 19.99 with a rounded foot at y
                // 10.6. It rises to an apex near (18.99, 3.01), and two arms with rounded ends
                // slope down to about x 15.4 and x 22.58 at y 6.6.
                moveTo(19.99f, 6.45001f)
                verticalLineTo(9.60001f)
                curveTo(19.99f, 9.88001f, 19.89f, 10.12f, 19.7f, 10.31f)
                curveTo(19.51f, 10.5f, 19.27f, 10.6f, 18.99f, 10.6f)
                curveTo(18.71f, 10.6f, 18.47f, 10.5f, 18.28f, 10.31f)
                curveTo(18.09f, 10.12f, 17.99f, 9.88001f, 17.99f, 9.60001f)
                verticalLineTo(6.45001f)
                lineTo(17.09f, 7.33001f)
                curveTo(16.89f, 7.51001f, 16.66f, 7.61001f, 16.39f, 7.61001f)
                curveTo(16.12f, 7.61001f, 15.89f, 7.51001f, 15.69f, 7.31001f)
                curveTo(15.51f, 7.11001f, 15.41f, 6.88001f, 15.4f, 6.61001f)
                curveTo(15.39f, 6.34001f, 15.49f, 6.11001f, 15.69f, 5.91001f)
                lineTo(18.29f, 3.31001f)
                curveTo(18.49f, 3.11001f, 18.72f, 3.01001f, 18.99f, 3.01001f)
                curveTo(19.26f, 3.01001f, 19.49f, 3.11001f, 19.69f, 3.31001f)
                lineTo(22.29f, 5.91001f)
                curveTo(22.47f, 6.09001f, 22.57f, 6.32001f, 22.58f, 6.60001f)
                curveTo(22.59f, 6.88001f, 22.49f, 7.11001f, 22.29f, 7.31001f)
                curveTo(22.11f, 7.51001f, 21.87f, 7.61001f, 21.59f, 7.61001f)
                curveTo(21.31f, 7.61001f, 21.06f, 7.52001f, 20.86f, 7.33001f)
                lineTo(19.98f, 6.45001f)
                horizontalLineTo(19.99f)
                close()
                // Outer circle centred at (10.5,13) with radius 4.5, starting at its upper-right
                // point and running counterclockwise on screen.
                moveTo(13.69f, 9.81001f)
                curveTo(12.81f, 8.93001f, 11.75f, 8.50001f, 10.5f, 8.50001f)
                curveTo(9.25f, 8.50001f, 8.19f, 8.94001f, 7.31f, 9.81001f)
                curveTo(6.43f, 10.68f, 6.0f, 11.75f, 6.0f, 13.0f)
                curveTo(6.0f, 14.25f, 6.44f, 15.31f, 7.31f, 16.19f)
                curveTo(8.18f, 17.07f, 9.25f, 17.5f, 10.5f, 17.5f)
                curveTo(11.75f, 17.5f, 12.81f, 17.06f, 13.69f, 16.19f)
                curveTo(14.57f, 15.32f, 15.0f, 14.25f, 15.0f, 13.0f)
                curveTo(15.0f, 11.75f, 14.56f, 10.69f, 13.69f, 9.81001f)
                close()
                // Inner circle of radius about 2.5, traced clockwise, so the windings cancel
                // inside it and only a 2-unit ring stays filled.
                moveTo(12.28f, 14.77f)
                curveTo(11.8f, 15.25f, 11.2f, 15.5f, 10.51f, 15.5f)
                curveTo(9.82f, 15.5f, 9.22f, 15.26f, 8.73f, 14.77f)
                curveTo(8.24f, 14.28f, 8.0f, 13.7f, 8.0f, 13.0f)
                curveTo(8.0f, 12.3f, 8.24f, 11.71f, 8.73f, 11.22f)
                curveTo(9.22f, 10.73f, 9.81f, 10.5f, 10.51f, 10.5f)
                curveTo(11.21f, 10.5f, 11.8f, 10.74f, 12.28f, 11.22f)
                curveTo(12.76f, 11.7f, 13.01f, 12.3f, 13.01f, 13.0f)
                curveTo(13.01f, 13.7f, 12.77f, 14.29f, 12.28f, 14.77f)
                close()
                // The body contour starts on the right edge at (20,14), runs down and round the
                // bottom corner, and goes along the bottom and up the left side. It then passes
                // over the raised top to a rounded end near x 13.99.
                moveTo(20.0f, 14.0f)
                verticalLineTo(19.0f)
                curveTo(20.0f, 20.1f, 19.1f, 21.0f, 18.0f, 21.0f)
                horizontalLineTo(3.0f)
                curveTo(2.45f, 21.0f, 1.98f, 20.8f, 1.59f, 20.41f)
                curveTo(1.2f, 20.02f, 1.0f, 19.55f, 1.0f, 19.0f)
                verticalLineTo(7.00001f)
                curveTo(1.0f, 6.45001f, 1.2f, 5.98001f, 1.59f, 5.59001f)
                curveTo(1.98f, 5.20001f, 2.45f, 5.00001f, 3.0f, 5.00001f)
                horizontalLineTo(6.15f)
                lineTo(7.4f, 3.65001f)
                curveTo(7.58f, 3.45001f, 7.8f, 3.29001f, 8.06f, 3.18001f)
                curveTo(8.32f, 3.06001f, 8.59f, 3.01001f, 8.87f, 3.01001f)
                horizontalLineTo(12.99f)
                curveTo(13.27f, 3.01001f, 13.51f, 3.11001f, 13.7f, 3.30001f)
                curveTo(13.89f, 3.49001f, 13.99f, 3.73001f, 13.99f, 4.01001f)
                curveTo(13.99f, 4.29001f, 13.89f, 4.53001f, 13.7f, 4.72001f)
                curveTo(13.51f, 4.91001f, 13.27f, 5.01001f, 12.99f, 5.01001f)
                // From here the contour comes back along the inner edge, 2 units inside the outer
                // one, so the filled band is 2 units thick.
                horizontalLineTo(8.87f)
                lineTo(7.04f, 7.01001f)
                horizontalLineTo(3.0f)
                verticalLineTo(19.01f)
                horizontalLineTo(18.0f)
                // The band ends in a radius-1 cap centred near (19,13). This leaves the upper
                // right side and the right part of the top open, which is where the arrow sits.
                verticalLineTo(14.01f)
                curveTo(18.0f, 13.46f, 18.45f, 13.01f, 19.0f, 13.01f)
                curveTo(19.55f, 13.01f, 20.0f, 13.46f, 20.0f, 14.01f)
                verticalLineTo(14.0f)
                close()
            }
        }
        .build()
        return _cameraUpload!!
    }

/**
 * Null until the getter first builds the vector, then holds that instance; only the getter assigns
 * it.
 */
private var _cameraUpload: ImageVector? = null
