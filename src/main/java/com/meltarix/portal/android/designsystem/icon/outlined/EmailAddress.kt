/*
 * Supplies a 24 by 24 outlined @-like glyph as an extension property on NovaIcons.Outlined. It is
 * filled in black from one path with two subpaths. The first is a single contour that traces an
 * outer ring, a tail and a disc. The second is a small circle that leaves the centre empty. The
 * getter builds the ImageVector on first read, caches it in the file-private _emailAddress field,
 * and returns that instance on later reads.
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

public val NovaIcons.Outlined.EmailAddress: ImageVector
    get() {
        // A stored instance skips the Builder work below.
        if (_emailAddress != null) {
            return _emailAddress!!
        }
        // The 24dp default size equals the 24-unit viewport, so each path unit is 1dp at default
        // size.
        _emailAddress = Builder(name = "Plasma.Outlined.EmailAddress", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The default fill type is NonZero, so which regions are filled depends on the
            // direction in which each edge is traced. The stroke is null and has no effect.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer edge is a circle of radius 10 about (12, 12), traced from the bottom
                // (12, 22) through the left (2, 12), the top and the right (22, 12). Each quarter
                // is drawn as two cubic segments.
                moveTo(12.0f, 22.0f)
                curveTo(10.6167f, 22.0f, 9.31667f, 21.7377f, 8.1f, 21.2127f)
                curveTo(6.88333f, 20.6877f, 5.825f, 19.975f, 4.925f, 19.075f)
                curveTo(4.025f, 18.175f, 3.31233f, 17.1167f, 2.78767f, 15.9f)
                curveTo(2.26267f, 14.6833f, 2.0f, 13.3833f, 2.0f, 12.0f)
                curveTo(2.0f, 10.6167f, 2.26233f, 9.31667f, 2.78767f, 8.1f)
                curveTo(3.31267f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                curveTo(5.825f, 4.025f, 6.88333f, 3.31267f, 8.1f, 2.78767f)
                curveTo(9.31667f, 2.26267f, 10.6167f, 2.0f, 12.0f, 2.0f)
                curveTo(13.3833f, 2.0f, 14.6833f, 2.26267f, 15.9f, 2.78767f)
                curveTo(17.1167f, 3.31267f, 18.175f, 4.025f, 19.075f, 4.925f)
                curveTo(19.975f, 5.825f, 20.6873f, 6.88333f, 21.2127f, 8.1f)
                curveTo(21.7377f, 9.31667f, 22.0f, 10.6167f, 22.0f, 12.0f)
                // From the right edge the contour drops to y 13.45 and sweeps into the tail. The
                // tail's lower edge bottoms out at (18.5, 17) before it meets the disc at (15.55,
                // 15.55).
                verticalLineTo(13.45f)
                curveTo(22.0f, 14.4333f, 21.6623f, 15.271f, 20.9873f, 15.9627f)
                curveTo(20.3123f, 16.6543f, 19.4833f, 17.0f, 18.5f, 17.0f)
                curveTo(17.9167f, 17.0f, 17.3667f, 16.875f, 16.85f, 16.625f)
                curveTo(16.3333f, 16.375f, 15.9f, 16.0167f, 15.55f, 15.55f)
                // The contour wraps the outside of a disc of radius 5 about (12, 12), spanning 7
                // to 17 on both axes. It then comes back down the tail's inner side at x 17.
                curveTo(15.0667f, 16.0333f, 14.5207f, 16.396f, 13.9123f, 16.6377f)
                curveTo(13.304f, 16.8793f, 12.6663f, 17.0f, 12.0f, 17.0f)
                curveTo(10.6167f, 17.0f, 9.43733f, 16.5127f, 8.46267f, 15.5373f)
                curveTo(7.48767f, 14.5623f, 7.0f, 13.3833f, 7.0f, 12.0f)
                curveTo(7.0f, 10.6167f, 7.48733f, 9.43767f, 8.46267f, 8.46267f)
                curveTo(9.43767f, 7.48767f, 10.6167f, 7.0f, 12.0f, 7.0f)
                curveTo(13.3833f, 7.0f, 14.5623f, 7.48767f, 15.5373f, 8.46267f)
                curveTo(16.5123f, 9.43767f, 17.0f, 10.6167f, 17.0f, 12.0f)
                verticalLineTo(13.45f)
                // A hook of radius 1.5 centred at (18.5, 13.45) bottoms out at (18.5, 15). It
                // joins the disc side at x 17 to the ring's inner side at x 20.
                curveTo(17.0f, 13.8833f, 17.1417f, 14.25f, 17.425f, 14.55f)
                curveTo(17.7083f, 14.85f, 18.0667f, 15.0f, 18.5f, 15.0f)
                curveTo(18.9333f, 15.0f, 19.2917f, 14.85f, 19.575f, 14.55f)
                curveTo(19.8583f, 14.25f, 20.0f, 13.8833f, 20.0f, 13.45f)
                // The inner edge of the ring has radius 8 and is traced right, top, left, bottom,
                // the reverse of the outer edge. This leaves the band between radii 8 and 10
                // filled and the gap between radii 5 and 8 empty.
                verticalLineTo(12.0f)
                curveTo(20.0f, 9.76667f, 19.225f, 7.875f, 17.675f, 6.325f)
                curveTo(16.125f, 4.775f, 14.2333f, 4.0f, 12.0f, 4.0f)
                curveTo(9.76667f, 4.0f, 7.875f, 4.775f, 6.325f, 6.325f)
                curveTo(4.775f, 7.875f, 4.0f, 9.76667f, 4.0f, 12.0f)
                curveTo(4.0f, 14.2333f, 4.775f, 16.125f, 6.325f, 17.675f)
                curveTo(7.875f, 19.225f, 9.76667f, 20.0f, 12.0f, 20.0f)
                // At the bottom the ring opens into a tab 2 units thick, from y 20 to 22. The tab
                // reaches x 16 and ends in a round cap of radius 1 centred at (16, 21).
                horizontalLineTo(16.0f)
                curveTo(16.2833f, 20.0f, 16.5207f, 20.0957f, 16.7127f, 20.2873f)
                curveTo(16.9047f, 20.479f, 17.0f, 20.7167f, 17.0f, 21.0f)
                curveTo(17.0f, 21.2833f, 16.9043f, 21.521f, 16.7127f, 21.7127f)
                curveTo(16.521f, 21.9043f, 16.2833f, 22.0f, 16.0f, 22.0f)
                horizontalLineTo(12.0f)
                close()
                // The centre circle has radius 3 about (12, 12) and is traced bottom, right, top,
                // left. A leftward ray from (12, 12) crosses edges at x 9 (downward), 7 (upward),
                // 4 (downward) and 2 (upward). These sum to zero winding, so the centre stays
                // empty, while the band from radius 3 to 5 sums to one and is filled.
                moveTo(12.0f, 15.0f)
                curveTo(12.8333f, 15.0f, 13.5417f, 14.7083f, 14.125f, 14.125f)
                curveTo(14.7083f, 13.5417f, 15.0f, 12.8333f, 15.0f, 12.0f)
                curveTo(15.0f, 11.1667f, 14.7083f, 10.4583f, 14.125f, 9.875f)
                curveTo(13.5417f, 9.29167f, 12.8333f, 9.0f, 12.0f, 9.0f)
                curveTo(11.1667f, 9.0f, 10.4583f, 9.29167f, 9.875f, 9.875f)
                curveTo(9.29167f, 10.4583f, 9.0f, 11.1667f, 9.0f, 12.0f)
                curveTo(9.0f, 12.8333f, 9.29167f, 13.5417f, 9.875f, 14.125f)
                curveTo(10.4583f, 14.7083f, 11.1667f, 15.0f, 12.0f, 15.0f)
                close()
            }
        }
        .build()
        return _emailAddress!!
    }

// Lazily built and cached icon instance
private var _emailAddress: ImageVector? = null
