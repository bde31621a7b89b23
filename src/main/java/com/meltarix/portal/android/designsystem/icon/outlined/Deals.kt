/*
 * Builds the 24 by 24 Deals icon on its first read and caches it in a file-private variable for
 * later reads. One filled path draws a ring, a diagonal bar with rounded ends and two dots, all
 * inside the ring's opening.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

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

public val NovaIcons.Outlined.Deals: ImageVector
    get() {
        if (_deals != null) {
            return _deals!!
        }
        _deals = Builder(name = "Plasma.Outlined.Deals", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer circle has radius 10 around (12,12) and is made of four cubic arcs.
                // Each handle sits 5.52 from its end point, about 0.552 times the radius, which is
                // the usual quarter-circle approximation.
                moveTo(12.0f, 2.0f)
                curveTo(17.52f, 2.0f, 22.0f, 6.48f, 22.0f, 12.0f)
                curveTo(22.0f, 17.52f, 17.52f, 22.0f, 12.0f, 22.0f)
                curveTo(6.48f, 22.0f, 2.0f, 17.53f, 2.0f, 12.0f)
                curveTo(2.0f, 6.47f, 6.48f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle has radius 8 and runs top, left, bottom, right, opposite to the
                // outer one, so the non-zero rule leaves its inside empty and draws a 2-unit ring.
                moveTo(12.0f, 4.0f)
                curveTo(7.58f, 4.0f, 4.0f, 7.58f, 4.0f, 12.0f)
                curveTo(4.0f, 16.42f, 7.58f, 20.0f, 12.0f, 20.0f)
                curveTo(16.42f, 20.0f, 20.0f, 16.42f, 20.0f, 12.0f)
                curveTo(20.0f, 7.58f, 16.42f, 4.0f, 12.0f, 4.0f)
                close()
                // The bar runs from near (16,8) to near (8,16) with ends rounded to a radius of
                // about 1. Its farthest point is about 6.5 from the centre, inside the radius-8
                // opening, so it never reaches the ring.
                moveTo(15.08f, 7.3f)
                curveTo(15.47f, 6.91f, 16.1f, 6.91f, 16.49f, 7.3f)
                curveTo(16.88f, 7.69f, 16.88f, 8.32f, 16.49f, 8.71f)
                lineTo(8.71f, 16.49f)
                curveTo(8.32f, 16.88f, 7.69f, 16.88f, 7.3f, 16.49f)
                curveTo(6.91f, 16.1f, 6.91f, 15.47f, 7.3f, 15.08f)
                lineTo(15.08f, 7.3f)
                close()
                // This dot of radius 1.5 at (15,15) is wound the same way as the outer circle, so
                // it is filled; the dot at (9,9) mirrors it across the bar.
                moveTo(15.0f, 13.5f)
                curveTo(15.83f, 13.5f, 16.5f, 14.17f, 16.5f, 15.0f)
                curveTo(16.5f, 15.83f, 15.83f, 16.5f, 15.0f, 16.5f)
                curveTo(14.17f, 16.5f, 13.5f, 15.83f, 13.5f, 15.0f)
                curveTo(13.5f, 14.17f, 14.17f, 13.5f, 15.0f, 13.5f)
                close()
                moveTo(9.0f, 7.5f)
                curveTo(9.83f, 7.5f, 10.5f, 8.17f, 10.5f, 9.0f)
                curveTo(10.5f, 9.83f, 9.83f, 10.5f, 9.0f, 10.5f)
                curveTo(8.17f, 10.5f, 7.5f, 9.83f, 7.5f, 9.0f)
                curveTo(7.5f, 8.17f, 8.17f, 7.5f, 9.0f, 7.5f)
                close()
            }
        }.build()
        return _deals!!
    }

private var _deals: ImageVector? = null
