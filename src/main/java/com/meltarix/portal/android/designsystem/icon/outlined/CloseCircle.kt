/*
 * Lazily builds the outlined CloseCircle icon on first read of the extension and keeps it in a
 * private file-level variable for later reads. One black-filled path on a 24 by 24 viewport holds
 * three closed contours, all centred at (12, 12): an X, an outer circle of radius 10 and an inner
 * circle of radius 8. The fill rule combines their winding directions into a 2-unit ring with a
 * filled X inside it. Because of that, the direction in which each circle is traced matters as
 * much as its points.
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
 * Null until the first read; after the builder runs it holds the vector that every later read
 * returns.
 */
private var closeCircleCache: ImageVector? = null

public val NovaIcons.Outlined.CloseCircle: ImageVector
    get() {
        // Only a null cache lets control reach the builder below.
        if (closeCircleCache != null) {
            return closeCircleCache!!
        }
        closeCircleCache = ImageVector.Builder(
            name = "Plasma.Outlined.CloseCircle",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // DefaultFillType is the nonzero rule. A point is painted when the contours around it
            // add up to a nonzero net winding, which is how the inner circle below cuts a hole in
            // the outer one.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The X uses the same notch points as Close, 1.4 units from the centre, but its
                // arm tips stop at 7.425 and 16.575 on each axis. That keeps the whole X inside
                // the inner circle of radius 8.
                moveTo(x = 12f, y = 13.4f)
                lineTo(x = 14.9f, y = 16.3f)
                curveTo(x1 = 15.0833f, y1 = 16.4833f, x2 = 15.3167f, y2 = 16.575f, x3 = 15.6f, y3 = 16.575f)
                curveTo(x1 = 15.8833f, y1 = 16.575f, x2 = 16.1167f, y2 = 16.4833f, x3 = 16.3f, y3 = 16.3f)
                curveTo(x1 = 16.4833f, y1 = 16.1167f, x2 = 16.575f, y2 = 15.8833f, x3 = 16.575f, y3 = 15.6f)
                curveTo(x1 = 16.575f, y1 = 15.3167f, x2 = 16.4833f, y2 = 15.0833f, x3 = 16.3f, y3 = 14.9f)
                lineTo(x = 13.4f, y = 12f)
                lineTo(x = 16.3f, y = 9.1f)
                curveTo(x1 = 16.4833f, y1 = 8.91667f, x2 = 16.575f, y2 = 8.68333f, x3 = 16.575f, y3 = 8.4f)
                curveTo(x1 = 16.575f, y1 = 8.11667f, x2 = 16.4833f, y2 = 7.88333f, x3 = 16.3f, y3 = 7.7f)
                curveTo(x1 = 16.1167f, y1 = 7.51667f, x2 = 15.8833f, y2 = 7.425f, x3 = 15.6f, y3 = 7.425f)
                curveTo(x1 = 15.3167f, y1 = 7.425f, x2 = 15.0833f, y2 = 7.51667f, x3 = 14.9f, y3 = 7.7f)
                lineTo(x = 12f, y = 10.6f)
                lineTo(x = 9.1f, y = 7.7f)
                curveTo(x1 = 8.91667f, y1 = 7.51667f, x2 = 8.68333f, y2 = 7.425f, x3 = 8.4f, y3 = 7.425f)
                curveTo(x1 = 8.11667f, y1 = 7.425f, x2 = 7.88333f, y2 = 7.51667f, x3 = 7.7f, y3 = 7.7f)
                curveTo(x1 = 7.51667f, y1 = 7.88333f, x2 = 7.425f, y2 = 8.11667f, x3 = 7.425f, y3 = 8.4f)
                curveTo(x1 = 7.425f, y1 = 8.68333f, x2 = 7.51667f, y2 = 8.91667f, x3 = 7.7f, y3 = 9.1f)
                lineTo(x = 10.6f, y = 12f)
                lineTo(x = 7.7f, y = 14.9f)
                curveTo(x1 = 7.51667f, y1 = 15.0833f, x2 = 7.425f, y2 = 15.3167f, x3 = 7.425f, y3 = 15.6f)
                curveTo(x1 = 7.425f, y1 = 15.8833f, x2 = 7.51667f, y2 = 16.1167f, x3 = 7.7f, y3 = 16.3f)
                curveTo(x1 = 7.88333f, y1 = 16.4833f, x2 = 8.11667f, y2 = 16.575f, x3 = 8.4f, y3 = 16.575f)
                curveTo(x1 = 8.68333f, y1 = 16.575f, x2 = 8.91667f, y2 = 16.4833f, x3 = 9.1f, y3 = 16.3f)
                lineTo(x = 12f, y = 13.4f)
                close()
                // The outer circle starts at the bottom (12, 22) and runs through the left (2,
                // 12), the top (12, 2) and the right (22, 12) back to the bottom. Each quarter is
                // made of two cubic curves.
                moveTo(x = 12f, y = 22f)
                curveTo(x1 = 10.6167f, y1 = 22f, x2 = 9.31667f, y2 = 21.7375f, x3 = 8.1f, y3 = 21.2125f)
                curveTo(x1 = 6.88333f, y1 = 20.6875f, x2 = 5.825f, y2 = 19.975f, x3 = 4.925f, y3 = 19.075f)
                curveTo(x1 = 4.025f, y1 = 18.175f, x2 = 3.3125f, y2 = 17.1167f, x3 = 2.7875f, y3 = 15.9f)
                curveTo(x1 = 2.2625f, y1 = 14.6833f, x2 = 2f, y2 = 13.3833f, x3 = 2f, y3 = 12f)
                curveTo(x1 = 2f, y1 = 10.6167f, x2 = 2.2625f, y2 = 9.31667f, x3 = 2.7875f, y3 = 8.1f)
                curveTo(x1 = 3.3125f, y1 = 6.88333f, x2 = 4.025f, y2 = 5.825f, x3 = 4.925f, y3 = 4.925f)
                curveTo(x1 = 5.825f, y1 = 4.025f, x2 = 6.88333f, y2 = 3.3125f, x3 = 8.1f, y3 = 2.7875f)
                curveTo(x1 = 9.31667f, y1 = 2.2625f, x2 = 10.6167f, y2 = 2f, x3 = 12f, y3 = 2f)
                curveTo(x1 = 13.3833f, y1 = 2f, x2 = 14.6833f, y2 = 2.2625f, x3 = 15.9f, y3 = 2.7875f)
                curveTo(x1 = 17.1167f, y1 = 3.3125f, x2 = 18.175f, y2 = 4.025f, x3 = 19.075f, y3 = 4.925f)
                curveTo(x1 = 19.975f, y1 = 5.825f, x2 = 20.6875f, y2 = 6.88333f, x3 = 21.2125f, y3 = 8.1f)
                curveTo(x1 = 21.7375f, y1 = 9.31667f, x2 = 22f, y2 = 10.6167f, x3 = 22f, y3 = 12f)
                curveTo(x1 = 22f, y1 = 13.3833f, x2 = 21.7375f, y2 = 14.6833f, x3 = 21.2125f, y3 = 15.9f)
                curveTo(x1 = 20.6875f, y1 = 17.1167f, x2 = 19.975f, y2 = 18.175f, x3 = 19.075f, y3 = 19.075f)
                curveTo(x1 = 18.175f, y1 = 19.975f, x2 = 17.1167f, y2 = 20.6875f, x3 = 15.9f, y3 = 21.2125f)
                curveTo(x1 = 14.6833f, y1 = 21.7375f, x2 = 13.3833f, y2 = 22f, x3 = 12f, y3 = 22f)
                close()
                // The inner circle runs bottom (12, 20), right (20, 12), top (12, 4), left (4,
                // 12), the opposite way to the outer circle. Inside it the two windings cancel to
                // zero and leave a hole, and the ring between radius 8 and 10 stays filled. The X
                // inside adds one winding either way, so the X is painted. If this circle ran the
                // same way as the outer one, the winding inside would be 2 and the whole disc
                // would fill.
                moveTo(x = 12f, y = 20f)
                curveTo(x1 = 14.2333f, y1 = 20f, x2 = 16.125f, y2 = 19.225f, x3 = 17.675f, y3 = 17.675f)
                curveTo(x1 = 19.225f, y1 = 16.125f, x2 = 20f, y2 = 14.2333f, x3 = 20f, y3 = 12f)
                curveTo(x1 = 20f, y1 = 9.76667f, x2 = 19.225f, y2 = 7.875f, x3 = 17.675f, y3 = 6.325f)
                curveTo(x1 = 16.125f, y1 = 4.775f, x2 = 14.2333f, y2 = 4f, x3 = 12f, y3 = 4f)
                curveTo(x1 = 9.76667f, y1 = 4f, x2 = 7.875f, y2 = 4.775f, x3 = 6.325f, y3 = 6.325f)
                curveTo(x1 = 4.775f, y1 = 7.875f, x2 = 4f, y2 = 9.76667f, x3 = 4f, y3 = 12f)
                curveTo(x1 = 4f, y1 = 14.2333f, x2 = 4.775f, y2 = 16.125f, x3 = 6.325f, y3 = 17.675f)
                curveTo(x1 = 7.875f, y1 = 19.225f, x2 = 9.76667f, y2 = 20f, x3 = 12f, y3 = 20f)
                close()
            }
        }.build()

        // The cache was assigned just above, so this returns the vector built on this call.
        return closeCircleCache!!
    }
