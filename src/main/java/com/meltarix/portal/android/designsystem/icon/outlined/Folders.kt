/*
 * Defines a 24 by 24 folders icon that is built on first use. It has three filled subpaths: an
 * L-shaped bar along the bottom and right edges, a folder outline with a tab at its top left, and
 * a reversed inner contour that cuts out the folder's interior. The getter builds the ImageVector
 * once, stores it in the file-private _folders field and returns that stored instance on later
 * reads.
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

/**
 * Once a build has been stored, reads skip the builder and return the cached object.
 */
val NovaIcons.Outlined.Folders: ImageVector
    get() {
        if (_folders != null) {
            return _folders!!
        }
        // The viewport and the default size are both 24, so one path unit maps to one dp at the
        // default size. Drawing at 48 dp scales every coordinate by 2.
        _folders = ImageVector.Builder(name = "Plasma.Outlined.Folders", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the black fill is drawn and the width, cap, join and miter
            // settings do not change the result. DefaultFillType is the nonzero rule that lets the
            // third contour act as a hole.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The first subpath is a bar 2 units thick (y 19 to 21, then x 21 to 23). It has
                // rounded ends of radius 1 at (4,20) and (22,6).
                moveTo(5.0f, 21.0f)
                curveTo(4.72f, 21.0f, 4.48f, 20.9f, 4.29f, 20.71f)
                curveTo(4.1f, 20.52f, 4.0f, 20.28f, 4.0f, 20.0f)
                curveTo(4.0f, 19.72f, 4.1f, 19.48f, 4.29f, 19.29f)
                curveTo(4.48f, 19.1f, 4.72f, 19.0f, 5.0f, 19.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(7.0f)
                curveTo(21.0f, 6.72f, 21.1f, 6.48f, 21.29f, 6.29f)
                curveTo(21.48f, 6.1f, 21.72f, 6.0f, 22.0f, 6.0f)
                curveTo(22.28f, 6.0f, 22.52f, 6.1f, 22.71f, 6.29f)
                curveTo(22.9f, 6.48f, 23.0f, 6.72f, 23.0f, 7.0f)
                verticalLineTo(19.0f)
                curveTo(23.0f, 19.55f, 22.8f, 20.02f, 22.41f, 20.41f)
                curveTo(22.02f, 20.8f, 21.55f, 21.0f, 21.0f, 21.0f)
                horizontalLineTo(5.0f)
                close()
                // The second subpath traces the folder's outer edge: left side at x 1, top at y 2
                // with the tab step from (8.58,2.58) to (10.01,4.01), right side at about x 19,
                // and bottom at about y 17.
                moveTo(3.0f, 17.0f)
                curveTo(2.45f, 17.0f, 1.98f, 16.8f, 1.59f, 16.41f)
                curveTo(1.2f, 16.02f, 1.0f, 15.55f, 1.0f, 15.0f)
                verticalLineTo(4.0f)
                curveTo(1.0f, 3.45f, 1.2f, 2.98f, 1.59f, 2.59f)
                curveTo(1.98f, 2.2f, 2.45f, 2.0f, 3.0f, 2.0f)
                horizontalLineTo(7.18f)
                curveTo(7.45f, 2.0f, 7.7f, 2.05f, 7.94f, 2.15f)
                curveTo(8.18f, 2.25f, 8.39f, 2.39f, 8.58f, 2.58f)
                lineTo(10.01f, 4.01f)
                horizontalLineTo(17.01f)
                curveTo(17.56f, 4.01f, 18.03f, 4.21f, 18.42f, 4.6f)
                curveTo(18.81f, 4.99f, 19.01f, 5.46f, 19.01f, 6.01f)
                verticalLineTo(15.01f)
                curveTo(19.01f, 15.56f, 18.81f, 16.03f, 18.42f, 16.42f)
                curveTo(18.03f, 16.81f, 17.56f, 17.01f, 17.01f, 17.01f)
                horizontalLineTo(3.0f)
                verticalLineTo(17.0f)
                close()
                // The third contour runs the opposite way (right along y 15, up x 17, left along y
                // 6 and 4). Its winding therefore cancels the outer contour and leaves an outline
                // 2 units wide, since 3 - 1 = 2 and 17 - 15 = 2.
                moveTo(3.0f, 15.0f)
                horizontalLineTo(17.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(9.17f)
                lineTo(7.17f, 4.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(15.0f)
                close()
            }
        }
        .build()
        return _folders!!
    }

/**
 * This field caches the built icon. It is null until the getter above first runs, and only that
 * getter writes it.
 */
private var _folders: ImageVector? = null
