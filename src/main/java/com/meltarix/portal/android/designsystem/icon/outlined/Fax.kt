/*
 * Builds a 24 by 24 glyph as one black-filled vector path and keeps it in a private top-level
 * field, so the NovaIcons.Outlined.Fax getter builds it once and then returns that same
 * ImageVector. A clockwise outer outline is opened up by three counterclockwise holes, leaving a
 * hollow piece on the left, a hollow tab on top and a hollow body. The five subpaths after the
 * holes are also counterclockwise, so inside the body hole their winding adds back up to 1 and
 * they paint solid. The default nonzero fill rule is what turns each subpath's direction into
 * either a hole or a solid shape.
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
 * Null until the getter is first read; after that it holds the one built instance.
 */
private var _fax: ImageVector? = null

public val NovaIcons.Outlined.Fax: ImageVector
    get() {
        _fax?.let { return it }
        return ImageVector.Builder(
            name = "Plasma.Outlined.Fax",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // With stroke null, only the fill is drawn, and the stroke settings that follow change
            // nothing.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer outline, traced clockwise on screen: up the left piece at x 2, over to
                // (7.225, 9), around the top tab (x 8 to 18, y 4 to 9), down the right side at x
                // 22 and back along y 20. Each rounded corner is made of two cubics that meet
                // midway. For example, (5, 21) to (2, 18) spans 3 units each way, which gives a
                // radius of about 3.
                moveTo(5.0f, 21.0f)
                curveTo(4.16667f, 21.0f, 3.45833f, 20.7083f, 2.875f, 20.125f)
                curveTo(2.29167f, 19.5417f, 2.0f, 18.8333f, 2.0f, 18.0f)
                verticalLineTo(11.0f)
                curveTo(2.0f, 10.1667f, 2.29167f, 9.45833f, 2.875f, 8.875f)
                curveTo(3.45833f, 8.29167f, 4.16667f, 8.0f, 5.0f, 8.0f)
                // This pair of cubics bends the left piece's top edge from (5, 8) to (7.225, 9),
                // and the pair just before close() mirrors it from (7.225, 20) to (5, 21). As a
                // result, the left piece sticks out one unit above and one unit below the body's y
                // 9 to 20 span.
                curveTo(5.45f, 8.0f, 5.8625f, 8.09167f, 6.2375f, 8.275f)
                curveTo(6.6125f, 8.45833f, 6.94167f, 8.7f, 7.225f, 9.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(6.0f)
                curveTo(8.0f, 5.45f, 8.19583f, 4.97917f, 8.5875f, 4.5875f)
                curveTo(8.97917f, 4.19583f, 9.45f, 4.0f, 10.0f, 4.0f)
                horizontalLineTo(16.0f)
                curveTo(16.55f, 4.0f, 17.0208f, 4.19583f, 17.4125f, 4.5875f)
                curveTo(17.8042f, 4.97917f, 18.0f, 5.45f, 18.0f, 6.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(19.0f)
                curveTo(19.8333f, 9.0f, 20.5417f, 9.29167f, 21.125f, 9.875f)
                curveTo(21.7083f, 10.4583f, 22.0f, 11.1667f, 22.0f, 12.0f)
                verticalLineTo(18.0f)
                curveTo(22.0f, 18.55f, 21.8042f, 19.0208f, 21.4125f, 19.4125f)
                curveTo(21.0208f, 19.8042f, 20.55f, 20.0f, 20.0f, 20.0f)
                horizontalLineTo(7.225f)
                curveTo(6.94167f, 20.3f, 6.6125f, 20.5417f, 6.2375f, 20.725f)
                curveTo(5.8625f, 20.9083f, 5.45f, 21.0f, 5.0f, 21.0f)
                close()
                // Hole in the left piece: a pill shape at x 4 to 6 and y 10 to 19 with ends of
                // radius 1, traced opposite to the outline so that its winding cancels to 0. The
                // walls left around it are 2 units thick.
                moveTo(5.0f, 19.0f)
                curveTo(5.28333f, 19.0f, 5.52083f, 18.9042f, 5.7125f, 18.7125f)
                curveTo(5.90417f, 18.5208f, 6.0f, 18.2833f, 6.0f, 18.0f)
                verticalLineTo(11.0f)
                curveTo(6.0f, 10.7167f, 5.90417f, 10.4792f, 5.7125f, 10.2875f)
                curveTo(5.52083f, 10.0958f, 5.28333f, 10.0f, 5.0f, 10.0f)
                curveTo(4.71667f, 10.0f, 4.47917f, 10.0958f, 4.2875f, 10.2875f)
                curveTo(4.09583f, 10.4792f, 4.0f, 10.7167f, 4.0f, 11.0f)
                verticalLineTo(18.0f)
                curveTo(4.0f, 18.2833f, 4.09583f, 18.5208f, 4.2875f, 18.7125f)
                curveTo(4.47917f, 18.9042f, 4.71667f, 19.0f, 5.0f, 19.0f)
                close()
                // Rectangular hole at x 10 to 16 and y 6 to 9 inside the top tab. The outline
                // keeps a 2-unit frame on three sides (x 8 to 10, x 16 to 18, y 4 to 6), and the
                // body's top wall at y 9 to 11 closes it from below.
                moveTo(10.0f, 9.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(10.0f)
                verticalLineTo(9.0f)
                close()
                // Body hole at x 8 to 20 and y 11 to 18, rounded with radius 1 only at its
                // top-right corner. The walls that remain are y 9 to 11 above, y 18 to 20 below, x
                // 20 to 22 on the right, and x 6 to 8 between this hole and the left piece's hole.
                moveTo(8.0f, 18.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(12.0f)
                curveTo(20.0f, 11.7167f, 19.9042f, 11.4792f, 19.7125f, 11.2875f)
                curveTo(19.5208f, 11.0958f, 19.2833f, 11.0f, 19.0f, 11.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(18.0f)
                close()
                // First of four radius-1 dots on a grid spaced 3 units apart, centred at (15, 13),
                // (18, 13), (15, 16) and (18, 16). Inside each dot the winding is -1 from the
                // outline, +1 from the body hole and +1 from the dot, which gives 1, so the dot is
                // painted solid.
                moveTo(15.0f, 14.0f)
                curveTo(15.2833f, 14.0f, 15.5208f, 13.9042f, 15.7125f, 13.7125f)
                curveTo(15.9042f, 13.5208f, 16.0f, 13.2833f, 16.0f, 13.0f)
                curveTo(16.0f, 12.7167f, 15.9042f, 12.4792f, 15.7125f, 12.2875f)
                curveTo(15.5208f, 12.0958f, 15.2833f, 12.0f, 15.0f, 12.0f)
                curveTo(14.7167f, 12.0f, 14.4792f, 12.0958f, 14.2875f, 12.2875f)
                curveTo(14.0958f, 12.4792f, 14.0f, 12.7167f, 14.0f, 13.0f)
                curveTo(14.0f, 13.2833f, 14.0958f, 13.5208f, 14.2875f, 13.7125f)
                curveTo(14.4792f, 13.9042f, 14.7167f, 14.0f, 15.0f, 14.0f)
                close()
                moveTo(18.0f, 14.0f)
                curveTo(18.2833f, 14.0f, 18.5208f, 13.9042f, 18.7125f, 13.7125f)
                curveTo(18.9042f, 13.5208f, 19.0f, 13.2833f, 19.0f, 13.0f)
                curveTo(19.0f, 12.7167f, 18.9042f, 12.4792f, 18.7125f, 12.2875f)
                curveTo(18.5208f, 12.0958f, 18.2833f, 12.0f, 18.0f, 12.0f)
                curveTo(17.7167f, 12.0f, 17.4792f, 12.0958f, 17.2875f, 12.2875f)
                curveTo(17.0958f, 12.4792f, 17.0f, 12.7167f, 17.0f, 13.0f)
                curveTo(17.0f, 13.2833f, 17.0958f, 13.5208f, 17.2875f, 13.7125f)
                curveTo(17.4792f, 13.9042f, 17.7167f, 14.0f, 18.0f, 14.0f)
                close()
                // The lower row of dots, 3 units below the first row, traced the same way so it
                // also paints solid.
                moveTo(15.0f, 17.0f)
                curveTo(15.2833f, 17.0f, 15.5208f, 16.9042f, 15.7125f, 16.7125f)
                curveTo(15.9042f, 16.5208f, 16.0f, 16.2833f, 16.0f, 16.0f)
                curveTo(16.0f, 15.7167f, 15.9042f, 15.4792f, 15.7125f, 15.2875f)
                curveTo(15.5208f, 15.0958f, 15.2833f, 15.0f, 15.0f, 15.0f)
                curveTo(14.7167f, 15.0f, 14.4792f, 15.0958f, 14.2875f, 15.2875f)
                curveTo(14.0958f, 15.4792f, 14.0f, 15.7167f, 14.0f, 16.0f)
                curveTo(14.0f, 16.2833f, 14.0958f, 16.5208f, 14.2875f, 16.7125f)
                curveTo(14.4792f, 16.9042f, 14.7167f, 17.0f, 15.0f, 17.0f)
                close()
                moveTo(18.0f, 17.0f)
                curveTo(18.2833f, 17.0f, 18.5208f, 16.9042f, 18.7125f, 16.7125f)
                curveTo(18.9042f, 16.5208f, 19.0f, 16.2833f, 19.0f, 16.0f)
                curveTo(19.0f, 15.7167f, 18.9042f, 15.4792f, 18.7125f, 15.2875f)
                curveTo(18.5208f, 15.0958f, 18.2833f, 15.0f, 18.0f, 15.0f)
                curveTo(17.7167f, 15.0f, 17.4792f, 15.0958f, 17.2875f, 15.2875f)
                curveTo(17.0958f, 15.4792f, 17.0f, 15.7167f, 17.0f, 16.0f)
                curveTo(17.0f, 16.2833f, 17.0958f, 16.5208f, 17.2875f, 16.7125f)
                curveTo(17.4792f, 16.9042f, 17.7167f, 17.0f, 18.0f, 17.0f)
                close()
                // Solid block at x 9 to 13 and y 12 to 17 with corners of radius 1, painted for
                // the same winding reason as the dots. It sits 1 unit to the left of the dot
                // column at x 14.
                moveTo(10.0f, 17.0f)
                horizontalLineTo(12.0f)
                curveTo(12.2833f, 17.0f, 12.5208f, 16.9042f, 12.7125f, 16.7125f)
                curveTo(12.9042f, 16.5208f, 13.0f, 16.2833f, 13.0f, 16.0f)
                verticalLineTo(13.0f)
                curveTo(13.0f, 12.7167f, 12.9042f, 12.4792f, 12.7125f, 12.2875f)
                curveTo(12.5208f, 12.0958f, 12.2833f, 12.0f, 12.0f, 12.0f)
                horizontalLineTo(10.0f)
                curveTo(9.71667f, 12.0f, 9.47917f, 12.0958f, 9.2875f, 12.2875f)
                curveTo(9.09583f, 12.4792f, 9.0f, 12.7167f, 9.0f, 13.0f)
                verticalLineTo(16.0f)
                curveTo(9.0f, 16.2833f, 9.09583f, 16.5208f, 9.2875f, 16.7125f)
                curveTo(9.47917f, 16.9042f, 9.71667f, 17.0f, 10.0f, 17.0f)
                close()
            }
        }.build().also { _fax = it }
    }
