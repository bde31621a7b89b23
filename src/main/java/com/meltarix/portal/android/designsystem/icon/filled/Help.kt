/*
 * Supplies one vector image as an extension property on NovaIcons.Filled. The first read builds it
 * and stores it in the private file-level _help, and later reads return that same instance. The
 * image is one black-filled path on a 24×24 viewport with three subpaths. The first is a disc of
 * radius about 10 centred near (12, 12). The other two are traced in the opposite direction, so
 * the NonZero fill rule leaves them as holes in the disc.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.Help: ImageVector
    get() {
        // _help is a mutable top-level var, so Kotlin cannot smart-cast it after the null check;
        // the !! on the next line turns the checked value into a non-null ImageVector.
        if (_help != null) {
            return _help!!
        }
        // This is reached only while _help is null. A default size of 24.dp over a 24-unit
        // viewport maps one path unit to one dp; drawn at 48.dp, each unit becomes 2 dp.
        _help = ImageVector.Builder(
            name = "Plasma.Filled.Help",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the black fill paints the shape, because stroke is null. Under NonZero, a point
            // is filled when the windings of the subpaths around it do not cancel out.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Four cubic curves run through the top, right, bottom and left points, at about 2
                // and 22 on each axis, closing a clockwise near-circle.
                moveTo(11.9995f, 1.99951f)
                curveTo(17.5225f, 1.99951f, 21.9995f, 6.47651f, 21.9995f, 11.9995f)
                curveTo(21.9995f, 17.5225f, 17.5225f, 21.9995f, 11.9995f, 21.9995f)
                curveTo(6.47751f, 21.9995f, 1.99951f, 17.5225f, 1.99951f, 11.9995f)
                curveTo(1.99951f, 6.47651f, 6.47751f, 1.99951f, 11.9995f, 1.99951f)
                close()
                // The second outline starts on its right edge, runs up, goes left across y ≈ 6.05
                // to x ≈ 9.09, then comes down to a base at y ≈ 14.52. That is counterclockwise,
                // against the disc, so the windings cancel and this region stays unfilled.
                moveTo(15.6805f, 10.0205f)
                curveTo(15.7925f, 9.72951f, 15.8495f, 9.37951f, 15.8495f, 8.97051f)
                curveTo(15.8495f, 8.51551f, 15.7575f, 8.10651f, 15.5745f, 7.74551f)
                curveTo(15.3895f, 7.38351f, 15.1455f, 7.07751f, 14.8365f, 6.82651f)
                curveTo(14.5285f, 6.57551f, 14.1715f, 6.38251f, 13.7645f, 6.24851f)
                curveTo(13.3575f, 6.11551f, 12.9325f, 6.04651f, 12.4895f, 6.04651f)
                curveTo(12.0335f, 6.04651f, 11.6225f, 6.09351f, 11.2545f, 6.18651f)
                curveTo(10.8865f, 6.27851f, 10.5605f, 6.39451f, 10.2745f, 6.53351f)
                curveTo(9.98851f, 6.67251f, 9.74651f, 6.81651f, 9.54851f, 6.96751f)
                curveTo(9.35051f, 7.11751f, 9.19851f, 7.25051f, 9.09351f, 7.36651f)
                lineTo(10.1605f, 8.86551f)
                curveTo(10.2425f, 8.80651f, 10.3425f, 8.73051f, 10.4585f, 8.63751f)
                curveTo(10.5755f, 8.54551f, 10.7095f, 8.45551f, 10.8615f, 8.36651f)
                curveTo(11.0125f, 8.27951f, 11.1875f, 8.20651f, 11.3855f, 8.14751f)
                curveTo(11.5845f, 8.08951f, 11.8065f, 8.06051f, 12.0515f, 8.06051f)
                curveTo(12.4365f, 8.06051f, 12.7715f, 8.15451f, 13.0565f, 8.34151f)
                curveTo(13.3435f, 8.52851f, 13.4865f, 8.83851f, 13.4865f, 9.27151f)
                curveTo(13.4865f, 9.44651f, 13.4485f, 9.60451f, 13.3735f, 9.74451f)
                curveTo(13.2965f, 9.88551f, 13.2035f, 10.0115f, 13.0915f, 10.1225f)
                curveTo(12.9825f, 10.2345f, 12.8565f, 10.3365f, 12.7175f, 10.4295f)
                curveTo(12.5765f, 10.5235f, 12.4485f, 10.6105f, 12.3305f, 10.6925f)
                curveTo(11.6655f, 11.1615f, 11.2085f, 11.6615f, 10.9565f, 12.1935f)
                curveTo(10.7055f, 12.7265f, 10.6505f, 13.3485f, 10.7915f, 14.0625f)
                // These two steps give the outline a straight base from x ≈ 10.88 to x ≈ 12.89,
                // about 2 units wide.
                lineTo(10.8775f, 14.5195f)
                horizontalLineTo(12.8915f)
                curveTo(12.8795f, 14.4255f, 12.8705f, 14.3265f, 12.8655f, 14.2205f)
                curveTo(12.8585f, 14.1165f, 12.8565f, 14.0115f, 12.8565f, 13.9065f)
                curveTo(12.8675f, 13.5335f, 12.9615f, 13.1455f, 13.1395f, 12.7425f)
                curveTo(13.3165f, 12.3395f, 13.6765f, 11.9695f, 14.2195f, 11.6305f)
                curveTo(14.3715f, 11.5255f, 14.5445f, 11.4035f, 14.7335f, 11.2635f)
                curveTo(14.9215f, 11.1235f, 15.0985f, 10.9545f, 15.2645f, 10.7555f)
                curveTo(15.4295f, 10.5585f, 15.5695f, 10.3125f, 15.6805f, 10.0205f)
                close()
                // The third outline is a near-circle centred about (12.13, 17.16) with radius near
                // 1.44. It also runs counterclockwise (right, top, left, bottom), so it too
                // becomes a hole.
                moveTo(13.1455f, 18.1945f)
                curveTo(13.4315f, 17.9155f, 13.5745f, 17.5715f, 13.5745f, 17.1635f)
                curveTo(13.5745f, 16.7535f, 13.4345f, 16.4095f, 13.1545f, 16.1295f)
                curveTo(12.8725f, 15.8495f, 12.5345f, 15.7085f, 12.1385f, 15.7085f)
                curveTo(11.7295f, 15.7085f, 11.3855f, 15.8495f, 11.1055f, 16.1295f)
                curveTo(10.8265f, 16.4095f, 10.6865f, 16.7535f, 10.6865f, 17.1635f)
                curveTo(10.6865f, 17.5715f, 10.8235f, 17.9155f, 11.0965f, 18.1945f)
                curveTo(11.3705f, 18.4745f, 11.7065f, 18.6155f, 12.1035f, 18.6155f)
                curveTo(12.5125f, 18.6155f, 12.8585f, 18.4745f, 13.1455f, 18.1945f)
                close()
            }
        }.build()
        // _help was assigned just above, so this !! meets a non-null value.
        return _help!!
    }

/**
 * Holds the built image for the getter; null means not yet built, and nothing in this file resets
 * it.
 */
private var _help: ImageVector? = null
