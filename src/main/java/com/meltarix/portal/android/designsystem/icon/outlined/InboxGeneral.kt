/*
 * Draws an outlined icon on a 24-unit square as one black-filled path made of four stacked rounded
 * bars inside an open tray. Reading the property returns the cached ImageVector when one exists;
 * otherwise it runs the builder, stores the result through also, and returns it, so repeated reads
 * share one instance.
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
 * A local copy of the cache is checked because the top-level var is mutable and so cannot be
 * smart-cast to non-null.
 */
public val NovaIcons.Outlined.InboxGeneral: ImageVector
    get() {
        val current = _inboxGeneral
        if (current != null) {
            return current
        }
        // The 24dp default size over a 24-unit viewport maps one path unit to one dp, so a bar 2
        // units tall is 2dp at the default size and 4dp at 48dp.
        return ImageVector.Builder(
            name = "Plasma.Outlined.InboxGeneral",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Only the solid black fill at alpha 1 is drawn; with stroke null, the stroke width,
            // cap, join and miter have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The bars are 2 units tall with rounded ends of radius 1, set 3 units apart at y
                // 14 to 16, 11 to 13, 8 to 10 and 5 to 7, each running from x 6 to 18 so they
                // clear the tray walls at x 4 and 20.
                moveTo(x = 17.0f, y = 16.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 16.0f, x2 = 6.0f, y2 = 15.55f, x3 = 6.0f, y3 = 15.0f)
                curveTo(x1 = 6.0f, y1 = 14.45f, x2 = 6.45f, y2 = 14.0f, x3 = 7.0f, y3 = 14.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 14.0f, x2 = 18.0f, y2 = 14.45f, x3 = 18.0f, y3 = 15.0f)
                curveTo(x1 = 18.0f, y1 = 15.55f, x2 = 17.55f, y2 = 16.0f, x3 = 17.0f, y3 = 16.0f)
                close()
                moveTo(x = 18.0f, y = 12.0f)
                curveTo(x1 = 18.0f, y1 = 11.45f, x2 = 17.55f, y2 = 11.0f, x3 = 17.0f, y3 = 11.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 11.0f, x2 = 6.0f, y2 = 11.45f, x3 = 6.0f, y3 = 12.0f)
                curveTo(x1 = 6.0f, y1 = 12.55f, x2 = 6.45f, y2 = 13.0f, x3 = 7.0f, y3 = 13.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 13.0f, x2 = 18.0f, y2 = 12.55f, x3 = 18.0f, y3 = 12.0f)
                close()
                moveTo(x = 18.0f, y = 9.0f)
                curveTo(x1 = 18.0f, y1 = 8.45f, x2 = 17.55f, y2 = 8.0f, x3 = 17.0f, y3 = 8.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 8.0f, x2 = 6.0f, y2 = 8.45f, x3 = 6.0f, y3 = 9.0f)
                curveTo(x1 = 6.0f, y1 = 9.55f, x2 = 6.45f, y2 = 10.0f, x3 = 7.0f, y3 = 10.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 10.0f, x2 = 18.0f, y2 = 9.55f, x3 = 18.0f, y3 = 9.0f)
                close()
                moveTo(x = 18.0f, y = 6.0f)
                curveTo(x1 = 18.0f, y1 = 5.45f, x2 = 17.55f, y2 = 5.0f, x3 = 17.0f, y3 = 5.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 5.0f, x2 = 6.0f, y2 = 5.45f, x3 = 6.0f, y3 = 6.0f)
                curveTo(x1 = 6.0f, y1 = 6.55f, x2 = 6.45f, y2 = 7.0f, x3 = 7.0f, y3 = 7.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 7.0f, x2 = 18.0f, y2 = 6.55f, x3 = 18.0f, y3 = 6.0f)
                close()
                // The tray ring starts at the top of the right wall (21, 4), runs down the inner
                // side to y 17.99, crosses to x 4, goes up and over the top of the left wall, then
                // rounds the outer corners at y 20 and climbs back up the right side.
                moveTo(x = 21.0f, y = 4.0f)
                curveTo(x1 = 20.4477f, y1 = 4.0f, x2 = 20.0f, y2 = 4.44772f, x3 = 20.0f, y3 = 5.0f)
                verticalLineTo(y = 17.99f)
                horizontalLineTo(x = 4.0f)
                verticalLineTo(y = 5.0f)
                curveTo(x1 = 4.0f, y1 = 4.44772f, x2 = 3.55228f, y2 = 4.0f, x3 = 3.0f, y3 = 4.0f)
                curveTo(x1 = 2.44772f, y1 = 4.0f, x2 = 2.0f, y2 = 4.44772f, x3 = 2.0f, y3 = 5.0f)
                verticalLineTo(y = 18.0f)
                curveTo(x1 = 2.0f, y1 = 19.1f, x2 = 2.9f, y2 = 20.0f, x3 = 4.0f, y3 = 20.0f)
                horizontalLineTo(x = 20.0f)
                curveTo(x1 = 21.1f, y1 = 20.0f, x2 = 22.0f, y2 = 19.1f, x3 = 22.0f, y3 = 18.0f)
                verticalLineTo(y = 5.0f)
                curveTo(x1 = 22.0f, y1 = 4.44772f, x2 = 21.5523f, y2 = 4.0f, x3 = 21.0f, y3 = 4.0f)
                close()
            }
        }.build().also { _inboxGeneral = it }
    }

/**
 * Cached icon; stays null until the getter first builds it.
 */
private var _inboxGeneral: ImageVector? = null
