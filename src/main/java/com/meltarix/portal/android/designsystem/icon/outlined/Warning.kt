/*
 * Builds an outlined 24 by 24 vector icon for NovaIcons.Outlined.Warning and caches it in the
 * file-private _warning, so the path is built only on the first access. The single filled path has
 * four closed subpaths. An outer rounded diamond and an inner sharp diamond wound the other way
 * leave a 2-unit ring. A rounded vertical bar and a round dot then fill inside the resulting hole.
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

public val NovaIcons.Outlined.Warning: ImageVector
    get() {
        // Cached instance from an earlier call is returned unchanged.
        if (_warning != null) {
            return _warning!!
        }
        _warning = ImageVector.Builder(
            name = "Plasma.Outlined.Warning",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Nonzero fill with no stroke; the stroke parameters are inert because stroke is null.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer diamond with rounded corners near (12, 1.97), (22.02, 12), (12, 22.03) and
                // (1.97, 12). It starts on the lower-right edge and goes through the bottom
                // corner, then the left, top and right corners.
                moveTo(13.4246f, 21.45f)
                curveTo(13.2246f, 21.65f, 13.0036f, 21.7956f, 12.7616f, 21.887f)
                curveTo(12.5203f, 21.979f, 12.2663f, 22.025f, 11.9996f, 22.025f)
                curveTo(11.7329f, 22.025f, 11.4789f, 21.979f, 11.2376f, 21.887f)
                curveTo(10.9956f, 21.7956f, 10.7746f, 21.65f, 10.5746f, 21.45f)
                lineTo(2.54961f, 13.425f)
                curveTo(2.34961f, 13.225f, 2.20361f, 13.004f, 2.11161f, 12.762f)
                curveTo(2.02028f, 12.5206f, 1.97461f, 12.2666f, 1.97461f, 12.0f)
                curveTo(1.97461f, 11.7333f, 2.02028f, 11.4793f, 2.11161f, 11.238f)
                curveTo(2.20361f, 10.996f, 2.34961f, 10.775f, 2.54961f, 10.575f)
                lineTo(10.5746f, 2.54998f)
                curveTo(10.7746f, 2.34998f, 10.9956f, 2.20398f, 11.2376f, 2.11198f)
                curveTo(11.4789f, 2.02064f, 11.7329f, 1.97498f, 11.9996f, 1.97498f)
                curveTo(12.2663f, 1.97498f, 12.5203f, 2.02064f, 12.7616f, 2.11198f)
                curveTo(13.0036f, 2.20398f, 13.2246f, 2.34998f, 13.4246f, 2.54998f)
                lineTo(21.4496f, 10.575f)
                curveTo(21.6496f, 10.775f, 21.7956f, 10.996f, 21.8876f, 11.238f)
                curveTo(21.9789f, 11.4793f, 22.0246f, 11.7333f, 22.0246f, 12.0f)
                curveTo(22.0246f, 12.2666f, 21.9789f, 12.5206f, 21.8876f, 12.762f)
                curveTo(21.7956f, 13.004f, 21.6496f, 13.225f, 21.4496f, 13.425f)
                lineTo(13.4246f, 21.45f)
                close()
                // Inner diamond with sharp corners 2 units inside each outer corner (for example,
                // left 1.97 → 3.97 and bottom 22.03 → 20.03). It is wound the opposite way, so it
                // is cut out as a hole.
                moveTo(11.9996f, 20.025f)
                lineTo(20.0246f, 12.0f)
                lineTo(11.9996f, 3.97498f)
                lineTo(3.97461f, 12.0f)
                lineTo(11.9996f, 20.025f)
                close()
                // Vertical bar 2 wide from y 7 to 13 with ends of radius 1, centred on x ≈ 12. It
                // lies in the hole, where winding is zero, so it fills whichever direction it
                // runs.
                moveTo(11.9996f, 13.0f)
                curveTo(12.2829f, 13.0f, 12.5206f, 12.904f, 12.7126f, 12.712f)
                curveTo(12.9039f, 12.5206f, 12.9996f, 12.2833f, 12.9996f, 12.0f)
                verticalLineTo(7.99998f)
                curveTo(12.9996f, 7.71664f, 12.9039f, 7.47898f, 12.7126f, 7.28698f)
                curveTo(12.5206f, 7.09564f, 12.2829f, 6.99998f, 11.9996f, 6.99998f)
                curveTo(11.7163f, 6.99998f, 11.4789f, 7.09564f, 11.2876f, 7.28698f)
                curveTo(11.0956f, 7.47898f, 10.9996f, 7.71664f, 10.9996f, 7.99998f)
                verticalLineTo(12.0f)
                curveTo(10.9996f, 12.2833f, 11.0956f, 12.5206f, 11.2876f, 12.712f)
                curveTo(11.4789f, 12.904f, 11.7163f, 13.0f, 11.9996f, 13.0f)
                close()
                // Round dot of radius 1 centred at (12, 15), leaving a 1-unit gap below the bar's
                // end at y 13.
                moveTo(11.9996f, 16.0f)
                curveTo(12.2829f, 16.0f, 12.5206f, 15.904f, 12.7126f, 15.712f)
                curveTo(12.9039f, 15.5206f, 12.9996f, 15.2833f, 12.9996f, 15.0f)
                curveTo(12.9996f, 14.7166f, 12.9039f, 14.479f, 12.7126f, 14.287f)
                curveTo(12.5206f, 14.0956f, 12.2829f, 14.0f, 11.9996f, 14.0f)
                curveTo(11.7163f, 14.0f, 11.4789f, 14.0956f, 11.2876f, 14.287f)
                curveTo(11.0956f, 14.479f, 10.9996f, 14.7166f, 10.9996f, 15.0f)
                curveTo(10.9996f, 15.2833f, 11.0956f, 15.5206f, 11.2876f, 15.712f)
                curveTo(11.4789f, 15.904f, 11.7163f, 16.0f, 11.9996f, 16.0f)
                close()
            }
        }.build()
        // Assigned just above, so the assertion cannot fail here.
        return _warning!!
    }

/**
 * Starts null and is set once by the getter; nothing in this file clears it.
 */
private var _warning: ImageVector? = null
