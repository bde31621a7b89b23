/*
 * Supplies the outlined cloud-upload icon as an extension property on NovaIcons.Outlined, built on
 * first read and then returned from the file-private _cloudUpload. Its black-filled path has two
 * side-by-side contours: an upward arrow, and a cloud drawn as a single band whose bottom is split
 * so the arrow's shaft can pass through. Because the contours do not nest, no hole depends on
 * winding direction here.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.CloudUpload: ImageVector
    get() {
        // The field is only ever set to the built icon, so a non-null value means the path has
        // already been built and that work is skipped.
        if (_cloudUpload != null) {
            return _cloudUpload!!
        }
        _cloudUpload = Builder(
            name = "Plasma.Outlined.CloudUpload", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // The arrow contour starts at the right arm's lower end. The outer arm edges run
                // at 45 degrees from the tip at (12.0, 9.985) to (15.40, 13.39) and to (8.60,
                // 13.39), each a 3.4-unit step in both x and y.
                moveTo(15.3917f, 14.6784f)
                curveTo(15.2083f, 14.8617f, 14.9792f, 14.9442f, 14.7408f, 14.9442f)
                curveTo(14.5025f, 14.9442f, 14.2733f, 14.8526f, 14.09f, 14.6784f)
                lineTo(12.9075f, 13.4959f)
                // This is the shaft's right edge. With the left edge at x 11.0742, the shaft is
                // 1.8333 units wide, and its rounded foot reaches y 20.4534, half that width below
                // 19.5367.
                verticalLineTo(19.5367f)
                curveTo(12.9075f, 20.0409f, 12.495f, 20.4534f, 11.9908f, 20.4534f)
                curveTo(11.4867f, 20.4534f, 11.0742f, 20.0409f, 11.0742f, 19.5367f)
                verticalLineTo(13.4959f)
                lineTo(9.89167f, 14.6784f)
                curveTo(9.53417f, 15.0359f, 8.95667f, 15.0359f, 8.59917f, 14.6784f)
                curveTo(8.24167f, 14.3209f, 8.24167f, 13.7434f, 8.59917f, 13.3859f)
                lineTo(12.0f, 9.98508f)
                lineTo(15.4008f, 13.3859f)
                curveTo(15.7583f, 13.7434f, 15.7583f, 14.3209f, 15.4008f, 14.6784f)
                horizontalLineTo(15.3917f)
                close()
                // The cloud is one closed loop. It follows the band's outer edge from the right
                // side over the top to the lower left, turns at the left end cap, returns along
                // the whole inner edge, then turns at the right end cap and closes along the outer
                // bottom right.
                moveTo(20.2042f, 9.32508f)
                curveTo(20.1767f, 8.38091f, 19.8467f, 7.48258f, 19.26f, 6.77674f)
                curveTo(18.5267f, 5.90591f, 17.5f, 5.42008f, 16.3542f, 5.42008f)
                curveTo(16.0517f, 5.42008f, 15.5475f, 5.49341f, 15.0525f, 5.64008f)
                curveTo(14.1633f, 4.43008f, 12.9442f, 3.33008f, 10.68f, 3.33008f)
                curveTo(7.52667f, 3.33008f, 5.3175f, 5.17258f, 4.77667f, 8.18841f)
                curveTo(2.39333f, 8.61008f, 1.0f, 10.3976f, 1.0f, 13.0834f)
                curveTo(1.0f, 16.1817f, 3.32833f, 18.6109f, 6.3075f, 18.6109f)
                // The left end cap bulges from x 8.333 to 9.25, half the band's 1.833-unit
                // thickness (y 16.78 to 18.61), which rounds the end.
                horizontalLineTo(8.33333f)
                curveTo(8.8375f, 18.6109f, 9.25f, 18.1984f, 9.25f, 17.6942f)
                curveTo(9.25f, 17.1901f, 8.8375f, 16.7776f, 8.33333f, 16.7776f)
                horizontalLineTo(6.3075f)
                curveTo(4.36417f, 16.7776f, 2.83333f, 15.1551f, 2.83333f, 13.0834f)
                curveTo(2.83333f, 11.0117f, 3.7775f, 10.0309f, 5.6475f, 9.93008f)
                lineTo(6.445f, 9.88424f)
                lineTo(6.50917f, 9.08674f)
                curveTo(6.61f, 7.90424f, 7.20583f, 5.16341f, 10.68f, 5.16341f)
                curveTo(12.4217f, 5.16341f, 13.1642f, 6.08008f, 13.9525f, 7.27174f)
                lineTo(14.4292f, 7.98674f)
                lineTo(15.1717f, 7.56508f)
                curveTo(15.5292f, 7.36341f, 16.1708f, 7.25341f, 16.3542f, 7.25341f)
                curveTo(16.95f, 7.25341f, 17.4817f, 7.50091f, 17.8575f, 7.95008f)
                curveTo(18.2883f, 8.47258f, 18.4625f, 9.19674f, 18.3342f, 9.94841f)
                lineTo(18.1417f, 11.0301f)
                horizontalLineTo(19.2325f)
                curveTo(20.3692f, 11.0301f, 21.1667f, 12.0842f, 21.1667f, 13.6059f)
                curveTo(21.1667f, 15.3934f, 19.8375f, 16.7867f, 18.1508f, 16.7867f)
                // The band's right end is at x 15.667, with a matching cap reaching out to 14.75.
                // This leaves the cloud's bottom open between x 9.25 and 14.75, where the arrow's
                // shaft passes (x 11.07 to 12.91).
                horizontalLineTo(15.6667f)
                curveTo(15.1625f, 16.7867f, 14.75f, 17.1992f, 14.75f, 17.7034f)
                curveTo(14.75f, 18.2076f, 15.1625f, 18.6201f, 15.6667f, 18.6201f)
                horizontalLineTo(18.1508f)
                curveTo(20.8733f, 18.6201f, 23.0f, 16.4201f, 23.0f, 13.6059f)
                curveTo(23.0f, 11.4517f, 21.8725f, 9.79258f, 20.2042f, 9.33424f)
                verticalLineTo(9.32508f)
                close()
            }
        }
            .build()
        return _cloudUpload!!
    }

private var _cloudUpload: ImageVector? = null
