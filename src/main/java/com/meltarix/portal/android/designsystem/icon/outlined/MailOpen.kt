/*
 * Draws an outlined open envelope as a 24 by 24 Compose ImageVector, exposed as an extension
 * property on NovaIcons.Outlined. The getter builds it on the first read and stores it in the
 * file-private _mailOpen, which later reads return. The filled path starts with the whole envelope
 * silhouette peaked at (12, 2), and the next contours, wound the other way, cut the open flap and
 * the body interior out of it under the NonZero rule.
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

public val NovaIcons.Outlined.MailOpen: ImageVector
    get() {
        if (_mailOpen != null) {
            // A mutable top-level var cannot be smart-cast, hence the assertion after the explicit
            // null check.
            return _mailOpen!!
        }
        _mailOpen = Builder(
            name = "Plasma.Outlined.MailOpen", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                moveTo(13.025f, 2.275f)
                lineTo(21.05f, 7.075f)
                curveTo(21.35f, 7.25833f, 21.5833f, 7.50833f, 21.75f, 7.825f)
                curveTo(21.9167f, 8.14167f, 22.0f, 8.475f, 22.0f, 8.825f)
                verticalLineTo(19.675f)
                curveTo(22.0f, 20.225f, 21.8043f, 20.6957f, 21.4123f, 21.0873f)
                curveTo(21.0207f, 21.479f, 20.55f, 21.675f, 20.0f, 21.675f)
                horizontalLineTo(4.0f)
                curveTo(3.45f, 21.675f, 2.979f, 21.479f, 2.58733f, 21.0873f)
                curveTo(2.19567f, 20.6957f, 2.0f, 20.225f, 2.0f, 19.675f)
                verticalLineTo(8.825f)
                curveTo(2.0f, 8.475f, 2.08333f, 8.14167f, 2.25f, 7.825f)
                curveTo(2.41667f, 7.50833f, 2.65f, 7.25833f, 2.95f, 7.075f)
                lineTo(10.975f, 2.275f)
                curveTo(11.2917f, 2.09167f, 11.6333f, 2.0f, 12.0f, 2.0f)
                curveTo(12.3667f, 2.0f, 12.7083f, 2.09167f, 13.025f, 2.275f)
                close()
                // Diamond with points at (12, 4.025) and (12, 13.325); wound counter to the
                // outline, it becomes the hole inside the open flap.
                moveTo(12.0f, 13.325f)
                lineTo(19.8f, 8.675f)
                lineTo(12.0f, 4.025f)
                lineTo(4.2f, 8.675f)
                lineTo(12.0f, 13.325f)
                close()
                // The body's hole has a V-shaped top edge meeting at about (12, 15.3), so a band
                // just under two units wide stays filled between it and the diamond, and its
                // bottom at y 19.67 leaves a two-unit base below it.
                moveTo(10.975f, 15.05f)
                lineTo(4.0f, 10.8747f)
                verticalLineTo(19.6747f)
                horizontalLineTo(20.0f)
                verticalLineTo(10.8747f)
                lineTo(13.025f, 15.0497f)
                curveTo(12.7083f, 15.233f, 12.3667f, 15.3247f, 12.0f, 15.3247f)
                curveTo(11.6333f, 15.3247f, 11.2917f, 15.2333f, 10.975f, 15.05f)
                close()
                moveTo(13.025f, 19.675f)
                lineTo(20.0f, 19.6747f)
                horizontalLineTo(4.0f)
                lineTo(13.025f, 19.675f)
                close()
            }
        }.build()
        return _mailOpen!!
    }

private var _mailOpen: ImageVector? = null
