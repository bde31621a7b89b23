/*
 * Lazily builds a black-filled vector image on a 24×24 viewport and exposes it as an extension
 * property on NovaIcons.Filled. The first read stores it in the private _info, and later reads
 * return that instance. Its one path is a clockwise disc of radius 10 at (12, 12) with two
 * counterclockwise inner outlines that NonZero filling leaves empty.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.Info: ImageVector
    get() {
        // A non-null _info is returned without rebuilding. The !! is needed because a mutable
        // top-level var cannot be smart-cast.
        if (_info != null) {
            return _info!!
        }
        _info = ImageVector.Builder(
            name = "Plasma.Filled.Info",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // This is a vertical bar with round ends, spanning x from 11 to 13 and y from 11
                // to 17. Each end is a half-circle of radius 1 around (12, 12) and (12, 16). It
                // runs bottom, right, top, left, which is counterclockwise, so it is cut from the
                // disc.
                moveTo(12f, 17f)
                curveTo(12.2833f, 17f, 12.5208f, 16.9042f, 12.7125f, 16.7125f)
                curveTo(12.9042f, 16.5208f, 13f, 16.2833f, 13f, 16f)
                verticalLineTo(12f)
                curveTo(13f, 11.7167f, 12.9042f, 11.4792f, 12.7125f, 11.2875f)
                curveTo(12.5208f, 11.0958f, 12.2833f, 11f, 12f, 11f)
                curveTo(11.7167f, 11f, 11.4792f, 11.0958f, 11.2875f, 11.2875f)
                curveTo(11.0958f, 11.4792f, 11f, 11.7167f, 11f, 12f)
                verticalLineTo(16f)
                curveTo(11f, 16.2833f, 11.0958f, 16.5208f, 11.2875f, 16.7125f)
                curveTo(11.4792f, 16.9042f, 11.7167f, 17f, 12f, 17f)
                close()
                // A radius-1 circle at (12, 8), also counterclockwise, becomes a round hole. Its
                // bottom at y = 9 leaves a 2-unit gap above the bar's top at y = 11.
                moveTo(12f, 9f)
                curveTo(12.2833f, 9f, 12.5208f, 8.90417f, 12.7125f, 8.7125f)
                curveTo(12.9042f, 8.52083f, 13f, 8.28333f, 13f, 8f)
                curveTo(13f, 7.71667f, 12.9042f, 7.47917f, 12.7125f, 7.2875f)
                curveTo(12.5208f, 7.09583f, 12.2833f, 7f, 12f, 7f)
                curveTo(11.7167f, 7f, 11.4792f, 7.09583f, 11.2875f, 7.2875f)
                curveTo(11.0958f, 7.47917f, 11f, 7.71667f, 11f, 8f)
                curveTo(11f, 8.28333f, 11.0958f, 8.52083f, 11.2875f, 8.7125f)
                curveTo(11.4792f, 8.90417f, 11.7167f, 9f, 12f, 9f)
                close()
                // The outer disc spans 2 to 22 on both axes, traced bottom, left, top, right. It
                // comes last, but NonZero filling depends on winding, not order, so the two holes
                // still show.
                moveTo(12f, 22f)
                curveTo(10.6167f, 22f, 9.31667f, 21.7375f, 8.1f, 21.2125f)
                curveTo(6.88333f, 20.6875f, 5.825f, 19.975f, 4.925f, 19.075f)
                curveTo(4.025f, 18.175f, 3.3125f, 17.1167f, 2.7875f, 15.9f)
                curveTo(2.2625f, 14.6833f, 2f, 13.3833f, 2f, 12f)
                curveTo(2f, 10.6167f, 2.2625f, 9.31667f, 2.7875f, 8.1f)
                curveTo(3.3125f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                curveTo(5.825f, 4.025f, 6.88333f, 3.3125f, 8.1f, 2.7875f)
                curveTo(9.31667f, 2.2625f, 10.6167f, 2f, 12f, 2f)
                curveTo(13.3833f, 2f, 14.6833f, 2.2625f, 15.9f, 2.7875f)
                curveTo(17.1167f, 3.3125f, 18.175f, 4.025f, 19.075f, 4.925f)
                curveTo(19.975f, 5.825f, 20.6875f, 6.88333f, 21.2125f, 8.1f)
                curveTo(21.7375f, 9.31667f, 22f, 10.6167f, 22f, 12f)
                curveTo(22f, 13.3833f, 21.7375f, 14.6833f, 21.2125f, 15.9f)
                curveTo(20.6875f, 17.1167f, 19.975f, 18.175f, 19.075f, 19.075f)
                curveTo(18.175f, 19.975f, 17.1167f, 20.6875f, 15.9f, 21.2125f)
                curveTo(14.6833f, 21.7375f, 13.3833f, 22f, 12f, 22f)
                close()
            }
        }.build()
        return _info!!
    }

/**
 * Null until the first read of Info; nothing in this file clears it.
 */
private var _info: ImageVector? = null
