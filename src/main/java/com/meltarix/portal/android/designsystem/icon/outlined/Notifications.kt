/*
 * Builds an outlined 24 by 24 vector icon on first read and keeps it in a file-private variable,
 * so later reads return that same ImageVector. The one black-filled path holds three subpaths: an
 * outer outline, a separate piece below it, and an inner cut-out that its winding leaves empty.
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

val NovaIcons.Outlined.Notifications: ImageVector
    get() {
        // The cache is a mutable top-level var, so Kotlin cannot smart-cast it after this check;
        // both !! calls rely on this check and on the assignment below.
        if (_notifications != null) {
            return _notifications!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size;
        // drawn at 48 dp, every coordinate doubles.
        _notifications = ImageVector.Builder(
            name = "Plasma.Outlined.Notifications",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // With stroke null, the stroke settings do nothing. DefaultFillType is NonZero, which
            // is what makes the last subpath a hole.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType
            ) {
                // Outer outline, clockwise on screen: a base bar from x 4 to 20 and y 17 to 19
                // with round ends of radius 1, and a body from x 6 to 18 rising to a cap of radius
                // 1.5 around (12, 3.5).
                moveTo(5f, 19f)
                curveTo(4.71667f, 19f, 4.479f, 18.904f, 4.287f, 18.712f)
                curveTo(4.09567f, 18.5207f, 4f, 18.2833f, 4f, 18f)
                curveTo(4f, 17.7167f, 4.09567f, 17.4793f, 4.287f, 17.288f)
                curveTo(4.479f, 17.096f, 4.71667f, 17f, 5f, 17f)
                horizontalLineTo(6f)
                verticalLineTo(10f)
                curveTo(6f, 8.61667f, 6.41667f, 7.38733f, 7.25f, 6.312f)
                curveTo(8.08333f, 5.23733f, 9.16667f, 4.53333f, 10.5f, 4.2f)
                verticalLineTo(3.5f)
                curveTo(10.5f, 3.08333f, 10.646f, 2.72933f, 10.938f, 2.438f)
                curveTo(11.2293f, 2.146f, 11.5833f, 2f, 12f, 2f)
                curveTo(12.4167f, 2f, 12.7707f, 2.146f, 13.062f, 2.438f)
                curveTo(13.354f, 2.72933f, 13.5f, 3.08333f, 13.5f, 3.5f)
                verticalLineTo(4.2f)
                curveTo(14.8333f, 4.53333f, 15.9167f, 5.23733f, 16.75f, 6.312f)
                curveTo(17.5833f, 7.38733f, 18f, 8.61667f, 18f, 10f)
                verticalLineTo(17f)
                horizontalLineTo(19f)
                curveTo(19.2833f, 17f, 19.5207f, 17.096f, 19.712f, 17.288f)
                curveTo(19.904f, 17.4793f, 20f, 17.7167f, 20f, 18f)
                curveTo(20f, 18.2833f, 19.904f, 18.5207f, 19.712f, 18.712f)
                curveTo(19.5207f, 18.904f, 19.2833f, 19f, 19f, 19f)
                horizontalLineTo(5f)
                close()
                moveTo(12f, 22f)
                curveTo(11.45f, 22f, 10.9793f, 21.8043f, 10.588f, 21.413f)
                curveTo(10.196f, 21.021f, 10f, 20.55f, 10f, 20f)
                horizontalLineTo(14f)
                curveTo(14f, 20.55f, 13.8043f, 21.021f, 13.413f, 21.413f)
                curveTo(13.021f, 21.8043f, 12.55f, 22f, 12f, 22f)
                close()
                // Cut-out from x 8 to 16 and y 10 to 17, with a top of radius 4. It runs
                // counterclockwise, so its winding cancels the outline's and it stays unfilled;
                // reversing its points would fill it.
                moveTo(8f, 17f)
                horizontalLineTo(16f)
                verticalLineTo(10f)
                curveTo(16f, 8.9f, 15.6083f, 7.95833f, 14.825f, 7.175f)
                curveTo(14.0417f, 6.39167f, 13.1f, 6f, 12f, 6f)
                curveTo(10.9f, 6f, 9.95833f, 6.39167f, 9.175f, 7.175f)
                curveTo(8.39167f, 7.95833f, 8f, 8.9f, 8f, 10f)
                verticalLineTo(17f)
                close()
            }
        }.build()

        return _notifications!!
    }

private var _notifications: ImageVector? = null
