/*
 * Builds the outlined vertical-dots icon on the first read of this NovaIcons.Outlined extension
 * property, stores it in the file-private _dotsVertical and returns that stored vector on later
 * reads. Its one filled path contains three radius-2 circles on x = 12, centred at y 18, 12 and 6,
 * drawn bottom to top.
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
 * <plasma_icon name = "outlined.DotsVertical"/>
 */
public val NovaIcons.Outlined.DotsVertical: ImageVector
    get() {
        // An earlier read already built the vector; `!!` is needed because Kotlin cannot
        // smart-cast this mutable top-level property.
        if (_dotsVertical != null) {
            return _dotsVertical!!
        }
        // At the 24 dp default size, the 24-unit viewport gives 1 dp per unit.
        _dotsVertical = ImageVector.Builder(name = "Plasma.Outlined.DotsVertical", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // No stroke is drawn; the circles are disjoint, so the fill rule and tracing direction
            // leave the result unchanged.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Bottom circle around (12, 18), starting at its lowest point (12, 20) and going
                // round in eight 45 degree cubic segments. The first segment ends at (10.588,
                // 19.413), about 1.41 units from the centre on each axis.
                moveTo(12.0f, 20.0f)
                curveTo(11.45f, 20.0f, 10.9793f, 19.8043f, 10.588f, 19.413f)
                curveTo(10.196f, 19.021f, 10.0f, 18.55f, 10.0f, 18.0f)
                curveTo(10.0f, 17.45f, 10.196f, 16.979f, 10.588f, 16.587f)
                curveTo(10.9793f, 16.1957f, 11.45f, 16.0f, 12.0f, 16.0f)
                curveTo(12.55f, 16.0f, 13.021f, 16.1957f, 13.413f, 16.587f)
                curveTo(13.8043f, 16.979f, 14.0f, 17.45f, 14.0f, 18.0f)
                curveTo(14.0f, 18.55f, 13.8043f, 19.021f, 13.413f, 19.413f)
                curveTo(13.021f, 19.8043f, 12.55f, 20.0f, 12.0f, 20.0f)
                close()
                // Middle circle at the viewport centre (12, 12); it spans y 10–14, 2 units clear
                // of the bottom circle's top at 16.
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
                // Top circle around (12, 6), spanning y 4–8.
                moveTo(12.0f, 8.0f)
                curveTo(11.45f, 8.0f, 10.9793f, 7.804f, 10.588f, 7.412f)
                curveTo(10.196f, 7.02067f, 10.0f, 6.55f, 10.0f, 6.0f)
                curveTo(10.0f, 5.45f, 10.196f, 4.97933f, 10.588f, 4.588f)
                curveTo(10.9793f, 4.196f, 11.45f, 4.0f, 12.0f, 4.0f)
                curveTo(12.55f, 4.0f, 13.021f, 4.196f, 13.413f, 4.588f)
                curveTo(13.8043f, 4.97933f, 14.0f, 5.45f, 14.0f, 6.0f)
                curveTo(14.0f, 6.55f, 13.8043f, 7.02067f, 13.413f, 7.412f)
                curveTo(13.021f, 7.804f, 12.55f, 8.0f, 12.0f, 8.0f)
                close()
            }
        }
        .build()
        // Returns the vector the builder just stored.
        return _dotsVertical!!
    }

/**
 * Null until the first read; only the getter above assigns it.
 */
private var _dotsVertical: ImageVector? = null
