/*
 * Builds a 24 by 24 vector icon once, on the first read of the Photos extension property, and
 * stores it in a file-private nullable field so later reads return that stored ImageVector. One
 * filled path draws a rounded frame with an empty middle, a small shape inside the frame and two
 * rounded vertical bars to its right. The holes come from subpaths that run in opposite directions
 * under the non-zero fill rule.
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

public val NovaIcons.Outlined.Photos: ImageVector
    get() {
        // A non-null field means the vector was already built, so it is returned without building
        // the path again.
        if (_photos != null) {
            return _photos!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size; drawn at 48 dp, the frame's 2-unit border becomes 4 dp.
        _photos = ImageVector.Builder(
            name = "Plasma.Outlined.Photos",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // DefaultFillType is the non-zero rule: a point is filled when the summed winding of
            // all subpaths around it is not zero, which is why each inner subpath below runs
            // opposite to the one around it.
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Outer frame spans x 1.02 to 15.02 and y 4.54 to 18.54, with corners of radius 2,
                // traced clockwise on screen from the bottom-left.
                moveTo(3.02441f, 18.5376f)
                curveTo(2.47441f, 18.5376f, 2.00358f, 18.3418f, 1.61191f, 17.9501f)
                curveTo(1.22025f, 17.5584f, 1.02441f, 17.0876f, 1.02441f, 16.5376f)
                verticalLineTo(6.5376f)
                curveTo(1.02441f, 5.9876f, 1.22025f, 5.51676f, 1.61191f, 5.1251f)
                curveTo(2.00358f, 4.73343f, 2.47441f, 4.5376f, 3.02441f, 4.5376f)
                horizontalLineTo(13.0244f)
                curveTo(13.5744f, 4.5376f, 14.0452f, 4.73343f, 14.4369f, 5.1251f)
                curveTo(14.8286f, 5.51676f, 15.0244f, 5.9876f, 15.0244f, 6.5376f)
                verticalLineTo(16.5376f)
                curveTo(15.0244f, 17.0876f, 14.8286f, 17.5584f, 14.4369f, 17.9501f)
                curveTo(14.0452f, 18.3418f, 13.5744f, 18.5376f, 13.0244f, 18.5376f)
                horizontalLineTo(3.02441f)
                close()
                // Inner rectangle x 3.02 to 13.02, y 6.54 to 16.54 runs counter-clockwise and
                // cancels the outer winding, so the frame is a 2-unit border with an empty middle.
                moveTo(3.02441f, 16.5376f)
                horizontalLineTo(13.0244f)
                verticalLineTo(6.5376f)
                horizontalLineTo(3.02441f)
                verticalLineTo(16.5376f)
                close()
                // Shape inside the hole with a flat base at y 14.54 from x 5.02 to 11.02 and two
                // rounded peaks; its own winding makes the count non-zero where the frame left it
                // at zero, so it is filled again.
                moveTo(7.52441f, 13.5376f)
                lineTo(6.52441f, 12.2126f)
                curveTo(6.42441f, 12.0793f, 6.29108f, 12.0168f, 6.12441f, 12.0251f)
                curveTo(5.95775f, 12.0334f, 5.82441f, 12.1043f, 5.72441f, 12.2376f)
                lineTo(4.59941f, 13.7376f)
                curveTo(4.46608f, 13.9043f, 4.45358f, 14.0793f, 4.56191f, 14.2626f)
                curveTo(4.67025f, 14.4459f, 4.82441f, 14.5376f, 5.02441f, 14.5376f)
                horizontalLineTo(11.0244f)
                curveTo(11.2244f, 14.5376f, 11.3744f, 14.4459f, 11.4744f, 14.2626f)
                curveTo(11.5744f, 14.0793f, 11.5577f, 13.9043f, 11.4244f, 13.7376f)
                lineTo(9.82441f, 11.5626f)
                curveTo(9.72441f, 11.4293f, 9.59108f, 11.3626f, 9.42441f, 11.3626f)
                curveTo(9.25775f, 11.3626f, 9.12441f, 11.4293f, 9.02441f, 11.5626f)
                lineTo(7.52441f, 13.5376f)
                close()
                // Bar 2 units wide from x 17.02 to 19.02, with straight sides from y 5.54 to 17.54
                // and radius-1 curves closing both ends.
                moveTo(17.3119f, 18.2501f)
                curveTo(17.1202f, 18.0584f, 17.0244f, 17.8209f, 17.0244f, 17.5376f)
                verticalLineTo(5.5376f)
                curveTo(17.0244f, 5.25426f, 17.1202f, 5.01676f, 17.3119f, 4.8251f)
                curveTo(17.5036f, 4.63343f, 17.7411f, 4.5376f, 18.0244f, 4.5376f)
                curveTo(18.3077f, 4.5376f, 18.5452f, 4.63343f, 18.7369f, 4.8251f)
                curveTo(18.9286f, 5.01676f, 19.0244f, 5.25426f, 19.0244f, 5.5376f)
                verticalLineTo(17.5376f)
                curveTo(19.0244f, 17.8209f, 18.9286f, 18.0584f, 18.7369f, 18.2501f)
                curveTo(18.5452f, 18.4418f, 18.3077f, 18.5376f, 18.0244f, 18.5376f)
                curveTo(17.7411f, 18.5376f, 17.5036f, 18.4418f, 17.3119f, 18.2501f)
                close()
                // Same bar shifted 4 units right, ending at x 23.02, one unit inside the viewport
                // edge.
                moveTo(21.3119f, 18.2501f)
                curveTo(21.1202f, 18.0584f, 21.0244f, 17.8209f, 21.0244f, 17.5376f)
                verticalLineTo(5.5376f)
                curveTo(21.0244f, 5.25426f, 21.1202f, 5.01676f, 21.3119f, 4.8251f)
                curveTo(21.5036f, 4.63343f, 21.7411f, 4.5376f, 22.0244f, 4.5376f)
                curveTo(22.3077f, 4.5376f, 22.5452f, 4.63343f, 22.7369f, 4.8251f)
                curveTo(22.9286f, 5.01676f, 23.0244f, 5.25426f, 23.0244f, 5.5376f)
                verticalLineTo(17.5376f)
                curveTo(23.0244f, 17.8209f, 22.9286f, 18.0584f, 22.7369f, 18.2501f)
                curveTo(22.5452f, 18.4418f, 22.3077f, 18.5376f, 22.0244f, 18.5376f)
                curveTo(21.7411f, 18.5376f, 21.5036f, 18.4418f, 21.3119f, 18.2501f)
                close()
            }
        }.build()

        // The field was assigned just above, so this assertion cannot fail here.
        return _photos!!
    }

/**
 * Null until Photos is first read.
 */
private var _photos: ImageVector? = null
