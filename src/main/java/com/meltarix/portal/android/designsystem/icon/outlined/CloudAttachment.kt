/*
 * Lazily builds the outlined CloudAttachment icon on first read of the extension and caches it in
 * a private file-level variable, the same way as the other getters in this package. The single
 * black-filled path on a 24 by 24 viewport has two closed contours. The first is a bumpy arched
 * band across the upper part whose two lower ends are cut square. The second runs from y 9.43 down
 * to 22 and is a narrow band that folds back on itself with rounded turns. Each contour traces one
 * edge of its band and returns along the other, so the band's thickness is the gap between those
 * edges.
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
 * Null until the first read of CloudAttachment; the getter sets it once and returns it afterwards.
 */
private var cloudAttachmentCache: ImageVector? = null

public val NovaIcons.Outlined.CloudAttachment: ImageVector
    get() {
        // Control reaches the builder only while the cache is null.
        if (cloudAttachmentCache != null) {
            return cloudAttachmentCache!!
        }
        cloudAttachmentCache = ImageVector.Builder(
            name = "Plasma.Outlined.CloudAttachment",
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
                // The first contour starts at (17.204, 8.99) and follows the inner edge of the
                // arch leftwards over its bumps, down to (6.91068, 12.65).
                moveTo(x = 17.204f, y = 8.99f)
                curveTo(x1 = 17.204f, y1 = 8.99f, x2 = 17.4441f, y2 = 8.32f, x3 = 17.6542f, y3 = 7.34f)
                curveTo(x1 = 17.7642f, y1 = 6.81f, x2 = 17.4941f, y2 = 6.21f, x3 = 16.9339f, y3 = 5.95f)
                curveTo(x1 = 16.3237f, y1 = 5.67f, x2 = 15.7836f, y2 = 5.81f, x3 = 15.3034f, y3 = 6.07f)
                curveTo(x1 = 14.7032f, y1 = 6.39f, x2 = 14.093f, y2 = 6.84f, x3 = 14.093f, y3 = 6.84f)
                curveTo(x1 = 14.093f, y1 = 6.84f, x2 = 13.4128f, y2 = 5.59f, x3 = 13.2828f, y3 = 5.37f)
                curveTo(x1 = 13.1627f, y1 = 5.16f, x2 = 12.4525f, y2 = 4.03f, x3 = 10.8119f, y3 = 4.01f)
                curveTo(x1 = 10.4518f, y1 = 4.01f, x2 = 10.0417f, y2 = 4.07f, x3 = 9.58155f, y3 = 4.2f)
                curveTo(x1 = 8.50119f, y1 = 4.52f, x2 = 8.01103f, y2 = 5.12f, x3 = 7.76095f, y3 = 5.62f)
                curveTo(x1 = 7.58089f, y1 = 5.99f, x2 = 7.49086f, y2 = 6.37f, x3 = 7.49086f, y3 = 6.8f)
                // verticalLineTo takes an absolute y and keeps the current x, so this drops
                // straight from y 6.8 to 8.13 at x 7.49086.
                verticalLineTo(8.13f)
                curveTo(x1 = 7.49086f, y1 = 8.13f, x2 = 6.31048f, y2 = 8.13f, x3 = 5.93036f, y3 = 8.14f)
                curveTo(x1 = 5.71028f, y1 = 8.14f, x2 = 5.49021f, y2 = 8.22f, x3 = 5.31015f, y3 = 8.3f)
                curveTo(x1 = 4.96004f, y1 = 8.45f, x2 = 4.5399f, y2 = 8.73f, x3 = 4.24981f, y3 = 9.31f)
                curveTo(x1 = 3.98972f, y1 = 9.83f, x2 = 3.81967f, y2 = 10.55f, x3 = 4.34984f, y3 = 11.36f)
                curveTo(x1 = 4.74997f, y1 = 11.97f, x2 = 5.62026f, y2 = 12.6f, x3 = 6.91068f, y3 = 12.65f)
                // This vertical at x 6.91068, from y 12.65 to 14.65, squares off the left end of
                // the band and makes it 2 units thick there. After it the outline turns back along
                // the outer edge.
                verticalLineTo(14.65f)
                // From here the curves follow the outer edge up the left side, across the top near
                // y 2 and down the right side to (17.9843, 14.61).
                curveTo(x1 = 4.94003f, y1 = 14.6f, x2 = 3.43954f, y2 = 13.63f, x3 = 2.66929f, y3 = 12.45f)
                curveTo(x1 = 1.62895f, y1 = 10.83f, x2 = 1.99908f, y2 = 9.32f, x3 = 2.45923f, y3 = 8.4f)
                curveTo(x1 = 3.3095f, y1 = 6.7f, x2 = 4.80999f, y2 = 6.27f, x3 = 5.51022f, y3 = 6.17f)
                curveTo(x1 = 5.64026f, y1 = 5.26f, x2 = 6.23045f, y2 = 3.1f, x3 = 9.00136f, y3 = 2.28f)
                curveTo(x1 = 9.61156f, y1 = 2.1f, x2 = 10.2118f, y2 = 2f, x3 = 10.8019f, y3 = 2f)
                curveTo(x1 = 13.0627f, y1 = 2f, x2 = 14.3231f, y2 = 3.36f, x3 = 14.8133f, y3 = 4.04f)
                curveTo(x1 = 15.1734f, y1 = 3.9f, x2 = 15.6935f, y2 = 3.75f, x3 = 16.2137f, y3 = 3.75f)
                curveTo(x1 = 16.8639f, y1 = 3.75f, x2 = 17.4841f, y2 = 3.93f, x3 = 18.0443f, y3 = 4.26f)
                curveTo(x1 = 19.0346f, y1 = 4.84f, x2 = 19.4748f, y2 = 5.65f, x3 = 19.6348f, y3 = 6.37f)
                curveTo(x1 = 19.7148f, y1 = 6.74f, x2 = 19.7148f, y2 = 7.07f, x3 = 19.6948f, y3 = 7.32f)
                curveTo(x1 = 20.325f, y1 = 7.51f, x2 = 21.4254f, y2 = 8.05f, x3 = 21.8455f, y3 = 9.51f)
                curveTo(x1 = 22.1756f, y1 = 10.65f, x2 = 21.9756f, y2 = 11.82f, x3 = 21.2553f, y3 = 12.76f)
                curveTo(x1 = 20.8752f, y1 = 13.27f, x2 = 20.275f, y2 = 13.73f, x3 = 19.6548f, y3 = 14.05f)
                curveTo(x1 = 19.1647f, y1 = 14.31f, x2 = 18.5845f, y2 = 14.53f, x3 = 17.9843f, y3 = 14.61f)
                // This is the matching square end on the right: x 17.9843 from y 14.61 up to
                // 12.57, about 2.04 units. After it the inner edge leads back toward the start.
                verticalLineTo(12.57f)
                curveTo(x1 = 18.2044f, y1 = 12.51f, x2 = 18.4544f, y2 = 12.42f, x3 = 18.7045f, y3 = 12.28f)
                curveTo(x1 = 19.1447f, y1 = 12.05f, x2 = 19.4848f, y2 = 11.76f, x3 = 19.6448f, y3 = 11.55f)
                curveTo(x1 = 19.9749f, y1 = 11.12f, x2 = 20.065f, y2 = 10.6f, x3 = 19.9049f, y3 = 10.06f)
                curveTo(x1 = 19.7849f, y1 = 9.65f, x2 = 19.5648f, y2 = 9.44f, x3 = 19.3547f, y3 = 9.34f)
                curveTo(x1 = 19.0346f, y1 = 9.19f, x2 = 18.5445f, y2 = 9.11f, x3 = 18.3144f, y3 = 9.09f)
                // The contour steps to (17.194, 8.98) and then to the start point (17.204, 8.99),
                // so close() has no gap left to bridge.
                lineTo(x = 17.194f, y = 8.98f)
                lineTo(x = 17.204f, y = 8.99f)
                close()
                // The second contour starts at (9.63156, 10.17) and arcs over a top at y 9.43 to x
                // 13.953, the outer edge of the folded band.
                moveTo(x = 9.63156f, y = 10.17f)
                curveTo(x1 = 10.1017f, y1 = 9.7f, x2 = 10.7519f, y2 = 9.43f, x3 = 11.4221f, y3 = 9.43f)
                curveTo(x1 = 12.0924f, y1 = 9.43f, x2 = 12.7326f, y2 = 9.69f, x3 = 13.2127f, y3 = 10.17f)
                curveTo(x1 = 13.6829f, y1 = 10.64f, x2 = 13.953f, y2 = 11.28f, x3 = 13.953f, y3 = 11.95f)
                // The right outer side runs down from y 11.95 to 17.92, then turns under through a
                // bottom at y 19.49.
                verticalLineTo(17.92f)
                curveTo(x1 = 13.953f, y1 = 18.34f, x2 = 13.7829f, y2 = 18.74f, x3 = 13.4928f, y3 = 19.03f)
                curveTo(x1 = 13.1927f, y1 = 19.32f, x2 = 12.7926f, y2 = 19.49f, x3 = 12.3725f, y3 = 19.49f)
                curveTo(x1 = 11.9523f, y1 = 19.49f, x2 = 11.5522f, y2 = 19.32f, x3 = 11.2521f, y3 = 19.03f)
                curveTo(x1 = 10.952f, y1 = 18.74f, x2 = 10.7919f, y2 = 18.34f, x3 = 10.7919f, y3 = 17.92f)
                // Up the inside at x 10.7919 to y 12.58. The next two curves close this tip with a
                // half-round of radius about 0.63 centred near (11.42, 12.58), since the band
                // there spans 10.7919 to 12.0524, about 1.26 units.
                verticalLineTo(12.58f)
                curveTo(x1 = 10.7919f, y1 = 12.23f, x2 = 11.072f, y2 = 11.95f, x3 = 11.4221f, y3 = 11.95f)
                curveTo(x1 = 11.7723f, y1 = 11.95f, x2 = 12.0524f, y2 = 12.23f, x3 = 12.0524f, y3 = 12.58f)
                verticalLineTo(17.92f)
                curveTo(x1 = 12.0524f, y1 = 18f, x2 = 12.0824f, y2 = 18.08f, x3 = 12.1424f, y3 = 18.14f)
                curveTo(x1 = 12.2024f, y1 = 18.2f, x2 = 12.2824f, y2 = 18.23f, x3 = 12.3625f, y3 = 18.23f)
                curveTo(x1 = 12.4425f, y1 = 18.23f, x2 = 12.5225f, y2 = 18.2f, x3 = 12.5825f, y3 = 18.14f)
                curveTo(x1 = 12.6425f, y1 = 18.08f, x2 = 12.6726f, y2 = 18f, x3 = 12.6726f, y3 = 17.92f)
                // The band folds again: up at x 12.6726 from 17.92 to 11.95, over a top at y
                // 10.69, then down the far side at x 10.1517 to 18.55.
                verticalLineTo(11.95f)
                curveTo(x1 = 12.6726f, y1 = 11.62f, x2 = 12.5425f, y2 = 11.3f, x3 = 12.3024f, y3 = 11.06f)
                curveTo(x1 = 12.0624f, y1 = 10.82f, x2 = 11.7422f, y2 = 10.69f, x3 = 11.4121f, y3 = 10.69f)
                curveTo(x1 = 11.082f, y1 = 10.69f, x2 = 10.7519f, y2 = 10.82f, x3 = 10.5219f, y3 = 11.06f)
                curveTo(x1 = 10.2818f, y1 = 11.3f, x2 = 10.1517f, y2 = 11.62f, x3 = 10.1517f, y3 = 11.95f)
                verticalLineTo(18.55f)
                curveTo(x1 = 10.1517f, y1 = 18.84f, x2 = 10.2118f, y2 = 19.13f, x3 = 10.3218f, y3 = 19.39f)
                curveTo(x1 = 10.4318f, y1 = 19.66f, x2 = 10.5919f, y2 = 19.9f, x3 = 10.8019f, y3 = 20.1f)
                curveTo(x1 = 11.012f, y1 = 20.3f, x2 = 11.2521f, y2 = 20.47f, x3 = 11.5222f, y3 = 20.58f)
                curveTo(x1 = 11.7923f, y1 = 20.69f, x2 = 12.0824f, y2 = 20.75f, x3 = 12.3725f, y3 = 20.75f)
                curveTo(x1 = 12.6625f, y1 = 20.75f, x2 = 12.9526f, y2 = 20.69f, x3 = 13.2227f, y3 = 20.58f)
                curveTo(x1 = 13.4928f, y1 = 20.47f, x2 = 13.7329f, y2 = 20.31f, x3 = 13.943f, y3 = 20.1f)
                curveTo(x1 = 14.153f, y1 = 19.9f, x2 = 14.3131f, y2 = 19.65f, x3 = 14.4231f, y3 = 19.39f)
                curveTo(x1 = 14.5332f, y1 = 19.12f, x2 = 14.5932f, y2 = 18.84f, x3 = 14.5932f, y3 = 18.55f)
                // The right tip, spanning x 14.5932 to 15.8536, gets the same half-round cap
                // centred near (15.22, 12.57).
                verticalLineTo(12.57f)
                curveTo(x1 = 14.5932f, y1 = 12.22f, x2 = 14.8733f, y2 = 11.94f, x3 = 15.2234f, y3 = 11.94f)
                curveTo(x1 = 15.5735f, y1 = 11.94f, x2 = 15.8536f, y2 = 12.22f, x3 = 15.8536f, y3 = 12.57f)
                // Down the outermost right side to y 18.54, then around the widest bottom turn
                // through (12.3825, 22) and up the left side at x 8.91133.
                verticalLineTo(18.54f)
                curveTo(x1 = 15.8536f, y1 = 19f, x2 = 15.7636f, y2 = 19.45f, x3 = 15.5935f, y3 = 19.87f)
                curveTo(x1 = 15.4234f, y1 = 20.29f, x2 = 15.1634f, y2 = 20.67f, x3 = 14.8433f, y3 = 20.99f)
                curveTo(x1 = 14.5232f, y1 = 21.31f, x2 = 14.133f, y2 = 21.57f, x3 = 13.7129f, y3 = 21.74f)
                curveTo(x1 = 13.2928f, y1 = 21.91f, x2 = 12.8426f, y2 = 22f, x3 = 12.3825f, y3 = 22f)
                curveTo(x1 = 11.9223f, y1 = 22f, x2 = 11.4722f, y2 = 21.91f, x3 = 11.052f, y3 = 21.74f)
                curveTo(x1 = 10.6319f, y1 = 21.57f, x2 = 10.2418f, y2 = 21.31f, x3 = 9.92166f, y3 = 20.99f)
                curveTo(x1 = 9.60155f, y1 = 20.67f, x2 = 9.34147f, y2 = 20.29f, x3 = 9.17141f, y3 = 19.87f)
                curveTo(x1 = 9.01136f, y1 = 19.48f, x2 = 8.92133f, y2 = 19.06f, x3 = 8.91133f, y3 = 18.63f)
                verticalLineTo(11.95f)
                curveTo(x1 = 8.91133f, y1 = 11.28f, x2 = 9.18142f, y2 = 10.64f, x3 = 9.65157f, y3 = 10.17f)
                // horizontalLineTo takes an absolute x, so this moves from (9.65157, 10.17) to the
                // start x 9.63156 at the same y, and close() joins the start point.
                horizontalLineTo(x = 9.63156f)
                close()
            }
        }.build()

        return cloudAttachmentCache!!
    }
