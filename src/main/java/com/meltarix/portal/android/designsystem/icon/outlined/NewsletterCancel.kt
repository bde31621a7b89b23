/*
 * Provides the outlined NewsletterCancel icon as a 24 by 24 dp ImageVector extension on
 * NovaIcons.Outlined, built once and then served from the file-private _newsletterCancel cache. It
 * reuses the Newsletter outline coordinates, crossed by a slash: a 2-unit band between y = x −
 * 1.414 and y = x + 1.414, with round ends at (4, 4) and (20, 20). The slash and the lower body
 * form one merged contour. Above the slash, the body is cut back to leave a 2-unit clear gap.
 * Holes come from contours wound opposite to the merged one under the default non-zero fill rule.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.NewsletterCancel: ImageVector
    get() {
        // Skips rebuilding when the vector is already cached.
        if (_newsletterCancel != null) {
            return _newsletterCancel!!
        }
        // One viewport unit per dp. autoMirror false keeps the slash pointing the same way in
        // right-to-left layouts.
        _newsletterCancel = Builder(name = "Plasma.Outlined.NewsletterCancel", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Upper wall fragment of the body. Its cut edges, (10.51, 6.27)–(11.97, 7.72) and
                // (14.96, 10.72)–(16.98, 12.74), both lie on y = x − 4.244. That line is (4.244 −
                // 1.414)/√2 = 2 units from the slash's upper edge, which leaves the clear gap.
                moveTo(11.9654f, 7.72153f)
                lineTo(10.5125f, 6.26863f)
                lineTo(13.7878f, 4.24123f)
                curveTo(14.2214f, 3.97223f, 14.7644f, 3.92533f, 15.2380f, 4.11863f)
                curveTo(15.7077f, 4.31003f, 16.0603f, 4.71773f, 16.1823f, 5.20993f)
                curveTo(16.4880f, 6.45363f, 16.9997f, 8.98683f, 16.9997f, 11.9999f)
                curveTo(16.9997f, 12.2522f, 16.9913f, 12.4956f, 16.9846f, 12.7406f)
                lineTo(14.9639f, 10.7199f)
                curveTo(14.8701f, 8.85743f, 14.5955f, 7.27113f, 14.3680f, 6.23423f)
                lineTo(11.9654f, 7.72153f)
                close()
                // Horizontal capsule spanning x 18–22 and y 11–13, with radius-1 rounded ends.
                moveTo(20.9998f, 11.0f)
                horizontalLineTo(18.9998f)
                curveTo(18.4471f, 11.0f, 17.9998f, 11.4477f, 17.9998f, 12.0f)
                curveTo(17.9998f, 12.5523f, 18.4471f, 13.0f, 18.9998f, 13.0f)
                horizontalLineTo(20.9998f)
                curveTo(21.5525f, 13.0f, 21.9998f, 12.5522f, 21.9998f, 12.0f)
                curveTo(21.9998f, 11.4478f, 21.5525f, 11.0f, 20.9998f, 11.0f)
                close()
                // Upper slanted capsule, separate from every other contour.
                moveTo(18.5125f, 7.48583f)
                curveTo(18.5906f, 7.48583f, 18.6697f, 7.47703f, 18.7488f, 7.45753f)
                lineTo(20.6932f, 6.98633f)
                curveTo(21.2303f, 6.85643f, 21.5594f, 6.31593f, 21.4295f, 5.77933f)
                curveTo(21.3006f, 5.24223f, 20.7586f, 4.91213f, 20.2225f, 5.04303f)
                lineTo(18.2781f, 5.51423f)
                curveTo(17.741f, 5.64413f, 17.4119f, 6.18463f, 17.5418f, 6.72123f)
                curveTo(17.6521f, 7.17923f, 18.0613f, 7.48583f, 18.5125f, 7.48583f)
                close()
                // Start of the merged contour, at the slash's lower-right end. The end is centred
                // at (20, 20) with radius 1, and (20.71, 19.29) and (19.29, 20.71) are its
                // 45-degree points.
                moveTo(20.7068f, 19.293f)
                curveTo(21.0974f, 19.6836f, 21.0974f, 20.3164f, 20.7068f, 20.7071f)
                curveTo(20.5115f, 20.9024f, 20.2556f, 21.0001f, 19.9998f, 21.0001f)
                curveTo(19.744f, 21.0001f, 19.4881f, 20.9024f, 19.2928f, 20.7071f)
                // The lower slash edge, y = x + 1.414 (16.398 + 1.414 = 17.812), meets the body's
                // curved right side here. The contour then follows the lower edge and tab
                // leftward.
                lineTo(16.398f, 17.8123f)
                curveTo(16.3218f, 18.1849f, 16.2472f, 18.5251f, 16.1825f, 18.7882f)
                curveTo(16.0605f, 19.2823f, 15.7079f, 19.6905f, 15.2382f, 19.8819f)
                curveTo(15.0448f, 19.9610f, 14.8397f, 20.0001f, 14.6347f, 20.0001f)
                curveTo(14.3397f, 20.0001f, 14.0448f, 19.9190f, 13.7880f, 19.7599f)
                lineTo(7.7159f, 16.0001f)
                horizontalLineTo(6.8981f)
                lineTo(5.9613f, 19.2755f)
                curveTo(5.8358f, 19.7140f, 5.4354f, 20.0001f, 5.0004f, 20.0001f)
                curveTo(4.9096f, 20.0001f, 4.8168f, 19.9874f, 4.7250f, 19.9620f)
                curveTo(4.1938f, 19.8097f, 3.8866f, 19.2559f, 4.0385f, 18.7247f)
                lineTo(4.8229f, 15.9821f)
                // Left end at x = 2, then the top edge to (6.59, 8). That point lies on the lower
                // slash edge (6.5859 + 1.414 = 8), so the slash leaves the body without a step.
                curveTo(3.2524f, 15.8884f, 2.0f, 14.5937f, 2.0f, 13.0f)
                verticalLineTo(11.0f)
                curveTo(2.0f, 9.34573f, 3.3457f, 8.00003f, 5.0f, 8.00003f)
                horizontalLineTo(6.5859f)
                // Lower slash edge running up to the round end centred at (4, 4). A vertical
                // offset of 1.414 equals a perpendicular half-width of 1, giving a 2-unit slash.
                lineTo(3.2929f, 4.70703f)
                curveTo(2.9023f, 4.31643f, 2.9023f, 3.68363f, 3.2929f, 3.29293f)
                curveTo(3.6835f, 2.90223f, 4.3163f, 2.90233f, 4.7070f, 3.29293f)
                // Upper slash edge, y = x − 1.414, running back down to (20.71, 19.29). The short
                // segments along it move the point by under 0.002 units, so the edge renders as
                // one straight diagonal.
                lineTo(8.7646f, 7.35053f)
                lineTo(8.7658f, 7.34983f)
                lineTo(10.2187f, 8.80273f)
                lineTo(10.2175f, 8.80343f)
                lineTo(14.9509f, 13.5368f)
                curveTo(14.9509f, 13.5362f, 14.9509f, 13.5356f, 14.9510f, 13.5350f)
                lineTo(16.7925f, 15.3765f)
                curveTo(16.7925f, 15.3771f, 16.7923f, 15.3776f, 16.7923f, 15.3782f)
                lineTo(18.0492f, 16.6351f)
                curveTo(18.0492f, 16.6351f, 18.0499f, 16.6344f, 18.0503f, 16.6342f)
                lineTo(20.3955f, 18.9794f)
                curveTo(20.3948f, 18.9794f, 20.3940f, 18.9792f, 20.3933f, 18.9792f)
                lineTo(20.7068f, 19.2930f)
                close()
                // Hole spanning x 4–7 and y 10–14, with rounded left corners. It is traced
                // counterclockwise on screen, opposite to the clockwise merged contour, so
                // non-zero fill leaves it empty.
                moveTo(6.9998f, 10.0f)
                horizontalLineTo(4.9998f)
                curveTo(4.4485f, 10.0f, 3.9998f, 10.4487f, 3.9998f, 11.0f)
                verticalLineTo(13.0f)
                curveTo(3.9998f, 13.5518f, 4.4485f, 14.0f, 4.9998f, 14.0f)
                horizontalLineTo(6.9998f)
                verticalLineTo(10.0f)
                close()
                // Hole inside the lower body. Its diagonal, (9, 10.414) to (14.68, 16.09), lies on
                // the slash's lower edge y = x + 1.414, so the slash stays solid while the body
                // below it is hollow.
                moveTo(14.6758f, 16.0900f)
                lineTo(8.9998f, 10.4140f)
                verticalLineTo(14.4432f)
                lineTo(14.3670f, 17.7655f)
                curveTo(14.4676f, 17.3092f, 14.5764f, 16.7363f, 14.6758f, 16.0900f)
                close()
            }
        }
        .build()
        // Returns the instance just stored; later reads take the early return.
        return _newsletterCancel!!
    }

/**
 * File-private cache, null until the getter's first read.
 */
private var _newsletterCancel: ImageVector? = null
