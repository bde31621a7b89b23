/*
 * Builds a 24 by 24 vector icon of three outlined shapes on first access: a triangle at the top, a
 * square at the lower left and a circle at the lower right. The result is cached in a private
 * top-level field, and every later read returns that instance. All six contours live in one
 * black-filled path under the NonZero rule. Each outer shape is wound clockwise and its inner
 * partner counterclockwise, so every shape renders as a hollow outline.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * First read builds and stores the vector in _shapes; later reads return it via the early return,
 * and !! is needed because a mutable top-level var cannot be smart-cast.
 */
public val NovaIcons.Outlined.Shapes: ImageVector
    get() {
        if (_shapes != null) {
            return _shapes!!
        }
        _shapes = ImageVector.Builder(
            name = "Plasma.Outlined.Shapes",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Outer triangle with apex at (12, 2) and base along y ≈ 10.075 from x ≈ 7.28 to
                // 16.73, with rounded corners. It is traced clockwise: up to the apex, down the
                // right side, then left along the base.
                moveTo(7.42509f, 8.55005f)
                lineTo(11.1501f, 2.47497f)
                curveTo(11.2503f, 2.30838f, 11.3752f, 2.18757f, 11.5253f, 2.11254f)
                curveTo(11.6753f, 2.03751f, 11.8336f, 2.0f, 12.0002f, 2.0f)
                curveTo(12.1668f, 2.0f, 12.3251f, 2.03751f, 12.4752f, 2.11254f)
                curveTo(12.6253f, 2.18757f, 12.7502f, 2.30838f, 12.8503f, 2.47497f)
                lineTo(16.5754f, 8.55005f)
                curveTo(16.6755f, 8.71664f, 16.7254f, 8.89181f, 16.7254f, 9.07493f)
                curveTo(16.7254f, 9.25805f, 16.6838f, 9.42496f, 16.6005f, 9.57501f)
                curveTo(16.5172f, 9.72507f, 16.4005f, 9.84588f, 16.2505f, 9.93744f)
                curveTo(16.1004f, 10.029f, 15.9256f, 10.0751f, 15.7256f, 10.0751f)
                horizontalLineTo(8.27552f)
                curveTo(8.07555f, 10.0751f, 7.90037f, 10.0293f, 7.75064f, 9.93744f)
                curveTo(7.6009f, 9.84556f, 7.4839f, 9.72507f, 7.40061f, 9.57501f)
                curveTo(7.31731f, 9.42496f, 7.27567f, 9.25837f, 7.27567f, 9.07493f)
                curveTo(7.27567f, 8.89149f, 7.32558f, 8.71664f, 7.42572f, 8.55005f)
                horizontalLineTo(7.42509f)
                close()
                // Outer circle centred at (17.5, 16.575) with radius 4.5 (from x 13.0 to 22.0). It
                // starts at the bottom and runs left, top, right, which is clockwise with y down.
                moveTo(17.5002f, 21.075f)
                curveTo(16.2502f, 21.075f, 15.1877f, 20.6376f, 14.3128f, 19.7627f)
                curveTo(13.4379f, 18.8878f, 13.0004f, 17.8253f, 13.0004f, 16.5752f)
                curveTo(13.0004f, 15.3252f, 13.4379f, 14.2627f, 14.3128f, 13.3878f)
                curveTo(15.1877f, 12.5129f, 16.2502f, 12.0754f, 17.5002f, 12.0754f)
                curveTo(18.7503f, 12.0754f, 19.8127f, 12.5129f, 20.6876f, 13.3878f)
                curveTo(21.5625f, 14.2627f, 22.0f, 15.3252f, 22.0f, 16.5752f)
                curveTo(22.0f, 17.8253f, 21.5625f, 18.8878f, 20.6876f, 19.7627f)
                curveTo(19.8127f, 20.6376f, 18.7503f, 21.075f, 17.5002f, 21.075f)
                close()
                // Outer square from x 3 to 11 and y 12.575 to 20.575, with corners rounded by
                // curves of radius about 1. It goes up the left side first, so it is clockwise.
                moveTo(3.0f, 19.5751f)
                verticalLineTo(13.575f)
                curveTo(3.0f, 13.2918f, 3.09569f, 13.0543f, 3.2874f, 12.8626f)
                curveTo(3.4791f, 12.6709f, 3.71659f, 12.5752f, 3.99985f, 12.5752f)
                horizontalLineTo(9.9999f)
                curveTo(10.2832f, 12.5752f, 10.5206f, 12.6709f, 10.7124f, 12.8626f)
                curveTo(10.9041f, 13.0543f, 10.9997f, 13.2918f, 10.9997f, 13.575f)
                verticalLineTo(19.5751f)
                curveTo(10.9997f, 19.8584f, 10.9041f, 20.0958f, 10.7124f, 20.2875f)
                curveTo(10.5206f, 20.4793f, 10.2832f, 20.5749f, 9.9999f, 20.5749f)
                horizontalLineTo(3.99985f)
                curveTo(3.71659f, 20.5749f, 3.4791f, 20.4793f, 3.2874f, 20.2875f)
                curveTo(3.09569f, 20.0958f, 3.0f, 19.8584f, 3.0f, 19.5751f)
                close()
                // Inner circle, same centre as the outer one but radius 2.5. It runs bottom,
                // right, top, left (counterclockwise), which cuts a hole and leaves a ring 2 units
                // wide.
                moveTo(17.4999f, 19.075f)
                curveTo(18.1999f, 19.075f, 18.7916f, 18.8334f, 19.2748f, 18.3502f)
                curveTo(19.758f, 17.8669f, 19.9997f, 17.2753f, 19.9997f, 16.5752f)
                curveTo(19.9997f, 15.8752f, 19.758f, 15.2835f, 19.2748f, 14.8003f)
                curveTo(18.7916f, 14.3171f, 18.1999f, 14.0754f, 17.4999f, 14.0754f)
                curveTo(16.7998f, 14.0754f, 16.2082f, 14.3171f, 15.725f, 14.8003f)
                curveTo(15.2417f, 15.2835f, 15.0001f, 15.8752f, 15.0001f, 16.5752f)
                curveTo(15.0001f, 17.2753f, 15.2417f, 17.8669f, 15.725f, 18.3502f)
                curveTo(16.2082f, 18.8334f, 16.7998f, 19.075f, 17.4999f, 19.075f)
                close()
                // Inner square from (5, 14.575) to (9, 18.575), 4 units on a side with sharp
                // corners. It heads right first, so it is counterclockwise and hollows out the
                // outer square, leaving a 2-unit border.
                moveTo(5.00002f, 18.5749f)
                horizontalLineTo(9.00005f)
                verticalLineTo(14.5749f)
                horizontalLineTo(5.00002f)
                verticalLineTo(18.5749f)
                close()
                // Inner triangle with base 10.05..13.95 at y ≈ 8.075 and apex at (12, 4.925). It
                // runs right, then up-left, so it is counterclockwise and leaves a hollow triangle
                // outline.
                moveTo(10.0501f, 8.07476f)
                horizontalLineTo(13.95f)
                lineTo(11.9999f, 4.92484f)
                lineTo(10.0498f, 8.07476f)
                horizontalLineTo(10.0501f)
                close()
            }
        }.build()
        return _shapes!!
    }

/**
 * Cache backing the Shapes getter; null only before the first read.
 */
private var _shapes: ImageVector? = null
