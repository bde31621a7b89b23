/*
 * Supplies the outlined cent-in-a-circle icon as an ImageVector extension on NovaIcons.Outlined.
 * It is built once from a single filled path and then cached in a file-private field. The getter
 * checks the cache first, and only when it is empty does it run the Builder, add the path and
 * store the built result. The path has four subpaths: the cent glyph, a cutout inside its bowl,
 * and two concentric circles that form a ring.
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

val NovaIcons.Outlined.Webcent: ImageVector
    get() {
        // Once the field holds a built vector, every read returns it and skips the Builder, and
        // nothing here sets the field back to null.
        if (_webcent != null) {
            return _webcent!!
        }
        // A 24 dp default size over a 24 by 24 viewport makes one path unit draw as one dp at
        // default size. autoMirror false keeps the glyph unflipped in right-to-left layouts.
        _webcent = Builder(name = "Plasma.Outlined.Webcent", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            // The path has a solid black fill and no stroke, so the stroke width, cap, join and
            // miter values have no visible effect. The nonzero default fill type lets oppositely
            // wound subpaths cut holes.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The cent glyph is traced clockwise on screen: the bar top spans x 11.08 to
                // 12.93, the outline runs down the right side past the C's upper and lower arm
                // tips, passes the bar bottom near y 19, then goes up the C's outer left edge.
                moveTo(11.99f, 5.0f)
                curveTo(12.51f, 5.0f, 12.93f, 5.42f, 12.93f, 5.94f)
                verticalLineTo(6.25f)
                curveTo(13.0f, 6.26f, 13.07f, 6.27f, 13.14f, 6.29f)
                curveTo(13.95f, 6.45f, 14.71f, 6.78f, 15.38f, 7.25f)
                curveTo(15.83f, 7.56f, 15.82f, 8.2f, 15.44f, 8.58f)
                lineTo(15.37f, 8.64f)
                curveTo(15.02f, 8.92f, 14.51f, 8.9f, 14.12f, 8.65f)
                curveTo(13.82f, 8.46f, 13.49f, 8.31f, 13.15f, 8.21f)
                curveTo(13.08f, 8.19f, 13.0f, 8.17f, 12.93f, 8.15f)
                verticalLineTo(15.86f)
                curveTo(13.13f, 15.81f, 13.33f, 15.75f, 13.53f, 15.67f)
                curveTo(13.74f, 15.58f, 13.94f, 15.48f, 14.13f, 15.36f)
                curveTo(14.54f, 15.1f, 15.1f, 15.09f, 15.45f, 15.44f)
                curveTo(15.83f, 15.83f, 15.84f, 16.46f, 15.39f, 16.77f)
                lineTo(15.14f, 16.94f)
                curveTo(14.53f, 17.32f, 13.86f, 17.59f, 13.15f, 17.73f)
                curveTo(13.08f, 17.74f, 13.01f, 17.76f, 12.94f, 17.77f)
                verticalLineTo(18.17f)
                curveTo(12.89f, 18.64f, 12.49f, 19.01f, 12.0f, 19.01f)
                horizontalLineTo(11.9f)
                curveTo(11.46f, 18.96f, 11.11f, 18.61f, 11.06f, 18.17f)
                verticalLineTo(18.07f)
                verticalLineTo(17.76f)
                curveTo(10.73f, 17.71f, 10.4f, 17.62f, 10.08f, 17.51f)
                lineTo(9.76f, 17.39f)
                curveTo(8.76f, 16.98f, 7.89f, 16.29f, 7.26f, 15.42f)
                lineTo(7.14f, 15.24f)
                curveTo(6.54f, 14.34f, 6.2f, 13.29f, 6.16f, 12.22f)
                verticalLineTo(12.0f)
                curveTo(6.16f, 10.92f, 6.46f, 9.86f, 7.03f, 8.94f)
                lineTo(7.15f, 8.76f)
                curveTo(7.75f, 7.86f, 8.59f, 7.15f, 9.58f, 6.7f)
                lineTo(9.78f, 6.61f)
                curveTo(10.2f, 6.44f, 10.64f, 6.31f, 11.08f, 6.24f)
                verticalLineTo(5.93f)
                curveTo(11.08f, 5.41f, 11.5f, 4.99f, 12.02f, 4.99f)
                lineTo(11.99f, 5.0f)
                close()
                // This half-disc inside the C, from x 8.14 to 10.93, is wound counterclockwise,
                // opposite to the glyph, so the nonzero rule leaves it unfilled and opens the C's
                // bowl.
                moveTo(10.93f, 8.32f)
                curveTo(10.79f, 8.36f, 10.65f, 8.41f, 10.52f, 8.46f)
                curveTo(9.81f, 8.75f, 9.21f, 9.24f, 8.79f, 9.87f)
                curveTo(8.37f, 10.5f, 8.14f, 11.24f, 8.14f, 12.0f)
                curveTo(8.14f, 12.76f, 8.36f, 13.5f, 8.79f, 14.12f)
                curveTo(9.21f, 14.75f, 9.82f, 15.24f, 10.52f, 15.53f)
                curveTo(10.65f, 15.59f, 10.79f, 15.63f, 10.93f, 15.67f)
                verticalLineTo(8.31f)
                verticalLineTo(8.32f)
                close()
                // The outer circle has radius 10 about (12,12) and is traced clockwise: top,
                // right, bottom, left.
                moveTo(12.0f, 2.0f)
                curveTo(17.52f, 2.0f, 22.0f, 6.48f, 22.0f, 12.0f)
                curveTo(22.0f, 17.52f, 17.52f, 22.0f, 12.0f, 22.0f)
                curveTo(6.48f, 22.0f, 2.0f, 17.52f, 2.0f, 12.0f)
                curveTo(2.0f, 6.48f, 6.48f, 2.0f, 12.0f, 2.0f)
                close()
                // The inner circle has radius 8 and runs counterclockwise, which cancels the outer
                // circle's winding inside it and leaves a 2-unit ring. The clockwise cent glyph
                // inside still has nonzero winding and fills.
                moveTo(12.0f, 4.0f)
                curveTo(7.58f, 4.0f, 4.0f, 7.58f, 4.0f, 12.0f)
                curveTo(4.0f, 16.42f, 7.58f, 20.0f, 12.0f, 20.0f)
                curveTo(16.42f, 20.0f, 20.0f, 16.42f, 20.0f, 12.0f)
                curveTo(20.0f, 7.58f, 16.42f, 4.0f, 12.0f, 4.0f)
                close()
            }
        }
        .build()
        // The !! is needed because Kotlin does not smart-cast a mutable top-level property, even
        // right after assigning it.
        return _webcent!!
    }

/**
 * Cache for the built icon, null until the getter first runs.
 */
private var _webcent: ImageVector? = null
