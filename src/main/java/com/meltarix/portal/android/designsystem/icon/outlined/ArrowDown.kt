/*
 * Builds the outlined ArrowDown icon as a Compose ImageVector once and caches it in a file-private
 * field for later reads. The path is a single closed subpath, so the fill rule does not change the
 * result.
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
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.ArrowDown: ImageVector
    get() {
        if (_arrowDown != null) {
            return _arrowDown!!
        }
        _arrowDown = ImageVector.Builder(
            name = "Plasma.Outlined.ArrowDown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Only the fill is drawn; the stroke settings have no visible effect while stroke is
            // null.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outline starts at the bottom-left of the shaft, which is 2 units wide (x 11
                // to 13) and has a rounded top at y 5.
                moveTo(10.9998f, 14.2f)
                verticalLineTo(6.0f)
                curveTo(10.9998f, 5.71667f, 11.0956f, 5.47917f, 11.2873f, 5.2875f)
                curveTo(11.479f, 5.09583f, 11.7165f, 5.0f, 11.9998f, 5.0f)
                curveTo(12.2831f, 5.0f, 12.5206f, 5.09583f, 12.7123f, 5.2875f)
                curveTo(12.904f, 5.47917f, 12.9998f, 5.71667f, 12.9998f, 6.0f)
                verticalLineTo(14.2f)
                // The right arm of the head runs diagonally to a rounded end centred near (16.6,
                // 12), then back down to the tip. The tip is rounded at y 17.6 on x 12.
                lineTo(15.8998f, 11.3f)
                curveTo(16.0831f, 11.1167f, 16.3165f, 11.025f, 16.5998f, 11.025f)
                curveTo(16.8831f, 11.025f, 17.1165f, 11.1167f, 17.2998f, 11.3f)
                curveTo(17.4831f, 11.4833f, 17.5748f, 11.7167f, 17.5748f, 12.0f)
                curveTo(17.5748f, 12.2833f, 17.4831f, 12.5167f, 17.2998f, 12.7f)
                lineTo(12.6998f, 17.3f)
                curveTo(12.4998f, 17.5f, 12.2665f, 17.6f, 11.9998f, 17.6f)
                curveTo(11.7331f, 17.6f, 11.4998f, 17.5f, 11.2998f, 17.3f)
                // The left arm mirrors the right about x 12 and ends back at the shaft's lower
                // corner, where close() joins the outline.
                lineTo(6.6998f, 12.7f)
                curveTo(6.51647f, 12.5167f, 6.4248f, 12.2833f, 6.4248f, 12.0f)
                curveTo(6.4248f, 11.7167f, 6.51647f, 11.4833f, 6.6998f, 11.3f)
                curveTo(6.88314f, 11.1167f, 7.11647f, 11.025f, 7.3998f, 11.025f)
                curveTo(7.68314f, 11.025f, 7.91647f, 11.1167f, 8.0998f, 11.3f)
                lineTo(10.9998f, 14.2f)
                close()
            }
        }.build()
        return _arrowDown!!
    }

/**
 * Cache field; it stays null until the getter first builds the vector.
 */
private var _arrowDown: ImageVector? = null
