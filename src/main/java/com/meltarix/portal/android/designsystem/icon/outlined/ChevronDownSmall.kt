/*
 * Lazily builds and caches a 24 by 24 downward chevron vector, exposed as an extension property on
 * NovaIcons.Outlined. On the first read the getter fills one black closed path and stores the
 * built ImageVector in the private field. Every later read returns that stored instance without
 * rebuilding.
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
 * Null until the first read; afterwards it holds the only instance the getter hands out.
 */
private var _chevronDownSmall: ImageVector? = null

val NovaIcons.Outlined.ChevronDownSmall: ImageVector
    get() {
        if (_chevronDownSmall != null) {
            return _chevronDownSmall!!
        }
        // Viewport and default size are both 24, so path coordinates map one to one onto dp at the
        // default size.
        _chevronDownSmall = Builder(name = "Plasma.Outlined.ChevronDownSmall", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Only the fill is drawn because stroke is null.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Companion.Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Starts at the lower tip (12,14.95), climbs the left arm to its rounded end near
                // (7.4,8.4), drops to the inner vertex (12,12.575), then runs the right arm and
                // back. At the centre line the band is 14.95 − 12.575 = 2.375 units thick.
                moveTo(11.9997f, 14.95f)
                curveTo(11.8664f, 14.95f, 11.7414f, 14.929f, 11.6247f, 14.887f)
                curveTo(11.508f, 14.8456f, 11.3997f, 14.775f, 11.2997f, 14.675f)
                lineTo(6.6747f, 10.05f)
                curveTo(6.49136f, 9.86664f, 6.40403f, 9.63731f, 6.4127f, 9.36198f)
                curveTo(6.4207f, 9.08731f, 6.51636f, 8.85831f, 6.6997f, 8.67498f)
                curveTo(6.88303f, 8.49164f, 7.11636f, 8.39998f, 7.3997f, 8.39998f)
                curveTo(7.68303f, 8.39998f, 7.91636f, 8.49164f, 8.0997f, 8.67498f)
                // The inner vertex lies on x 12, the same vertical line as the outer tip.
                lineTo(11.9997f, 12.575f)
                lineTo(15.9247f, 8.64998f)
                curveTo(16.108f, 8.46664f, 16.3374f, 8.37898f, 16.6127f, 8.38698f)
                curveTo(16.8874f, 8.39564f, 17.1164f, 8.49164f, 17.2997f, 8.67498f)
                curveTo(17.483f, 8.85831f, 17.5747f, 9.09164f, 17.5747f, 9.37498f)
                curveTo(17.5747f, 9.65831f, 17.483f, 9.89164f, 17.2997f, 10.075f)
                lineTo(12.6997f, 14.675f)
                curveTo(12.5997f, 14.775f, 12.4914f, 14.8456f, 12.3747f, 14.887f)
                curveTo(12.258f, 14.929f, 12.133f, 14.95f, 11.9997f, 14.95f)
                close()
            }
        }
        .build()
        // Non-null because the assignment above has just run.
        return _chevronDownSmall!!
    }
