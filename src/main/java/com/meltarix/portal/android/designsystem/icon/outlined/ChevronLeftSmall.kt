/*
 * Lazily builds and caches a 24 by 24 left-pointing chevron vector, exposed as an extension
 * property on NovaIcons.Outlined. On the first read the getter fills one black closed path and
 * stores the built ImageVector in the private field. Every later read returns that same instance
 * without rebuilding.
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
 * Null until the first read; afterwards it holds the only instance the getter returns.
 */
private var _chevronLeftSmall: ImageVector? = null

val NovaIcons.Outlined.ChevronLeftSmall: ImageVector
    get() {
        if (_chevronLeftSmall != null) {
            return _chevronLeftSmall!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at the default size.
        _chevronLeftSmall = Builder(name = "Plasma.Outlined.ChevronLeftSmall", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the fill is drawn.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Companion.Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Starts on the lower arm at (13.3,17.3) and runs to the rounded point at x
                // 8.4248, y 12. It then goes out along the upper arm to its rounded end and back
                // in to the inner vertex (10.8,12). The point is 10.7998 − 8.4248 = 2.375 units
                // thick, the same as the downward chevron's apex.
                moveTo(13.2998f, 17.3f)
                lineTo(8.6998f, 12.7f)
                curveTo(8.5998f, 12.6f, 8.52914f, 12.4917f, 8.4878f, 12.375f)
                curveTo(8.4458f, 12.2584f, 8.4248f, 12.1334f, 8.4248f, 12.0f)
                curveTo(8.4248f, 11.8667f, 8.4458f, 11.7417f, 8.4878f, 11.625f)
                curveTo(8.52914f, 11.5084f, 8.5998f, 11.4f, 8.6998f, 11.3f)
                lineTo(13.2998f, 6.70005f)
                curveTo(13.4831f, 6.51672f, 13.7165f, 6.42505f, 13.9998f, 6.42505f)
                curveTo(14.2831f, 6.42505f, 14.5165f, 6.51672f, 14.6998f, 6.70005f)
                curveTo(14.8831f, 6.88338f, 14.9748f, 7.11672f, 14.9748f, 7.40005f)
                curveTo(14.9748f, 7.68338f, 14.8831f, 7.91672f, 14.6998f, 8.10005f)
                // From the inner vertex the path runs out to the lower arm's rounded end and curls
                // back to the start point.
                lineTo(10.7998f, 12.0f)
                lineTo(14.6998f, 15.9f)
                curveTo(14.8831f, 16.0834f, 14.9748f, 16.3167f, 14.9748f, 16.6f)
                curveTo(14.9748f, 16.8834f, 14.8831f, 17.1167f, 14.6998f, 17.3f)
                curveTo(14.5165f, 17.4834f, 14.2831f, 17.575f, 13.9998f, 17.575f)
                curveTo(13.7165f, 17.575f, 13.4831f, 17.4834f, 13.2998f, 17.3f)
                close()
            }
        }
        .build()
        // Non-null because the builder result was just assigned.
        return _chevronLeftSmall!!
    }
