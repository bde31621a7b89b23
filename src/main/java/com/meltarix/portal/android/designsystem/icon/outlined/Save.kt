/*
 * Defines the Save outlined icon as a lazily built vector extension property on
 * NovaIcons.Outlined. The getter builds the ImageVector on its first read, stores it in the
 * file-private _save field, and returns that stored instance on later reads. The one filled path
 * has four contours on a 24 by 24 viewport: an outer body with one slanted corner, an inner cutout
 * that leaves a 2-unit border, a disc and a rounded bar. The direction each contour is traced
 * decides which regions are filled.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

val NovaIcons.Outlined.Save: ImageVector
    
	get() {
        // Once a vector is stored, later reads return it and skip the path building below.
        if (_save != null) return _save!!

        // The viewport matches the default size, so one path unit is 1dp at 24dp; drawn at 48dp,
        // each unit becomes 2dp.
        _save = ImageVector.Builder(
            name = "Plasma.Outlined.Save",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the fill is drawn, because stroke is null, so the stroke width, cap, join and
            // miter have no visible effect. NonZero sums the winding of the contours around each
            // point: the outer body adds +1 and the cutout adds -1, which gives 0 inside the
            // cutout.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer body runs clockwise on screen and has radius-2 rounded corners. In
                // place of the top-right corner it has a slanted edge from (17.575,3.575) to
                // (20.425,6.425).
                moveTo(5f, 21f)
                curveTo(4.45f, 21f, 3.979f, 20.8043f, 3.587f, 20.413f)
                curveTo(3.19567f, 20.021f, 3f, 19.55f, 3f, 19f)
                verticalLineTo(5f)
                curveTo(3f, 4.45f, 3.19567f, 3.979f, 3.587f, 3.587f)
                curveTo(3.979f, 3.19567f, 4.45f, 3f, 5f, 3f)
                horizontalLineTo(16.175f)
                curveTo(16.4417f, 3f, 16.696f, 3.05f, 16.938f, 3.15f)
                curveTo(17.1793f, 3.25f, 17.3917f, 3.39167f, 17.575f, 3.575f)
                lineTo(20.425f, 6.425f)
                curveTo(20.6083f, 6.60833f, 20.75f, 6.82067f, 20.85f, 7.062f)
                curveTo(20.95f, 7.304f, 21f, 7.55833f, 21f, 7.825f)
                verticalLineTo(19f)
                curveTo(21f, 19.55f, 20.8043f, 20.021f, 20.413f, 20.413f)
                curveTo(20.021f, 20.8043f, 19.55f, 21f, 19f, 21f)
                horizontalLineTo(5f)
                close()
                // The cutout runs counterclockwise around the square from 5 to 19, with its own
                // slant from (19,7.85) to (16.15,5). Its interior sums to 0 and stays empty, which
                // leaves a band 2 units wide, for example x from 3 to 5 on the left.
                moveTo(19f, 7.85f)
                lineTo(16.15f, 5f)
                horizontalLineTo(5f)
                verticalLineTo(19f)
                horizontalLineTo(19f)
                verticalLineTo(7.85f)
                close()
                // A disc of radius 3 centred at (12,15) is also traced counterclockwise. It sits
                // inside the cutout, so its sum is +1 -1 -1 = -1, which is nonzero, and it is
                // filled.
                moveTo(12f, 18f)
                curveTo(12.8333f, 18f, 13.5417f, 17.7083f, 14.125f, 17.125f)
                curveTo(14.7083f, 16.5417f, 15f, 15.8333f, 15f, 15f)
                curveTo(15f, 14.1667f, 14.7083f, 13.4583f, 14.125f, 12.875f)
                curveTo(13.5417f, 12.2917f, 12.8333f, 12f, 12f, 12f)
                curveTo(11.1667f, 12f, 10.4583f, 12.2917f, 9.875f, 12.875f)
                curveTo(9.29167f, 13.4583f, 9f, 14.1667f, 9f, 15f)
                curveTo(9f, 15.8333f, 9.29167f, 16.5417f, 9.875f, 17.125f)
                curveTo(10.4583f, 17.7083f, 11.1667f, 18f, 12f, 18f)
                close()
                // A bar spans x 6 to 15 and y 6 to 10 with radius-1 corners. It is
                // counterclockwise too, so it is filled the same way as the disc.
                moveTo(7f, 10f)
                horizontalLineTo(14f)
                curveTo(14.2833f, 10f, 14.521f, 9.904f, 14.713f, 9.712f)
                curveTo(14.9043f, 9.52067f, 15f, 9.28333f, 15f, 9f)
                verticalLineTo(7f)
                curveTo(15f, 6.71667f, 14.9043f, 6.479f, 14.713f, 6.287f)
                curveTo(14.521f, 6.09567f, 14.2833f, 6f, 14f, 6f)
                horizontalLineTo(7f)
                curveTo(6.71667f, 6f, 6.479f, 6.09567f, 6.287f, 6.287f)
                curveTo(6.09567f, 6.479f, 6f, 6.71667f, 6f, 7f)
                verticalLineTo(9f)
                curveTo(6f, 9.28333f, 6.09567f, 9.52067f, 6.287f, 9.712f)
                curveTo(6.479f, 9.904f, 6.71667f, 10f, 7f, 10f)
                close()
            }
        }.build()

        // This is non-null here because the assignment above has just stored the built vector.
        return _save!!
    }

/**
 * File-private cache behind Save; it stays null until the first read.
 */
@Suppress("ObjectPropertyName")
private var _save: ImageVector? = null
