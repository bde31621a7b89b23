/*
 * Defines a 24 by 24 bent-arrow icon that is built on first use. A vertical stem rises from the
 * bottom left and turns through a rounded elbow into a horizontal shaft. The shaft ends in a
 * right-pointing chevron head. The whole outline is one closed filled subpath, and the getter
 * caches the built ImageVector in the file-private _forward field after the first read.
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

val NovaIcons.Outlined.Forward: ImageVector
    get() {
        // While _forward is non-null, the coordinate list below is not rebuilt.
        if (_forward != null) {
            return _forward!!
        }
        _forward = ImageVector.Builder(name = "Plasma.Outlined.Forward", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // With stroke null, only the fill is painted, and the nonzero fill rule applies.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The path starts at the stem's rounded bottom, which spans x 3.05406 to 5.0901,
                // so the stem is about 2.036 units wide.
                moveTo(4.07208f, 18.9097f)
                curveTo(3.78364f, 18.9097f, 3.54203f, 18.812f, 3.34725f, 18.6165f)
                curveTo(3.15179f, 18.4217f, 3.05406f, 18.1801f, 3.05406f, 17.8917f)
                verticalLineTo(14.8376f)
                // The outer elbow curves from x 3.054 to the shaft's top edge at y 9.7475. The
                // shaft's bottom edge at y 11.7836 gives the same thickness: 11.7836 - 9.7475 =
                // 2.036.
                curveTo(3.05406f, 13.4294f, 3.55051f, 12.2288f, 4.54342f, 11.2359f)
                curveTo(5.53565f, 10.2436f, 6.73589f, 9.74753f, 8.14415f, 9.74753f)
                horizontalLineTo(17.5099f)
                // The upper barb runs back at 45 degrees. From (17.5099, 9.7475) to (14.5322,
                // 6.7698), both coordinates drop by 2.9777.
                lineTo(14.5322f, 6.76983f)
                curveTo(14.3456f, 6.58319f, 14.2523f, 6.35414f, 14.2523f, 6.08266f)
                curveTo(14.2523f, 5.81119f, 14.3541f, 5.57365f, 14.5577f, 5.37005f)
                curveTo(14.7443f, 5.18341f, 14.9818f, 5.0901f, 15.2703f, 5.0901f)
                curveTo(15.5587f, 5.0901f, 15.7963f, 5.18341f, 15.9829f, 5.37005f)
                lineTo(20.6658f, 10.0529f)
                curveTo(20.7676f, 10.1547f, 20.8399f, 10.265f, 20.8826f, 10.3838f)
                // The rounded tip peaks at y 10.7656, exactly halfway between the shaft edges
                // 9.7475 and 11.7836, so the head is centred on the shaft.
                curveTo(20.9247f, 10.5026f, 20.9457f, 10.6298f, 20.9457f, 10.7656f)
                curveTo(20.9457f, 10.9013f, 20.9247f, 11.0285f, 20.8826f, 11.1473f)
                curveTo(20.8399f, 11.2661f, 20.7676f, 11.3764f, 20.6658f, 11.4782f)
                // The lower barb mirrors the upper one. From (20.6658, 11.4782) to (15.9575,
                // 16.1865), x falls and y rises by 4.7083.
                lineTo(15.9575f, 16.1865f)
                curveTo(15.7708f, 16.3731f, 15.5418f, 16.4665f, 15.2703f, 16.4665f)
                curveTo(14.9988f, 16.4665f, 14.7613f, 16.3647f, 14.5577f, 16.1611f)
                curveTo(14.371f, 15.9744f, 14.2777f, 15.7369f, 14.2777f, 15.4484f)
                curveTo(14.2777f, 15.16f, 14.371f, 14.9225f, 14.5577f, 14.7358f)
                // This point rejoins the shaft's bottom edge directly below the point where the
                // upper barb left the top edge.
                lineTo(17.5099f, 11.7836f)
                horizontalLineTo(8.14415f)
                curveTo(7.2958f, 11.7836f, 6.57471f, 12.0805f, 5.98086f, 12.6743f)
                curveTo(5.38702f, 13.2682f, 5.0901f, 13.9893f, 5.0901f, 14.8376f)
                verticalLineTo(17.8917f)
                curveTo(5.0901f, 18.1801f, 4.9927f, 18.4217f, 4.79792f, 18.6165f)
                curveTo(4.60246f, 18.812f, 4.36052f, 18.9097f, 4.07208f, 18.9097f)
                close()
            }
        }
        .build()
        return _forward!!
    }

/**
 * This field caches the built arrow icon. It is null until the getter first runs, and only that
 * getter assigns it.
 */
private var _forward: ImageVector? = null
