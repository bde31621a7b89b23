/*
 * Builds and caches the outlined folder-with-plus icon. The getter builds the 24 by 24 ImageVector
 * on its first read, keeps it in the private _folderCreate field and returns that instance
 * afterwards. The folder outline has the same geometry as FolderArrow's, apart from rounding in a
 * few curve points. A plus sign is drawn inside it where FolderArrow draws the arrow.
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

val NovaIcons.Outlined.FolderCreate: ImageVector
    get() {
        if (_folderCreate != null) {
            return _folderCreate!!
        }
        _folderCreate = ImageVector.Builder(
            name = "Plasma.Outlined.FolderCreate",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The non-zero winding rule decides what is filled across three contours. These are
            // the outer folder, an inner folder wound the opposite way, and the plus sign lying
            // wholly inside the inner area.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Outer folder, traced clockwise on screen from the bottom-left: up the left side,
                // across the tab and top edge, down the right side and back along the bottom.
                // Every corner is a radius-2 round.
                moveTo(4.0f, 20.0f)
                curveTo(3.45f, 20.0f, 2.97917f, 19.8042f, 2.5875f, 19.4125f)
                curveTo(2.19583f, 19.0208f, 2.0f, 18.55f, 2.0f, 18.0f)
                verticalLineTo(6.0f)
                curveTo(2.0f, 5.45f, 2.19583f, 4.97917f, 2.5875f, 4.5875f)
                curveTo(2.97917f, 4.19583f, 3.45f, 4.0f, 4.0f, 4.0f)
                horizontalLineTo(9.175f)
                curveTo(9.44167f, 4.0f, 9.69583f, 4.05f, 9.9375f, 4.15f)
                curveTo(10.1792f, 4.25f, 10.3917f, 4.39167f, 10.575f, 4.575f)
                lineTo(12.0f, 6.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 6.0f, 21.0208f, 6.19583f, 21.4125f, 6.5875f)
                curveTo(21.8042f, 6.97917f, 22.0f, 7.45f, 22.0f, 8.0f)
                verticalLineTo(18.0f)
                curveTo(22.0f, 18.55f, 21.8042f, 19.0208f, 21.4125f, 19.4125f)
                curveTo(21.0208f, 19.8042f, 20.55f, 20.0f, 20.0f, 20.0f)
                horizontalLineTo(4.0f)
                close()
                // Inner folder, traced from (4,18) rightwards, then up, left and down, the reverse
                // of the outer direction. The overlap sums to zero winding and stays empty,
                // leaving a border 2 units wide.
                moveTo(4.0f, 18.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(11.175f)
                lineTo(9.175f, 6.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(18.0f)
                close()
                // Plus sign centred at (15,13): arms 2 units wide reaching x 12 to 18 and y 10 to
                // 16, each arm end rounded with radius 1. The trace starts at the inner corner
                // (14,14) and goes around all four arms.
                moveTo(14.0f, 14.0f)
                verticalLineTo(15.0f)
                curveTo(14.0f, 15.2833f, 14.0958f, 15.5208f, 14.2875f, 15.7125f)
                curveTo(14.4792f, 15.9042f, 14.7167f, 16.0f, 15.0f, 16.0f)
                curveTo(15.2833f, 16.0f, 15.5208f, 15.9042f, 15.7125f, 15.7125f)
                curveTo(15.9042f, 15.5208f, 16.0f, 15.2833f, 16.0f, 15.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(17.0f)
                curveTo(17.2833f, 14.0f, 17.5208f, 13.9042f, 17.7125f, 13.7125f)
                curveTo(17.9042f, 13.5208f, 18.0f, 13.2833f, 18.0f, 13.0f)
                curveTo(18.0f, 12.7167f, 17.9042f, 12.4792f, 17.7125f, 12.2875f)
                curveTo(17.5208f, 12.0958f, 17.2833f, 12.0f, 17.0f, 12.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(11.0f)
                curveTo(16.0f, 10.7167f, 15.9042f, 10.4792f, 15.7125f, 10.2875f)
                curveTo(15.5208f, 10.0958f, 15.2833f, 10.0f, 15.0f, 10.0f)
                curveTo(14.7167f, 10.0f, 14.4792f, 10.0958f, 14.2875f, 10.2875f)
                curveTo(14.0958f, 10.4792f, 14.0f, 10.7167f, 14.0f, 11.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(13.0f)
                curveTo(12.7167f, 12.0f, 12.4792f, 12.0958f, 12.2875f, 12.2875f)
                curveTo(12.0958f, 12.4792f, 12.0f, 12.7167f, 12.0f, 13.0f)
                curveTo(12.0f, 13.2833f, 12.0958f, 13.5208f, 12.2875f, 13.7125f)
                curveTo(12.4792f, 13.9042f, 12.7167f, 14.0f, 13.0f, 14.0f)
                horizontalLineTo(14.0f)
                close()
            }
        }.build()

        // The field is non-null because it was just assigned; later calls take the early return
        // above.
        return _folderCreate!!
    }

/**
 * Stays null until the first read of the getter; nothing else in this file writes it.
 */
private var _folderCreate: ImageVector? = null
