/*
 * Defines a 24 by 24 filled vector icon as an extension property on NovaIcons.Filled, built lazily
 * and cached in a file-private variable. The first read runs the builder, stores the result in
 * _account and returns it. Every later read returns that same stored ImageVector. The single black
 * path holds two separate closed subpaths: an upper rounded shape spanning y 2 to about 12.7, and
 * a wider lower shape spanning y 13.25 to 22.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.Account: ImageVector
    get() {
        // A non-null cache means the vector was already built, so construction is skipped.
        if (_account != null) {
            return _account!!
        }
        // The viewport and the default size are both 24, so one path unit maps to one dp at the
        // default size.
        _account = Builder(
            name = "Plasma.Filled.Account",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The stroke is null, so the stroke width, cap, join and miter values do not change
            // how the icon draws; only the black fill is visible.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Upper subpath. Its curves stay inside their control points, whose largest y is
                // 12.7312, so it never reaches the lower subpath at y 13.25 and the NonZero rule
                // fills both as plain solids.
                moveTo(13.8303f, 11.4149f)
                curveTo(11.9022f, 12.7312f, 10.2275f, 11.4149f, 10.2275f, 11.4149f)
                curveTo(10.2275f, 11.4149f, 8.86079f, 10.9074f, 8.27543f, 7.66496f)
                curveTo(7.78475f, 4.94248f, 7.43007f, 2.0f, 12.0289f, 2.0f)
                curveTo(16.2838f, 2.0f, 16.2731f, 4.94248f, 15.7811f, 7.66496f)
                curveTo(15.2337f, 10.7041f, 14.0561f, 11.2999f, 13.8567f, 11.4007f)
                curveTo(13.8434f, 11.4075f, 13.8344f, 11.412f, 13.8303f, 11.4149f)
                close()
                moveTo(19.7829f, 16.8463f)
                curveTo(19.8216f, 16.9588f, 19.8443f, 17.0738f, 19.8509f, 17.1925f)
                curveTo(19.8843f, 17.7613f, 19.9523f, 19.4438f, 19.9989f, 20.6563f)
                curveTo(20.0283f, 21.3913f, 19.4429f, 22.0f, 18.7122f, 22.0f)
                horizontalLineTo(5.28902f)
                curveTo(4.55699f, 22.0f, 3.97297f, 21.3913f, 4.00097f, 20.6563f)
                curveTo(4.04763f, 19.4438f, 4.11564f, 17.7613f, 4.15031f, 17.1925f)
                curveTo(4.15697f, 17.0738f, 4.18097f, 16.9588f, 4.21698f, 16.8463f)
                // The top edge dips from (8.93, 13.25) down to (12.0, 14.7988) and back up to
                // (15.07, 13.25), cutting a V-shaped notch about 1.5 units deep in the middle.
                curveTo(5.19968f, 13.8813f, 6.62241f, 13.3713f, 8.47448f, 13.3713f)
                curveTo(8.84649f, 13.3713f, 8.93183f, 13.2501f, 8.93183f, 13.2501f)
                curveTo(8.93183f, 13.2501f, 10.1612f, 14.7851f, 12.0f, 14.7988f)
                curveTo(13.8387f, 14.7851f, 15.0694f, 13.2501f, 15.0694f, 13.2501f)
                curveTo(15.0694f, 13.2501f, 15.1547f, 13.3713f, 15.5268f, 13.3713f)
                curveTo(17.3788f, 13.3713f, 18.8002f, 13.8813f, 19.7829f, 16.8463f)
                close()
            }
        }.build()
        // Non-null here because it was assigned just above.
        return _account!!
    }

private var _account: ImageVector? = null
