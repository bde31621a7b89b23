/*
 * Builds the outlined clock icon as an ImageVector on the first read of NovaIcons.Outlined.Clock,
 * stores it in the private _clock variable and returns that instance afterwards. One filled path
 * holds three closed subpaths: the hand, an outer circle and an inner circle. Under the default
 * non-zero fill rule, the two circles leave a ring, and the hand sits inside the hole that the
 * ring encloses.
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

val NovaIcons.Outlined.Clock: ImageVector
    get() {
        if (_clock != null) {
            return _clock!!
        }
        // The viewport and the default size are both 24, so at the default size one path unit maps
        // to one dp.
        _clock = Builder(name = "Plasma.Outlined.Clock", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap =
            Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // In the hand subpath, the top at y = 7 stays 3 units below the inner circle's top
                // at y = 4. Its far cap near (16.3, 15.3) is about 5.4 units from the centre,
                // inside the inner radius of 8.
                moveTo(14.625f, 16.025f)
                curveTo(14.8083f, 16.2083f, 15.0333f, 16.3f, 15.3f, 16.3f)
                curveTo(15.5667f, 16.3f, 15.8f, 16.2f, 16.0f, 16.0f)
                curveTo(16.1833f, 15.8167f, 16.275f, 15.5833f, 16.275f, 15.3f)
                curveTo(16.275f, 15.0167f, 16.1833f, 14.7833f, 16.0f, 14.6f)
                lineTo(13.0f, 11.6f)
                verticalLineTo(7.975f)
                curveTo(13.0f, 7.69167f, 12.9043f, 7.45833f, 12.713f, 7.275f)
                curveTo(12.521f, 7.09167f, 12.2833f, 7.0f, 12.0f, 7.0f)
                curveTo(11.7167f, 7.0f, 11.4793f, 7.09567f, 11.288f, 7.287f)
                curveTo(11.096f, 7.479f, 11.0f, 7.71667f, 11.0f, 8.0f)
                verticalLineTo(11.975f)
                curveTo(11.0f, 12.1083f, 11.025f, 12.2373f, 11.075f, 12.362f)
                curveTo(11.125f, 12.4873f, 11.2f, 12.6f, 11.3f, 12.7f)
                lineTo(14.625f, 16.025f)
                close()
                // The outer circle has radius 10 around (12, 12). It is traced from the bottom
                // (12, 22) through the left side (2, 12) and then the top, in sixteen cubic
                // segments.
                moveTo(12.0f, 22.0f)
                curveTo(10.6167f, 22.0f, 9.31667f, 21.7373f, 8.1f, 21.212f)
                curveTo(6.88333f, 20.6873f, 5.825f, 19.975f, 4.925f, 19.075f)
                curveTo(4.025f, 18.175f, 3.31267f, 17.1167f, 2.788f, 15.9f)
                curveTo(2.26267f, 14.6833f, 2.0f, 13.3833f, 2.0f, 12.0f)
                curveTo(2.0f, 10.6167f, 2.26267f, 9.31667f, 2.788f, 8.1f)
                curveTo(3.31267f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                curveTo(5.825f, 4.025f, 6.88333f, 3.31233f, 8.1f, 2.787f)
                curveTo(9.31667f, 2.26233f, 10.6167f, 2.0f, 12.0f, 2.0f)
                curveTo(13.3833f, 2.0f, 14.6833f, 2.26233f, 15.9f, 2.787f)
                curveTo(17.1167f, 3.31233f, 18.175f, 4.025f, 19.075f, 4.925f)
                curveTo(19.975f, 5.825f, 20.6873f, 6.88333f, 21.212f, 8.1f)
                curveTo(21.7373f, 9.31667f, 22.0f, 10.6167f, 22.0f, 12.0f)
                curveTo(22.0f, 13.3833f, 21.7373f, 14.6833f, 21.212f, 15.9f)
                curveTo(20.6873f, 17.1167f, 19.975f, 18.175f, 19.075f, 19.075f)
                curveTo(18.175f, 19.975f, 17.1167f, 20.6873f, 15.9f, 21.212f)
                curveTo(14.6833f, 21.7373f, 13.3833f, 22.0f, 12.0f, 22.0f)
                close()
                // The inner circle has radius 8 and is traced from the bottom through the right
                // side (20, 12) first, the reverse of the outer circle. The windings therefore
                // cancel inside it, so only the band between radii 8 and 10 is filled. The same
                // direction would fill the whole disc and hide the hand.
                moveTo(12.0f, 20.0f)
                curveTo(14.2167f, 20.0f, 16.1043f, 19.221f, 17.663f, 17.663f)
                curveTo(19.221f, 16.1043f, 20.0f, 14.2167f, 20.0f, 12.0f)
                curveTo(20.0f, 9.78333f, 19.221f, 7.89567f, 17.663f, 6.337f)
                curveTo(16.1043f, 4.779f, 14.2167f, 4.0f, 12.0f, 4.0f)
                curveTo(9.78333f, 4.0f, 7.896f, 4.779f, 6.338f, 6.337f)
                curveTo(4.77933f, 7.89567f, 4.0f, 9.78333f, 4.0f, 12.0f)
                curveTo(4.0f, 14.2167f, 4.77933f, 16.1043f, 6.338f, 17.663f)
                curveTo(7.896f, 19.221f, 9.78333f, 20.0f, 12.0f, 20.0f)
                close()
            }
        }
        .build()
        // The mutable top-level var cannot be smart-cast, so !! is required here.
        return _clock!!
    }

/**
 * The suppression silences the naming inspection for this cache variable's leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _clock: ImageVector? = null
