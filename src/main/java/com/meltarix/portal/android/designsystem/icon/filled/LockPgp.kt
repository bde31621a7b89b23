/*
 * Lazily builds a black-filled 24×24 vector image and caches it in the private _lockPgp. Every
 * later read of the NovaIcons.Filled extension returns that same instance. The one path has an
 * outer outline and two inner outlines traced the other way round, so the NonZero rule leaves the
 * inner ones empty.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.LockPgp: ImageVector
    get() {
        // The !! is required because a mutable top-level var is not smart-cast after the null
        // check.
        if (_lockPgp != null) {
            return _lockPgp!!
        }
        _lockPgp = ImageVector.Builder(
            name = "Plasma.Filled.LockPgp",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // The outer outline runs counterclockwise. It goes up the side at x = 18, over an
                // arc of radius 6 through (12, 2), and down x = 6. It then follows a circle of
                // radius 7 centred at (12, 15), spanning x 5–19 and reaching y = 22.
                moveTo(18f, 11.41f)
                verticalLineTo(8f)
                curveTo(18f, 4.69f, 15.31f, 2f, 12f, 2f)
                curveTo(8.69f, 2f, 6f, 4.69f, 6f, 8f)
                verticalLineTo(11.41f)
                curveTo(5.37f, 12.46f, 5f, 13.69f, 5f, 15f)
                curveTo(5f, 18.87f, 8.13f, 22f, 12f, 22f)
                curveTo(15.87f, 22f, 19f, 18.87f, 19f, 15f)
                curveTo(19f, 13.68f, 18.63f, 12.46f, 18f, 11.41f)
                close()
                // This opening is traced clockwise. It spans y = 4 down to about 9.26 between x =
                // 8 and 16, with a radius-4 arc on top. Its opposite winding makes it a hole.
                moveTo(12f, 4f)
                curveTo(14.21f, 4f, 16f, 5.79f, 16f, 8f)
                verticalLineTo(9.26f)
                curveTo(14.87f, 8.47f, 13.49f, 8f, 12f, 8f)
                curveTo(10.51f, 8f, 9.130f, 8.47f, 8f, 9.26f)
                verticalLineTo(8f)
                curveTo(8f, 5.79f, 9.79f, 4f, 12f, 4f)
                close()
                // A clockwise rounded bar (x 11–13, y 12–18, radius-1 ends) is also left unfilled.
                moveTo(13f, 17f)
                curveTo(13f, 17.55f, 12.55f, 18f, 12f, 18f)
                curveTo(11.45f, 18f, 11f, 17.55f, 11f, 17f)
                verticalLineTo(13f)
                curveTo(11f, 12.45f, 11.45f, 12f, 12f, 12f)
                curveTo(12.55f, 12f, 13f, 12.45f, 13f, 13f)
                verticalLineTo(17f)
                close()
            }
        }.build()
        return _lockPgp!!
    }

/**
 * Null until the first read; never reset in this file.
 */
private var _lockPgp: ImageVector? = null
