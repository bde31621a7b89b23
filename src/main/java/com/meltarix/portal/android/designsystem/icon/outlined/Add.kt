/*
 * Builds a black-filled plus sign from one closed subpath on a 24-unit viewport on the first read,
 * then returns the stored instance on every later read.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Stays null until the first read of Add; only that getter assigns it.
 */
private var _add: ImageVector? = null

val NovaIcons.Outlined.Add: ImageVector
    get() {
        _add?.let { return it }
        _add = ImageVector.Builder(
            name = "Plasma.Outlined.Add",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
        ).apply {
            // Stroke is null, so only the fill is drawn and the stroke settings have no effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 1f,
            ) {
                // Each arm is 2 units wide and centred on 12, so it spans 11 to 13, and it reaches
                // 7 units out to 5 and 19. Each end is rounded by two cubic curves forming a
                // half-circle of radius 1; the bottom end, for example, runs from (13, 18) through
                // about (12.71, 18.71) to (12, 19) and on to (11, 18).
                moveTo(12.0f, 19.0f)
                curveTo(11.7167f, 19.0f, 11.4792f, 18.9042f, 11.2875f, 18.7125f)
                curveTo(11.0958f, 18.5208f, 11.0f, 18.2833f, 11.0f, 18.0f)
                verticalLineTo(13.0f)
                horizontalLineTo(6.0f)
                curveTo(5.71667f, 13.0f, 5.47917f, 12.9042f, 5.2875f, 12.7125f)
                curveTo(5.09583f, 12.5208f, 5.0f, 12.2833f, 5.0f, 12.0f)
                curveTo(5.0f, 11.7167f, 5.09583f, 11.4792f, 5.2875f, 11.2875f)
                curveTo(5.47917f, 11.0958f, 5.71667f, 11.0f, 6.0f, 11.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(6.0f)
                curveTo(11.0f, 5.71667f, 11.0958f, 5.47917f, 11.2875f, 5.2875f)
                curveTo(11.4792f, 5.09583f, 11.7167f, 5.0f, 12.0f, 5.0f)
                curveTo(12.2833f, 5.0f, 12.5208f, 5.09583f, 12.7125f, 5.2875f)
                curveTo(12.9042f, 5.47917f, 13.0f, 5.71667f, 13.0f, 6.0f)
                verticalLineTo(11.0f)
                horizontalLineTo(18.0f)
                curveTo(18.2833f, 11.0f, 18.5208f, 11.0958f, 18.7125f, 11.2875f)
                curveTo(18.9042f, 11.4792f, 19.0f, 11.7167f, 19.0f, 12.0f)
                curveTo(19.0f, 12.2833f, 18.9042f, 12.5208f, 18.7125f, 12.7125f)
                curveTo(18.5208f, 12.9042f, 18.2833f, 13.0f, 18.0f, 13.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(18.0f)
                curveTo(13.0f, 18.2833f, 12.9042f, 18.5208f, 12.7125f, 18.7125f)
                curveTo(12.5208f, 18.9042f, 12.2833f, 19.0f, 12.0f, 19.0f)
                close()
            }
        }.build()
        // Cannot be null here, because the assignment above has just run.
        return _add!!
    }
