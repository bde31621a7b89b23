/*
 * Lazily builds a 24 by 24 filled vector icon, exposed as an extension property on
 * NovaIcons.Filled and cached in a private file-level variable after the first read. Its one black
 * path first draws an outline with a rounded top, straight sides and two edges meeting at a
 * rounded point at the bottom. It then draws a check-mark shape wound the opposite way, so the
 * default non-zero fill rule cuts the mark out as a hole.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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

/**
 * Every read runs this getter; only a read that finds the cache empty builds the vector, and later
 * reads return that same instance.
 */
public val NovaIcons.Filled.Verified: ImageVector
    get() {
        // The !! is needed because a mutable top-level property is not smart-cast; only non-null
        // values are assigned, so it holds after this check.
        if (_verified != null) {
            return _verified!!
        }
        // The 24dp default size over a 24-unit viewport gives one unit per dp. At 36dp, the bottom
        // point at (12, 20.94) lands near (18, 31.4).
        _verified =
            Builder(
                    name = "Plasma.Filled.Verified",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    // Black fill and no stroke; with stroke null, the width, cap, join and miter
                    // settings never show.
                    path(
                        fill = SolidColor(Color.Black),
                        stroke = null,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = DefaultFillType,
                    ) {
                        // Outline: from the bottom point it runs left, then up the left side at x
                        // 5 from y 15.25 to 4.75. It crosses the top at y 3 with corners of radius
                        // 1.75 and comes down the right side at x 19, a screen-clockwise pass.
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
                        // Check mark with its inner corner at (11.08, 11.88). The short arm runs
                        // up-left to a rounded end near (8.4, 11.3) and comes back to the low
                        // point near (11.08, 14.03). The long arm then runs up-right to a rounded
                        // end near (15.6, 9.4). This screen-anticlockwise order is opposite to the
                        // outline, so the mark becomes a hole; traced the same way, it would fill
                        // solid.
                        moveTo(11.0813f, 11.8813f)
                        lineTo(9.85625f, 10.6562f)
                        curveTo(9.68125f, 10.4812f, 9.47708f, 10.3974f, 9.24375f, 10.4047f)
                        curveTo(9.01042f, 10.412f, 8.80625f, 10.4958f, 8.63125f, 10.6562f)
                        curveTo(8.45625f, 10.8313f, 8.3651f, 11.0391f, 8.35781f, 11.2797f)
                        curveTo(8.35052f, 11.5203f, 8.43438f, 11.7281f, 8.60938f, 11.9031f)
                        lineTo(10.4688f, 13.7625f)
                        curveTo(10.6438f, 13.9375f, 10.8479f, 14.025f, 11.0813f, 14.025f)
                        curveTo(11.3146f, 14.025f, 11.5187f, 13.9375f, 11.6937f, 13.7625f)
                        lineTo(15.4125f, 10.0438f)
                        curveTo(15.5875f, 9.86875f, 15.6714f, 9.66458f, 15.6641f, 9.43125f)
                        curveTo(15.6568f, 9.19792f, 15.5729f, 8.99375f, 15.4125f, 8.81875f)
                        curveTo(15.2375f, 8.64375f, 15.0297f, 8.5526f, 14.7891f, 8.54531f)
                        curveTo(14.5484f, 8.53802f, 14.3406f, 8.62187f, 14.1656f, 8.79688f)
                        lineTo(11.0813f, 11.8813f)
                        close()
                    }
                }
                .build()
        return _verified!!
    }

/**
 * Cache for the getter; it is null until the first read and is written only there.
 */
private var _verified: ImageVector? = null
