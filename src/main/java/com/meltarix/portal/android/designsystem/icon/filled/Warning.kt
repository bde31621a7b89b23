/*
 * Lazily builds a 24 by 24 filled vector icon as an extension property on NovaIcons.Filled,
 * storing it in a private file-level variable so later reads reuse one ImageVector. The single
 * black path draws a square turned 45 degrees around the centre (12, 12) with softened corners. It
 * then draws a vertical rounded bar and a dot below it. Both inner shapes wind against the
 * outline, so the default non-zero fill rule leaves them as holes through the filled square.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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

/**
 * Every read runs this getter; only a read that finds the cache empty builds the vector, and all
 * later reads get the same instance.
 */
public val NovaIcons.Filled.Warning: ImageVector
    get() {
        // The !! is needed because a mutable top-level property is not smart-cast; only non-null
        // values are ever stored, so it holds here.
        if (_warning != null) {
            return _warning!!
        }
        // The 24dp default size over a 24-unit viewport maps one unit to one dp. At 12dp every
        // coordinate halves, so the centre (12, 12) is drawn at (6, 6) dp.
        _warning =
            Builder(
                    name = "Plasma.Filled.Warning",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                )
                .apply {
                    // Black fill with stroke null, so the stroke width, cap, join and miter values
                    // have no visible effect.
                    path(
                        fill = SolidColor(Color.Black),
                        stroke = null,
                        strokeLineWidth = 1.0f,
                        strokeLineCap = Butt,
                        strokeLineJoin = Bevel,
                        strokeLineMiter = 1.0f,
                        pathFillType = DefaultFillType,
                    ) {
                        // Diamond traced from the bottom corner near (12, 22.03) to the left near
                        // (1.98, 12), the top near (12, 1.97) and the right near (22.03, 12), a
                        // screen-clockwise pass. Each straight edge is a 45-degree run; for
                        // example, (10.58, 21.45) to (2.55, 13.43) changes both coordinates by
                        // about 8.03.
                        moveTo(12.0001f, 22.025f)
                        curveTo(11.7334f, 22.025f, 11.4793f, 21.975f, 11.2376f, 21.875f)
                        curveTo(10.9959f, 21.775f, 10.7751f, 21.6333f, 10.5751f, 21.45f)
                        lineTo(2.5501f, 13.425f)
                        curveTo(2.36676f, 13.225f, 2.2251f, 13.0041f, 2.1251f, 12.7625f)
                        curveTo(2.0251f, 12.5208f, 1.9751f, 12.2666f, 1.9751f, 12.0f)
                        curveTo(1.9751f, 11.7333f, 2.0251f, 11.475f, 2.1251f, 11.225f)
                        curveTo(2.2251f, 10.975f, 2.36676f, 10.7583f, 2.5501f, 10.575f)
                        lineTo(10.5751f, 2.54998f)
                        curveTo(10.7751f, 2.34998f, 10.9959f, 2.20414f, 11.2376f, 2.11248f)
                        curveTo(11.4793f, 2.02081f, 11.7334f, 1.97498f, 12.0001f, 1.97498f)
                        curveTo(12.2668f, 1.97498f, 12.5251f, 2.02081f, 12.7751f, 2.11248f)
                        curveTo(13.0251f, 2.20414f, 13.2418f, 2.34998f, 13.4251f, 2.54998f)
                        lineTo(21.4501f, 10.575f)
                        curveTo(21.6501f, 10.7583f, 21.7959f, 10.975f, 21.8876f, 11.225f)
                        curveTo(21.9793f, 11.475f, 22.0251f, 11.7333f, 22.0251f, 12.0f)
                        curveTo(22.0251f, 12.2666f, 21.9793f, 12.5208f, 21.8876f, 12.7625f)
                        curveTo(21.7959f, 13.0041f, 21.6501f, 13.225f, 21.4501f, 13.425f)
                        lineTo(13.4251f, 21.45f)
                        curveTo(13.2418f, 21.6333f, 13.0251f, 21.775f, 12.7751f, 21.875f)
                        curveTo(12.5251f, 21.975f, 12.2668f, 22.025f, 12.0001f, 22.025f)
                        close()
                        // Bar two units wide from y 7 to y 13 with round ends of radius 1, traced
                        // bottom, right, top, left. This is screen-anticlockwise, the opposite of
                        // the diamond, so the bar is cut out.
                        moveTo(12.0001f, 13.0f)
                        curveTo(12.2834f, 13.0f, 12.5209f, 12.9041f, 12.7126f, 12.7125f)
                        curveTo(12.9043f, 12.5208f, 13.0001f, 12.2833f, 13.0001f, 12.0f)
                        verticalLineTo(7.99998f)
                        curveTo(13.0001f, 7.71664f, 12.9043f, 7.47914f, 12.7126f, 7.28748f)
                        curveTo(12.5209f, 7.09581f, 12.2834f, 6.99998f, 12.0001f, 6.99998f)
                        curveTo(11.7168f, 6.99998f, 11.4793f, 7.09581f, 11.2876f, 7.28748f)
                        curveTo(11.0959f, 7.47914f, 11.0001f, 7.71664f, 11.0001f, 7.99998f)
                        verticalLineTo(12.0f)
                        curveTo(11.0001f, 12.2833f, 11.0959f, 12.5208f, 11.2876f, 12.7125f)
                        curveTo(11.4793f, 12.9041f, 11.7168f, 13.0f, 12.0001f, 13.0f)
                        close()
                        // Dot of radius 1 centred at (12, 15), wound like the bar. Its top is at y
                        // 14 and the bar ends at y 13, leaving a one-unit gap between them.
                        moveTo(12.0001f, 16.0f)
                        curveTo(12.2834f, 16.0f, 12.5209f, 15.9041f, 12.7126f, 15.7125f)
                        curveTo(12.9043f, 15.5208f, 13.0001f, 15.2833f, 13.0001f, 15.0f)
                        curveTo(13.0001f, 14.7166f, 12.9043f, 14.4791f, 12.7126f, 14.2875f)
                        curveTo(12.5209f, 14.0958f, 12.2834f, 14.0f, 12.0001f, 14.0f)
                        curveTo(11.7168f, 14.0f, 11.4793f, 14.0958f, 11.2876f, 14.2875f)
                        curveTo(11.0959f, 14.4791f, 11.0001f, 14.7166f, 11.0001f, 15.0f)
                        curveTo(11.0001f, 15.2833f, 11.0959f, 15.5208f, 11.2876f, 15.7125f)
                        curveTo(11.4793f, 15.9041f, 11.7168f, 16.0f, 12.0001f, 16.0f)
                        close()
                    }
                }
                .build()
        return _warning!!
    }

/**
 * Cache for the getter; it is null until the first read and assigned only there.
 */
private var _warning: ImageVector? = null
