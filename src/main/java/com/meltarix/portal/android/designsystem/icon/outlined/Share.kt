/*
 * Builds a 24 by 24 dp vector icon on the first read of NovaIcons.Outlined.Share and keeps it in a
 * file-private variable, so later reads return the stored ImageVector. The getter runs
 * ImageVector.Builder only while that variable is null, then stores the result and returns it. The
 * single filled path draws three round ends joined by two slanted bars. Each end has a hole, and
 * the hole comes from the direction the subpath is traced in under the fill rule.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the getter first builds the icon; nothing here resets it, so later reads get the same
 * instance.
 */
private var _share: ImageVector? = null

public val NovaIcons.Outlined.Share: ImageVector
    get() {
        if (_share != null) {
            // The null check above makes this !! succeed.
            return _share!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size:
        // drawn at 48 dp, (17, 22) lands at (34, 44). autoMirror false keeps the icon unflipped in
        // right-to-left layouts.
        _share = ImageVector.Builder(
            name = "Plasma.Outlined.Share",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
            // Stroke is null, so the stroke alpha, width, cap, join and miter have no visible
            // effect. DefaultFillType is the non-zero winding rule, which decides which subpaths
            // become holes.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outline starts at the bottom of the lower end, a circle centered at (17, 19)
                // with radius 3. It runs clockwise on screen, because y grows downward.
                moveTo(17.0f, 22.0f)
                curveTo(16.1667f, 22.0f, 15.4583f, 21.7083f, 14.875f, 21.125f)
                curveTo(14.2917f, 20.5417f, 14.0f, 19.8333f, 14.0f, 19.0f)
                curveTo(14.0f, 18.9f, 14.025f, 18.6667f, 14.075f, 18.3f)
                // Outer edge of the lower bar, leading to the left end centered at (5, 12).
                lineTo(7.05f, 14.2f)
                curveTo(6.78333f, 14.45f, 6.475f, 14.6458f, 6.125f, 14.7875f)
                curveTo(5.775f, 14.9292f, 5.4f, 15.0f, 5.0f, 15.0f)
                curveTo(4.16667f, 15.0f, 3.45833f, 14.7083f, 2.875f, 14.125f)
                curveTo(2.29167f, 13.5417f, 2.0f, 12.8333f, 2.0f, 12.0f)
                curveTo(2.0f, 11.1667f, 2.29167f, 10.4583f, 2.875f, 9.875f)
                curveTo(3.45833f, 9.29167f, 4.16667f, 9.0f, 5.0f, 9.0f)
                curveTo(5.4f, 9.0f, 5.775f, 9.07083f, 6.125f, 9.2125f)
                curveTo(6.475f, 9.35417f, 6.78333f, 9.55f, 7.05f, 9.8f)
                lineTo(14.075f, 5.7f)
                curveTo(14.0417f, 5.58333f, 14.0208f, 5.47083f, 14.0125f, 5.3625f)
                curveTo(14.0042f, 5.25417f, 14.0f, 5.13333f, 14.0f, 5.0f)
                curveTo(14.0f, 4.16667f, 14.2917f, 3.45833f, 14.875f, 2.875f)
                curveTo(15.4583f, 2.29167f, 16.1667f, 2.0f, 17.0f, 2.0f)
                curveTo(17.8333f, 2.0f, 18.5417f, 2.29167f, 19.125f, 2.875f)
                curveTo(19.7083f, 3.45833f, 20.0f, 4.16667f, 20.0f, 5.0f)
                curveTo(20.0f, 5.83333f, 19.7083f, 6.54167f, 19.125f, 7.125f)
                curveTo(18.5417f, 7.70833f, 17.8333f, 8.0f, 17.0f, 8.0f)
                curveTo(16.6f, 8.0f, 16.225f, 7.92917f, 15.875f, 7.7875f)
                curveTo(15.525f, 7.64583f, 15.2167f, 7.45f, 14.95f, 7.2f)
                // The inner bar edges meet the left end at (7.925, 11.3) and (7.925, 12.7), which
                // leaves the notch between the bars open.
                lineTo(7.925f, 11.3f)
                curveTo(7.95833f, 11.4167f, 7.97917f, 11.5292f, 7.9875f, 11.6375f)
                curveTo(7.99583f, 11.7458f, 8.0f, 11.8667f, 8.0f, 12.0f)
                curveTo(8.0f, 12.1333f, 7.99583f, 12.2542f, 7.9875f, 12.3625f)
                curveTo(7.97917f, 12.4708f, 7.95833f, 12.5833f, 7.925f, 12.7f)
                lineTo(14.95f, 16.8f)
                curveTo(15.2167f, 16.55f, 15.525f, 16.3542f, 15.875f, 16.2125f)
                curveTo(16.225f, 16.0708f, 16.6f, 16.0f, 17.0f, 16.0f)
                curveTo(17.8333f, 16.0f, 18.5417f, 16.2917f, 19.125f, 16.875f)
                curveTo(19.7083f, 17.4583f, 20.0f, 18.1667f, 20.0f, 19.0f)
                curveTo(20.0f, 19.8333f, 19.7083f, 20.5417f, 19.125f, 21.125f)
                curveTo(18.5417f, 21.7083f, 17.8333f, 22.0f, 17.0f, 22.0f)
                close()
                // Radius 1 hole around (17, 19), traced bottom to right to top, opposite to the
                // outline. The winding counts cancel, so non-zero fill leaves it empty.
                moveTo(17.0f, 20.0f)
                curveTo(17.2833f, 20.0f, 17.5208f, 19.9042f, 17.7125f, 19.7125f)
                curveTo(17.9042f, 19.5208f, 18.0f, 19.2833f, 18.0f, 19.0f)
                curveTo(18.0f, 18.7167f, 17.9042f, 18.4792f, 17.7125f, 18.2875f)
                curveTo(17.5208f, 18.0958f, 17.2833f, 18.0f, 17.0f, 18.0f)
                curveTo(16.7167f, 18.0f, 16.4792f, 18.0958f, 16.2875f, 18.2875f)
                curveTo(16.0958f, 18.4792f, 16.0f, 18.7167f, 16.0f, 19.0f)
                curveTo(16.0f, 19.2833f, 16.0958f, 19.5208f, 16.2875f, 19.7125f)
                curveTo(16.4792f, 19.9042f, 16.7167f, 20.0f, 17.0f, 20.0f)
                close()
                // Same reversed circle around (5, 12).
                moveTo(5.0f, 13.0f)
                curveTo(5.28333f, 13.0f, 5.52083f, 12.9042f, 5.7125f, 12.7125f)
                curveTo(5.90417f, 12.5208f, 6.0f, 12.2833f, 6.0f, 12.0f)
                curveTo(6.0f, 11.7167f, 5.90417f, 11.4792f, 5.7125f, 11.2875f)
                curveTo(5.52083f, 11.0958f, 5.28333f, 11.0f, 5.0f, 11.0f)
                curveTo(4.71667f, 11.0f, 4.47917f, 11.0958f, 4.2875f, 11.2875f)
                curveTo(4.09583f, 11.4792f, 4.0f, 11.7167f, 4.0f, 12.0f)
                curveTo(4.0f, 12.2833f, 4.09583f, 12.5208f, 4.2875f, 12.7125f)
                curveTo(4.47917f, 12.9042f, 4.71667f, 13.0f, 5.0f, 13.0f)
                close()
                // Same for (17, 5); tracing any of these three circles the other way would fill it
                // in.
                moveTo(17.0f, 6.0f)
                curveTo(17.2833f, 6.0f, 17.5208f, 5.90417f, 17.7125f, 5.7125f)
                curveTo(17.9042f, 5.52083f, 18.0f, 5.28333f, 18.0f, 5.0f)
                curveTo(18.0f, 4.71667f, 17.9042f, 4.47917f, 17.7125f, 4.2875f)
                curveTo(17.5208f, 4.09583f, 17.2833f, 4.0f, 17.0f, 4.0f)
                curveTo(16.7167f, 4.0f, 16.4792f, 4.09583f, 16.2875f, 4.2875f)
                curveTo(16.0958f, 4.47917f, 16.0f, 4.71667f, 16.0f, 5.0f)
                curveTo(16.0f, 5.28333f, 16.0958f, 5.52083f, 16.2875f, 5.7125f)
                curveTo(16.4792f, 5.90417f, 16.7167f, 6.0f, 17.0f, 6.0f)
                close()
            }
        }.build()
        // Assigned just above, so !! holds.
        return _share!!
    }
