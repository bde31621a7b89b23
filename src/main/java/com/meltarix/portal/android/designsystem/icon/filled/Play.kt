/*
 * Builds the filled play icon once and caches it in a file-private field, so every later read of
 * the extension property returns the same ImageVector instance. The getter checks the cache first.
 * On the first read it builds and stores the vector, then returns it. The vector is a single black
 * path shaped as a right-pointing triangle with rounded corners.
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
 * Cache for the built vector. It is null until the getter first runs, and nothing in this file
 * resets it afterwards.
 */
private var _play: ImageVector? = null

val NovaIcons.Filled.Play: ImageVector
    get() {
        if (_play != null) {
            return _play!!
        }
        // The viewport and the default size are both 24, so one path unit is one dp at default
        // size; drawn at 48 dp, each unit spans 2 dp.
        _play = ImageVector.Builder(
            name = "Plasma.Filled.Play",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // With stroke null only the fill is painted, so the stroke width, cap, join and miter
            // values have no visible effect.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                moveTo(8f, 17.1801f)
                verticalLineTo(6.83008f)
                curveTo(8f, 6.54674f, 8.1f, 6.30924f, 8.3f, 6.11758f)
                curveTo(8.5f, 5.92591f, 8.73333f, 5.83008f, 9f, 5.83008f)
                curveTo(9.08333f, 5.83008f, 9.17083f, 5.84258f, 9.2625f, 5.86758f)
                curveTo(9.35417f, 5.89258f, 9.44167f, 5.93008f, 9.525f, 5.98008f)
                // Straight upper edge to the rounded tip, which reaches x = 18.125. The lower edge
                // mirrors it about y = 12.005; for example, 5.98 and 18.03 each sit 6.025 from
                // that line.
                lineTo(17.675f, 11.1551f)
                curveTo(17.825f, 11.2551f, 17.9375f, 11.3801f, 18.0125f, 11.5301f)
                curveTo(18.0875f, 11.6801f, 18.125f, 11.8384f, 18.125f, 12.0051f)
                curveTo(18.125f, 12.1717f, 18.0875f, 12.3301f, 18.0125f, 12.4801f)
                curveTo(17.9375f, 12.6301f, 17.825f, 12.7551f, 17.675f, 12.8551f)
                lineTo(9.525f, 18.0301f)
                curveTo(9.44167f, 18.0801f, 9.35417f, 18.1176f, 9.2625f, 18.1426f)
                curveTo(9.17083f, 18.1676f, 9.08333f, 18.1801f, 9f, 18.1801f)
                curveTo(8.73333f, 18.1801f, 8.5f, 18.0842f, 8.3f, 17.8926f)
                curveTo(8.1f, 17.7009f, 8f, 17.4634f, 8f, 17.1801f)
                close()
            }
        }.build()
        // The non-null assertion holds here because the field was assigned just above.
        return _play!!
    }
