/*
 * Builds a success icon once, caches it in a private file-level variable, and hands the same
 * instance to each later read. It is one fill-only path with three subpaths: a rounded check mark,
 * an outer circle of radius 10 and an inner circle of radius 8, all centred at (12, 12). The two
 * circles wind in opposite directions, and the check winds the same way as the inner circle. Under
 * the default non-zero rule, this paints a 2-unit ring plus a solid check inside it.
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
 * Stays null until Success is first read. Only the getter assigns it, and it then holds the built
 * vector.
 */
@Suppress("ObjectPropertyName")
private var _success: ImageVector? = null

val NovaIcons.Outlined.Success: ImageVector
    get() {
        // A cached vector is returned directly, so the path below is built only once.
        if (_success != null) {
            return _success!!
        }
        // The viewport and default size are both 24, so one unit is 1dp at the default size. The
        // ring of 2 units is therefore 2dp thick at 24dp and 4dp thick at 48dp.
        _success = ImageVector.Builder(
            name = "Plasma.Outlined.Success",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            ).apply {
                // The path has a fill and no stroke, so the stroke settings have no effect. What
                // shows depends on the non-zero winding of the three subpaths together.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The check mark starts at its inner corner (10.6, 13.8) and runs up the short
                    // arm to a rounded end near (6.78, 12.35). It then comes down to the rounded
                    // bottom near (10.6, 16.18), goes up the long arm to a rounded end near
                    // (17.24, 9.54), and returns. Its shoelace area is negative.
                    moveTo(10.6f, 13.8f)
                    lineTo(8.425f, 11.625f)
                    // Each group of curveTo calls rounds one end or corner of the check mark. This
                    // group rounds the short arm's end.
                    curveTo(8.24167f, 11.4417f, 8.01267f, 11.3543f, 7.738f, 11.363f)
                    curveTo(7.46267f, 11.371f, 7.23333f, 11.4667f, 7.05f, 11.65f)
                    curveTo(6.86667f, 11.8333f, 6.775f, 12.0667f, 6.775f, 12.35f)
                    curveTo(6.775f, 12.6333f, 6.86667f, 12.8667f, 7.05f, 13.05f)
                    lineTo(9.9f, 15.9f)
                    curveTo(10.0833f, 16.0833f, 10.3167f, 16.175f, 10.6f, 16.175f)
                    curveTo(10.8833f, 16.175f, 11.1167f, 16.0833f, 11.3f, 15.9f)
                    lineTo(16.975f, 10.225f)
                    curveTo(17.1583f, 10.0417f, 17.246f, 9.81233f, 17.238f, 9.537f)
                    curveTo(17.2293f, 9.26233f, 17.1333f, 9.03333f, 16.95f, 8.85f)
                    curveTo(16.7667f, 8.66667f, 16.5333f, 8.575f, 16.25f, 8.575f)
                    curveTo(15.9667f, 8.575f, 15.7333f, 8.66667f, 15.55f, 8.85f)
                    lineTo(10.6f, 13.8f)
                    close()

                    // The outer circle uses eight cubic curves, one per 45 degrees, starting at
                    // the bottom (12, 22) and passing through (2, 12) and (12, 2). Its shoelace
                    // area is positive, giving winding +1 everywhere inside radius 10.
                    moveTo(12.0f, 22.0f)
                    curveTo(10.6167f, 22.0f, 9.31667f, 21.7373f, 8.1f, 21.212f)
                    curveTo(6.88333f, 20.6873f, 5.825f, 19.975f, 4.925f, 19.075f)
                    curveTo(4.025f, 18.175f, 3.31267f, 17.1167f, 2.788f, 15.9f)
                    curveTo(2.26267f, 14.6833f, 2.0f, 13.3833f, 2.0f, 12.0f)
                    curveTo(2.0f, 10.6167f, 2.26267f, 9.31667f, 2.788f, 8.1f)
                    curveTo(3.31267f, 6.88333f, 4.025f, 5.825f, 4.925f, 4.925f)
                    curveTo(5.825f, 4.025f, 6.88333f, 3.31233f, 8.1f, 2.787f)
                    curveTo(9.31667f, 2.26233f, 10.6167f, 2.0f, 12.0f, 2.0f)
                    curveTo(13.3833f, 2.0f, 14.6833f, 2.26233f, 15.9f, 2.787f)
                    curveTo(17.1167f, 3.31233f, 18.175f, 4.025f, 19.075f, 4.925f)
                    curveTo(19.975f, 5.825f, 20.6873f, 6.88333f, 21.212f, 8.1f)
                    curveTo(21.7373f, 9.31667f, 22.0f, 10.6167f, 22.0f, 12.0f)
                    curveTo(22.0f, 13.3833f, 21.7373f, 14.6833f, 21.212f, 15.9f)
                    curveTo(20.6873f, 17.1167f, 19.975f, 18.175f, 19.075f, 19.075f)
                    curveTo(18.175f, 19.975f, 17.1167f, 20.6873f, 15.9f, 21.212f)
                    curveTo(14.6833f, 21.7373f, 13.3833f, 22.0f, 12.0f, 22.0f)
                    close()

                    // The inner circle starts at (12, 20) and passes through (20, 12) first, so it
                    // winds opposite to the outer circle. Inside radius 8 the winding is +1 − 1 =
                    // 0, so the interior is empty.
                    moveTo(12.0f, 20.0f)
                    // A point on the check, such as (10.6, 15), adds the check's −1 to get winding
                    // −1 in total, so it is filled. A point off the check, such as (12, 10), stays
                    // at 0 and is empty.
                    curveTo(14.2167f, 20.0f, 16.1043f, 19.221f, 17.663f, 17.663f)
                    curveTo(19.221f, 16.1043f, 20.0f, 14.2167f, 20.0f, 12.0f)
                    curveTo(20.0f, 9.78333f, 19.221f, 7.89567f, 17.663f, 6.337f)
                    curveTo(16.1043f, 4.779f, 14.2167f, 4.0f, 12.0f, 4.0f)
                    curveTo(9.78333f, 4.0f, 7.896f, 4.779f, 6.338f, 6.337f)
                    curveTo(4.77933f, 7.89567f, 4.0f, 9.78333f, 4.0f, 12.0f)
                    curveTo(4.0f, 14.2167f, 4.77933f, 16.1043f, 6.338f, 17.663f)
                    curveTo(7.896f, 19.221f, 9.78333f, 20.0f, 12.0f, 20.0f)
                    close()
                }
            }
            .build()
        // The non-null assertion holds because the vector was assigned just above.
        return _success!!
    }
