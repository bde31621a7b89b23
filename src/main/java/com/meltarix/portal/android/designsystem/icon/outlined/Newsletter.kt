/*
 * Provides the outlined Newsletter icon as a 24 by 24 dp ImageVector extension on
 * NovaIcons.Outlined. It is built once on the first read and then served from the file-private
 * _newsletter cache. Its single black-filled path holds six closed contours: three radius-1
 * capsules on the right, and two inner contours plus an enclosing outline on the left. The inner
 * contours wind opposite to the enclosing outline, so the default non-zero fill rule turns them
 * into holes and leaves a 2-unit wall.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Newsletter: ImageVector
    get() {
        // Later reads return the cached instance instead of rebuilding the path.
        if (_newsletter != null) {
            return _newsletter!!
        }
        // One viewport unit maps to one dp. autoMirror false keeps the shape unflipped in
        // right-to-left layouts.
        _newsletter = Builder(name = "Plasma.Outlined.Newsletter", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            // With stroke null, only the filled regions below are painted.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Lower slanted capsule. Its straight edges, such as (20.21, 18.96) to (18.26,
                // 18.49), rise toward the left. It touches no other contour, so its winding
                // direction does not affect the fill.
                moveTo(21.4151f, 18.22f)
                curveTo(21.3047f, 18.678f, 20.8955f, 18.9846f, 20.4443f, 18.9846f)
                curveTo(20.3662f, 18.9846f, 20.2871f, 18.9758f, 20.208f, 18.9563f)
                lineTo(18.2647f, 18.4856f)
                curveTo(17.7275f, 18.3557f, 17.3984f, 17.8157f, 17.5283f, 17.2786f)
                curveTo(17.6582f, 16.7415f, 18.2012f, 16.4104f, 18.7354f, 16.5422f)
                lineTo(20.6787f, 17.0129f)
                curveTo(21.2158f, 17.1428f, 21.5449f, 17.6829f, 21.4151f, 18.22f)
                close()
                // Upper slanted capsule, mirroring the lower one about y = 12. For example,
                // (18.28, 5.51) here pairs with (18.26, 18.49) there, since 5.51 + 18.49 = 24.
                moveTo(17.542f, 6.72047f)
                curveTo(17.4121f, 6.18385f, 17.7412f, 5.64332f, 18.2783f, 5.51344f)
                lineTo(20.2227f, 5.04225f)
                curveTo(20.7588f, 4.91139f, 21.3008f, 5.24147f, 21.4297f, 5.77858f)
                curveTo(21.5596f, 6.3152f, 21.2305f, 6.85573f, 20.6934f, 6.98561f)
                lineTo(18.749f, 7.4568f)
                curveTo(18.6699f, 7.47633f, 18.5908f, 7.48512f, 18.5127f, 7.48512f)
                curveTo(18.0615f, 7.48512f, 17.6523f, 7.17848f, 17.542f, 6.72047f)
                close()
                // Horizontal capsule spanning x 18–22 and y 10.9993–12.9993. Each quarter of a
                // rounded end is one cubic whose controls sit about 0.55 of the radius out; for
                // example, 21.5527 on the curve leaving (21, 12.9993).
                moveTo(22.0f, 11.9993f)
                curveTo(22.0f, 12.5515f, 21.5527f, 12.9993f, 21.0f, 12.9993f)
                horizontalLineTo(19.0f)
                curveTo(18.4473f, 12.9993f, 18.0f, 12.5515f, 18.0f, 11.9993f)
                curveTo(18.0f, 11.447f, 18.4473f, 10.9993f, 19.0f, 10.9993f)
                horizontalLineTo(21.0f)
                curveTo(21.5527f, 10.9993f, 22.0f, 11.447f, 22.0f, 11.9993f)
                close()
                // Inner contour of the wedge, with straight edges back to x = 9 and a bulge
                // reaching x = 15 at y 11.9993. It is traced clockwise on screen, so it becomes a
                // hole inside the enclosing outline.
                moveTo(14.3672f, 17.7649f)
                lineTo(9.00001f, 14.4426f)
                verticalLineTo(9.5564f)
                lineTo(14.3682f, 6.23365f)
                curveTo(14.6465f, 7.50172f, 15.0f, 9.58424f, 15.0f, 11.9993f)
                curveTo(15.0f, 14.4153f, 14.6465f, 16.4983f, 14.3672f, 17.7649f)
                close()
                // Second hole, spanning x 4–7 and y 9.9993–13.9993, with rounded left corners. The
                // band between x 7 and x 9, lying between the two holes, stays filled.
                moveTo(4.00001f, 12.9993f)
                verticalLineTo(10.9993f)
                curveTo(4.00001f, 10.448f, 4.44874f, 9.99928f, 5.00001f, 9.99928f)
                horizontalLineTo(7.00001f)
                verticalLineTo(13.9993f)
                horizontalLineTo(5.00001f)
                curveTo(4.44874f, 13.9993f, 4.00001f, 13.551f, 4.00001f, 12.9993f)
                close()
                // Enclosing outline, traced counterclockwise on screen. From the top right it runs
                // along the upper edge to (7.72, 8), around the left end at x = 2, and down a
                // slanted tab ending near (5, 20). It then follows the lower edge and returns up a
                // curved right side that reaches x = 17. Against the holes this leaves a 2-unit
                // wall, for example x 2 outside versus x 4 inside.
                moveTo(15.2383f, 4.11793f)
                curveTo(14.7647f, 3.92457f, 14.2217f, 3.97145f, 13.7881f, 4.24049f)
                lineTo(7.71552f, 7.99928f)
                horizontalLineTo(5.0f)
                curveTo(3.3457f, 7.99928f, 2.0f, 9.34498f, 2.0f, 10.9993f)
                verticalLineTo(12.9993f)
                curveTo(2.0f, 14.593f, 3.25244f, 15.8877f, 4.82294f, 15.9814f)
                lineTo(4.03858f, 18.7239f)
                curveTo(3.88672f, 19.2551f, 4.19385f, 19.8088f, 4.7251f, 19.9612f)
                curveTo(4.8169f, 19.9866f, 4.90967f, 19.9993f, 5.00049f, 19.9993f)
                curveTo(5.43555f, 19.9993f, 5.83594f, 19.7131f, 5.96143f, 19.2747f)
                lineTo(6.8982f, 15.9993f)
                horizontalLineTo(7.71601f)
                lineTo(13.7881f, 19.759f)
                curveTo(14.0449f, 19.9182f, 14.3399f, 19.9993f, 14.6348f, 19.9993f)
                curveTo(14.8399f, 19.9993f, 15.0449f, 19.9602f, 15.2383f, 19.8811f)
                curveTo(15.708f, 19.6897f, 16.0606f, 19.2815f, 16.1826f, 18.7874f)
                curveTo(16.4883f, 17.5462f, 17.0f, 15.013f, 17.0f, 11.9993f)
                curveTo(17.0f, 8.9861f, 16.4883f, 6.45289f, 16.1826f, 5.20924f)
                curveTo(16.0606f, 4.71705f, 15.708f, 4.30934f, 15.2383f, 4.11793f)
                close()
            }
        }
        .build()
        // Same object as stored above, returned on the first and every later read.
        return _newsletter!!
    }

/**
 * Cache for the getter. It starts null and is assigned only after the build.
 */
private var _newsletter: ImageVector? = null
