/*
 * Builds the DeleteForever outlined icon the same way: a getter on NovaIcons.Outlined builds a
 * 24×24 ImageVector once, keeps it in the file-private _deleteForever, and returns that instance
 * afterwards. One filled path holds three contours: a closed bin outline, an inner rectangle wound
 * the other way so it stays hollow, and an X shape inside that hollow. Because the hole comes from
 * winding direction under the non-zero rule rather than from even-odd filling, changing the point
 * order can change which areas fill.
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

val NovaIcons.Outlined.DeleteForever: ImageVector
    get() {
        // The cached vector short-circuits the builder on every read after the first.
        if (_deleteForever != null) {
            return _deleteForever!!
        }
        // A 24-unit viewport on a 24dp default size maps one path unit to one dp at default size.
        _deleteForever = ImageVector.Builder(
            name = "Plasma.Outlined.DeleteForever",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The path is fill-only, in opaque black. Because stroke is null, the stroke settings
            // have no effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outer contour runs clockwise on screen: up the left side from (5,19), across
                // the lid between y=3 and 6, down the right side at x=19, and back along y=21,
                // with rounded corners throughout.
                moveTo(7.0f, 21.0f)
                curveTo(6.45f, 21.0f, 5.97917f, 20.8042f, 5.5875f, 20.4125f)
                curveTo(5.19583f, 20.0208f, 5.0f, 19.55f, 5.0f, 19.0f)
                verticalLineTo(6.0f)
                curveTo(4.71667f, 6.0f, 4.47917f, 5.90417f, 4.2875f, 5.7125f)
                curveTo(4.09583f, 5.52083f, 4.0f, 5.28333f, 4.0f, 5.0f)
                curveTo(4.0f, 4.71667f, 4.09583f, 4.47917f, 4.2875f, 4.2875f)
                curveTo(4.47917f, 4.09583f, 4.71667f, 4.0f, 5.0f, 4.0f)
                horizontalLineTo(9.0f)
                curveTo(9.0f, 3.71667f, 9.09583f, 3.47917f, 9.2875f, 3.2875f)
                curveTo(9.47917f, 3.09583f, 9.71667f, 3.0f, 10.0f, 3.0f)
                horizontalLineTo(14.0f)
                curveTo(14.2833f, 3.0f, 14.5208f, 3.09583f, 14.7125f, 3.2875f)
                curveTo(14.9042f, 3.47917f, 15.0f, 3.71667f, 15.0f, 4.0f)
                horizontalLineTo(19.0f)
                curveTo(19.2833f, 4.0f, 19.5208f, 4.09583f, 19.7125f, 4.2875f)
                curveTo(19.9042f, 4.47917f, 20.0f, 4.71667f, 20.0f, 5.0f)
                curveTo(20.0f, 5.28333f, 19.9042f, 5.52083f, 19.7125f, 5.7125f)
                curveTo(19.5208f, 5.90417f, 19.2833f, 6.0f, 19.0f, 6.0f)
                verticalLineTo(19.0f)
                curveTo(19.0f, 19.55f, 18.8042f, 20.0208f, 18.4125f, 20.4125f)
                curveTo(18.0208f, 20.8042f, 17.55f, 21.0f, 17.0f, 21.0f)
                horizontalLineTo(7.0f)
                close()
                // The inner rectangle, x=7..17 and y=6..19, is walked counter-clockwise (down,
                // right, up, left). Its winding cancels the outer contour's, so only the 2-unit
                // band between the two contours is filled. Drawing it clockwise would fill the
                // whole body solid.
                moveTo(7.0f, 6.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(17.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(7.0f)
                close()
                // The X contour starts at its lower notch (12,13.9) and goes around four rounded
                // arms whose ends lie near (14.6,16.1), (14.6,8.9), (9.4,8.9) and (9.4,16.1), all
                // centred on (12,12.5). It sits in the hollow, where winding is zero, so it is
                // filled.
                moveTo(12.0f, 13.9f)
                lineTo(13.9f, 15.8f)
                curveTo(14.1f, 15.9833f, 14.3375f, 16.075f, 14.6125f, 16.075f)
                curveTo(14.8875f, 16.075f, 15.1167f, 15.9833f, 15.3f, 15.8f)
                curveTo(15.5f, 15.6f, 15.6f, 15.3625f, 15.6f, 15.0875f)
                curveTo(15.6f, 14.8125f, 15.5f, 14.5833f, 15.3f, 14.4f)
                lineTo(13.4f, 12.5f)
                lineTo(15.3f, 10.6f)
                curveTo(15.5f, 10.4f, 15.6f, 10.1625f, 15.6f, 9.8875f)
                curveTo(15.6f, 9.6125f, 15.5f, 9.38333f, 15.3f, 9.2f)
                curveTo(15.1167f, 9.0f, 14.8875f, 8.9f, 14.6125f, 8.9f)
                curveTo(14.3375f, 8.9f, 14.1f, 9.0f, 13.9f, 9.2f)
                lineTo(12.0f, 11.1f)
                lineTo(10.1f, 9.2f)
                curveTo(9.91667f, 9.0f, 9.6875f, 8.9f, 9.4125f, 8.9f)
                curveTo(9.1375f, 8.9f, 8.9f, 9.0f, 8.7f, 9.2f)
                curveTo(8.51667f, 9.38333f, 8.425f, 9.6125f, 8.425f, 9.8875f)
                curveTo(8.425f, 10.1625f, 8.51667f, 10.4f, 8.7f, 10.6f)
                lineTo(10.6f, 12.5f)
                lineTo(8.7f, 14.4f)
                curveTo(8.51667f, 14.5833f, 8.425f, 14.8125f, 8.425f, 15.0875f)
                curveTo(8.425f, 15.3625f, 8.51667f, 15.6f, 8.7f, 15.8f)
                curveTo(8.9f, 15.9833f, 9.1375f, 16.075f, 9.4125f, 16.075f)
                curveTo(9.6875f, 16.075f, 9.91667f, 15.9833f, 10.1f, 15.8f)
                lineTo(12.0f, 13.9f)
                close()
            }
        }.build()
        // The assertion holds because the getter only ever assigns a fully built vector to this
        // property.
        return _deleteForever!!
    }

/**
 * This is the backing cache, which stays null until DeleteForever is first read.
 */
private var _deleteForever: ImageVector? = null
