/*
 * Defines the Search outlined icon as a lazily cached vector extension property on
 * NovaIcons.Outlined. The first read builds a one-path ImageVector on a 24 by 24 viewport and
 * keeps it in the file-private _search field; later reads return that instance. The path is a ring
 * with a handle. It is made of an outer contour and an inner circle traced the other way, which
 * NonZero filling leaves empty.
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

val NovaIcons.Outlined.Search: ImageVector
    
	get() {
        // A stored vector is returned directly, so the path is not rebuilt on later reads.
        if (_search != null) return _search!!

        _search = ImageVector.Builder(
            name = "Plasma.Outlined.Search",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the fill draws, since stroke is null. Under NonZero, the outer contour adds +1
            // and the inner circle adds -1, so the lens centre sums to 0 and stays clear.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer contour starts at the lower end of the handle and runs up it to
                // (13.3,14.7). It then goes around a radius-6.5 circle centred at (9.5,9.5)
                // through (9.5,16), (3,9.5), (9.5,3) and (16,9.5), and returns down the handle to
                // a rounded cap near (19.6,19.6).
                moveTo(18.9f, 20.3f)
                lineTo(13.3f, 14.7f)
                curveTo(12.8f, 15.1f, 12.225f, 15.4167f, 11.575f, 15.65f)
                curveTo(10.925f, 15.8833f, 10.2333f, 16f, 9.5f, 16f)
                curveTo(7.68333f, 16f, 6.14583f, 15.3708f, 4.8875f, 14.1125f)
                curveTo(3.62917f, 12.8542f, 3f, 11.3167f, 3f, 9.5f)
                curveTo(3f, 7.68333f, 3.62917f, 6.14583f, 4.8875f, 4.8875f)
                curveTo(6.14583f, 3.62917f, 7.68333f, 3f, 9.5f, 3f)
                curveTo(11.3167f, 3f, 12.8542f, 3.62917f, 14.1125f, 4.8875f)
                curveTo(15.3708f, 6.14583f, 16f, 7.68333f, 16f, 9.5f)
                curveTo(16f, 10.2333f, 15.8833f, 10.925f, 15.65f, 11.575f)
                curveTo(15.4167f, 12.225f, 15.1f, 12.8f, 14.7f, 13.3f)
                lineTo(20.325f, 18.925f)
                curveTo(20.5083f, 19.1083f, 20.6f, 19.3333f, 20.6f, 19.6f)
                curveTo(20.6f, 19.8667f, 20.5f, 20.1f, 20.3f, 20.3f)
                curveTo(20.1167f, 20.4833f, 19.8833f, 20.575f, 19.6f, 20.575f)
                curveTo(19.3167f, 20.575f, 19.0833f, 20.4833f, 18.9f, 20.3f)
                close()
                // An inner circle of radius 4.5 shares the same centre and is traced in the
                // opposite direction. This makes the ring 6.5 - 4.5 = 2 units thick.
                moveTo(9.5f, 14f)
                curveTo(10.75f, 14f, 11.8125f, 13.5625f, 12.6875f, 12.6875f)
                curveTo(13.5625f, 11.8125f, 14f, 10.75f, 14f, 9.5f)
                curveTo(14f, 8.25f, 13.5625f, 7.1875f, 12.6875f, 6.3125f)
                curveTo(11.8125f, 5.4375f, 10.75f, 5f, 9.5f, 5f)
                curveTo(8.25f, 5f, 7.1875f, 5.4375f, 6.3125f, 6.3125f)
                curveTo(5.4375f, 7.1875f, 5f, 8.25f, 5f, 9.5f)
                curveTo(5f, 10.75f, 5.4375f, 11.8125f, 6.3125f, 12.6875f)
                curveTo(7.1875f, 13.5625f, 8.25f, 14f, 9.5f, 14f)
                close()
            }
        }.build()

        // This is non-null because the assignment above has just stored the vector.
        return _search!!
    }

/**
 * File-private cache behind Search; it stays null until the first read.
 */
@Suppress("ObjectPropertyName")
private var _search: ImageVector? = null
