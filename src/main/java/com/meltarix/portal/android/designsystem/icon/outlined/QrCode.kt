/*
 * Defines a 24 by 24 outlined QR code icon that is built lazily: the getter builds one filled path
 * on the first read, keeps it in the private variable below and returns it afterwards. The path
 * combines three rounded finder squares, at the top left, bottom left and top right, each a ring
 * with a solid centre. It adds a set of axis-aligned rectangles and stepped polygons on a two-unit
 * grid that act as data modules. Which areas paint follows from the nonzero fill rule and the
 * winding direction of each subpath.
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

public val NovaIcons.Outlined.QrCode: ImageVector
    get() {
        // A stored vector is returned as is. The `!!` is needed because a mutable top-level
        // property cannot be smart-cast after the null check.
        if (_qrCode != null) {
            return _qrCode!!
        }
        // Matching the viewport to the 24 dp default size makes one path unit equal one dp at the
        // default size.
        _qrCode = Builder(
            name = "Plasma.Outlined.QrCode",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so the stroke settings draw nothing and only the black fill shows.
            // Under the nonzero rule, clockwise subpaths add area and counterclockwise ones inside
            // them cut holes.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // This first module is a 2 by 2 square at x 13 to 15 and y 19 to 21. It starts at
                // its bottom-left corner and goes up first, which is clockwise on screen, so it
                // adds fill.
                moveTo(13.0f, 21.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(13.0f)
                close()
                // This tall bar, 2 by 5, sits at x 11 to 13 and y 14 to 19. It meets the square
                // above only at the point (13,19), so no area is counted twice.
                moveTo(11.0f, 19.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(11.0f)
                close()
                // Two modules follow: a 2 by 4 bar at x 19 to 21, y 12 to 16, and a 2 by 2 square
                // at x 17 to 19, y 10 to 12. They touch only at (19,12).
                moveTo(19.0f, 16.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(16.0f)
                horizontalLineTo(19.0f)
                close()
                moveTo(17.0f, 12.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(17.0f)
                close()
                // Two 2 by 2 squares on the left side, at x 5 to 7 and x 3 to 5, meet diagonally
                // at (5,12). A third square follows near the top, at x 12 to 14 and y 3 to 5.
                moveTo(5.0f, 14.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(5.0f)
                close()
                moveTo(3.0f, 12.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(3.0f)
                close()
                moveTo(12.0f, 5.0f)
                verticalLineTo(3.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(12.0f)
                close()
                // This is the inner edge of the top-left finder: a 3 by 3 square from 4.5 to 7.5,
                // traced counterclockwise, so it cuts a hole in the square that follows. Drawing
                // the hole first is fine, because winding numbers simply add.
                moveTo(4.5f, 7.5f)
                horizontalLineTo(7.5f)
                verticalLineTo(4.5f)
                horizontalLineTo(4.5f)
                verticalLineTo(7.5f)
                close()
                // This outer 6 by 6 square runs from 3 to 9 with corners of radius 1, each made of
                // two curves. For example, from (3,4) it passes (3.2875,3.2875), which is the
                // centre (4,4) offset by 0.707, on the way to (4,3). It is traced clockwise, so
                // together with the hole it leaves a ring 1.5 units wide.
                moveTo(3.0f, 8.0f)
                verticalLineTo(4.0f)
                curveTo(3.0f, 3.71667f, 3.09583f, 3.47917f, 3.2875f, 3.2875f)
                curveTo(3.47917f, 3.09583f, 3.71667f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(8.0f)
                curveTo(8.28333f, 3.0f, 8.52083f, 3.09583f, 8.7125f, 3.2875f)
                curveTo(8.90417f, 3.47917f, 9.0f, 3.71667f, 9.0f, 4.0f)
                verticalLineTo(8.0f)
                curveTo(9.0f, 8.28333f, 8.90417f, 8.52083f, 8.7125f, 8.7125f)
                curveTo(8.52083f, 8.90417f, 8.28333f, 9.0f, 8.0f, 9.0f)
                horizontalLineTo(4.0f)
                curveTo(3.71667f, 9.0f, 3.47917f, 8.90417f, 3.2875f, 8.7125f)
                curveTo(3.09583f, 8.52083f, 3.0f, 8.28333f, 3.0f, 8.0f)
                close()
                // The same hole and ring form the bottom-left finder, shifted down by 12 to span y
                // 15 to 21.
                moveTo(4.5f, 19.5f)
                horizontalLineTo(7.5f)
                verticalLineTo(16.5f)
                horizontalLineTo(4.5f)
                verticalLineTo(19.5f)
                close()
                moveTo(3.0f, 20.0f)
                verticalLineTo(16.0f)
                curveTo(3.0f, 15.7167f, 3.09583f, 15.4792f, 3.2875f, 15.2875f)
                curveTo(3.47917f, 15.0958f, 3.71667f, 15.0f, 4.0f, 15.0f)
                horizontalLineTo(8.0f)
                curveTo(8.28333f, 15.0f, 8.52083f, 15.0958f, 8.7125f, 15.2875f)
                curveTo(8.90417f, 15.4792f, 9.0f, 15.7167f, 9.0f, 16.0f)
                verticalLineTo(20.0f)
                curveTo(9.0f, 20.2833f, 8.90417f, 20.5208f, 8.7125f, 20.7125f)
                curveTo(8.52083f, 20.9042f, 8.28333f, 21.0f, 8.0f, 21.0f)
                horizontalLineTo(4.0f)
                curveTo(3.71667f, 21.0f, 3.47917f, 20.9042f, 3.2875f, 20.7125f)
                curveTo(3.09583f, 20.5208f, 3.0f, 20.2833f, 3.0f, 20.0f)
                close()
                // The same hole and ring again form the top-right finder, shifted right by 12 to
                // span x 15 to 21.
                moveTo(16.5f, 7.5f)
                horizontalLineTo(19.5f)
                verticalLineTo(4.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(7.5f)
                close()
                moveTo(15.0f, 8.0f)
                verticalLineTo(4.0f)
                curveTo(15.0f, 3.71667f, 15.0958f, 3.47917f, 15.2875f, 3.2875f)
                curveTo(15.4792f, 3.09583f, 15.7167f, 3.0f, 16.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 3.0f, 20.5208f, 3.09583f, 20.7125f, 3.2875f)
                curveTo(20.9042f, 3.47917f, 21.0f, 3.71667f, 21.0f, 4.0f)
                verticalLineTo(8.0f)
                curveTo(21.0f, 8.28333f, 20.9042f, 8.52083f, 20.7125f, 8.7125f)
                curveTo(20.5208f, 8.90417f, 20.2833f, 9.0f, 20.0f, 9.0f)
                horizontalLineTo(16.0f)
                curveTo(15.7167f, 9.0f, 15.4792f, 8.90417f, 15.2875f, 8.7125f)
                curveTo(15.0958f, 8.52083f, 15.0f, 8.28333f, 15.0f, 8.0f)
                close()
                // This stepped polygon joins three parts: a 4 by 2 bar at x 15 to 19, y 16 to 18;
                // a column at x 17 to 19 that reaches y 21; and a 2 by 2 foot at x 19 to 21, y 19
                // to 21. Its signed area has the same sign as the squares, so it fills.
                moveTo(17.0f, 21.0f)
                verticalLineTo(18.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(16.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(21.0f)
                horizontalLineTo(17.0f)
                close()
                // This 4 by 2 bar sits at x 13 to 17 and y 12 to 14 and touches the tall bar only
                // at (13,14).
                moveTo(13.0f, 14.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(17.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(13.0f)
                close()
                // This T-shaped piece is a 6 by 2 bar at x 7 to 13, y 10 to 12, with a 2 by 2 stem
                // at x 9 to 11 that hangs below it down to y 14.
                moveTo(9.0f, 14.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(12.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(14.0f)
                horizontalLineTo(9.0f)
                close()
                // This L-shaped piece is a column at x 10 to 12 from y 5 to 9, plus a 2 by 2 foot
                // at x 12 to 14 and y 7 to 9.
                moveTo(10.0f, 9.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(12.0f)
                verticalLineTo(7.0f)
                horizontalLineTo(14.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(10.0f)
                close()
                // These are the finder centres: 1.5 by 1.5 squares from 5.25 to 6.75, traced
                // clockwise inside the holes where the winding is zero. They fill and leave a gap
                // of 0.75 to each ring. The next two repeat this shape, offset by 12 downward and
                // rightward.
                moveTo(5.25f, 6.75f)
                verticalLineTo(5.25f)
                horizontalLineTo(6.75f)
                verticalLineTo(6.75f)
                horizontalLineTo(5.25f)
                close()
                moveTo(5.25f, 18.75f)
                verticalLineTo(17.25f)
                horizontalLineTo(6.75f)
                verticalLineTo(18.75f)
                horizontalLineTo(5.25f)
                close()
                moveTo(17.25f, 6.75f)
                verticalLineTo(5.25f)
                horizontalLineTo(18.75f)
                verticalLineTo(6.75f)
                horizontalLineTo(17.25f)
                close()
            }
        }.build()
        return _qrCode!!
    }

/**
 * This is the getter's cache. It is null before the first read and holds the built vector
 * afterwards, since nothing here clears it.
 */
private var _qrCode: ImageVector? = null
