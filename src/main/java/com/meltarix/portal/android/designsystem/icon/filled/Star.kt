/*
 * Builds and caches the filled star icon. The first read of the extension property builds a 24 by
 * 24 ImageVector and stores it in a file-private field, and later reads return that stored
 * instance. The outline is one black path forming a five-pointed star with rounded tips, mirrored
 * about x = 12. Its corners alternate between outer tips and inner notches.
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
 * Null until the getter's first read stores the built star.
 */
private var _star: ImageVector? = null

val NovaIcons.Filled.Star: ImageVector
    get() {
        if (_star != null) {
            return _star!!
        }
        _star = ImageVector.Builder(
            name = "Plasma.Filled.Star",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // With no stroke brush, only the fill is drawn and the stroke values do nothing.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Begins at the bottom inner notch on the center line and goes round via the
                // lower-left tip first.
                moveTo(12f, 17.5232f)
                // Mirrored coordinates pair up around x = 12: 7.85 here matches 16.15 on the right
                // side, both 4.15 from the center.
                lineTo(7.85002f, 20.0232f)
                curveTo(7.66668f, 20.1399f, 7.47501f, 20.1899f, 7.27501f, 20.1732f)
                curveTo(7.07501f, 20.1566f, 6.90002f, 20.0899f, 6.75002f, 19.9732f)
                curveTo(6.60001f, 19.8566f, 6.48335f, 19.7107f, 6.40002f, 19.5357f)
                curveTo(6.31668f, 19.3607f, 6.30002f, 19.1649f, 6.35002f, 18.9482f)
                lineTo(7.45002f, 14.2232f)
                // Straight edge from the inner notch out to the left tip, which is rounded by the
                // curves that follow.
                lineTo(3.77502f, 11.0482f)
                curveTo(3.60835f, 10.8982f, 3.50418f, 10.7274f, 3.46252f, 10.5357f)
                curveTo(3.42085f, 10.3441f, 3.43335f, 10.1566f, 3.50002f, 9.97324f)
                curveTo(3.56668f, 9.78991f, 3.66668f, 9.63991f, 3.80002f, 9.52324f)
                curveTo(3.93335f, 9.40658f, 4.11668f, 9.33158f, 4.35002f, 9.29824f)
                // Inner notch beside the top tip. Its twin is (14.8, 8.87), and both sit 2.8 from
                // the center line.
                lineTo(9.20002f, 8.87324f)
                lineTo(11.075f, 4.42324f)
                // Rounded top tip: four curves arc over the peak at (12, 3.82) instead of meeting
                // at a sharp point.
                curveTo(11.1583f, 4.22324f, 11.2875f, 4.07324f, 11.4625f, 3.97324f)
                curveTo(11.6375f, 3.87324f, 11.8167f, 3.82324f, 12f, 3.82324f)
                curveTo(12.1833f, 3.82324f, 12.3625f, 3.87324f, 12.5375f, 3.97324f)
                curveTo(12.7125f, 4.07324f, 12.8417f, 4.22324f, 12.925f, 4.42324f)
                lineTo(14.8f, 8.87324f)
                lineTo(19.65f, 9.29824f)
                curveTo(19.8833f, 9.33158f, 20.0667f, 9.40658f, 20.2f, 9.52324f)
                curveTo(20.3333f, 9.63991f, 20.4333f, 9.78991f, 20.5f, 9.97324f)
                curveTo(20.5667f, 10.1566f, 20.5792f, 10.3441f, 20.5375f, 10.5357f)
                curveTo(20.4958f, 10.7274f, 20.3917f, 10.8982f, 20.225f, 11.0482f)
                lineTo(16.55f, 14.2232f)
                lineTo(17.65f, 18.9482f)
                curveTo(17.7f, 19.1649f, 17.6833f, 19.3607f, 17.6f, 19.5357f)
                curveTo(17.5167f, 19.7107f, 17.4f, 19.8566f, 17.25f, 19.9732f)
                curveTo(17.1f, 20.0899f, 16.925f, 20.1566f, 16.725f, 20.1732f)
                curveTo(16.525f, 20.1899f, 16.3333f, 20.1399f, 16.15f, 20.0232f)
                // Returns exactly to the start, so close() adds no extra segment length.
                lineTo(12f, 17.5232f)
                close()
            }
        }.build()
        return _star!!
    }
