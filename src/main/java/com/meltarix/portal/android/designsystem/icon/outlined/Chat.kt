/*
 * Lazily builds and caches a 24 by 24 vector of two overlapping rounded rectangles, each with a
 * diagonal tail, and exposes it as an extension property on NovaIcons.Outlined. On the first read
 * the getter runs the ImageVector builder once. The builder fills one black path made of three
 * subpaths: the combined outer outline, then two cut-outs that hollow the shapes into frames 2
 * units wide. The result goes into the private field, and every later read returns that same
 * instance.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the first read builds the vector; the getter's null check is the only thing deciding
 * whether to build again.
 */
private var _chat: ImageVector? = null

val NovaIcons.Outlined.Chat: ImageVector
    get() {
        if (_chat != null) {
            return _chat!!
        }
        // The 24-unit viewport matches the 24dp default size, so one path unit is one dp when the
        // icon is drawn at its default size.
        _chat = Builder(name = "Plasma.Outlined.Chat", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // With stroke set to null only the fill is drawn, so the stroke width, cap, join and
            // miter have no visible effect. The default fill type is non-zero, so later subpaths
            // traced against the outline's direction become holes.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Companion.Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // The outline runs clockwise from the rear shape's top edge; each pair of curves
                // rounds a corner with a 1-unit radius, e.g. (17,4) to (18,5).
                moveTo(17.0f, 4.0f)
                curveTo(17.2833f, 4.0f, 17.5212f, 4.09544f, 17.7129f, 4.28711f)
                curveTo(17.9046f, 4.47878f, 18.0f, 4.71667f, 18.0f, 5.0f)
                verticalLineTo(7.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 7.0f, 20.5212f, 7.09544f, 20.7129f, 7.28711f)
                curveTo(20.9046f, 7.47878f, 21.0f, 7.71667f, 21.0f, 8.0f)
                verticalLineTo(19.6445f)
                // These curves and the line to (17,18.0693) form the tail at the lower right,
                // which slants back to the bottom edge at y 18.
                curveTo(20.9999f, 20.0944f, 20.7959f, 20.407f, 20.3877f, 20.582f)
                curveTo(19.9794f, 20.757f, 19.6165f, 20.6858f, 19.2998f, 20.3691f)
                lineTo(17.0f, 18.0693f)
                lineTo(8.0f, 18.0f)
                curveTo(7.71667f, 18.0f, 7.47878f, 17.9046f, 7.28711f, 17.7129f)
                curveTo(7.09544f, 17.5212f, 7.0f, 17.2833f, 7.0f, 17.0f)
                verticalLineTo(15.0f)
                // The rear shape's tail drops diagonally from (7,15) to a rounded tip near
                // (3.6,17.5).
                lineTo(4.7002f, 17.2998f)
                curveTo(4.38353f, 17.6165f, 4.02064f, 17.6877f, 3.6123f, 17.5127f)
                curveTo(3.20409f, 17.3377f, 3.00006f, 17.0251f, 3.0f, 16.5752f)
                verticalLineTo(5.0f)
                curveTo(3.0f, 4.71667f, 3.09544f, 4.47878f, 3.28711f, 4.28711f)
                curveTo(3.47878f, 4.09544f, 3.71667f, 4.0f, 4.0f, 4.0f)
                horizontalLineTo(17.0f)
                close()
                // Traced counter-clockwise, the rectangle from (5,6) to (16,13) is cut out,
                // leaving a 2-unit frame inside the outer edges at x 3 and 18, y 4 and 15.
                moveTo(5.0f, 13.0f)
                horizontalLineTo(16.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(13.0f)
                close()
                // This L-shaped cut-out, a strip along y 15 to 16 plus one along x 18 to 19,
                // leaves the front shape as a 2-unit frame wherever the rear shape doesn't already
                // cover it.
                moveTo(9.0f, 16.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(14.0f)
                curveTo(18.0f, 14.2833f, 17.9046f, 14.5212f, 17.7129f, 14.7129f)
                curveTo(17.5212f, 14.9046f, 17.2833f, 15.0f, 17.0f, 15.0f)
                horizontalLineTo(9.0f)
                verticalLineTo(16.0f)
                close()
            }
        }
        .build()
        // Non-null here because the assignment just above has run.
        return _chat!!
    }
