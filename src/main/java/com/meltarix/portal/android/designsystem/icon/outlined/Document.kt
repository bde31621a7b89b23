/*
 * Builds the outlined document icon lazily: the getter returns the file-private _document cache
 * when it is set, and otherwise builds one ImageVector, stores it and returns it. A single filled
 * path on a 24 by 24 viewport holds five subpaths: three rounded text lines, the page outline with
 * a diagonal corner, and a cutout that hollows the page but leaves the folded corner solid. Which
 * subpaths become holes depends on their direction under non-zero winding, so reversing any
 * subpath would change the image.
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

val NovaIcons.Outlined.Document: ImageVector
    get() {
        // The !! is required because a mutable top-level property cannot be smart cast after the
        // null check. Later reads never rebuild the vector.
        if (_document != null) {
            return _document!!
        }
        _document = ImageVector.Builder(
            name = "Plasma.Outlined.Document",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Stroke is null, so only the fill shows. DefaultFillType is non-zero winding.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The first text line spans about x 8 to 16 and y 11 to 13, with radius-1 ends. It
                // runs right along its bottom edge and left along its top, which is
                // counter-clockwise on screen.
                moveTo(8.99688f, 12.9945f)
                horizontalLineTo(14.9931f)
                curveTo(15.273f, 12.9945f, 15.5128f, 12.8946f, 15.7027f, 12.7046f)
                curveTo(15.8926f, 12.5147f, 15.9925f, 12.2749f, 15.9925f, 11.995f)
                curveTo(15.9925f, 11.7151f, 15.8926f, 11.4753f, 15.7027f, 11.2854f)
                curveTo(15.5128f, 11.0955f, 15.273f, 10.9955f, 14.9931f, 10.9955f)
                horizontalLineTo(8.99688f)
                curveTo(8.71705f, 10.9955f, 8.4772f, 11.0955f, 8.28732f, 11.2854f)
                curveTo(8.09744f, 11.4753f, 7.9975f, 11.7151f, 7.9975f, 11.995f)
                curveTo(7.9975f, 12.2749f, 8.09744f, 12.5147f, 8.28732f, 12.7046f)
                curveTo(8.4772f, 12.8946f, 8.71705f, 12.9945f, 8.99688f, 12.9945f)
                close()
                // The second line has the same shape, moved down about 3 units to span y 14 to 16.
                moveTo(8.99688f, 15.993f)
                horizontalLineTo(14.9931f)
                curveTo(15.273f, 15.993f, 15.5128f, 15.8931f, 15.7027f, 15.7031f)
                curveTo(15.8926f, 15.5132f, 15.9925f, 15.2734f, 15.9925f, 14.9935f)
                curveTo(15.9925f, 14.7136f, 15.8926f, 14.4738f, 15.7027f, 14.2839f)
                curveTo(15.5128f, 14.094f, 15.273f, 13.994f, 14.9931f, 13.994f)
                horizontalLineTo(8.99688f)
                curveTo(8.71705f, 13.994f, 8.4772f, 14.094f, 8.28732f, 14.2839f)
                curveTo(8.09744f, 14.4738f, 7.9975f, 14.7136f, 7.9975f, 14.9935f)
                curveTo(7.9975f, 15.2734f, 8.09744f, 15.5132f, 8.28732f, 15.7031f)
                curveTo(8.4772f, 15.8931f, 8.71705f, 15.993f, 8.99688f, 15.993f)
                close()
                // The third line is shorter, ending near x 13 instead of 16, and spans about y 17
                // to 19.
                moveTo(8.99688f, 18.9915f)
                horizontalLineTo(11.995f)
                curveTo(12.2748f, 18.9915f, 12.5147f, 18.8916f, 12.7046f, 18.7016f)
                curveTo(12.8944f, 18.5117f, 12.9944f, 18.2719f, 12.9944f, 17.992f)
                curveTo(12.9944f, 17.7121f, 12.8944f, 17.4723f, 12.7046f, 17.2824f)
                curveTo(12.5147f, 17.0925f, 12.2748f, 16.9925f, 11.995f, 16.9925f)
                horizontalLineTo(8.99688f)
                curveTo(8.71705f, 16.9925f, 8.4772f, 17.0925f, 8.28732f, 17.2824f)
                curveTo(8.09744f, 17.4723f, 7.9975f, 17.7121f, 7.9975f, 17.992f)
                curveTo(7.9975f, 18.2719f, 8.09744f, 18.5117f, 8.28732f, 18.7016f)
                curveTo(8.4772f, 18.8916f, 8.71705f, 18.9915f, 8.99688f, 18.9915f)
                close()
                // The page outline runs clockwise and spans x 4 to 20 and y 2 to 22, with radius-2
                // corners. The exception is the top-right corner, which is cut by the straight
                // diagonal from about (14.57,2.58) to (19.42,7.43).
                moveTo(5.99875f, 21.99f)
                curveTo(5.44909f, 21.99f, 4.97939f, 21.7901f, 4.58963f, 21.4003f)
                curveTo(4.19988f, 21.0105f, 4.0f, 20.5407f, 4.0f, 19.991f)
                verticalLineTo(3.999f)
                curveTo(4.0f, 3.44928f, 4.19988f, 2.97951f, 4.58963f, 2.58971f)
                curveTo(4.97939f, 2.1999f, 5.44909f, 2.0f, 5.99875f, 2.0f)
                horizontalLineTo(13.1743f)
                curveTo(13.4441f, 2.0f, 13.6939f, 2.04998f, 13.9338f, 2.14993f)
                curveTo(14.1736f, 2.24988f, 14.3835f, 2.38981f, 14.5734f, 2.57971f)
                lineTo(19.4204f, 7.42729f)
                curveTo(19.6003f, 7.6072f, 19.7502f, 7.82709f, 19.8501f, 8.06697f)
                curveTo(19.95f, 8.30685f, 20.0f, 8.56672f, 20.0f, 8.82659f)
                verticalLineTo(20.001f)
                curveTo(20.0f, 20.5507f, 19.8001f, 21.0205f, 19.4104f, 21.4103f)
                curveTo(19.0206f, 21.8001f, 18.5509f, 22.0f, 18.0012f, 22.0f)
                horizontalLineTo(5.99875f)
                verticalLineTo(21.99f)
                close()
                // The cutout runs counter-clockwise and spans about x 6 to 18 and y 4 to 20. It is
                // notched at its top-right, so it stops at x 13 above y 9. The winding sums to +1
                // -1 = 0, which empties the page. The notch region between the cutout and the
                // diagonal keeps +1 and stays filled as the folded corner, while the lines inside
                // reach -1 and are filled.
                moveTo(17.9913f, 8.9965f)
                horizontalLineTo(14.4934f)
                curveTo(14.0737f, 8.9965f, 13.7239f, 8.84658f, 13.4341f, 8.55672f)
                curveTo(13.1443f, 8.26687f, 12.9944f, 7.90705f, 12.9944f, 7.49725f)
                verticalLineTo(3.999f)
                horizontalLineTo(5.99875f)
                verticalLineTo(19.991f)
                horizontalLineTo(17.9913f)
                verticalLineTo(8.9965f)
                close()
            }
        }.build()
        return _document!!
    }

/**
 * This stays null until the first read and is written only by the getter above.
 */
private var _document: ImageVector? = null
