/*
 * Draws an outlined envelope with a round badge in its top-right corner as a 24 by 24 Compose
 * ImageVector, exposed as an extension property on NovaIcons.Outlined. The getter builds it on the
 * first read and stores it in the file-private _mailUnread, which later reads return. The filled
 * path holds three closed contours: an open-cornered frame, the flap and the badge; none needs a
 * hole, so the NonZero rule simply fills each one.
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

public val NovaIcons.Outlined.MailUnread: ImageVector
    get() {
        if (_mailUnread != null) {
            // A mutable top-level var cannot be smart-cast, so the assertion restates the null
            // check above.
            return _mailUnread!!
        }
        _mailUnread = Builder(
            name = "Plasma.Outlined.MailUnread", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // The frame is one closed band: from the bottom-left corner it climbs the outer
                // left edge, runs along the top to a radius-1 cap at x 12.8, returns along the
                // inner edges, and rises to a second cap at y 10.98 before following the outer
                // right and bottom edges, so the top-right corner stays open.
                moveTo(3.80664f, 19.9814f)
                curveTo(3.25664f, 19.9814f, 2.78581f, 19.7856f, 2.39414f, 19.3939f)
                curveTo(2.00247f, 19.0023f, 1.80664f, 18.5314f, 1.80664f, 17.9814f)
                verticalLineTo(5.98145f)
                curveTo(1.80664f, 5.43145f, 2.00247f, 4.96061f, 2.39414f, 4.56895f)
                curveTo(2.78581f, 4.17728f, 3.25664f, 3.98145f, 3.80664f, 3.98145f)
                horizontalLineTo(12.8066f)
                curveTo(13.09f, 3.98145f, 13.3275f, 4.07728f, 13.5191f, 4.26895f)
                curveTo(13.7108f, 4.46061f, 13.8066f, 4.69811f, 13.8066f, 4.98145f)
                curveTo(13.8066f, 5.26478f, 13.7108f, 5.50228f, 13.5191f, 5.69395f)
                curveTo(13.3275f, 5.88561f, 13.09f, 5.98145f, 12.8066f, 5.98145f)
                horizontalLineTo(3.80664f)
                verticalLineTo(17.9814f)
                horizontalLineTo(19.8066f)
                verticalLineTo(10.9814f)
                curveTo(19.8066f, 10.6981f, 19.9025f, 10.4606f, 20.0941f, 10.2689f)
                curveTo(20.2858f, 10.0773f, 20.5233f, 9.98145f, 20.8066f, 9.98145f)
                curveTo(21.09f, 9.98145f, 21.3275f, 10.0773f, 21.5191f, 10.2689f)
                curveTo(21.7108f, 10.4606f, 21.8066f, 10.6981f, 21.8066f, 10.9814f)
                verticalLineTo(17.9814f)
                curveTo(21.8066f, 18.5314f, 21.6108f, 19.0023f, 21.2191f, 19.3939f)
                curveTo(20.8275f, 19.7856f, 20.3566f, 19.9814f, 19.8066f, 19.9814f)
                horizontalLineTo(3.80664f)
                close()
                // The flap's left arm runs from the top-left corner down to (11.81, 10.98); its
                // right arm stops short at a rounded end near (16.3, 9.9), so it does not reach
                // the open corner.
                moveTo(11.8066f, 10.9814f)
                lineTo(15.0316f, 8.98145f)
                curveTo(15.265f, 8.83145f, 15.4858f, 8.79395f, 15.6941f, 8.86895f)
                curveTo(15.9025f, 8.94395f, 16.065f, 9.07311f, 16.1816f, 9.25645f)
                curveTo(16.2983f, 9.43978f, 16.34f, 9.63978f, 16.3066f, 9.85645f)
                curveTo(16.2733f, 10.0731f, 16.14f, 10.2564f, 15.9066f, 10.4064f)
                lineTo(12.3316f, 12.6564f)
                curveTo(12.165f, 12.7564f, 11.99f, 12.8064f, 11.8066f, 12.8064f)
                curveTo(11.6233f, 12.8064f, 11.4483f, 12.7564f, 11.2816f, 12.6564f)
                lineTo(3.80664f, 7.98145f)
                verticalLineTo(5.98145f)
                lineTo(11.8066f, 10.9814f)
                close()
                // Four curves trace the badge, a dot of radius 3 about (18.81, 4.98), which sits
                // in the frame's open corner.
                moveTo(18.8066f, 7.98145f)
                curveTo(17.9733f, 7.98145f, 17.265f, 7.68978f, 16.6816f, 7.10645f)
                curveTo(16.0983f, 6.52311f, 15.8066f, 5.81478f, 15.8066f, 4.98145f)
                curveTo(15.8066f, 4.14811f, 16.0983f, 3.43978f, 16.6816f, 2.85645f)
                curveTo(17.265f, 2.27311f, 17.9733f, 1.98145f, 18.8066f, 1.98145f)
                curveTo(19.64f, 1.98145f, 20.3483f, 2.27311f, 20.9316f, 2.85645f)
                curveTo(21.515f, 3.43978f, 21.8066f, 4.14811f, 21.8066f, 4.98145f)
                curveTo(21.8066f, 5.81478f, 21.515f, 6.52311f, 20.9316f, 7.10645f)
                curveTo(20.3483f, 7.68978f, 19.64f, 7.98145f, 18.8066f, 7.98145f)
                close()
            }
        }.build()
        return _mailUnread!!
    }

private var _mailUnread: ImageVector? = null
