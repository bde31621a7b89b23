/*
 * Supplies a 24×24 outlined icon of two filled arrows: a lower one pointing right, with its tip
 * near (12.575, 14.588), and an upper one pointing left, with its tip near (11.425, 8.588). The
 * getter builds the ImageVector on first read and keeps it in the file-private backing variable.
 * Later reads return that stored object.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Compare: ImageVector
    get() {
        if (_compare != null) {
            // The !! is required because a mutable top-level var is not smart-cast; the null check
            // above guarantees a value.
            return _compare!!
        }
        _compare = Builder(name = "Plasma.Outlined.Compare", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Solid black fill with a null stroke, so only the outline geometry below shows; the
            // stroke settings have no visible effect.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Lower arrow, starting where the shaft meets the head. The shaft is 2 units thick
                // (y 13.588 to 15.588) and runs left to a rounded end at x = 2.
                moveTo(9.175f, 15.588f)
                horizontalLineTo(3.0f)
                curveTo(2.71667f, 15.588f, 2.47917f, 15.4922f, 2.2875f, 15.3005f)
                curveTo(2.09583f, 15.1088f, 2.0f, 14.8713f, 2.0f, 14.588f)
                curveTo(2.0f, 14.3047f, 2.09583f, 14.0672f, 2.2875f, 13.8755f)
                curveTo(2.47917f, 13.6838f, 2.71667f, 13.588f, 3.0f, 13.588f)
                horizontalLineTo(9.175f)
                // Upper head arm at 45°: from (9.175, 13.588) it moves 1.875 left and 1.875 up to
                // (7.3, 11.713).
                lineTo(7.3f, 11.713f)
                curveTo(7.11667f, 11.5297f, 7.025f, 11.3005f, 7.025f, 11.0255f)
                curveTo(7.025f, 10.7505f, 7.11667f, 10.513f, 7.3f, 10.313f)
                curveTo(7.5f, 10.113f, 7.7375f, 10.013f, 8.0125f, 10.013f)
                curveTo(8.2875f, 10.013f, 8.525f, 10.113f, 8.725f, 10.313f)
                // Straight edge out to the tip; the curves that follow round the point at (12.575,
                // 14.588) before the lower arm runs back down-left.
                lineTo(12.3f, 13.888f)
                curveTo(12.4f, 13.988f, 12.4708f, 14.0963f, 12.5125f, 14.213f)
                curveTo(12.5542f, 14.3297f, 12.575f, 14.4547f, 12.575f, 14.588f)
                curveTo(12.575f, 14.7213f, 12.5542f, 14.8463f, 12.5125f, 14.963f)
                curveTo(12.4708f, 15.0797f, 12.4f, 15.188f, 12.3f, 15.288f)
                lineTo(8.7f, 18.888f)
                curveTo(8.5f, 19.088f, 8.26667f, 19.1838f, 8.0f, 19.1755f)
                curveTo(7.73333f, 19.1672f, 7.5f, 19.063f, 7.3f, 18.863f)
                curveTo(7.11667f, 18.663f, 7.02083f, 18.4297f, 7.0125f, 18.163f)
                curveTo(7.00417f, 17.8963f, 7.1f, 17.663f, 7.3f, 17.463f)
                // Ends on the starting point, so close() adds no extra edge.
                lineTo(9.175f, 15.588f)
                close()
                // Upper arrow: each point (x, y) of the lower arrow maps to (24 − x, y − 6), so
                // (9.175, 15.588) becomes (14.825, 9.588). This outline starts on the head arm
                // instead of the shaft.
                moveTo(14.825f, 9.588f)
                lineTo(16.7f, 11.463f)
                curveTo(16.8833f, 11.6463f, 16.975f, 11.8755f, 16.975f, 12.1505f)
                curveTo(16.975f, 12.4255f, 16.8833f, 12.663f, 16.7f, 12.863f)
                curveTo(16.5f, 13.063f, 16.2625f, 13.163f, 15.9875f, 13.163f)
                curveTo(15.7125f, 13.163f, 15.475f, 13.063f, 15.275f, 12.863f)
                lineTo(11.7f, 9.288f)
                curveTo(11.6f, 9.188f, 11.5292f, 9.07967f, 11.4875f, 8.963f)
                curveTo(11.4458f, 8.84633f, 11.425f, 8.72133f, 11.425f, 8.588f)
                curveTo(11.425f, 8.45467f, 11.4458f, 8.32967f, 11.4875f, 8.213f)
                curveTo(11.5292f, 8.09633f, 11.6f, 7.988f, 11.7f, 7.888f)
                lineTo(15.3f, 4.288f)
                curveTo(15.5f, 4.088f, 15.7333f, 3.99217f, 16.0f, 4.0005f)
                curveTo(16.2667f, 4.00883f, 16.5f, 4.113f, 16.7f, 4.313f)
                curveTo(16.8833f, 4.513f, 16.9792f, 4.74633f, 16.9875f, 5.013f)
                curveTo(16.9958f, 5.27967f, 16.9f, 5.513f, 16.7f, 5.713f)
                lineTo(14.825f, 7.588f)
                // Upper shaft, spanning y 7.588 to 9.588 out to a rounded end at x = 22.
                horizontalLineTo(21.0f)
                curveTo(21.2833f, 7.588f, 21.5208f, 7.68383f, 21.7125f, 7.8755f)
                curveTo(21.9042f, 8.06717f, 22.0f, 8.30467f, 22.0f, 8.588f)
                curveTo(22.0f, 8.87133f, 21.9042f, 9.10883f, 21.7125f, 9.3005f)
                curveTo(21.5208f, 9.49217f, 21.2833f, 9.588f, 21.0f, 9.588f)
                horizontalLineTo(14.825f)
                close()
            }
        }
        .build()
        return _compare!!
    }

/**
 * Cache for the built icon; null until the getter first runs.
 */
private var _compare: ImageVector? = null
