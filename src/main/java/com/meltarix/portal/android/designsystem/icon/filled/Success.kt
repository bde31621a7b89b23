/*
 * Builds and caches the filled success icon. The extension getter builds a 24 by 24 ImageVector on
 * the first read, stores it in a file-private field, and returns the stored instance on every
 * later read. One black path holds two closed subpaths: a checkmark and a circle of radius 10
 * centered at (12, 12). The fill rule makes the checkmark show as a transparent cut-out inside the
 * filled disc.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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
 * Cache for the built vector, null until the first read.
 */
private var _success: ImageVector? = null

val NovaIcons.Filled.Success: ImageVector
    get() {
        if (_success != null) {
            return _success!!
        }
        _success = ImageVector.Builder(
            name = "Plasma.Filled.Success",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // DefaultFillType is non-zero, and the checkmark is traced in the opposite direction
            // to the circle. Where they overlap, the windings +1 and -1 sum to 0, so that area
            // stays unfilled. Reversing either subpath would fill the checkmark solid.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Checkmark subpath, starting at its inner corner. It runs down the left arm to a
                // rounded end near (7.05, 12.35), then back along the outer edge to the right
                // arm's rounded end near (16.95, 9.55).
                moveTo(10.6f, 13.8f)
                lineTo(8.45f, 11.65f)
                curveTo(8.26667f, 11.4667f, 8.03333f, 11.375f, 7.75f, 11.375f)
                curveTo(7.46667f, 11.375f, 7.23333f, 11.4667f, 7.05f, 11.65f)
                curveTo(6.86667f, 11.8333f, 6.775f, 12.0667f, 6.775f, 12.35f)
                curveTo(6.775f, 12.6333f, 6.86667f, 12.8667f, 7.05f, 13.05f)
                // Outer edge of the short arm, leading to the rounded bottom of the check at y =
                // 16.2.
                lineTo(9.9f, 15.9f)
                curveTo(10.1f, 16.1f, 10.3333f, 16.2f, 10.6f, 16.2f)
                curveTo(10.8667f, 16.2f, 11.1f, 16.1f, 11.3f, 15.9f)
                lineTo(16.95f, 10.25f)
                curveTo(17.1333f, 10.0667f, 17.225f, 9.83333f, 17.225f, 9.55f)
                curveTo(17.225f, 9.26667f, 17.1333f, 9.03333f, 16.95f, 8.85f)
                curveTo(16.7667f, 8.66667f, 16.5333f, 8.575f, 16.25f, 8.575f)
                curveTo(15.9667f, 8.575f, 15.7333f, 8.66667f, 15.55f, 8.85f)
                lineTo(10.6f, 13.8f)
                close()
                // moveTo after close() starts a separate subpath for the circle. Its extremes at
                // (2, 12) and (22, 12) give a radius of 10 around (12, 12).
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
        return _success!!
    }
