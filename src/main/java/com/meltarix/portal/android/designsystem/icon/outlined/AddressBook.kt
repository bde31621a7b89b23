/*
 * Builds a black-filled 24-unit vector on the first read and caches it in a file-private variable,
 * so every later read returns the same instance. Its path has four closed subpaths: a wide block
 * with rounded shoulders, a circle above it, a frame with two rounded tabs on its left side, and
 * an inner rectangle traced the opposite way that cuts the frame's opening.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the first read; only the getter assigns it.
 */
private var _addressBook: ImageVector? = null

val NovaIcons.Outlined.AddressBook: ImageVector
    get() {
        _addressBook?.let { return it }

        _addressBook = ImageVector.Builder(
            name = "Plasma.Outlined.AddressBook",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
        ).apply {
            // Only the fill is drawn, since stroke is null; the default nonzero fill rule turns
            // the last subpath into a hole.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 1f,
            ) {
                // The lower block spans x 8.74 to 16.73 and y 12.51 to 16, with its top edge
                // curving up from y 13.28 at the sides to 12.51 at the centre x 12.73.
                moveTo(9.02687f, 15.71f)
                curveTo(8.82666f, 15.51f, 8.73657f, 15.28f, 8.73657f, 15.0f)
                verticalLineTo(14.6f)
                curveTo(8.73657f, 14.32f, 8.80664f, 14.06f, 8.9568f, 13.82f)
                curveTo(9.10695f, 13.58f, 9.29716f, 13.4f, 9.53741f, 13.28f)
                curveTo(10.058f, 13.02f, 10.5785f, 12.83f, 11.1091f, 12.7f)
                curveTo(11.6396f, 12.57f, 12.1802f, 12.51f, 12.7308f, 12.51f)
                curveTo(13.2813f, 12.51f, 13.8219f, 12.57f, 14.3525f, 12.7f)
                curveTo(14.883f, 12.83f, 15.4136f, 13.02f, 15.9241f, 13.28f)
                curveTo(16.1644f, 13.4f, 16.3646f, 13.59f, 16.5047f, 13.82f)
                curveTo(16.6549f, 14.06f, 16.725f, 14.32f, 16.725f, 14.6f)
                verticalLineTo(15.0f)
                curveTo(16.725f, 15.27f, 16.6249f, 15.51f, 16.4347f, 15.71f)
                curveTo(16.2345f, 15.91f, 16.0042f, 16.0f, 15.7239f, 16.0f)
                horizontalLineTo(9.7176f)
                curveTo(9.44731f, 16.0f, 9.20706f, 15.9f, 9.00685f, 15.71f)
                horizontalLineTo(9.02687f)
                close()
                // A circle of radius 2 centred on (12.73, 9.75), running from y 7.75 to 11.75,
                // which leaves a gap of 0.76 above the block's top at 12.51.
                moveTo(12.7308f, 11.75f)
                curveTo(13.2813f, 11.75f, 13.7518f, 11.55f, 14.1423f, 11.16f)
                curveTo(14.5327f, 10.77f, 14.7329f, 10.3f, 14.7329f, 9.75f)
                curveTo(14.7329f, 9.2f, 14.5327f, 8.73f, 14.1423f, 8.34f)
                curveTo(13.7518f, 7.95f, 13.2813f, 7.75f, 12.7308f, 7.75f)
                curveTo(12.1802f, 7.75f, 11.7097f, 7.95f, 11.3193f, 8.34f)
                curveTo(10.9289f, 8.73f, 10.7287f, 9.2f, 10.7287f, 9.75f)
                curveTo(10.7287f, 10.3f, 10.9289f, 10.77f, 11.3193f, 11.16f)
                curveTo(11.7097f, 11.55f, 12.1802f, 11.75f, 12.7308f, 11.75f)
                close()
                moveTo(21.5f, 4.0f)
                verticalLineTo(20.2f)
                curveTo(21.3899f, 21.14f, 20.6491f, 21.89f, 19.7081f, 21.99f)
                horizontalLineTo(19.5079f)
                lineTo(5.99368f, 22.0f)
                horizontalLineTo(5.79347f)
                curveTo(4.85248f, 21.89f, 4.10169f, 21.15f, 4.01159f, 20.2f)
                verticalLineTo(20.0f)
                lineTo(4.00158f, 17.0f)
                // Each tab extends the frame's left wall from x 4 to 3.5 and ends in a half-circle
                // of radius 1, so it reaches x 2.5; the two tabs span y 15 to 17 and 7 to 9.
                horizontalLineTo(3.50105f)
                curveTo(2.95047f, 17.0f, 2.5f, 16.55f, 2.5f, 16.0f)
                curveTo(2.5f, 15.45f, 2.95047f, 15.0f, 3.50105f, 15.0f)
                horizontalLineTo(4.00158f)
                verticalLineTo(9.0f)
                horizontalLineTo(3.50105f)
                curveTo(2.95047f, 9.0f, 2.5f, 8.55f, 2.5f, 8.0f)
                curveTo(2.5f, 7.45f, 2.95047f, 7.0f, 3.50105f, 7.0f)
                horizontalLineTo(4.00158f)
                verticalLineTo(4.0f)
                curveTo(3.98156f, 2.9f, 4.8725f, 2.0f, 5.98367f, 2.0f)
                horizontalLineTo(19.4979f)
                curveTo(20.5991f, 2.0f, 21.5f, 2.9f, 21.5f, 4.0f)
                close()
                // The opening spans x 5.98 to 19.5 and y 4 to 20, which leaves walls about 2 units
                // thick on every side of the frame.
                moveTo(19.4979f, 4.0f)
                horizontalLineTo(5.98367f)
                verticalLineTo(20.0f)
                horizontalLineTo(19.4979f)
                verticalLineTo(4.0f)
                close()
            }
        }.build()

        // Cannot be null, because the assignment above has just run.
        return _addressBook!!
    }
