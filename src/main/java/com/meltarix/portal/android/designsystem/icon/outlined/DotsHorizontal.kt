/*
 * Builds the outlined horizontal-dots icon on the first read of this NovaIcons.Outlined extension
 * property and keeps it in the file-private _dotsHorizontal, so later reads get the same
 * ImageVector without rebuilding. The single filled path holds three separate circles of radius 2
 * along y = 12, centred at x 6, 12 and 18.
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
 * <plasma_icon name = "outlined.DotsHorizontal"/>
 */
public val NovaIcons.Outlined.DotsHorizontal: ImageVector
    get() {
        // Returns the vector built by an earlier read; `!!` is required because a mutable
        // top-level property cannot be smart-cast.
        if (_dotsHorizontal != null) {
            return _dotsHorizontal!!
        }
        // A 24 dp default size over a 24-unit viewport gives one unit per dp at the default size.
        _dotsHorizontal = ImageVector.Builder(name = "Plasma.Outlined.DotsHorizontal", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Filled with no stroke; since the circles never overlap, the fill rule and winding
            // direction do not change the result.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Circle around (6, 12): starting at its bottom point (6, 14), eight cubic
                // segments each cover 45 degrees. The first ends at (4.588, 13.412), about 1.41
                // units left of and above the bottom point's centre line.
                moveTo(6.0f, 14.0f)
                curveTo(5.45f, 14.0f, 4.97933f, 13.804f, 4.588f, 13.412f)
                curveTo(4.196f, 13.0207f, 4.0f, 12.55f, 4.0f, 12.0f)
                curveTo(4.0f, 11.45f, 4.196f, 10.979f, 4.588f, 10.587f)
                curveTo(4.97933f, 10.1957f, 5.45f, 10.0f, 6.0f, 10.0f)
                curveTo(6.55f, 10.0f, 7.02067f, 10.1957f, 7.412f, 10.587f)
                curveTo(7.804f, 10.979f, 8.0f, 11.45f, 8.0f, 12.0f)
                curveTo(8.0f, 12.55f, 7.804f, 13.0207f, 7.412f, 13.412f)
                curveTo(7.02067f, 13.804f, 6.55f, 14.0f, 6.0f, 14.0f)
                close()
                // Middle circle, 6 units to the right; its left edge at x 10 leaves a 2-unit gap
                // after the first circle's right edge at x 8.
                moveTo(12.0f, 14.0f)
                curveTo(11.45f, 14.0f, 10.9793f, 13.804f, 10.588f, 13.412f)
                curveTo(10.196f, 13.0207f, 10.0f, 12.55f, 10.0f, 12.0f)
                curveTo(10.0f, 11.45f, 10.196f, 10.979f, 10.588f, 10.587f)
                curveTo(10.9793f, 10.1957f, 11.45f, 10.0f, 12.0f, 10.0f)
                curveTo(12.55f, 10.0f, 13.021f, 10.1957f, 13.413f, 10.587f)
                curveTo(13.8043f, 10.979f, 14.0f, 11.45f, 14.0f, 12.0f)
                curveTo(14.0f, 12.55f, 13.8043f, 13.0207f, 13.413f, 13.412f)
                curveTo(13.021f, 13.804f, 12.55f, 14.0f, 12.0f, 14.0f)
                close()
                // Right circle, spanning x 16–20, with 4 units left to the viewport edge.
                moveTo(18.0f, 14.0f)
                curveTo(17.45f, 14.0f, 16.979f, 13.804f, 16.587f, 13.412f)
                curveTo(16.1957f, 13.0207f, 16.0f, 12.55f, 16.0f, 12.0f)
                curveTo(16.0f, 11.45f, 16.1957f, 10.979f, 16.587f, 10.587f)
                curveTo(16.979f, 10.1957f, 17.45f, 10.0f, 18.0f, 10.0f)
                curveTo(18.55f, 10.0f, 19.021f, 10.1957f, 19.413f, 10.587f)
                curveTo(19.8043f, 10.979f, 20.0f, 11.45f, 20.0f, 12.0f)
                curveTo(20.0f, 12.55f, 19.8043f, 13.0207f, 19.413f, 13.412f)
                curveTo(19.021f, 13.804f, 18.55f, 14.0f, 18.0f, 14.0f)
                close()
            }
        }
        .build()
        return _dotsHorizontal!!
    }

/**
 * Null until the getter first runs; only that getter writes it.
 */
private var _dotsHorizontal: ImageVector? = null
