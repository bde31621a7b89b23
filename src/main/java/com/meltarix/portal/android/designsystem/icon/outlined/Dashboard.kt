/*
 * Builds the 24 by 24 Dashboard icon on its first read and caches it in a file-private variable
 * that later reads return. One filled path draws four rounded tiles in a two-by-two grid, with one
 * narrow and one wide tile on each row. It then draws four rectangles that hollow those tiles. The
 * holes come after all the tiles and in a different order, so each hole matches its tile by
 * coordinates, not by position.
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

public val NovaIcons.Outlined.Dashboard: ImageVector
    get() {
        // A null value means the icon is not built yet. The !! is needed because a mutable
        // top-level var cannot be smart-cast, and the getter itself only ever assigns a built
        // value.
        if (_dashboard != null) {
            return _dashboard!!
        }
        _dashboard = Builder(name = "Plasma.Outlined.Dashboard", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The tile outlines run clockwise on screen and the holes run counterclockwise, so
            // under the non-zero rule each overlap sums to zero winding and stays unpainted.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // This is the lower-right tile, covering x 15 to 22 and y 13 to 20 with corners of
                // radius 1; the first curve goes from (16,20) to (15,19).
                moveTo(16.0f, 20.0f)
                curveTo(15.7167f, 20.0f, 15.4792f, 19.9042f, 15.2875f, 19.7125f)
                curveTo(15.0958f, 19.5208f, 15.0f, 19.2833f, 15.0f, 19.0f)
                verticalLineTo(14.0f)
                curveTo(15.0f, 13.7167f, 15.0958f, 13.4792f, 15.2875f, 13.2875f)
                curveTo(15.4792f, 13.0958f, 15.7167f, 13.0f, 16.0f, 13.0f)
                horizontalLineTo(21.0f)
                curveTo(21.2833f, 13.0f, 21.5208f, 13.0958f, 21.7125f, 13.2875f)
                curveTo(21.9042f, 13.4792f, 22.0f, 13.7167f, 22.0f, 14.0f)
                verticalLineTo(19.0f)
                curveTo(22.0f, 19.2833f, 21.9042f, 19.5208f, 21.7125f, 19.7125f)
                curveTo(21.5208f, 19.9042f, 21.2833f, 20.0f, 21.0f, 20.0f)
                horizontalLineTo(16.0f)
                close()
                // The upper-right tile covers x 11 to 22 and y 4 to 11, so it leaves a 2-unit gap,
                // x 9 to 11, beside the narrow upper-left tile.
                moveTo(12.0f, 11.0f)
                curveTo(11.7167f, 11.0f, 11.4792f, 10.9042f, 11.2875f, 10.7125f)
                curveTo(11.0958f, 10.5208f, 11.0f, 10.2833f, 11.0f, 10.0f)
                verticalLineTo(5.0f)
                curveTo(11.0f, 4.71667f, 11.0958f, 4.47917f, 11.2875f, 4.2875f)
                curveTo(11.4792f, 4.09583f, 11.7167f, 4.0f, 12.0f, 4.0f)
                horizontalLineTo(21.0f)
                curveTo(21.2833f, 4.0f, 21.5208f, 4.09583f, 21.7125f, 4.2875f)
                curveTo(21.9042f, 4.47917f, 22.0f, 4.71667f, 22.0f, 5.0f)
                verticalLineTo(10.0f)
                curveTo(22.0f, 10.2833f, 21.9042f, 10.5208f, 21.7125f, 10.7125f)
                curveTo(21.5208f, 10.9042f, 21.2833f, 11.0f, 21.0f, 11.0f)
                horizontalLineTo(12.0f)
                close()
                // The lower-left tile covers x 2 to 13 and y 13 to 20, mirroring the top row: wide
                // on the left and narrow on the right.
                moveTo(3.0f, 20.0f)
                curveTo(2.71667f, 20.0f, 2.47917f, 19.9042f, 2.2875f, 19.7125f)
                curveTo(2.09583f, 19.5208f, 2.0f, 19.2833f, 2.0f, 19.0f)
                verticalLineTo(14.0f)
                curveTo(2.0f, 13.7167f, 2.09583f, 13.4792f, 2.2875f, 13.2875f)
                curveTo(2.47917f, 13.0958f, 2.71667f, 13.0f, 3.0f, 13.0f)
                horizontalLineTo(12.0f)
                curveTo(12.2833f, 13.0f, 12.5208f, 13.0958f, 12.7125f, 13.2875f)
                curveTo(12.9042f, 13.4792f, 13.0f, 13.7167f, 13.0f, 14.0f)
                verticalLineTo(19.0f)
                curveTo(13.0f, 19.2833f, 12.9042f, 19.5208f, 12.7125f, 19.7125f)
                curveTo(12.5208f, 19.9042f, 12.2833f, 20.0f, 12.0f, 20.0f)
                horizontalLineTo(3.0f)
                close()
                // The upper-left tile covers x 2 to 9 and y 4 to 11.
                moveTo(3.0f, 11.0f)
                curveTo(2.71667f, 11.0f, 2.47917f, 10.9042f, 2.2875f, 10.7125f)
                curveTo(2.09583f, 10.5208f, 2.0f, 10.2833f, 2.0f, 10.0f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 4.71667f, 2.09583f, 4.47917f, 2.2875f, 4.2875f)
                curveTo(2.47917f, 4.09583f, 2.71667f, 4.0f, 3.0f, 4.0f)
                horizontalLineTo(8.0f)
                curveTo(8.28333f, 4.0f, 8.52083f, 4.09583f, 8.7125f, 4.2875f)
                curveTo(8.90417f, 4.47917f, 9.0f, 4.71667f, 9.0f, 5.0f)
                verticalLineTo(10.0f)
                curveTo(9.0f, 10.2833f, 8.90417f, 10.5208f, 8.7125f, 10.7125f)
                curveTo(8.52083f, 10.9042f, 8.28333f, 11.0f, 8.0f, 11.0f)
                horizontalLineTo(3.0f)
                close()
                // This is the hole for the upper-right tile. Its x 13 to 20 and y 6 to 9 sit 2
                // units inside every edge of 11 to 22 by 4 to 11, which gives a wall of even
                // thickness.
                moveTo(13.0f, 9.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(9.0f)
                close()
                // This is the hole for the lower-left tile, 2 units inside 2 to 13 by 13 to 20.
                moveTo(4.0f, 18.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(18.0f)
                close()
                // This is the hole for the lower-right tile; 17 minus 15 and 22 minus 20 both give
                // the same 2-unit wall.
                moveTo(17.0f, 18.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(17.0f)
                verticalLineTo(18.0f)
                close()
                // This is the hole for the upper-left tile, 3 by 3 units.
                moveTo(4.0f, 9.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(9.0f)
                close()
            }
        }.build()
        return _dashboard!!
    }

private var _dashboard: ImageVector? = null
