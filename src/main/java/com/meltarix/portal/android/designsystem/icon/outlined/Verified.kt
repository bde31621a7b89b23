/*
 * Builds an outlined 24 by 24 vector icon for NovaIcons.Outlined.Verified and caches it in the
 * file-private _verified. The getter returns the cached value when it is set. Otherwise it builds
 * a single filled path, stores it and returns it, so later calls reuse that one instance. The path
 * is an outline with a pointed bottom, with a bent two-armed band inside.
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

public val NovaIcons.Outlined.Verified: ImageVector
    get() {
        // Fast path: return the vector built on an earlier call.
        if (_verified != null) {
            return _verified!!
        }
        _verified = ImageVector.Builder(
            name = "Plasma.Outlined.Verified",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Only the fill is painted (stroke is null), and the nonzero fill rule lets
            // opposite-wound subpaths below cut holes.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer contour: rounded top corners at y 3, straight sides at x 5 and x 19, and
                // two diagonal edges that meet in a rounded point at (12, 20.94). It is traced
                // from the bottom point, heading left first.
                moveTo(12.0f, 20.9375f)
                curveTo(11.8104f, 20.9375f, 11.6281f, 20.9083f, 11.4531f, 20.85f)
                curveTo(11.2781f, 20.7917f, 11.1104f, 20.7042f, 10.95f, 20.5875f)
                lineTo(5.7f, 16.65f)
                curveTo(5.48125f, 16.4896f, 5.3099f, 16.2854f, 5.18594f, 16.0375f)
                curveTo(5.06198f, 15.7896f, 5.0f, 15.5271f, 5.0f, 15.25f)
                verticalLineTo(4.75f)
                curveTo(5.0f, 4.26875f, 5.17135f, 3.85677f, 5.51406f, 3.51406f)
                curveTo(5.85677f, 3.17135f, 6.26875f, 3.0f, 6.75f, 3.0f)
                horizontalLineTo(17.25f)
                curveTo(17.7312f, 3.0f, 18.1432f, 3.17135f, 18.4859f, 3.51406f)
                curveTo(18.8286f, 3.85677f, 19.0f, 4.26875f, 19.0f, 4.75f)
                verticalLineTo(15.25f)
                curveTo(19.0f, 15.5271f, 18.938f, 15.7896f, 18.8141f, 16.0375f)
                curveTo(18.6901f, 16.2854f, 18.5188f, 16.4896f, 18.3f, 16.65f)
                lineTo(13.05f, 20.5875f)
                curveTo(12.8896f, 20.7042f, 12.7219f, 20.7917f, 12.5469f, 20.85f)
                curveTo(12.3719f, 20.9083f, 12.1896f, 20.9375f, 12.0f, 20.9375f)
                close()
                // Inner contour keeps a 1.75 margin on every side (5 → 6.75, 3 → 4.75, 20.94 →
                // 19.19) and winds the other way, so it becomes a hole and the border stays
                // filled.
                moveTo(12.0f, 19.1875f)
                lineTo(17.25f, 15.25f)
                verticalLineTo(4.75f)
                horizontalLineTo(6.75f)
                verticalLineTo(15.25f)
                lineTo(12.0f, 19.1875f)
                close()
                // Bent band with rounded tips near x 8.4 and x 15.7. The short arm runs down-right
                // to a corner at about (11.08, 14.03), and the long arm runs up-right from that
                // corner. It lies in the hole, so it fills whichever way it is wound.
                moveTo(11.0813f, 11.8813f)
                lineTo(9.85625f, 10.6562f)
                curveTo(9.68125f, 10.4812f, 9.47708f, 10.3974f, 9.24375f, 10.4047f)
                curveTo(9.01042f, 10.412f, 8.80625f, 10.4958f, 8.63125f, 10.6562f)
                curveTo(8.45625f, 10.8313f, 8.3651f, 11.0391f, 8.35781f, 11.2797f)
                curveTo(8.35052f, 11.5203f, 8.43438f, 11.7281f, 8.60938f, 11.9031f)
                lineTo(10.4688f, 13.7625f)
                curveTo(10.6438f, 13.9375f, 10.8479f, 14.025f, 11.0813f, 14.025f)
                curveTo(11.3146f, 14.025f, 11.5188f, 13.9375f, 11.6937f, 13.7625f)
                lineTo(15.4125f, 10.0438f)
                curveTo(15.5875f, 9.86875f, 15.6714f, 9.66458f, 15.6641f, 9.43125f)
                curveTo(15.6568f, 9.19792f, 15.5729f, 8.99375f, 15.4125f, 8.81875f)
                curveTo(15.2375f, 8.64375f, 15.0297f, 8.5526f, 14.7891f, 8.54531f)
                curveTo(14.5484f, 8.53802f, 14.3406f, 8.62187f, 14.1656f, 8.79688f)
                lineTo(11.0813f, 11.8813f)
                close()
            }
        }.build()
        // Non-null here because the assignment above always runs before this return.
        return _verified!!
    }

/**
 * Cache backing the getter; it is only ever set to a built vector.
 */
private var _verified: ImageVector? = null
