/*
 * Builds the outlined feedback icon as a 24 by 24 vector: a speech bubble with a tail at the lower
 * left and three dots inside, all drawn as filled subpaths of one path. The getter on
 * NovaIcons.Outlined builds the ImageVector the first time it is read and keeps it in a
 * file-private variable, so later reads return that stored instance instead of rebuilding the
 * path.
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
 * Holds the built icon; it stays null until the first read of Feedback and is written only by that
 * getter.
 */
private var _feedback: ImageVector? = null

val NovaIcons.Outlined.Feedback: ImageVector
    get() {
        if (_feedback != null) return _feedback!!
        // The 24-unit viewport maps onto 24 dp, so at the default size one path unit is one dp.
        _feedback = ImageVector.Builder(
            name = "Plasma.Outlined.Feedback",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the fill paints here: with stroke set to null, the stroke width, cap, join and
            // miter settings have no visible effect. DefaultFillType is non-zero winding, which
            // lets the oppositely wound inner outline below cut a hole.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // First dot: four cubic curves through (8,12), (9,11), (8,10) and (7,11)
                // approximate a circle of radius 1 centred at (8,11). The next two dots repeat it
                // shifted right by 4 units, to x=12 and x=16.
                moveTo(8f, 12f)
                curveTo(8.28333f, 12f, 8.52083f, 11.9042f, 8.7125f, 11.7125f)
                curveTo(8.90417f, 11.5208f, 9f, 11.2833f, 9f, 11f)
                curveTo(9f, 10.7167f, 8.90417f, 10.4792f, 8.7125f, 10.2875f)
                curveTo(8.52083f, 10.0958f, 8.28333f, 10f, 8f, 10f)
                curveTo(7.71667f, 10f, 7.47917f, 10.0958f, 7.2875f, 10.2875f)
                curveTo(7.09583f, 10.4792f, 7f, 10.7167f, 7f, 11f)
                curveTo(7f, 11.2833f, 7.09583f, 11.5208f, 7.2875f, 11.7125f)
                curveTo(7.47917f, 11.9042f, 7.71667f, 12f, 8f, 12f)
                close()
                moveTo(12f, 12f)
                curveTo(12.2833f, 12f, 12.5208f, 11.9042f, 12.7125f, 11.7125f)
                curveTo(12.9042f, 11.5208f, 13f, 11.2833f, 13f, 11f)
                curveTo(13f, 10.7167f, 12.9042f, 10.4792f, 12.7125f, 10.2875f)
                curveTo(12.5208f, 10.0958f, 12.2833f, 10f, 12f, 10f)
                curveTo(11.7167f, 10f, 11.4792f, 10.0958f, 11.2875f, 10.2875f)
                curveTo(11.0958f, 10.4792f, 11f, 10.7167f, 11f, 11f)
                curveTo(11f, 11.2833f, 11.0958f, 11.5208f, 11.2875f, 11.7125f)
                curveTo(11.4792f, 11.9042f, 11.7167f, 12f, 12f, 12f)
                close()
                moveTo(16f, 12f)
                curveTo(16.2833f, 12f, 16.5208f, 11.9042f, 16.7125f, 11.7125f)
                curveTo(16.9042f, 11.5208f, 17f, 11.2833f, 17f, 11f)
                curveTo(17f, 10.7167f, 16.9042f, 10.4792f, 16.7125f, 10.2875f)
                curveTo(16.5208f, 10.0958f, 16.2833f, 10f, 16f, 10f)
                curveTo(15.7167f, 10f, 15.4792f, 10.0958f, 15.2875f, 10.2875f)
                curveTo(15.0958f, 10.4792f, 15f, 10.7167f, 15f, 11f)
                curveTo(15f, 11.2833f, 15.0958f, 11.5208f, 15.2875f, 11.7125f)
                curveTo(15.4792f, 11.9042f, 15.7167f, 12f, 16f, 12f)
                close()
                // Outer edge of the bubble, clockwise on screen: a straight tail from (6,19) down
                // to (3.7,21.3), a rounded tip ending at (2,20.575), up the left side, then
                // radius-2 corners at (4,3), (22,5) and (20,19).
                moveTo(6f, 19f)
                lineTo(3.7f, 21.3f)
                curveTo(3.38333f, 21.6167f, 3.02083f, 21.6875f, 2.6125f, 21.5125f)
                curveTo(2.20417f, 21.3375f, 2f, 21.025f, 2f, 20.575f)
                verticalLineTo(5f)
                curveTo(2f, 4.45f, 2.19583f, 3.97917f, 2.5875f, 3.5875f)
                curveTo(2.97917f, 3.19583f, 3.45f, 3f, 4f, 3f)
                horizontalLineTo(20f)
                curveTo(20.55f, 3f, 21.0208f, 3.19583f, 21.4125f, 3.5875f)
                curveTo(21.8042f, 3.97917f, 22f, 4.45f, 22f, 5f)
                verticalLineTo(17f)
                curveTo(22f, 17.55f, 21.8042f, 18.0208f, 21.4125f, 18.4125f)
                curveTo(21.0208f, 18.8042f, 20.55f, 19f, 20f, 19f)
                horizontalLineTo(6f)
                close()
                // Inner edge runs the other way round, (20,17) to (20,5) to (4,5), so non-zero
                // filling subtracts it and leaves a band 2 units wide. The closing line from
                // (4,18.125) to (5.15,17) forms the inner side of the tail.
                moveTo(5.15f, 17f)
                horizontalLineTo(20f)
                verticalLineTo(5f)
                horizontalLineTo(4f)
                verticalLineTo(18.125f)
                lineTo(5.15f, 17f)
                close()
            }
        }.build()

        return _feedback!!
    }
