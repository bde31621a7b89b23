/*
 * Builds an outlined 24 by 24 vector icon for NovaIcons.Outlined.ViewList and caches it in the
 * file-private _viewList. The first getter call builds one filled path and stores it, and later
 * calls return the stored instance. Unlike the framed icons, there is no inner outline: a filled
 * rounded panel has six rectangles cut out of it.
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

public val NovaIcons.Outlined.ViewList: ImageVector
    get() {
        // Return the cached vector if an earlier call already built it.
        if (_viewList != null) {
            return _viewList!!
        }
        _viewList = ImageVector.Builder(
            name = "Plasma.Outlined.ViewList",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The nonzero fill rule (DefaultFillType) with no stroke means opposite-wound
            // rectangles below are subtracted from the panel.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Rounded panel from (3, 5) to (21, 19) with corner radius 2, traced upward along
                // the left side first.
                moveTo(3.0f, 17.0f)
                verticalLineTo(7.0f)
                curveTo(3.0f, 6.45f, 3.19583f, 5.97917f, 3.5875f, 5.5875f)
                curveTo(3.97917f, 5.19583f, 4.45f, 5.0f, 5.0f, 5.0f)
                horizontalLineTo(19.0f)
                curveTo(19.55f, 5.0f, 20.0208f, 5.19583f, 20.4125f, 5.5875f)
                curveTo(20.8042f, 5.97917f, 21.0f, 6.45f, 21.0f, 7.0f)
                verticalLineTo(17.0f)
                curveTo(21.0f, 17.55f, 20.8042f, 18.0208f, 20.4125f, 18.4125f)
                curveTo(20.0208f, 18.8042f, 19.55f, 19.0f, 19.0f, 19.0f)
                horizontalLineTo(5.0f)
                curveTo(4.45f, 19.0f, 3.97917f, 18.8042f, 3.5875f, 18.4125f)
                curveTo(3.19583f, 18.0208f, 3.0f, 17.55f, 3.0f, 17.0f)
                close()
                // All six rectangles from here on run opposite to the panel, so each one becomes a
                // hole. Three 2 by 2 squares at x 5–7 pair with 10 by 2 bars at x 9–19, in rows y
                // 7–9, 11–13 and 15–17.
                moveTo(5.0f, 9.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(7.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(9.0f)
                close()
                // Each bar starts 2 units right of its square (7 → 9) and stops 2 short of the
                // panel edge (19 vs 21), matching the 2-unit top and bottom margins.
                moveTo(9.0f, 9.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(7.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(9.0f)
                close()
                moveTo(9.0f, 13.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(13.0f)
                close()
                moveTo(9.0f, 17.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(17.0f)
                close()
                // The last two squares come bottom row first; subpath order does not affect the
                // fill.
                moveTo(5.0f, 17.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(17.0f)
                close()
                moveTo(5.0f, 13.0f)
                horizontalLineTo(7.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(13.0f)
                close()
            }
        }.build()
        return _viewList!!
    }

/**
 * File-private cache for the getter above; only the getter writes it.
 */
private var _viewList: ImageVector? = null
