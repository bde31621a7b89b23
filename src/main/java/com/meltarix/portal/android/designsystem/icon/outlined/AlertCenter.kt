/*
 * Builds the outlined AlertCenter icon, a bell outline, as a Compose ImageVector once and caches
 * it in a file-private field for later reads. One filled path holds three subpaths: the bell with
 * its base bar, a clapper below it, and an inner outline that cuts out the bell's hollow. The
 * hollow depends on the default non-zero fill rule together with the inner subpath winding
 * opposite to the outer one.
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

public val NovaIcons.Outlined.AlertCenter: ImageVector
    get() {
        if (_alertCenter != null) {
            return _alertCenter!!
        }
        _alertCenter = ImageVector.Builder(
            name = "Plasma.Outlined.AlertCenter",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // fillAlpha and strokeAlpha are left at the builder defaults, and since stroke is null
            // only the fill shows.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outer outline runs from the bottom-left of the base bar, which spans x 4 to
                // 20. It goes up the left wall at x 6, over the top knob between x 10.5 and 13.5,
                // down the right wall at x 18 and back along the bar.
                moveTo(5.0f, 19.0f)
                curveTo(4.71667f, 19.0f, 4.479f, 18.904f, 4.287f, 18.712f)
                curveTo(4.09567f, 18.5207f, 4.0f, 18.2833f, 4.0f, 18.0f)
                curveTo(4.0f, 17.7167f, 4.09567f, 17.4793f, 4.287f, 17.288f)
                curveTo(4.479f, 17.096f, 4.71667f, 17.0f, 5.0f, 17.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(10.0f)
                curveTo(6.0f, 8.61667f, 6.41667f, 7.38733f, 7.25f, 6.312f)
                curveTo(8.08333f, 5.23733f, 9.16667f, 4.53333f, 10.5f, 4.2f)
                verticalLineTo(3.5f)
                curveTo(10.5f, 3.08333f, 10.646f, 2.72933f, 10.938f, 2.438f)
                curveTo(11.2293f, 2.146f, 11.5833f, 2.0f, 12.0f, 2.0f)
                curveTo(12.4167f, 2.0f, 12.7707f, 2.146f, 13.062f, 2.438f)
                curveTo(13.354f, 2.72933f, 13.5f, 3.08333f, 13.5f, 3.5f)
                verticalLineTo(4.2f)
                curveTo(14.8333f, 4.53333f, 15.9167f, 5.23733f, 16.75f, 6.312f)
                curveTo(17.5833f, 7.38733f, 18.0f, 8.61667f, 18.0f, 10.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(19.0f)
                curveTo(19.2833f, 17.0f, 19.5207f, 17.096f, 19.712f, 17.288f)
                curveTo(19.904f, 17.4793f, 20.0f, 17.7167f, 20.0f, 18.0f)
                curveTo(20.0f, 18.2833f, 19.904f, 18.5207f, 19.712f, 18.712f)
                curveTo(19.5207f, 18.904f, 19.2833f, 19.0f, 19.0f, 19.0f)
                horizontalLineTo(5.0f)
                close()
                // The second subpath is the clapper: a 4-unit-wide cap from x 10 to 14, rounded
                // downward from y 20 to 22, just below the bar's bottom edge at 19.
                moveTo(12.0f, 22.0f)
                curveTo(11.45f, 22.0f, 10.9793f, 21.8043f, 10.588f, 21.413f)
                curveTo(10.196f, 21.021f, 10.0f, 20.55f, 10.0f, 20.0f)
                horizontalLineTo(14.0f)
                curveTo(14.0f, 20.55f, 13.8043f, 21.021f, 13.413f, 21.413f)
                curveTo(13.021f, 21.8043f, 12.55f, 22.0f, 12.0f, 22.0f)
                close()
                // This subpath goes right, up, left over the top and then down, the opposite
                // direction to the outer outline. Under the non-zero rule the winding inside
                // therefore cancels to zero, and the area 8 to 16 wide and 6 to 17 tall stays
                // empty. Reversing its direction would fill the bell solid.
                moveTo(8.0f, 17.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(10.0f)
                curveTo(16.0f, 8.9f, 15.6083f, 7.95833f, 14.825f, 7.175f)
                curveTo(14.0417f, 6.39167f, 13.1f, 6.0f, 12.0f, 6.0f)
                curveTo(10.9f, 6.0f, 9.95833f, 6.39167f, 9.175f, 7.175f)
                curveTo(8.39167f, 7.95833f, 8.0f, 8.9f, 8.0f, 10.0f)
                verticalLineTo(17.0f)
                close()
            }
        }.build()
        return _alertCenter!!
    }

/**
 * Cache field; it stays null until the getter first builds the vector.
 */
private var _alertCenter: ImageVector? = null
