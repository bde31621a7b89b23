/*
 * Lazily creates the NovaIcons.Filled.Email vector and caches it in _email, so construction
 * happens only on first access. Its black path is made of four closed subpaths: a right triangle,
 * a top V-shaped piece, a left triangle and a bottom piece, all within x 2 to 22 and y 4 to 20.
 * The pieces do not touch, so the unfilled bands between them show as thin lines inside the filled
 * outline.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.Email: ImageVector
    get() {
        if (_email != null) {
            return _email!!
        }
        _email = Builder(
            name = "Plasma.Filled.Email",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Right piece: a triangle pointing left to (15.7, 12.5), with its other corners on
                // the right edge at x 22, y 6.19 and 18.68.
                moveTo(15.7069f, 12.5006f)
                lineTo(21.8799f, 18.6783f)
                curveTo(21.96f, 18.4681f, 22.0f, 18.2378f, 22.0f, 18.0075f)
                verticalLineTo(6.19274f)
                lineTo(15.6968f, 12.5006f)
                horizontalLineTo(15.7069f)
                close()
                // Top piece: two diagonal edges joined across the top at y 4, meeting in a small
                // rounded point near (12, 13.4). Its left edge rises about one unit per unit of x,
                // so at x 8.29 it sits near y 10.08. The left triangle's tip is at y 12.5 there,
                // which leaves an unfilled gap.
                moveTo(11.4047f, 13.2015f)
                curveTo(11.7349f, 13.5319f, 12.2751f, 13.5319f, 12.6053f, 13.2015f)
                lineTo(21.3097f, 4.49061f)
                curveTo(20.9595f, 4.19024f, 20.5093f, 4.0f, 20.009f, 4.0f)
                horizontalLineTo(4.001f)
                curveTo(3.50075f, 4.0f, 3.05053f, 4.19024f, 2.70035f, 4.49061f)
                lineTo(11.4047f, 13.2015f)
                close()
                moveTo(2.0f, 6.19274f)
                verticalLineTo(18.0075f)
                curveTo(2.0f, 18.2478f, 2.05002f, 18.4681f, 2.12006f, 18.6783f)
                lineTo(8.29315f, 12.5006f)
                lineTo(2.0f, 6.19274f)
                close()
                // Bottom piece: a rounded notch dips below y 14.4 between (13.8, 14.4) and (10.19,
                // 14.4). Edges then run out to the lower corners near y 19.88 and along y 20.
                moveTo(14.5063f, 13.7021f)
                lineTo(13.8059f, 14.403f)
                curveTo(12.8454f, 15.3642f, 11.1646f, 15.3642f, 10.1941f, 14.403f)
                lineTo(9.49375f, 13.7021f)
                lineTo(3.32066f, 19.8799f)
                curveTo(3.53077f, 19.96f, 3.76088f, 20.0f, 3.991f, 20.0f)
                horizontalLineTo(19.999f)
                curveTo(20.2391f, 20.0f, 20.4592f, 19.9499f, 20.6693f, 19.8799f)
                lineTo(14.4962f, 13.7021f)
                horizontalLineTo(14.5063f)
                close()
            }
        }.build()
        return _email!!
    }

private var _email: ImageVector? = null
