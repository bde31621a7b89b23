/*
 * Builds and caches the filled share icon. A file-private nullable field holds the ImageVector,
 * and the extension getter creates it on the first read and returns the stored instance
 * afterwards. The drawing is one closed black outline in a 24 by 24 viewport. It joins three
 * circles of radius 3, centered at (17, 5), (5, 12) and (17, 19). Two bars run from the left
 * circle to the two right ones.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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
 * Cache for the built vector, null until the getter's first run.
 */
private var _share: ImageVector? = null

val NovaIcons.Filled.Share: ImageVector
    get() {
        if (_share != null) {
            return _share!!
        }
        _share = ImageVector.Builder(
            name = "Plasma.Filled.Share",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so only the fill paints and the stroke parameters have no visible
            // effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Traces the whole shape as one outline, starting at the bottom of the lower
                // circle. Each circle is approximated by cubic curves that cover an eighth of a
                // turn each; for example, (14.875, 21.125) lies about 3 units from (17, 19) at 45
                // degrees.
                moveTo(17f, 22f)
                curveTo(16.1667f, 22f, 15.4583f, 21.7083f, 14.875f, 21.125f)
                curveTo(14.2917f, 20.5417f, 14f, 19.8333f, 14f, 19f)
                curveTo(14f, 18.9f, 14.025f, 18.6667f, 14.075f, 18.3f)
                // Lower bar, leaving the bottom circle at y = 18.3 and joining the left circle at
                // (7.05, 14.2).
                lineTo(7.05f, 14.2f)
                curveTo(6.78333f, 14.45f, 6.475f, 14.6458f, 6.125f, 14.7875f)
                curveTo(5.775f, 14.9292f, 5.4f, 15f, 5f, 15f)
                curveTo(4.16667f, 15f, 3.45833f, 14.7083f, 2.875f, 14.125f)
                curveTo(2.29167f, 13.5417f, 2f, 12.8333f, 2f, 12f)
                curveTo(2f, 11.1667f, 2.29167f, 10.4583f, 2.875f, 9.875f)
                curveTo(3.45833f, 9.29167f, 4.16667f, 9f, 5f, 9f)
                curveTo(5.4f, 9f, 5.775f, 9.07083f, 6.125f, 9.2125f)
                curveTo(6.475f, 9.35417f, 6.78333f, 9.55f, 7.05f, 9.8f)
                // Upper bar, mirroring the lower one about y = 12: 5.7 pairs with 18.3, and 9.8
                // pairs with 14.2.
                lineTo(14.075f, 5.7f)
                curveTo(14.0417f, 5.58333f, 14.0208f, 5.47083f, 14.0125f, 5.3625f)
                curveTo(14.0042f, 5.25417f, 14f, 5.13333f, 14f, 5f)
                curveTo(14f, 4.16667f, 14.2917f, 3.45833f, 14.875f, 2.875f)
                curveTo(15.4583f, 2.29167f, 16.1667f, 2f, 17f, 2f)
                curveTo(17.8333f, 2f, 18.5417f, 2.29167f, 19.125f, 2.875f)
                curveTo(19.7083f, 3.45833f, 20f, 4.16667f, 20f, 5f)
                curveTo(20f, 5.83333f, 19.7083f, 6.54167f, 19.125f, 7.125f)
                curveTo(18.5417f, 7.70833f, 17.8333f, 8f, 17f, 8f)
                curveTo(16.6f, 8f, 16.225f, 7.92917f, 15.875f, 7.7875f)
                curveTo(15.525f, 7.64583f, 15.2167f, 7.45f, 14.95f, 7.2f)
                // Inner edge of the upper bar, back toward the left circle. It meets that circle
                // at y = 11.3 and leaves again at y = 12.7, so only a short arc of the circle's
                // right side shows between the bars.
                lineTo(7.925f, 11.3f)
                curveTo(7.95833f, 11.4167f, 7.97917f, 11.5292f, 7.9875f, 11.6375f)
                curveTo(7.99583f, 11.7458f, 8f, 11.8667f, 8f, 12f)
                curveTo(8f, 12.1333f, 7.99583f, 12.2542f, 7.9875f, 12.3625f)
                curveTo(7.97917f, 12.4708f, 7.95833f, 12.5833f, 7.925f, 12.7f)
                // Inner edge of the lower bar, out to the bottom circle, which is then traced
                // round to the starting point.
                lineTo(14.95f, 16.8f)
                curveTo(15.2167f, 16.55f, 15.525f, 16.3542f, 15.875f, 16.2125f)
                curveTo(16.225f, 16.0708f, 16.6f, 16f, 17f, 16f)
                curveTo(17.8333f, 16f, 18.5417f, 16.2917f, 19.125f, 16.875f)
                curveTo(19.7083f, 17.4583f, 20f, 18.1667f, 20f, 19f)
                curveTo(20f, 19.8333f, 19.7083f, 20.5417f, 19.125f, 21.125f)
                curveTo(18.5417f, 21.7083f, 17.8333f, 22f, 17f, 22f)
                close()
            }
        }.build()
        return _share!!
    }
