/*
 * Supplies the outlined cloud-server icon as an extension property on NovaIcons.Outlined, built on
 * first read and then returned from the file-private _cloudServer. One black-filled path holds six
 * contours: a cloud outline and its hole on top, then two rounded bars below, each with a small
 * rectangular slot. Each hole or slot winds opposite to the contour around it, which the nonzero
 * default fill type needs in order to leave it unpainted.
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

public val NovaIcons.Outlined.CloudServer: ImageVector
    get() {
        // A non-null value here is the icon built by an earlier read, because the file-private
        // field is only ever set to the built result.
        if (_cloudServer != null) {
            return _cloudServer!!
        }
        _cloudServer = Builder(
            name = "Plasma.Outlined.CloudServer", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false
        ).apply {
            // With stroke set to null, the width, cap, join and miter settings draw nothing, and
            // the shape is painted by its black fill alone.
            path(
                fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // The outer cloud contour starts at its top point (10.83, 2.0) and runs clockwise
                // on screen through the right side, the bottom and the left side back to the
                // start.
                moveTo(10.8311f, 2.0f)
                curveTo(12.9805f, 2.0f, 14.2573f, 3.23729f, 14.8233f, 3.96777f)
                curveTo(15.1512f, 3.84488f, 15.5992f, 3.72754f, 16.1309f, 3.72754f)
                curveTo(16.7889f, 3.72762f, 17.4271f, 3.90845f, 18.0283f, 4.2627f)
                curveTo(19.4387f, 5.09336f, 19.775f, 6.39306f, 19.7471f, 7.30957f)
                curveTo(20.4216f, 7.55221f, 21.4314f, 8.14271f, 21.8428f, 9.55566f)
                curveTo(22.1853f, 10.7379f, 21.9638f, 11.9733f, 21.2334f, 12.9492f)
                curveTo(20.7459f, 13.5994f, 20.0778f, 14.0724f, 19.3418f, 14.3145f)
                // Between x 8.5 and 19.34, the cloud's lower edge rises to y 13.5, one unit above
                // the upper bar's top at 14.5, so a one-unit gap separates cloud and bar.
                curveTo(18.8847f, 13.8153f, 18.2302f, 13.5f, 17.5f, 13.5f)
                horizontalLineTo(10.5f)
                curveTo(9.68326f, 13.5f, 8.96013f, 13.8933f, 8.50391f, 14.499f)
                curveTo(8.06724f, 14.4992f, 7.71262f, 14.4999f, 7.43556f, 14.5f)
                horizontalLineTo(6.72755f)
                curveTo(4.39332f, 14.5f, 3.24305f, 13.4793f, 2.68849f, 12.623f)
                curveTo(1.50613f, 10.7984f, 2.13611f, 9.09537f, 2.46095f, 8.44922f)
                curveTo(3.28153f, 6.80556f, 4.66611f, 6.29885f, 5.45606f, 6.14453f)
                curveTo(5.66637f, 4.88533f, 6.57118f, 3.00589f, 9.00684f, 2.28027f)
                curveTo(9.63383f, 2.09343f, 10.2472f, 2.00003f, 10.8311f, 2.0f)
                close()
                // The hole contour starts 2 units below the outer top, at y 4.0 against 2.0, and
                // heads left first, reversing the outer contour's direction.
                moveTo(10.8311f, 4.0f)
                curveTo(10.4604f, 4.00003f, 10.0397f, 4.05971f, 9.57813f, 4.19727f)
                curveTo(8.05618f, 4.65068f, 7.54786f, 5.76092f, 7.42872f, 6.47363f)
                lineTo(7.2002f, 7.8418f)
                lineTo(5.83985f, 8.10742f)
                curveTo(5.40821f, 8.19175f, 4.69624f, 8.44882f, 4.25001f, 9.34277f)
                lineTo(4.24806f, 9.34766f)
                curveTo(4.05481f, 9.73205f, 3.7538f, 10.5884f, 4.3672f, 11.5352f)
                curveTo(4.49605f, 11.7341f, 4.69486f, 11.9576f, 5.01563f, 12.1367f)
                curveTo(5.33296f, 12.3139f, 5.86224f, 12.4999f, 6.72755f, 12.5f)
                horizontalLineTo(7.43458f)
                curveTo(8.83972f, 12.4994f, 12.2395f, 12.498f, 18.2217f, 12.498f)
                curveTo(18.717f, 12.498f, 19.2633f, 12.2425f, 19.6328f, 11.75f)
                curveTo(19.9817f, 11.2833f, 20.0914f, 10.6996f, 19.9219f, 10.1133f)
                curveTo(19.8241f, 9.77836f, 19.6758f, 9.59034f, 19.5449f, 9.4707f)
                curveTo(19.3994f, 9.33777f, 19.2275f, 9.24893f, 19.0703f, 9.19238f)
                lineTo(17.7041f, 8.7002f)
                lineTo(17.7481f, 7.24902f)
                curveTo(17.7541f, 7.05133f, 17.7189f, 6.82041f, 17.6191f, 6.60938f)
                curveTo(17.5294f, 6.41964f, 17.3651f, 6.19336f, 17.0137f, 5.98633f)
                curveTo(16.6983f, 5.80052f, 16.4075f, 5.72762f, 16.1309f, 5.72754f)
                curveTo(15.894f, 5.72754f, 15.6871f, 5.78026f, 15.5254f, 5.84082f)
                lineTo(14.1445f, 6.35742f)
                lineTo(13.2422f, 5.19238f)
                curveTo(12.8749f, 4.71845f, 12.1177f, 4.0f, 10.8311f, 4.0f)
                close()
                // The upper bar has straight edges from x 10.5 to 17.5 at y 14.5 and 17.5. Each
                // end bulges 1.5 units out to x 9.0 or 19.0, half the bar's 3-unit height, which
                // rounds the ends. The bar is traced right, down, left, up.
                moveTo(10.5f, 14.5f)
                horizontalLineTo(17.5f)
                curveTo(18.3284f, 14.5f, 19.0f, 15.1716f, 19.0f, 16.0f)
                curveTo(19.0f, 16.8284f, 18.3284f, 17.5f, 17.5f, 17.5f)
                horizontalLineTo(10.5f)
                curveTo(9.67159f, 17.5f, 9.00002f, 16.8284f, 9.00002f, 16.0f)
                curveTo(9.00002f, 15.1716f, 9.67159f, 14.5f, 10.5f, 14.5f)
                close()
                // The upper slot is 2 by 1 units (x 11 to 13, y 15.5 to 16.5), centred in the
                // bar's height. It is traced right, up, left, down, the opposite way to the bar.
                moveTo(11.0f, 16.5f)
                horizontalLineTo(13.0f)
                verticalLineTo(15.5f)
                horizontalLineTo(11.0f)
                verticalLineTo(16.5f)
                close()
                // The lower bar is the upper bar moved down 4 units, so its top at 18.5 leaves a
                // one-unit gap under the upper bar's bottom at 17.5.
                moveTo(10.5f, 18.5f)
                horizontalLineTo(17.5f)
                curveTo(18.3284f, 18.5f, 19.0f, 19.1716f, 19.0f, 20.0f)
                curveTo(19.0f, 20.8284f, 18.3284f, 21.5f, 17.5f, 21.5f)
                horizontalLineTo(10.5f)
                curveTo(9.67159f, 21.5f, 9.00002f, 20.8284f, 9.00002f, 20.0f)
                curveTo(9.00002f, 19.1716f, 9.67159f, 18.5f, 10.5f, 18.5f)
                close()
                // Slot inside the lower bar. Like the upper slot, it has to wind opposite to its bar
                // to remain a hole.
                moveTo(11.0f, 20.5f)
                horizontalLineTo(13.0f)
                verticalLineTo(19.5f)
                horizontalLineTo(11.0f)
                verticalLineTo(20.5f)
                close()
            }
        }
            .build()
        return _cloudServer!!
    }

private var _cloudServer: ImageVector? = null
