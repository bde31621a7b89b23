/*
 * Builds a 160 by 160 vector illustration as a composable extension property on
 * NovaIllustrations.Static and shows it in a light-mode preview. The getter reads three colors
 * from NovaTheme.colorScheme, then adds paths and one clipped group to an ImageVector.Builder in
 * sequence and returns the built vector. Paths paint in the order they are added, so each shape
 * covers those before it. Nothing is remembered between reads: every read in composition builds a
 * new ImageVector with the colors of the theme in effect at that moment. The private Preview wraps
 * the read in NovaTheme and draws it through Illustration.
 */
@file:ExcludeFromJacocoGeneratedReport

package com.meltarix.portal.android.onlinestorage.moments.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.illustration.Illustration
import com.meltarix.portal.android.designsystem.illustration.NovaIllustrations
import com.meltarix.portal.android.designsystem.illustration.outlineColor
import com.meltarix.portal.android.designsystem.illustration.visualFillColor
import com.meltarix.portal.android.designsystem.illustration.visualOutlineColor
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExperimentalNovaApi
val NovaIllustrations.Static.Moments: ImageVector
    @Composable
    get() {
        // Three roles drive all colors below: visualFill fills the accent shapes, visualOutline
        // strokes and fills their details, and outline draws every base line and tinted band.
        val visualFill = NovaTheme.colorScheme.visualFillColor()
        val visualOutline = NovaTheme.colorScheme.visualOutlineColor()
        val outline = NovaTheme.colorScheme.outlineColor()
        // The viewport matches the default size, so at 160 dp one viewport unit is one dp. For
        // example, x = 80 lies at the horizontal middle. With autoMirror false, the drawing is not
        // flipped in right-to-left layouts.
        return ImageVector.Builder(name = "Nova.Illustration.Moments", defaultWidth = 160.0.dp, defaultHeight
                = 160.0.dp, viewportWidth = 160.0f, viewportHeight = 160.0f, autoMirror = false).apply {
            // A single horizontal line at y 106.64 spans almost the full width of the rounded
            // rectangle drawn at 51. It sits just above the tinted band that starts at y 107.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(39.0f, 106.64f)
                lineTo(122.74f, 106.64f)
            }
            // The band fills x 38 to 123 and y 107 to 129 at 10% of the outline color. Its two
            // bottom corners are cubic curves with a 6-unit reach, for example from (123, 123) to
            // (117, 129). No stroke color is given, so only the fill shows.
            path(fill = outline, fillAlpha = 0.1f, strokeAlpha = 0.1f) {
                moveTo(38.0f, 107.0f)
                horizontalLineTo(123.0f)
                verticalLineTo(123.0f)
                curveTo(123.0f, 126.31f, 120.31f, 129.0f, 117.0f, 129.0f)
                horizontalLineTo(44.0f)
                curveTo(40.69f, 129.0f, 38.0f, 126.31f, 38.0f, 123.0f)
                verticalLineTo(107.0f)
                close()
            }
            // Outlines the main rounded rectangle from (38.5, 31.5) to (122.5, 128.5). The
            // half-unit coordinates put a 1-unit stroke exactly on whole units: the left edge at x
            // 38.5 covers x 38 to 39.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(43.0f, 31.5f)
                lineTo(118.0f, 31.5f)
                // Each corner arc has radius 4.5, no rotation, the small-arc flag and clockwise
                // sweep, so it turns a quarter circle. For example, it goes from (118, 31.5) to
                // (122.5, 36).
                arcTo(4.5f, 4.5f, 0.0f, false, true, 122.5f, 36.0f)
                lineTo(122.5f, 124.0f)
                arcTo(4.5f, 4.5f, 0.0f, false, true, 118.0f, 128.5f)
                lineTo(43.0f, 128.5f)
                arcTo(4.5f, 4.5f, 0.0f, false, true, 38.5f, 124.0f)
                lineTo(38.5f, 36.0f)
                arcTo(4.5f, 4.5f, 0.0f, false, true, 43.0f, 31.5f)
                close()
            }
            // Draws a circle of radius 9.65 centred on (66.4, 60.8). The path moves to the centre,
            // steps left by the radius, then draws two half-circle arcs 19.31 across and 19.31
            // back. Two arcs are needed because a single arc whose end equals its start draws
            // nothing.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(66.4f, 60.8f)
                moveToRelative(-9.65f, 0.0f)
                arcToRelative(9.65f, 9.65f, 0.0f, true, true, 19.31f, 0.0f)
                arcToRelative(9.65f, 9.65f, 0.0f, true, true, -19.31f, 0.0f)
            }
            // Same circle construction as at 63, centred on x 94.97, which is 28.57 units to the
            // right of the first circle at the same height.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(94.97f, 60.8f)
                moveToRelative(-9.65f, 0.0f)
                arcToRelative(9.65f, 9.65f, 0.0f, true, true, 19.31f, 0.0f)
                arcToRelative(9.65f, 9.65f, 0.0f, true, true, -19.31f, 0.0f)
            }
            // Holds two separate strokes. The moveTo at 87 starts a new subpath, so no line joins
            // (50.33, 76.64) to (62.54, 69.68). Round caps soften every open end.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(55.97f, 82.04f)
                lineTo(53.83f, 87.74f)
                curveTo(53.03f, 89.88f, 53.66f, 92.29f, 55.4f, 93.77f)
                lineTo(61.08f, 98.57f)
                curveTo(62.0f, 99.35f, 62.54f, 100.5f, 62.54f, 101.71f)
                verticalLineTo(102.2f)
                curveTo(62.54f, 103.94f, 61.28f, 105.42f, 59.57f, 105.7f)
                curveTo(58.52f, 105.88f, 57.44f, 105.57f, 56.64f, 104.85f)
                lineTo(46.77f, 96.08f)
                curveTo(45.1f, 94.6f, 44.51f, 92.24f, 45.29f, 90.15f)
                lineTo(50.33f, 76.64f)
                moveTo(62.54f, 69.68f)
                lineTo(55.07f, 72.51f)
            }
            // An open stroke that climbs from (110.34, 106.4), just under the base line at 106.64,
            // up to (100.42, 68.95) through two curved bends.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(110.34f, 106.4f)
                lineTo(113.79f, 97.23f)
                curveTo(114.11f, 96.38f, 114.21f, 95.46f, 114.08f, 94.56f)
                lineTo(111.59f, 77.12f)
                curveTo(111.34f, 75.36f, 110.24f, 73.84f, 108.65f, 73.05f)
                lineTo(100.42f, 68.95f)
            }
            // This short segment and the one at 102 both start near x 80 and run in opposite
            // directions at different slopes.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(81.84f, 73.93f)
                lineTo(71.42f, 69.29f)
            }
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(78.37f, 71.99f)
                lineTo(88.47f, 68.47f)
            }
            // This segment and the next two are single straight strokes whose lower ends stop near
            // y 106.2 to 106.3, just above the base line at 106.64.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(79.52f, 91.9f)
                lineTo(76.33f, 106.29f)
            }
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(82.75f, 88.69f)
                lineTo(83.65f, 106.32f)
            }
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(105.0f, 94.58f)
                lineTo(105.0f, 106.19f)
            }
            // A closed loop of four cubic curves that starts and ends at (54.03, 70.4). It is
            // stroked only, so its inside stays transparent.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(54.03f, 70.4f)
                curveTo(55.21f, 71.31f, 55.17f, 73.35f, 53.95f, 74.94f)
                curveTo(52.72f, 76.54f, 50.76f, 77.1f, 49.58f, 76.19f)
                curveTo(48.39f, 75.28f, 48.95f, 73.98f, 50.18f, 72.38f)
                curveTo(51.41f, 70.78f, 52.84f, 69.49f, 54.03f, 70.4f)
                close()
            }
            // Same four-curve closed loop as at 118, placed around (105, 90.4). It sits directly
            // above the vertical segment at 114 that starts at (105, 94.58).
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(104.54f, 86.78f)
                curveTo(106.03f, 86.72f, 107.31f, 88.3f, 107.39f, 90.31f)
                curveTo(107.48f, 92.33f, 106.34f, 94.01f, 104.85f, 94.07f)
                curveTo(103.35f, 94.14f, 102.94f, 92.78f, 102.86f, 90.77f)
                curveTo(102.78f, 88.75f, 103.05f, 86.84f, 104.54f, 86.78f)
                close()
            }
            // Begins the right-hand group: a short sloped base line, a tinted fill and an outlined
            // four-sided panel. All three meet the rectangle's right edge near x 122.5.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(136.59f, 106.8f)
                lineTo(122.24f, 103.0f)
            }
            // Tinted at 10% like the band at 41. Its left side runs along x 122.5 from y 103 to
            // 118, so it joins the main rectangle's edge.
            path(fill = outline, fillAlpha = 0.1f, strokeAlpha = 0.1f) {
                moveTo(137.27f, 107.49f)
                lineTo(122.5f, 103.0f)
                lineTo(122.5f, 118.0f)
                lineTo(128.71f, 119.8f)
                curveTo(131.41f, 120.58f, 134.23f, 118.98f, 134.95f, 116.26f)
                lineTo(137.27f, 107.49f)
                close()
            }
            // The panel's left side runs down x 122.5 from 42.65 to 117.62. Its right side leans
            // out to x 150.89, with corners rounded by short cubics.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(122.5f, 117.62f)
                lineTo(129.7f, 119.61f)
                curveTo(131.67f, 120.16f, 133.71f, 118.99f, 134.24f, 117.01f)
                lineTo(150.89f, 54.06f)
                curveTo(151.41f, 52.1f, 150.25f, 50.09f, 148.29f, 49.57f)
                lineTo(122.5f, 42.65f)
                lineTo(122.5f, 117.62f)
                close()
            }
            // Starts and ends on x 122.5, so the curve bulges out from the panel's left edge and
            // returns to it, reaching about x 132.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(122.5f, 56.13f)
                curveTo(123.72f, 55.86f, 125.02f, 55.87f, 126.31f, 56.21f)
                curveTo(130.61f, 57.35f, 133.18f, 61.76f, 132.04f, 66.06f)
                curveTo(130.93f, 70.26f, 126.7f, 72.81f, 122.5f, 71.88f)
            }
            // Two subpaths again. The second starts at (125.46, 72) without being joined to the
            // end of the first at (122.5, 94.67).
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(128.12f, 83.38f)
                lineTo(128.63f, 88.44f)
                curveTo(128.82f, 90.34f, 127.8f, 92.16f, 126.08f, 92.97f)
                lineTo(122.5f, 94.67f)
                moveTo(125.46f, 72.0f)
                lineTo(130.88f, 75.88f)
                lineTo(132.2f, 76.78f)
                curveTo(133.34f, 77.55f, 134.06f, 78.8f, 134.16f, 80.17f)
                lineTo(135.09f, 92.29f)
                curveTo(135.23f, 94.11f, 134.25f, 95.83f, 132.62f, 96.66f)
                lineTo(122.64f, 101.7f)
            }
            // An open stroke with one curved turn near (136.8, 52), ending at (125.17, 55.7).
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(132.56f, 62.76f)
                lineTo(136.78f, 52.12f)
                curveTo(137.29f, 50.84f, 135.9f, 49.63f, 134.7f, 50.31f)
                lineTo(125.17f, 55.7f)
            }
            // A four-point star made of four cubics meeting at its top, right, bottom and left
            // tips, filled at full strength in the outline color. The tips are about 2.3 units
            // apart across.
            path(fill = outline) {
                moveTo(125.82f, 47.42f)
                curveTo(126.19f, 48.34f, 127.2f, 48.85f, 128.16f, 48.59f)
                curveTo(127.24f, 48.97f, 126.73f, 49.97f, 126.99f, 50.94f)
                curveTo(126.61f, 50.02f, 125.61f, 49.51f, 124.64f, 49.76f)
                curveTo(125.56f, 49.39f, 126.07f, 48.38f, 125.82f, 47.42f)
                close()
            }
            // Another small filled four-point star, about 2.6 units tall from y 63.85 to 67.49.
            path(fill = outline) {
                moveTo(143.04f, 63.85f)
                curveTo(142.89f, 64.84f, 143.5f, 65.79f, 144.46f, 66.07f)
                curveTo(143.47f, 65.92f, 142.52f, 66.52f, 142.24f, 67.49f)
                curveTo(142.39f, 66.5f, 141.79f, 65.55f, 140.83f, 65.27f)
                curveTo(141.82f, 65.42f, 142.76f, 64.82f, 143.04f, 63.85f)
                close()
            }
            // Starts the left-hand group. The outline at 211 lies close to a mirror of the one at
            // 147 about x = 80.5, the rectangle's centre line. For example, 10.11 + 150.89 = 161
            // and 38.5 + 122.5 = 161.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(24.41f, 106.8f)
                lineTo(38.35f, 103.11f)
            }
            // Its right side runs from (38.87, 103.27) to (38.5, 118.5), so it joins the
            // rectangle's left edge at x 38.5.
            path(fill = outline, fillAlpha = 0.1f, strokeAlpha = 0.1f) {
                moveTo(23.73f, 107.5f)
                lineTo(38.87f, 103.27f)
                lineTo(38.5f, 118.5f)
                lineTo(32.14f, 120.06f)
                curveTo(29.48f, 120.7f, 26.8f, 119.11f, 26.1f, 116.47f)
                lineTo(23.73f, 107.5f)
                close()
            }
            // The outer side reaches x 10.11 and the inner side lies on x 38.5 from 42.65 to
            // 118.1, closing the panel against the rectangle.
            path(stroke = outline, strokeLineWidth = 1.0f) {
                moveTo(38.5f, 118.1f)
                lineTo(31.2f, 119.81f)
                curveTo(29.26f, 120.26f, 27.31f, 119.09f, 26.81f, 117.17f)
                lineTo(10.11f, 54.06f)
                curveTo(9.59f, 52.1f, 10.75f, 50.09f, 12.71f, 49.57f)
                lineTo(38.5f, 42.65f)
                lineTo(38.5f, 118.1f)
                close()
            }
            // An open stroke from (15.54, 74.32) ending at x 38.21, just short of the panel's
            // inner edge at 38.5.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(15.54f, 74.32f)
                lineTo(28.79f, 81.37f)
                curveTo(30.62f, 82.34f, 32.85f, 82.18f, 34.52f, 80.95f)
                lineTo(38.21f, 78.25f)
            }
            // Circle built as at 63, with radius 4.65 and centre (27.72, 58.72). The arcs run 9.31
            // across and back.
            path(stroke = outline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round) {
                moveTo(27.72f, 58.72f)
                moveToRelative(-4.65f, 0.0f)
                arcToRelative(4.65f, 4.65f, 0.0f, true, true, 9.31f, 0.0f)
                arcToRelative(4.65f, 4.65f, 0.0f, true, true, -9.31f, 0.0f)
            }
            // Filled first so that the visualOutline stroke at 284, traced slightly inside this
            // shape, paints on top of it.
            path(fill = visualFill) {
                moveTo(75.8f, 93.55f)
                curveTo(76.88f, 94.76f, 76.43f, 96.68f, 74.92f, 97.28f)
                lineTo(60.88f, 102.82f)
                curveTo(58.93f, 103.59f, 57.07f, 101.59f, 57.88f, 99.73f)
                lineTo(57.97f, 99.55f)
                lineTo(65.06f, 86.23f)
                curveTo(65.82f, 84.8f, 67.78f, 84.57f, 68.86f, 85.78f)
                lineTo(75.8f, 93.55f)
                close()
            }
            // Each of the next four stars is four cubics through top, right, bottom and left tips.
            // This one spans x 81.84 to 87.45 and y 45.81 to 51.42, centred on (84.65, 48.61).
            path(fill = visualFill) {
                moveTo(84.65f, 45.81f)
                curveTo(84.75f, 47.31f, 85.95f, 48.51f, 87.45f, 48.61f)
                curveTo(85.95f, 48.71f, 84.75f, 49.91f, 84.65f, 51.42f)
                curveTo(84.55f, 49.91f, 83.35f, 48.71f, 81.84f, 48.61f)
                curveTo(83.35f, 48.51f, 84.55f, 47.31f, 84.65f, 45.81f)
                close()
            }
            // A smaller star about 4.5 units across, centred on (42.46, 84.05).
            path(fill = visualFill) {
                moveTo(42.46f, 81.78f)
                curveTo(42.54f, 83.0f, 43.51f, 83.97f, 44.73f, 84.05f)
                curveTo(43.51f, 84.13f, 42.54f, 85.1f, 42.46f, 86.32f)
                curveTo(42.38f, 85.1f, 41.41f, 84.13f, 40.19f, 84.05f)
                curveTo(41.41f, 83.97f, 42.38f, 83.0f, 42.46f, 81.78f)
                close()
            }
            // A star about 10.8 units across, from x 69 to 79.78 and y 37 to 47.78.
            path(fill = visualFill) {
                moveTo(74.39f, 37.0f)
                curveTo(74.58f, 39.89f, 76.88f, 42.2f, 79.78f, 42.39f)
                curveTo(76.88f, 42.58f, 74.58f, 44.88f, 74.39f, 47.78f)
                curveTo(74.2f, 44.88f, 71.89f, 42.58f, 69.0f, 42.39f)
                curveTo(71.89f, 42.2f, 74.2f, 39.89f, 74.39f, 37.0f)
                close()
            }
            // A star about 10.67 units across, centred on (110.33, 51.33).
            path(fill = visualFill) {
                moveTo(110.33f, 46.0f)
                curveTo(110.52f, 48.86f, 112.8f, 51.15f, 115.67f, 51.33f)
                curveTo(112.8f, 51.52f, 110.52f, 53.8f, 110.33f, 56.67f)
                curveTo(110.15f, 53.8f, 107.86f, 51.52f, 105.0f, 51.33f)
                curveTo(107.86f, 51.15f, 110.15f, 48.86f, 110.33f, 46.0f)
                close()
            }
            // The largest filled star, 17.26 units across from x 40 to 57.26, centred on (48.63,
            // 50.63). The stroked star at 395 shares this centre.
            path(fill = visualFill) {
                moveTo(48.63f, 42.0f)
                curveTo(48.93f, 46.63f, 52.62f, 50.33f, 57.26f, 50.63f)
                curveTo(52.62f, 50.93f, 48.93f, 54.62f, 48.63f, 59.26f)
                curveTo(48.33f, 54.62f, 44.63f, 50.93f, 40.0f, 50.63f)
                curveTo(44.63f, 50.33f, 48.33f, 46.63f, 48.63f, 42.0f)
                close()
            }
            // A stroked outline of the shape filled at 233, with each vertex moved about half a
            // unit inward. For example, (75.8, 93.55) becomes (75.43, 93.88).
            path(stroke = visualOutline, strokeLineWidth = 1.0f) {
                moveTo(65.5f, 86.47f)
                curveTo(66.1f, 85.34f, 67.64f, 85.16f, 68.49f, 86.11f)
                lineTo(75.43f, 93.88f)
                curveTo(76.28f, 94.84f, 75.92f, 96.34f, 74.73f, 96.81f)
                lineTo(60.7f, 102.35f)
                curveTo(59.21f, 102.94f, 57.79f, 101.49f, 58.29f, 100.07f)
                lineTo(58.34f, 99.93f)
                lineTo(58.42f, 99.76f)
                lineTo(65.5f, 86.47f)
                close()
            }
            // An ellipse with radii 6.51 and 1.96, rotated 47.9 degrees. The first arc goes to the
            // far point (+8.73, +9.67) and the second returns by the same offset, so the path ends
            // where it began.
            path(fill = visualOutline) {
                moveTo(66.46f, 86.14f)
                arcToRelative(6.51f, 1.96f, 47.9f, true, false, 8.73f, 9.67f)
                arcToRelative(6.51f, 1.96f, 47.9f, true, false, -8.73f, -9.67f)
                close()
            }
            // This stroke and the five after it are short open curves with round caps and joins.
            // Their ends and bends are rounded rather than squared off.
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(70.86f, 87.0f)
                curveTo(72.21f, 85.96f, 72.32f, 84.48f, 71.58f, 83.78f)
                curveTo(71.42f, 83.64f, 71.09f, 83.39f, 70.52f, 83.29f)
            }
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(73.96f, 88.92f)
                curveTo(76.34f, 86.77f, 78.08f, 85.51f, 80.36f, 86.72f)
            }
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(78.0f, 89.46f)
                curveTo(78.88f, 89.21f, 79.64f, 89.49f, 80.17f, 90.07f)
            }
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(78.57f, 81.0f)
                curveTo(79.16f, 81.62f, 79.22f, 82.18f, 78.91f, 82.62f)
            }
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(75.3f, 83.09f)
                curveTo(75.58f, 83.57f, 75.36f, 84.35f, 74.86f, 85.21f)
            }
            path(stroke = visualOutline, strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round) {
                moveTo(76.19f, 92.71f)
                curveTo(77.12f, 92.09f, 78.09f, 92.64f, 78.24f, 93.39f)
            }
            // The sparkle outline below is clipped to the sparkle shape itself
            group(
                clipPathData = PathData {
                    moveTo(117.82f, 67.55f)
                    curveTo(117.89f, 68.64f, 118.76f, 69.51f, 119.85f, 69.58f)
                    curveTo(118.76f, 69.65f, 117.89f, 70.52f, 117.82f, 71.61f)
                    curveTo(117.75f, 70.52f, 116.88f, 69.65f, 115.79f, 69.58f)
                    curveTo(116.88f, 69.51f, 117.75f, 68.64f, 117.82f, 67.55f)
                    close()
                }
            ) {
                // The four closed subpaths below push past the clip star, reaching x 115.16 to
                // 120.48, while the star itself spans 115.79 to 119.85. Only the parts inside the
                // star are painted.
                path(fill = visualOutline) {
                    moveTo(115.79f, 69.58f)
                    moveTo(117.82f, 67.55f)
                    moveTo(117.82f, 71.61f)
                    moveTo(115.79f, 69.58f)
                    moveTo(119.85f, 69.58f)
                    moveTo(117.82f, 71.61f)
                    moveTo(117.82f, 67.55f)
                    moveTo(119.85f, 69.58f)
                    moveTo(117.82f, 67.55f)
                    moveTo(119.85f, 69.58f)
                    moveTo(119.85f, 69.58f)
                    moveTo(117.82f, 71.61f)
                    moveTo(117.82f, 71.61f)
                    moveTo(115.79f, 69.58f)
                    moveTo(115.79f, 69.58f)
                    moveTo(117.82f, 67.55f)
                    moveTo(115.79f, 69.58f)
                    lineTo(115.96f, 72.24f)
                    curveTo(118.39f, 72.08f, 120.32f, 70.15f, 120.48f, 67.72f)
                    lineTo(117.82f, 67.55f)
                    lineTo(115.16f, 67.38f)
                    curveTo(115.17f, 67.13f, 115.37f, 66.93f, 115.61f, 66.92f)
                    lineTo(115.79f, 69.58f)
                    close()
                    moveTo(117.82f, 71.61f)
                    lineTo(120.48f, 71.43f)
                    curveTo(120.32f, 69.01f, 118.39f, 67.08f, 115.96f, 66.92f)
                    lineTo(115.79f, 69.58f)
                    lineTo(115.61f, 72.24f)
                    curveTo(115.37f, 72.22f, 115.17f, 72.03f, 115.16f, 71.78f)
                    lineTo(117.82f, 71.61f)
                    close()
                    moveTo(119.85f, 69.58f)
                    lineTo(119.67f, 66.92f)
                    curveTo(117.25f, 67.08f, 115.32f, 69.01f, 115.16f, 71.43f)
                    lineTo(117.82f, 71.61f)
                    lineTo(120.48f, 71.78f)
                    curveTo(120.46f, 72.03f, 120.27f, 72.22f, 120.02f, 72.24f)
                    lineTo(119.85f, 69.58f)
                    close()
                    moveTo(117.82f, 67.55f)
                    lineTo(115.16f, 67.72f)
                    curveTo(115.32f, 70.15f, 117.25f, 72.08f, 119.67f, 72.24f)
                    lineTo(119.85f, 69.58f)
                    lineTo(120.02f, 66.92f)
                    curveTo(120.27f, 66.93f, 120.46f, 67.13f, 120.48f, 67.38f)
                    lineTo(117.82f, 67.55f)
                    close()
                }
            }
            // A 2.66667-unit stroke is centred on its path, so about 1.33 units fall on each side
            // of this inner star. It is drawn last, over the large filled star it sits inside.
            path(stroke = visualOutline, strokeLineWidth = 2.66667f) {
                moveTo(48.63f, 46.57f)
                curveTo(49.58f, 48.27f, 50.99f, 49.68f, 52.68f, 50.63f)
                curveTo(50.99f, 51.58f, 49.58f, 52.99f, 48.63f, 54.68f)
                curveTo(47.68f, 52.99f, 46.27f, 51.58f, 44.57f, 50.63f)
                curveTo(46.27f, 49.68f, 47.68f, 48.27f, 48.63f, 46.57f)
                close()
            }
        }
        .build()
    }

/**
 * The preview shows the light theme only, since uiMode is UI_MODE_NIGHT_NO, on a background
 * because showBackground is true.
 */
@ExperimentalNovaApi
@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun Preview() {
    // NovaTheme wraps the read of Moments, so the three colors in the getter come from this theme.
    NovaTheme {
        Illustration(
            modifier = Modifier
                .size(160.dp)
                .padding(16.dp),
            resource = NovaIllustrations.Static.Moments,
            contentDescription = "Moments illustration",
        )
    }
}
