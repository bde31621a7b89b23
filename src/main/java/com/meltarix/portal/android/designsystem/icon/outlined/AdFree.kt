/*
 * Builds a 24 by 24 vector image from one black-filled path on the first read and stores it in a
 * file-private variable, so every later read returns that same ImageVector. The path has three
 * parts: a rounded-square frame, two subpaths traced the opposite way that cut holes in it and
 * leave a diagonal band filled, and smaller closed shapes placed inside the holes.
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
 * Null until the getter first runs; only the getter below assigns it, and nothing resets it.
 */
private var _adFree: ImageVector? = null

val NovaIcons.Outlined.AdFree: ImageVector
    get() {
        _adFree?.let { return it }
        // The viewport matches the default size, so one path unit is one dp when drawn at 24.dp.
        _adFree = ImageVector.Builder(
            name = "Plasma.Outlined.AdFree",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
        ).apply {
            // With stroke set to null only the fill is painted, so the stroke width, join, cap and
            // miter values have no visible effect; the fill rule stays at the nonzero default,
            // which decides which subpaths become holes.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 1f,
            ) {
                moveTo(7.67f, 14.0601f)
                horizontalLineTo(10.24f)
                lineTo(10.73f, 15.5001f)
                horizontalLineTo(12.29f)
                lineTo(11.0f, 12.1201f)
                // The edge from (11.0, 12.12) to here runs 2.98 left and 2.98 up, a 45-degree cut
                // parallel to the band, so this shape stops short of the band.
                lineTo(8.02f, 9.14012f)
                lineTo(5.62f, 15.5001f)
                horizontalLineTo(7.18f)
                lineTo(7.67f, 14.0601f)
                close()
                moveTo(8.94f, 10.2701f)
                lineTo(9.83f, 12.8901f)
                horizontalLineTo(8.05f)
                lineTo(8.93f, 10.2701f)
                horizontalLineTo(8.94f)
                close()
                moveTo(17.97f, 10.1001f)
                curveTo(18.25f, 10.6101f, 18.38f, 11.1901f, 18.38f, 11.8401f)
                verticalLineTo(12.1601f)
                curveTo(18.38f, 12.8101f, 18.25f, 13.3901f, 17.97f, 13.9001f)
                curveTo(17.86f, 14.1101f, 17.72f, 14.2801f, 17.57f, 14.4501f)
                lineTo(16.62f, 13.5001f)
                curveTo(16.8f, 13.1601f, 16.89f, 12.7301f, 16.9f, 12.2101f)
                verticalLineTo(11.8401f)
                curveTo(16.9f, 11.1301f, 16.75f, 10.5901f, 16.45f, 10.2201f)
                curveTo(16.15f, 9.85012f, 15.71f, 9.67012f, 15.14f, 9.67012f)
                horizontalLineTo(14.42f)
                verticalLineTo(11.2901f)
                lineTo(12.96f, 9.83012f)
                verticalLineTo(8.50012f)
                horizontalLineTo(15.15f)
                curveTo(15.77f, 8.50012f, 16.33f, 8.64012f, 16.83f, 8.92012f)
                curveTo(17.32f, 9.20012f, 17.71f, 9.59012f, 17.98f, 10.1001f)
                horizontalLineTo(17.97f)
                close()
                moveTo(14.38f, 15.5001f)
                horizontalLineTo(12.95f)
                verticalLineTo(14.0701f)
                lineTo(14.38f, 15.5001f)
                close()
                // Frame: a rounded square from 2 to 22 on both axes with corners of radius 3,
                // traced left along the top and then down the left side.
                moveTo(19.0f, 2.00012f)
                horizontalLineTo(5.0f)
                curveTo(3.35f, 2.00012f, 2.0f, 3.35012f, 2.0f, 5.00012f)
                verticalLineTo(19.0001f)
                curveTo(2.0f, 20.6501f, 3.35f, 22.0001f, 5.0f, 22.0001f)
                horizontalLineTo(19.0f)
                curveTo(20.65f, 22.0001f, 22.0f, 20.6501f, 22.0f, 19.0001f)
                verticalLineTo(5.00012f)
                curveTo(22.0f, 3.35012f, 20.65f, 2.00012f, 19.0f, 2.00012f)
                close()
                // This subpath and the next run the other way round from the frame, so the nonzero
                // rule cuts them out and leaves a frame wall 2 units thick (2 to 4, 20 to 22).
                moveTo(19.0f, 20.0001f)
                horizontalLineTo(5.0f)
                curveTo(4.45f, 20.0001f, 4.0f, 19.5501f, 4.0f, 19.0001f)
                verticalLineTo(5.00012f)
                curveTo(4.0f, 4.83012f, 4.05f, 4.68012f, 4.13f, 4.54012f)
                // This edge from (4.13, 4.54) to (19.46, 19.87) and the next subpath's edge from
                // (20, 17.59) to (6.41, 4) both rise one unit per unit across, and the strip
                // between them stays filled.
                lineTo(19.46f, 19.8701f)
                curveTo(19.32f, 19.9401f, 19.17f, 20.0001f, 19.0f, 20.0001f)
                close()
                moveTo(20.0f, 17.5901f)
                lineTo(6.41f, 4.00012f)
                horizontalLineTo(19.0f)
                curveTo(19.55f, 4.00012f, 20.0f, 4.45012f, 20.0f, 5.00012f)
                verticalLineTo(17.5901f)
                close()
            }
        }.build()
        return _adFree!!
    }
