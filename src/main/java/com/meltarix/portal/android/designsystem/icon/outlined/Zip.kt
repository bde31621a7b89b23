/*
 * Supplies the outlined icon of a document page with a zipper as an ImageVector extension on
 * NovaIcons.Outlined. It is built lazily from one filled path and cached in a file-private field.
 * The getter returns the cached instance when there is one; otherwise it builds a 24 by 24
 * viewport vector, stores it and returns it. The shape relies on the nonzero fill rule: a
 * clockwise page outline with a cut top-right corner is hollowed by a counterclockwise cutout.
 * Zipper teeth and a pull tab drawn counterclockwise inside the hollow fill again because their
 * winding is nonzero there.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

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

val NovaIcons.Outlined.Zip: ImageVector
    get() {
        // After the first build every read returns the cached vector, and nothing here clears the
        // field.
        if (_zip != null) {
            return _zip!!
        }
        // A 24 dp default size over a 24-unit viewport maps one path unit to one dp at default
        // size. autoMirror false keeps the icon unflipped in right-to-left layouts.
        _zip = Builder(name = "Plasma.Outlined.Zip", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            // The path has a solid black fill with no stroke, so the stroke settings draw nothing.
            // The nonzero default fill type is what lets the opposite-wound subpaths below cut
            // holes.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The page outline runs clockwise from the bottom-left: up the left edge at x 4,
                // along the top to x 13.17, along a diagonal from about (14.57,2.58) to
                // (19.42,7.43) that cuts the corner, down the right edge at x 20, and back along
                // the bottom.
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
                // This inner cutout is counterclockwise and cancels the outline's winding, which
                // empties the area from x 6 to 18 and y 4 to 20. The exception is its notch, down
                // from (12.99,4) to y 9 and right to x 17.99, which keeps the folded-corner block
                // filled.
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
                // Four zipper teeth follow, each a pill 3 units wide (x 7.9975 to 10.9956) and 1
                // unit tall. They are centred near y 5.5, 7.5, 9.5 and 11.5, 2 units apart, and
                // their counterclockwise winding is nonzero inside the hollow, so they fill.
                moveTo(10.9956f, 5.49825f)
                curveTo(10.9956f, 5.21839f, 10.7758f, 4.9985f, 10.4959f, 4.9985f)
                horizontalLineTo(8.49719f)
                curveTo(8.21736f, 4.9985f, 7.9975f, 5.21839f, 7.9975f, 5.49825f)
                curveTo(7.9975f, 5.77811f, 8.21736f, 5.998f, 8.49719f, 5.998f)
                horizontalLineTo(10.4959f)
                curveTo(10.7758f, 5.998f, 10.9956f, 5.77811f, 10.9956f, 5.49825f)
                close()
                moveTo(10.9956f, 7.49725f)
                curveTo(10.9956f, 7.21739f, 10.7758f, 6.9975f, 10.4959f, 6.9975f)
                horizontalLineTo(8.49719f)
                curveTo(8.21736f, 6.9975f, 7.9975f, 7.21739f, 7.9975f, 7.49725f)
                curveTo(7.9975f, 7.77711f, 8.21736f, 7.997f, 8.49719f, 7.997f)
                horizontalLineTo(10.4959f)
                curveTo(10.7758f, 7.997f, 10.9956f, 7.77711f, 10.9956f, 7.49725f)
                close()
                moveTo(10.9956f, 9.49625f)
                curveTo(10.9956f, 9.21639f, 10.7758f, 8.9965f, 10.4959f, 8.9965f)
                horizontalLineTo(8.49719f)
                curveTo(8.21736f, 8.9965f, 7.9975f, 9.21639f, 7.9975f, 9.49625f)
                curveTo(7.9975f, 9.77611f, 8.21736f, 9.996f, 8.49719f, 9.996f)
                horizontalLineTo(10.4959f)
                curveTo(10.7758f, 9.996f, 10.9956f, 9.77611f, 10.9956f, 9.49625f)
                close()
                moveTo(10.9956f, 11.4953f)
                curveTo(10.9956f, 11.2154f, 10.7758f, 10.9955f, 10.4959f, 10.9955f)
                horizontalLineTo(8.49719f)
                curveTo(8.21736f, 10.9955f, 7.9975f, 11.2154f, 7.9975f, 11.4953f)
                curveTo(7.9975f, 11.7751f, 8.21736f, 11.995f, 8.49719f, 11.995f)
                horizontalLineTo(10.4959f)
                curveTo(10.7758f, 11.995f, 10.9956f, 11.7751f, 10.9956f, 11.4953f)
                close()
                // The pull tab is a stem from y 12.99 down to 14.5 that opens into a circle of
                // radius 2.5 centred near (9.5,16.49). It is traced counterclockwise (left side
                // down, bottom, right side up), so it fills.
                moveTo(10.9956f, 14.5037f)
                verticalLineTo(13.4943f)
                curveTo(10.9956f, 13.2144f, 10.7758f, 12.9945f, 10.4959f, 12.9945f)
                horizontalLineTo(8.49719f)
                curveTo(8.21736f, 12.9945f, 7.9975f, 13.2144f, 7.9975f, 13.4943f)
                verticalLineTo(14.5037f)
                curveTo(7.39788f, 14.9635f, 6.99813f, 15.6732f, 6.99813f, 16.4928f)
                curveTo(6.99813f, 17.8721f, 8.11743f, 18.9915f, 9.49656f, 18.9915f)
                curveTo(10.8757f, 18.9915f, 11.995f, 17.8721f, 11.995f, 16.4928f)
                curveTo(11.995f, 15.6732f, 11.5953f, 14.9635f, 10.9956f, 14.5037f)
                close()
                // A hole of radius 1 at the tab's centre is traced clockwise, opposite to the tab,
                // so the windings cancel and the tab reads as a ring.
                moveTo(9.49656f, 17.4923f)
                curveTo(8.94691f, 17.4923f, 8.49719f, 17.0425f, 8.49719f, 16.4928f)
                curveTo(8.49719f, 15.943f, 8.94691f, 15.4933f, 9.49656f, 15.4933f)
                curveTo(10.0462f, 15.4933f, 10.4959f, 15.943f, 10.4959f, 16.4928f)
                curveTo(10.4959f, 17.0425f, 10.0462f, 17.4923f, 9.49656f, 17.4923f)
                close()
            }
        }
        .build()
        // The !! is needed because a mutable top-level property cannot be smart-cast to non-null,
        // even right after assignment.
        return _zip!!
    }

/**
 * Cache for the built icon, null until the getter first runs.
 */
private var _zip: ImageVector? = null
