/*
 * Draws an outlined envelope as a 24 by 24 Compose ImageVector, exposed as an extension property
 * on NovaIcons.Outlined. The getter builds the vector on the first read and stores it in the
 * file-private _mail, so later reads return that stored instance. One filled path holds three
 * contours: a rounded outer rectangle, then two inner contours that cut holes and leave the border
 * and flap as solid bands.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Mail: ImageVector
    get() {
        if (_mail != null) {
            // A mutable top-level var cannot be smart-cast, so the non-null assertion restates the
            // check just made.
            return _mail!!
        }
        // A 24-unit viewport at 24dp maps one unit to one dp; drawn at 48dp, the corner point (20,
        // 4) lands at (40, 8).
        _mail = Builder(
            name = "Plasma.Outlined.Mail", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                moveTo(20.0f, 4.0f)
                horizontalLineTo(4.0f)
                curveTo(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                verticalLineTo(18.0f)
                curveTo(2.0f, 19.1f, 2.9f, 20.0f, 4.0f, 20.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1f, 20.0f, 22.0f, 19.1f, 22.0f, 18.0f)
                verticalLineTo(6.0f)
                curveTo(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f)
                close()
                // This contour and the next run opposite to the outer one, so the NonZero rule
                // cancels their winding and they become holes; the strip left filled between their
                // two V edges is the flap.
                moveTo(20.0f, 18.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(8.49f)
                lineTo(11.45f, 15.48f)
                curveTo(11.76f, 15.77f, 12.24f, 15.77f, 12.54f, 15.48f)
                lineTo(19.99f, 8.49f)
                verticalLineTo(18.0f)
                horizontalLineTo(20.0f)
                close()
                moveTo(20.0f, 6.3f)
                lineTo(12.0f, 13.8f)
                lineTo(4.0f, 6.3f)
                verticalLineTo(6.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(6.3f)
                close()
            }
        }.build()
        return _mail!!
    }

private var _mail: ImageVector? = null
