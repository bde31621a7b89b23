/*
 * Builds the outlined padlock vector on the first read and returns that same ImageVector on every
 * later read, keeping it in a private file-level variable. The drawing is one black filled path
 * made of four closed subpaths: the outer silhouette of body and shackle, a rectangular hole in
 * the body, a round keyhole inside that hole, and the gap under the shackle. The holes are not
 * strokes. Each inner outline runs the opposite way round from the silhouette, so under the
 * non-zero fill rule its winding cancels and the area is left empty.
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

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Holds the built icon. It is null until the getter's first read, and nothing here clears it
 * afterwards.
 */
private var lockCache: ImageVector? = null
/**
 * Plasma Outlined icon for [Lock].
 */
@ExperimentalNovaApi
public val NovaIcons.Outlined.Lock: ImageVector
    get() {
        // Later reads skip the builder and return the stored instance, so every caller shares one
        // ImageVector.
        if (lockCache != null) {
            // The `!!` is needed because Kotlin cannot smart-cast a mutable top-level var after a
            // null check.
            return lockCache!!
        }
        // At the 24 dp default size, one viewport unit maps to one dp. Setting autoMirror to false
        // keeps the padlock unflipped in right-to-left layouts.
        lockCache = ImageVector.Builder(
            name = "Plasma.Outlined.Lock",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // The fill is solid black and the stroke is null, so the stroke settings below have no
            // effect on drawing. A tint applied through Compose's Icon replaces the black.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The silhouette body spans x 4..20 and y 8..22, with corners of radius 2. Each
                // corner is drawn as two curves, for example from (6,22) through (4.588,21.413) to
                // (4,20).
                moveTo(x = 6.0f, y = 22.0f)
                curveTo(x1 = 5.45f, y1 = 22.0f, x2 = 4.97933f, y2 = 21.8043f, x3 = 4.588f, y3 = 21.413f)
                curveTo(x1 = 4.196f, y1 = 21.021f, x2 = 4.0f, y2 = 20.55f, x3 = 4.0f, y3 = 20.0f)
                verticalLineTo(y = 10.0f)
                curveTo(x1 = 4.0f, y1 = 9.45f, x2 = 4.196f, y2 = 8.979f, x3 = 4.588f, y3 = 8.587f)
                curveTo(x1 = 4.97933f, y1 = 8.19567f, x2 = 5.45f, y2 = 8.0f, x3 = 6.0f, y3 = 8.0f)
                // The body's top edge stops at x 7, and from there the shackle's outer left leg
                // rises to y 6.
                horizontalLineTo(x = 7.0f)
                verticalLineTo(y = 6.0f)
                // Four curves form the shackle's outer half circle of radius 5 about (12,6),
                // peaking at (12,1), before the right leg drops back at x 17.
                curveTo(x1 = 7.0f, y1 = 4.61667f, x2 = 7.48767f, y2 = 3.43733f, x3 = 8.463f, y3 = 2.462f)
                curveTo(x1 = 9.43767f, y1 = 1.48733f, x2 = 10.6167f, y2 = 1.0f, x3 = 12.0f, y3 = 1.0f)
                curveTo(x1 = 13.3833f, y1 = 1.0f, x2 = 14.5627f, y2 = 1.48733f, x3 = 15.538f, y3 = 2.462f)
                curveTo(x1 = 16.5127f, y1 = 3.43733f, x2 = 17.0f, y2 = 4.61667f, x3 = 17.0f, y3 = 6.0f)
                verticalLineTo(y = 8.0f)
                horizontalLineTo(x = 18.0f)
                curveTo(x1 = 18.55f, y1 = 8.0f, x2 = 19.021f, y2 = 8.19567f, x3 = 19.413f, y3 = 8.587f)
                curveTo(x1 = 19.8043f, y1 = 8.979f, x2 = 20.0f, y2 = 9.45f, x3 = 20.0f, y3 = 10.0f)
                verticalLineTo(y = 20.0f)
                curveTo(x1 = 20.0f, y1 = 20.55f, x2 = 19.8043f, y2 = 21.021f, x3 = 19.413f, y3 = 21.413f)
                curveTo(x1 = 19.021f, y1 = 21.8043f, x2 = 18.55f, y2 = 22.0f, x3 = 18.0f, y3 = 22.0f)
                horizontalLineTo(x = 6.0f)
                close()
                // The inner rectangle 6..18 by 10..20 runs the other way round from the
                // silhouette, so its area is cut out. This leaves a body wall 2 units thick on
                // every side.
                moveTo(x = 6.0f, y = 20.0f)
                horizontalLineTo(x = 18.0f)
                verticalLineTo(y = 10.0f)
                horizontalLineTo(x = 6.0f)
                verticalLineTo(y = 20.0f)
                close()
                // The keyhole is a circle of radius 2 about (12,15). It lies inside the cut-out,
                // where the winding is zero, so it adds winding again and shows filled.
                moveTo(x = 12.0f, y = 17.0f)
                curveTo(x1 = 12.55f, y1 = 17.0f, x2 = 13.021f, y2 = 16.8043f, x3 = 13.413f, y3 = 16.413f)
                curveTo(x1 = 13.8043f, y1 = 16.021f, x2 = 14.0f, y2 = 15.55f, x3 = 14.0f, y3 = 15.0f)
                curveTo(x1 = 14.0f, y1 = 14.45f, x2 = 13.8043f, y2 = 13.979f, x3 = 13.413f, y3 = 13.587f)
                curveTo(x1 = 13.021f, y1 = 13.1957f, x2 = 12.55f, y2 = 13.0f, x3 = 12.0f, y3 = 13.0f)
                curveTo(x1 = 11.45f, y1 = 13.0f, x2 = 10.9793f, y2 = 13.1957f, x3 = 10.588f, y3 = 13.587f)
                curveTo(x1 = 10.196f, y1 = 13.979f, x2 = 10.0f, y2 = 14.45f, x3 = 10.0f, y3 = 15.0f)
                curveTo(x1 = 10.0f, y1 = 15.55f, x2 = 10.196f, y2 = 16.021f, x3 = 10.588f, y3 = 16.413f)
                curveTo(x1 = 10.9793f, y1 = 16.8043f, x2 = 11.45f, y2 = 17.0f, x3 = 12.0f, y3 = 17.0f)
                close()
                // The gap under the shackle covers x 9..15 up to an inner arc of radius 3 about
                // (12,6). It is wound opposite to the silhouette, so the shackle band is 5 - 3 = 2
                // units wide.
                moveTo(x = 9.0f, y = 8.0f)
                horizontalLineTo(x = 15.0f)
                verticalLineTo(y = 6.0f)
                curveTo(x1 = 15.0f, y1 = 5.16667f, x2 = 14.7083f, y2 = 4.45833f, x3 = 14.125f, y3 = 3.875f)
                curveTo(x1 = 13.5417f, y1 = 3.29167f, x2 = 12.8333f, y2 = 3.0f, x3 = 12.0f, y3 = 3.0f)
                curveTo(x1 = 11.1667f, y1 = 3.0f, x2 = 10.4583f, y2 = 3.29167f, x3 = 9.875f, y3 = 3.875f)
                curveTo(x1 = 9.29167f, y1 = 4.45833f, x2 = 9.0f, y2 = 5.16667f, x3 = 9.0f, y3 = 6.0f)
                verticalLineTo(y = 8.0f)
                close()
            }
        }.build()
        // Returns the instance just stored, so the first read and every later read give the same
        // object.
        return lockCache!!
    }
