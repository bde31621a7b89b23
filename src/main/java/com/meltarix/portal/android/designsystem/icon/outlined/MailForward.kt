/*
 * Draws an outlined envelope with a forward arrow as a 24 by 24 Compose ImageVector, exposed as an
 * extension property on NovaIcons.Outlined. The getter builds the vector on the first read and
 * stores it in the file-private _mailForward, which later reads return. Its single filled path
 * holds the envelope frame with the bottom-right corner left open, the V-shaped flap, and the
 * arrow drawn in that open corner.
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

public val NovaIcons.Outlined.MailForward: ImageVector
    get() {
        if (_mailForward != null) {
            // Smart casts do not apply to a mutable top-level var, so the assertion restates the
            // null check above.
            return _mailForward!!
        }
        _mailForward = Builder(
            name = "Plasma.Outlined.MailForward", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // Paths fill opaque black with no stroke, so every visible shape comes from the filled
            // outlines below.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // The frame is one closed outline two units thick: it runs along the inner edge
                // from (20, 5) to (4, 5) and down, then out through a rounded end and back along
                // the outer edge, so it needs no hole.
                moveTo(20.0f, 5.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(12.0f)
                // These four curves form a half-circle end of radius 1 about (12, 18), closing the
                // bottom edge at x = 12 so the arrow has room to its right.
                curveTo(12.2833f, 17.0f, 12.5208f, 17.0958f, 12.7125f, 17.2875f)
                curveTo(12.9042f, 17.4792f, 13.0f, 17.7167f, 13.0f, 18.0f)
                curveTo(13.0f, 18.2833f, 12.9042f, 18.5208f, 12.7125f, 18.7125f)
                curveTo(12.5208f, 18.9042f, 12.2833f, 19.0f, 12.0f, 19.0f)
                horizontalLineTo(4.0f)
                curveTo(3.45f, 19.0f, 2.97917f, 18.8042f, 2.5875f, 18.4125f)
                curveTo(2.19583f, 18.0208f, 2.0f, 17.55f, 2.0f, 17.0f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 4.45f, 2.19583f, 3.97917f, 2.5875f, 3.5875f)
                curveTo(2.97917f, 3.19583f, 3.45f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 3.0f, 21.0208f, 3.19583f, 21.4125f, 3.5875f)
                curveTo(21.8042f, 3.97917f, 22.0f, 4.45f, 22.0f, 5.0f)
                // The right side stops at y = 11 and turns back through a radius-1 end about (21,
                // 11), leaving the corner from y 11 to 19 open.
                verticalLineTo(11.0f)
                curveTo(22.0f, 11.2833f, 21.9042f, 11.5208f, 21.7125f, 11.7125f)
                curveTo(21.5208f, 11.9042f, 21.2833f, 12.0f, 21.0f, 12.0f)
                curveTo(20.7167f, 12.0f, 20.4792f, 11.9042f, 20.2875f, 11.7125f)
                curveTo(20.0958f, 11.5208f, 20.0f, 11.2833f, 20.0f, 11.0f)
                verticalLineTo(5.0f)
                close()
                moveTo(4.0f, 5.0f)
                verticalLineTo(17.0f)
                verticalLineTo(12.0f)
                verticalLineTo(12.075f)
                verticalLineTo(5.0f)
                close()
                // The flap is a two-unit V band whose upper edge meets at (12, 10) and lower edge
                // at (12, 11.825).
                moveTo(12.0f, 10.0f)
                lineTo(20.0f, 5.0f)
                verticalLineTo(7.0f)
                lineTo(12.525f, 11.675f)
                curveTo(12.3583f, 11.775f, 12.1833f, 11.825f, 12.0f, 11.825f)
                curveTo(11.8167f, 11.825f, 11.6417f, 11.775f, 11.475f, 11.675f)
                lineTo(4.0f, 7.0f)
                verticalLineTo(5.0f)
                lineTo(12.0f, 10.0f)
                close()
                // The arrow starts at the shaft tip (19.175, 19), runs left to a rounded end at x
                // = 15, then traces the upper arm of the chevron to the point at (22.6, 18) and
                // the lower arm back to the shaft.
                moveTo(19.175f, 19.0f)
                horizontalLineTo(16.0f)
                curveTo(15.7167f, 19.0f, 15.4792f, 18.9042f, 15.2875f, 18.7125f)
                curveTo(15.0958f, 18.5208f, 15.0f, 18.2833f, 15.0f, 18.0f)
                curveTo(15.0f, 17.7167f, 15.0958f, 17.4792f, 15.2875f, 17.2875f)
                curveTo(15.4792f, 17.0958f, 15.7167f, 17.0f, 16.0f, 17.0f)
                horizontalLineTo(19.175f)
                lineTo(18.275f, 16.1f)
                curveTo(18.075f, 15.9f, 17.9792f, 15.6667f, 17.9875f, 15.4f)
                curveTo(17.9958f, 15.1333f, 18.1f, 14.9f, 18.3f, 14.7f)
                curveTo(18.5f, 14.5167f, 18.7333f, 14.4208f, 19.0f, 14.4125f)
                curveTo(19.2667f, 14.4042f, 19.5f, 14.5f, 19.7f, 14.7f)
                lineTo(22.3f, 17.3f)
                curveTo(22.4f, 17.4f, 22.475f, 17.5083f, 22.525f, 17.625f)
                curveTo(22.575f, 17.7417f, 22.6f, 17.8667f, 22.6f, 18.0f)
                curveTo(22.6f, 18.1333f, 22.575f, 18.2583f, 22.525f, 18.375f)
                curveTo(22.475f, 18.4917f, 22.4f, 18.6f, 22.3f, 18.7f)
                lineTo(19.7f, 21.3f)
                curveTo(19.5167f, 21.4833f, 19.2875f, 21.5792f, 19.0125f, 21.5875f)
                curveTo(18.7375f, 21.5958f, 18.5f, 21.5f, 18.3f, 21.3f)
                curveTo(18.1167f, 21.1167f, 18.025f, 20.8833f, 18.025f, 20.6f)
                curveTo(18.025f, 20.3167f, 18.1167f, 20.0833f, 18.3f, 19.9f)
                lineTo(19.175f, 19.0f)
                close()
            }
        }.build()
        return _mailForward!!
    }

private var _mailForward: ImageVector? = null
