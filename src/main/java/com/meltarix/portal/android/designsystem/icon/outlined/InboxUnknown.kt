/*
 * Draws an outlined icon on a 24-unit square as one black-filled path made of a bar near the
 * bottom, a hook-shaped band above a round dot in the middle, and an open tray around them. The
 * getter builds the ImageVector only while the file-private cache is null, stores it through also,
 * and returns the stored instance on later reads.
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
 * Reading the cache into a local val lets the null check smart-cast it, because a mutable
 * top-level var could not be smart-cast directly.
 */
public val NovaIcons.Outlined.InboxUnknown: ImageVector
    get() {
        val current = _inboxUnknown
        if (current != null) {
            return current
        }
        // One viewport unit is one dp at the 24dp default size, and doubling the size to 48dp
        // doubles every coordinate, so the dot, 2 units across, becomes 4dp wide.
        return ImageVector.Builder(
            name = "Plasma.Outlined.InboxUnknown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so the stroke fields set here are inert and the shape comes from the
            // fill alone.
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
                // The bar spans x 6 to 18 and y about 15 to 17, and each of its rounded ends is
                // drawn as two cubics.
                moveTo(x = 17.0f, y = 16.9979f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 16.9979f, x2 = 6.0f, y2 = 16.5477f, x3 = 6.0f, y3 = 15.9974f)
                curveTo(x1 = 6.0f, y1 = 15.4471f, x2 = 6.45f, y2 = 14.9968f, x3 = 7.0f, y3 = 14.9968f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 14.9968f, x2 = 18.0f, y2 = 15.4471f, x3 = 18.0f, y3 = 15.9974f)
                curveTo(x1 = 18.0f, y1 = 16.5477f, x2 = 17.55f, y2 = 16.9979f, x3 = 17.0f, y3 = 16.9979f)
                close()
                // The dot is a circle of radius 1 centred near (12, 11.995), built from four
                // quarter-circle cubics whose control points sit 0.55 from each end.
                moveTo(x = 12.0f, y = 10.9947f)
                curveTo(x1 = 11.45f, y1 = 10.9947f, x2 = 11.0f, y2 = 11.445f, x3 = 11.0f, y3 = 11.9953f)
                curveTo(x1 = 11.0f, y1 = 12.5455f, x2 = 11.45f, y2 = 12.9958f, x3 = 12.0f, y3 = 12.9958f)
                curveTo(x1 = 12.55f, y1 = 12.9958f, x2 = 13.0f, y2 = 12.5455f, x3 = 13.0f, y3 = 11.9953f)
                curveTo(x1 = 13.0f, y1 = 11.445f, x2 = 12.55f, y2 = 10.9947f, x3 = 12.0f, y3 = 10.9947f)
                close()
                // The hook is a 2-unit-wide band between an outer arc of radius 3 and an inner arc
                // of radius 1, both centred at (12, 5). Its left end is capped round at (10, 6),
                // and its right side curves down into a stem between x 11 and 13 that ends in a
                // rounded bottom near y 10.
                moveTo(x = 13.0f, y = 8.99368f)
                curveTo(x1 = 13.0f, y1 = 8.93365f, x2 = 13.0f, y2 = 8.85361f, x3 = 13.0f, y3 = 8.77357f)
                curveTo(x1 = 12.98f, y1 = 8.37335f, x2 = 12.98f, y2 = 7.99315f, x3 = 13.2f, y3 = 7.78304f)
                curveTo(x1 = 13.31f, y1 = 7.67299f, x2 = 13.42f, y2 = 7.60295f, x3 = 13.55f, y3 = 7.5129f)
                curveTo(x1 = 13.69f, y1 = 7.41285f, x2 = 13.84f, y2 = 7.3128f, x3 = 13.98f, y3 = 7.19273f)
                curveTo(x1 = 14.64f, y1 = 6.62243f, x2 = 15.0f, y2 = 5.84202f, x3 = 15.0f, y3 = 5.00158f)
                curveTo(x1 = 15.0f, y1 = 3.35071f, x2 = 13.65f, y2 = 2.0f, x3 = 12.0f, y3 = 2.0f)
                curveTo(x1 = 10.35f, y1 = 2.0f, x2 = 9.0f, y2 = 3.35071f, x3 = 9.0f, y3 = 5.00158f)
                curveTo(x1 = 9.0f, y1 = 5.55187f, x2 = 9.45f, y2 = 6.00211f, x3 = 10.0f, y3 = 6.00211f)
                curveTo(x1 = 10.55f, y1 = 6.00211f, x2 = 11.0f, y2 = 5.55187f, x3 = 11.0f, y3 = 5.00158f)
                curveTo(x1 = 11.0f, y1 = 4.45129f, x2 = 11.44f, y2 = 4.00105f, x3 = 12.0f, y3 = 4.00105f)
                curveTo(x1 = 12.56f, y1 = 4.00105f, x2 = 13.0f, y2 = 4.45129f, x3 = 13.0f, y3 = 5.00158f)
                curveTo(x1 = 13.0f, y1 = 5.27172f, x2 = 12.9f, y2 = 5.49184f, x3 = 12.67f, y3 = 5.68194f)
                curveTo(x1 = 12.59f, y1 = 5.75197f, x2 = 12.5f, y2 = 5.81201f, x3 = 12.42f, y3 = 5.87204f)
                curveTo(x1 = 12.25f, y1 = 5.9921f, x2 = 12.04f, y2 = 6.13217f, x3 = 11.81f, y3 = 6.35229f)
                curveTo(x1 = 10.93f, y1 = 7.20274f, x2 = 10.98f, y2 = 8.37335f, x3 = 11.0f, y3 = 8.87362f)
                curveTo(x1 = 11.0f, y1 = 8.92364f, x2 = 11.0f, y2 = 8.97367f, x3 = 11.0f, y3 = 9.00369f)
                curveTo(x1 = 11.0f, y1 = 9.55398f, x2 = 11.45f, y2 = 10.0042f, x3 = 12.0f, y3 = 10.0042f)
                curveTo(x1 = 12.55f, y1 = 10.0042f, x2 = 13.0f, y2 = 9.55398f, x3 = 13.0f, y3 = 9.00369f)
                verticalLineTo(y = 8.99368f)
                close()
                // The tray ring has 2-unit walls at x 2 to 4 and 20 to 22, wall tops rounded near
                // y 5 to 6, and a floor from y about 18.99 to 21, so the dot and the bar sit well
                // inside it.
                moveTo(x = 21.0f, y = 4.99157f)
                curveTo(x1 = 20.4477f, y1 = 4.99157f, x2 = 20.0f, y2 = 5.43929f, x3 = 20.0f, y3 = 5.99157f)
                verticalLineTo(y = 18.9889f)
                horizontalLineTo(x = 4.0f)
                verticalLineTo(y = 5.99157f)
                curveTo(x1 = 4.0f, y1 = 5.43929f, x2 = 3.55228f, y2 = 4.99157f, x3 = 3.0f, y3 = 4.99157f)
                curveTo(x1 = 2.44772f, y1 = 4.99157f, x2 = 2.0f, y2 = 5.43929f, x3 = 2.0f, y3 = 5.99157f)
                verticalLineTo(y = 18.9989f)
                curveTo(x1 = 2.0f, y1 = 20.0995f, x2 = 2.9f, y2 = 21.0f, x3 = 4.0f, y3 = 21.0f)
                horizontalLineTo(x = 20.0f)
                curveTo(x1 = 21.1f, y1 = 21.0f, x2 = 22.0f, y2 = 20.0995f, x3 = 22.0f, y3 = 18.9989f)
                verticalLineTo(y = 5.99157f)
                curveTo(x1 = 22.0f, y1 = 5.43929f, x2 = 21.5523f, y2 = 4.99157f, x3 = 21.0f, y3 = 4.99157f)
                close()
            }
        }.build().also { _inboxUnknown = it }
    }

/**
 * Stays null until the first read of the icon builds and stores it.
 */
private var _inboxUnknown: ImageVector? = null
