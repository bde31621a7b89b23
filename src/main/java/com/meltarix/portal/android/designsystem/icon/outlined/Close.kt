/*
 * Lazily builds the outlined Close icon the first time the NovaIcons.Outlined.Close extension is
 * read, then keeps it in a private file-level variable so later reads get that same ImageVector
 * back. The image is one black-filled path on a 24 by 24 viewport drawn at 24dp. That path is a
 * single closed outline in the shape of an X with rounded arm ends.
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

/**
 * Null until the first read of Close; the getter below assigns it once and returns it from then
 * on.
 */
private var closeCache: ImageVector? = null

public val NovaIcons.Outlined.Close: ImageVector
    get() {
        if (closeCache != null) {
            return closeCache!!
        }
        // The viewport equals the default size, so one path unit is one dp when drawn at 24dp.
        closeCache = ImageVector.Builder(
            name = "Plasma.Outlined.Close",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The outline starts at (12, 13.4), 1.4 units below the centre (12, 12). This is
                // one of the four notches where two arms meet; the others are (10.6, 12), (12,
                // 10.6) and (13.4, 12).
                moveTo(x = 11.9998f, y = 13.4f)
                // Arm edges run at 45 degrees. This edge and the parallel one ending at (10.6, 12)
                // lie about 2 units apart, because the offset (1.4, 1.4) projected on their normal
                // gives 2.8 / sqrt(2). That gap is the thickness of each arm.
                lineTo(x = 7.0998f, y = 18.3f)
                // These four cubic curves round the arm tip, passing through (6.3998, 18.575) and
                // (5.4248, 17.6) before the next edge heads back to the centre.
                curveTo(x1 = 6.91647f, y1 = 18.4833f, x2 = 6.68314f, y2 = 18.575f, x3 = 6.3998f, y3 = 18.575f)
                curveTo(x1 = 6.11647f, y1 = 18.575f, x2 = 5.88314f, y2 = 18.4833f, x3 = 5.6998f, y3 = 18.3f)
                curveTo(x1 = 5.51647f, y1 = 18.1167f, x2 = 5.4248f, y2 = 17.8833f, x3 = 5.4248f, y3 = 17.6f)
                curveTo(x1 = 5.4248f, y1 = 17.3167f, x2 = 5.51647f, y2 = 17.0833f, x3 = 5.6998f, y3 = 16.9f)
                lineTo(x = 10.5998f, y = 12f)
                lineTo(x = 5.6998f, y = 7.09999f)
                curveTo(x1 = 5.51647f, y1 = 6.91665f, x2 = 5.4248f, y2 = 6.68332f, x3 = 5.4248f, y3 = 6.39999f)
                curveTo(x1 = 5.4248f, y1 = 6.11665f, x2 = 5.51647f, y2 = 5.88332f, x3 = 5.6998f, y3 = 5.69999f)
                curveTo(x1 = 5.88314f, y1 = 5.51665f, x2 = 6.11647f, y2 = 5.42499f, x3 = 6.3998f, y3 = 5.42499f)
                curveTo(x1 = 6.68314f, y1 = 5.42499f, x2 = 6.91647f, y2 = 5.51665f, x3 = 7.0998f, y3 = 5.69999f)
                lineTo(x = 11.9998f, y = 10.6f)
                lineTo(x = 16.8998f, y = 5.69999f)
                curveTo(x1 = 17.0831f, y1 = 5.51665f, x2 = 17.3165f, y2 = 5.42499f, x3 = 17.5998f, y3 = 5.42499f)
                curveTo(x1 = 17.8831f, y1 = 5.42499f, x2 = 18.1165f, y2 = 5.51665f, x3 = 18.2998f, y3 = 5.69999f)
                curveTo(x1 = 18.4831f, y1 = 5.88332f, x2 = 18.5748f, y2 = 6.11665f, x3 = 18.5748f, y3 = 6.39999f)
                curveTo(x1 = 18.5748f, y1 = 6.68332f, x2 = 18.4831f, y2 = 6.91665f, x3 = 18.2998f, y3 = 7.09999f)
                lineTo(x = 13.3998f, y = 12f)
                lineTo(x = 18.2998f, y = 16.9f)
                curveTo(x1 = 18.4831f, y1 = 17.0833f, x2 = 18.5748f, y2 = 17.3167f, x3 = 18.5748f, y3 = 17.6f)
                curveTo(x1 = 18.5748f, y1 = 17.8833f, x2 = 18.4831f, y2 = 18.1167f, x3 = 18.2998f, y3 = 18.3f)
                curveTo(x1 = 18.1165f, y1 = 18.4833f, x2 = 17.8831f, y2 = 18.575f, x3 = 17.5998f, y3 = 18.575f)
                curveTo(x1 = 17.3165f, y1 = 18.575f, x2 = 17.0831f, y2 = 18.4833f, x3 = 16.8998f, y3 = 18.3f)
                lineTo(x = 11.9998f, y = 13.4f)
                close()
            }
        }.build()

        // The cache was assigned just above, so this returns the vector built on this call.
        return closeCache!!
    }
