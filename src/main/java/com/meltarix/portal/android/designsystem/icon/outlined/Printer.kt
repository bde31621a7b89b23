/*
 * Defines a 24 by 24 outlined printer icon as an extension property that is built lazily on the
 * outlined icon group. On the first read, the getter assembles one filled path from five subpaths
 * with the vector builder. It stores the result in the private top-level variable below and
 * returns that stored instance on any later read that finds it set. Whether each region paints
 * follows from the nonzero fill rule and the winding direction of its subpath.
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

public val NovaIcons.Outlined.Printer: ImageVector
    get() {
        // Returning the stored vector skips rebuilding. The `!!` is needed because a mutable
        // top-level property cannot be smart-cast after a null check.
        if (_printer != null) {
            return _printer!!
        }
        // The viewport and the default size are both 24, so at the default size one path unit maps
        // to one dp, and any other size scales the whole drawing evenly.
        _printer = Builder(
            name = "Plasma.Outlined.Printer",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Only the fill paints: stroke is null, so the width, cap, join and miter values have
            // no visible effect. DefaultFillType is the nonzero rule, so a subpath wound opposite
            // to the body cuts a hole, and one wound the same way adds fill.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outer silhouette is traced clockwise on screen. It covers a body from x 2 to
                // 22 and y 8 to 17, with corners of radius 3 at the top and 2 at the bottom, and a
                // lower part from x 6 to 18 that reaches y 21. Each corner is two cubic curves,
                // each an eighth of a circle. For example, from (8,21) the first curve ends at
                // (6.5875,20.4125), which is the centre (8,19) offset by 2 times 0.707.
                moveTo(8.0f, 21.0f)
                curveTo(7.45f, 21.0f, 6.97917f, 20.8042f, 6.5875f, 20.4125f)
                curveTo(6.19583f, 20.0208f, 6.0f, 19.55f, 6.0f, 19.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(4.0f)
                curveTo(3.45f, 17.0f, 2.97917f, 16.8042f, 2.5875f, 16.4125f)
                curveTo(2.19583f, 16.0208f, 2.0f, 15.55f, 2.0f, 15.0f)
                verticalLineTo(11.0f)
                curveTo(2.0f, 10.15f, 2.29167f, 9.4375f, 2.875f, 8.8625f)
                curveTo(3.45833f, 8.2875f, 4.16667f, 8.0f, 5.0f, 8.0f)
                horizontalLineTo(19.0f)
                curveTo(19.85f, 8.0f, 20.5625f, 8.2875f, 21.1375f, 8.8625f)
                curveTo(21.7125f, 9.4375f, 22.0f, 10.15f, 22.0f, 11.0f)
                verticalLineTo(15.0f)
                curveTo(22.0f, 15.55f, 21.8042f, 16.0208f, 21.4125f, 16.4125f)
                curveTo(21.0208f, 16.8042f, 20.55f, 17.0f, 20.0f, 17.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(19.0f)
                curveTo(18.0f, 19.55f, 17.8042f, 20.0208f, 17.4125f, 20.4125f)
                curveTo(17.0208f, 20.8042f, 16.55f, 21.0f, 16.0f, 21.0f)
                horizontalLineTo(8.0f)
                close()
                // The inner opening is traced counterclockwise, so it subtracts from the body. It
                // spans x 4 to 20 with its top at y 10. It drops to y 15 at the sides but only to
                // y 13 between x 8 and 16, which leaves a solid band above the window cut further
                // down.
                moveTo(4.0f, 15.0f)
                horizontalLineTo(6.0f)
                curveTo(6.0f, 14.45f, 6.19583f, 13.9792f, 6.5875f, 13.5875f)
                curveTo(6.97917f, 13.1958f, 7.45f, 13.0f, 8.0f, 13.0f)
                horizontalLineTo(16.0f)
                curveTo(16.55f, 13.0f, 17.0208f, 13.1958f, 17.4125f, 13.5875f)
                curveTo(17.8042f, 13.9792f, 18.0f, 14.45f, 18.0f, 15.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(11.0f)
                curveTo(20.0f, 10.7167f, 19.9042f, 10.4792f, 19.7125f, 10.2875f)
                curveTo(19.5208f, 10.0958f, 19.2833f, 10.0f, 19.0f, 10.0f)
                horizontalLineTo(5.0f)
                curveTo(4.71667f, 10.0f, 4.47917f, 10.0958f, 4.2875f, 10.2875f)
                curveTo(4.09583f, 10.4792f, 4.0f, 10.7167f, 4.0f, 11.0f)
                verticalLineTo(15.0f)
                close()
                // This U-shaped band runs from y 3 to 8 over x 6 to 18, is two units thick and
                // sits on the body's top edge. It winds like the body, so it adds fill.
                moveTo(16.0f, 8.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(5.0f)
                curveTo(6.0f, 4.45f, 6.19583f, 3.97917f, 6.5875f, 3.5875f)
                curveTo(6.97917f, 3.19583f, 7.45f, 3.0f, 8.0f, 3.0f)
                horizontalLineTo(16.0f)
                curveTo(16.55f, 3.0f, 17.0208f, 3.19583f, 17.4125f, 3.5875f)
                curveTo(17.8042f, 3.97917f, 18.0f, 4.45f, 18.0f, 5.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(16.0f)
                close()
                // This circle of radius 1, centred at (18,11.5), is made of eight curves traced
                // counterclockwise. It lies inside the opening, where the winding is already zero,
                // so its -1 makes it a filled dot.
                moveTo(18.0f, 12.5f)
                curveTo(18.2833f, 12.5f, 18.5208f, 12.4042f, 18.7125f, 12.2125f)
                curveTo(18.9042f, 12.0208f, 19.0f, 11.7833f, 19.0f, 11.5f)
                curveTo(19.0f, 11.2167f, 18.9042f, 10.9792f, 18.7125f, 10.7875f)
                curveTo(18.5208f, 10.5958f, 18.2833f, 10.5f, 18.0f, 10.5f)
                curveTo(17.7167f, 10.5f, 17.4792f, 10.5958f, 17.2875f, 10.7875f)
                curveTo(17.0958f, 10.9792f, 17.0f, 11.2167f, 17.0f, 11.5f)
                curveTo(17.0f, 11.7833f, 17.0958f, 12.0208f, 17.2875f, 12.2125f)
                curveTo(17.4792f, 12.4042f, 17.7167f, 12.5f, 18.0f, 12.5f)
                close()
                // This rectangle at x 8 to 16 and y 15 to 19 is traced counterclockwise inside the
                // solid lower part. It therefore opens a window and leaves a frame two units wide
                // around it.
                moveTo(16.0f, 19.0f)
                verticalLineTo(15.0f)
                horizontalLineTo(8.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(16.0f)
                close()
            }
        }.build()
        return _printer!!
    }

/**
 * This backing cache for the getter is null until the first read and then holds the built vector,
 * since nothing in this file resets it.
 */
private var _printer: ImageVector? = null
