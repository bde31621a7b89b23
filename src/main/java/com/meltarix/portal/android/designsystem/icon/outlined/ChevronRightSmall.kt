/*
 * Lazily builds and caches a 24 by 24 right-pointing chevron vector, exposed as an extension
 * property on NovaIcons.Outlined. On the first read the getter fills one black closed path and
 * keeps the built ImageVector in the private field. Every later read returns that same instance.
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
private var _chevronRightSmall: ImageVector? = null

val NovaIcons.Outlined.ChevronRightSmall: ImageVector
    get() {
        if (_chevronRightSmall != null) {
            return _chevronRightSmall!!
        }
        // Viewport and default size are both 24, so path units equal dp at the default size.
        _chevronRightSmall = Builder(name = "Plasma.Outlined.ChevronRightSmall", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the fill is drawn.
            path(fill = SolidColor(Color.Black), stroke = null,
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Companion.Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Mirrors the left chevron across x 11.6998: each x here is 23.3996 minus the
                // matching x there. For example, the inner vertex sits at 12.5998 against 10.7998,
                // and the point at 14.9748 against 8.4248.
                moveTo(8.6998f, 17.3f)
                curveTo(8.51647f, 17.1167f, 8.4248f, 16.8834f, 8.4248f, 16.6f)
                curveTo(8.4248f, 16.3167f, 8.51647f, 16.0834f, 8.6998f, 15.9f)
                // The inner vertex; the rounded point at x 14.9748 lies 2.375 units to its right.
                lineTo(12.5998f, 12.0f)
                lineTo(8.6998f, 8.10005f)
                curveTo(8.51647f, 7.91672f, 8.4248f, 7.68338f, 8.4248f, 7.40005f)
                curveTo(8.4248f, 7.11672f, 8.51647f, 6.88338f, 8.6998f, 6.70005f)
                curveTo(8.88314f, 6.51672f, 9.11647f, 6.42505f, 9.3998f, 6.42505f)
                curveTo(9.68314f, 6.42505f, 9.91647f, 6.51672f, 10.0998f, 6.70005f)
                lineTo(14.6998f, 11.3f)
                curveTo(14.7998f, 11.4f, 14.8708f, 11.5084f, 14.9128f, 11.625f)
                curveTo(14.9541f, 11.7417f, 14.9748f, 11.8667f, 14.9748f, 12.0f)
                curveTo(14.9748f, 12.1334f, 14.9541f, 12.2584f, 14.9128f, 12.375f)
                curveTo(14.8708f, 12.4917f, 14.7998f, 12.6f, 14.6998f, 12.7f)
                lineTo(10.0998f, 17.3f)
                curveTo(9.91647f, 17.4834f, 9.68314f, 17.575f, 9.3998f, 17.575f)
                curveTo(9.11647f, 17.575f, 8.88314f, 17.4834f, 8.6998f, 17.3f)
                close()
            }
        }
        .build()
        // Non-null because the assignment above has just run.
        return _chevronRightSmall!!
    }
