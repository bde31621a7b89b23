/*
 * Builds and caches the outlined folder-with-arrow icon, a 24 by 24 vector made on the getter's
 * first read and then reused through the private _folderArrow field. One filled path holds a
 * right-pointing arrow and a folder outline. The outline is a solid folder shape with a smaller
 * folder shape cut out of it, leaving a band 2 units wide.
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

val NovaIcons.Outlined.FolderArrow: ImageVector
    get() {
        if (_folderArrow != null) {
            return _folderArrow!!
        }
        _folderArrow = ImageVector.Builder(
            name = "Plasma.Outlined.FolderArrow",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Under the non-zero fill rule, the inner contour at (4,6) winds opposite to the outer
            // one, so their overlap cancels into a hole. The arrow lies inside that hole, where
            // its single contour fills again whichever way it winds.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Arrow: a round-capped shaft from x 8 to 12.2 on y 12 to 14 joins two diagonal
                // arms at (12.2,14) and (12.2,12). The arms meet at a rounded tip near (15.6,13).
                moveTo(12.2f, 14.0f)
                lineTo(11.275f, 14.925f)
                curveTo(11.0917f, 15.1083f, 11.0f, 15.3417f, 11.0f, 15.625f)
                curveTo(11.0f, 15.9083f, 11.0917f, 16.1417f, 11.275f, 16.325f)
                curveTo(11.4583f, 16.5083f, 11.6917f, 16.6f, 11.975f, 16.6f)
                curveTo(12.2583f, 16.6f, 12.4917f, 16.5083f, 12.675f, 16.325f)
                lineTo(15.3f, 13.7f)
                curveTo(15.5f, 13.5f, 15.6f, 13.2667f, 15.6f, 13.0f)
                curveTo(15.6f, 12.7333f, 15.5f, 12.5f, 15.3f, 12.3f)
                lineTo(12.675f, 9.675f)
                curveTo(12.4917f, 9.49167f, 12.2583f, 9.4f, 11.975f, 9.4f)
                curveTo(11.6917f, 9.4f, 11.4583f, 9.49167f, 11.275f, 9.675f)
                curveTo(11.0917f, 9.85833f, 11.0f, 10.0917f, 11.0f, 10.375f)
                curveTo(11.0f, 10.6583f, 11.0917f, 10.8917f, 11.275f, 11.075f)
                lineTo(12.2f, 12.0f)
                horizontalLineTo(9.0f)
                curveTo(8.71667f, 12.0f, 8.47933f, 12.0957f, 8.288f, 12.287f)
                curveTo(8.096f, 12.479f, 8.0f, 12.7167f, 8.0f, 13.0f)
                curveTo(8.0f, 13.2833f, 8.096f, 13.5207f, 8.288f, 13.712f)
                curveTo(8.47933f, 13.904f, 8.71667f, 14.0f, 9.0f, 14.0f)
                horizontalLineTo(12.2f)
                close()
                // Outer folder with radius-2 corners. The tab runs along y 4 to about x 10.6, then
                // steps down at 45 degrees to (12,6) and continues along y 6 to the right side at
                // x 22.
                moveTo(4.0f, 20.0f)
                curveTo(3.45f, 20.0f, 2.97933f, 19.8043f, 2.588f, 19.413f)
                curveTo(2.196f, 19.021f, 2.0f, 18.55f, 2.0f, 18.0f)
                verticalLineTo(6.0f)
                curveTo(2.0f, 5.45f, 2.196f, 4.97933f, 2.588f, 4.588f)
                curveTo(2.97933f, 4.196f, 3.45f, 4.0f, 4.0f, 4.0f)
                horizontalLineTo(9.175f)
                curveTo(9.44167f, 4.0f, 9.696f, 4.05f, 9.938f, 4.15f)
                curveTo(10.1793f, 4.25f, 10.3917f, 4.39167f, 10.575f, 4.575f)
                lineTo(12.0f, 6.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 6.0f, 21.021f, 6.196f, 21.413f, 6.588f)
                curveTo(21.8043f, 6.97933f, 22.0f, 7.45f, 22.0f, 8.0f)
                verticalLineTo(18.0f)
                curveTo(22.0f, 18.55f, 21.8043f, 19.021f, 21.413f, 19.413f)
                curveTo(21.021f, 19.8043f, 20.55f, 20.0f, 20.0f, 20.0f)
                horizontalLineTo(4.0f)
                close()
                // Inner contour: each edge sits 2 units inside the outer one, and its tab step
                // from (9.175,6) to (11.175,8) runs parallel to the outer step.
                moveTo(4.0f, 6.0f)
                verticalLineTo(18.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(11.175f)
                lineTo(9.175f, 6.0f)
                horizontalLineTo(4.0f)
                close()
            }
        }.build()
        // The field is non-null here because it was just assigned.
        return _folderArrow!!
    }

private var _folderArrow: ImageVector? = null
