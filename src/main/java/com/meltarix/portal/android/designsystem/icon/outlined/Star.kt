/*
 * Builds an outlined five-point star icon on first use and caches it in a private file-level
 * variable. Each later read of the property returns that same instance. The vector has two filled
 * subpaths, an inner star and a rounded outer star, traced in opposite directions. Under the
 * default non-zero fill rule their overlap cancels out, so only the band between them is painted.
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
 * Stays null until the first read of Star. From then on it holds the built vector, and only the
 * getter below assigns it.
 */
@Suppress("ObjectPropertyName")
private var _star: ImageVector? = null

val NovaIcons.Outlined.Star: ImageVector
    get() {
        // Once the vector exists, the cached instance is returned, so the path data below is
        // parsed and built only once.
        if (_star != null) {
            return _star!!
        }
        // The viewport is 24 by 24 units and the default size is 24dp, so one unit equals 1dp at
        // the default size. Drawn at 48dp, the inner top tip at (12, 7.37) lands at about (24,
        // 14.75)dp.
        _star = ImageVector.Builder(
            name = "Plasma.Outlined.Star",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
                // The path is fill-only. Stroke is null, so the stroke width, cap, join and miter
                // settings have no visible effect. DefaultFillType is the non-zero rule, which
                // makes the hole depend on the winding direction of the two subpaths.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The inner star has ten corners that alternate between tips, such as the top
                    // one at (12, 7.37), and notches, such as (13.45, 10.77). Its shoelace area is
                    // negative in the y-down viewport, which fixes its winding sign.
                    moveTo(8.85002f, 17.0732f)
                    lineTo(12.0f, 15.1732f)
                    lineTo(15.15f, 17.0982f)
                    lineTo(14.325f, 13.4982f)
                    lineTo(17.1f, 11.0982f)
                    lineTo(13.45f, 10.7732f)
                    lineTo(12.0f, 7.37324f)
                    lineTo(10.55f, 10.7482f)
                    lineTo(6.90001f, 11.0732f)
                    lineTo(9.67501f, 13.4982f)
                    lineTo(8.85002f, 17.0732f)
                    close()

                    // The outer star is traced in the opposite direction, so its shoelace area is
                    // positive. A point inside both subpaths has winding +1 − 1 = 0 and is left
                    // unfilled. For example, the band at the top tip runs from y 3.82 to 7.37.
                    moveTo(12.0f, 17.5232f)
                    lineTo(7.85002f, 20.0232f)
                    // Each pair of curveTo calls rounds one outer tip. Here the bottom-left tip is
                    // rounded between (7.85, 20.02) and (6.35, 18.95).
                    curveTo(7.66668f, 20.1399f, 7.47501f, 20.1899f, 7.27501f, 20.1732f)
                    curveTo(7.07501f, 20.1566f, 6.90002f, 20.0899f, 6.75002f, 19.9732f)
                    curveTo(6.60001f, 19.8566f, 6.48335f, 19.7107f, 6.40002f, 19.5357f)
                    curveTo(6.31668f, 19.3607f, 6.30002f, 19.1649f, 6.35002f, 18.9482f)
                    lineTo(7.45002f, 14.2232f)
                    lineTo(3.77502f, 11.0482f)
                    curveTo(3.60835f, 10.8982f, 3.50418f, 10.7274f, 3.46252f, 10.5357f)
                    curveTo(3.42085f, 10.3441f, 3.43335f, 10.1566f, 3.50002f, 9.97324f)
                    curveTo(3.56668f, 9.78991f, 3.66668f, 9.63991f, 3.80002f, 9.52324f)
                    curveTo(3.93335f, 9.40658f, 4.11668f, 9.33158f, 4.35002f, 9.29824f)
                    lineTo(9.20002f, 8.87324f)
                    lineTo(11.075f, 4.42324f)
                    curveTo(11.1583f, 4.22324f, 11.2875f, 4.07324f, 11.4625f, 3.97324f)
                    curveTo(11.6375f, 3.87324f, 11.8167f, 3.82324f, 12.0f, 3.82324f)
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
                    lineTo(12.0f, 17.5232f)
                    close()
                }
            }
            .build()
        // The non-null assertion holds because the builder result was assigned just above.
        return _star!!
    }
