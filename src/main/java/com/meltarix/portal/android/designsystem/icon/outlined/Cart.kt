/*
 * Supplies the outlined cart icon as a Compose ImageVector through an extension property on
 * NovaIcons.Outlined. The getter returns the file-private _cart when it is set; on the first read
 * it builds a 24 by 24 dp vector from one black-filled path, stores it in _cart and returns that.
 * The path holds four closed subpaths: two round wheels, a trapezoid window, and the outline of
 * the basket with its handle and base rail.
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

public val NovaIcons.Outlined.Cart: ImageVector
    get() {
        // After the first build, _cart is never cleared in this file, so every later read returns
        // the same instance without rebuilding.
        if (_cart != null) {
            return _cart!!
        }
        // The viewport matches the 24 dp default size, so one path unit equals one dp at that
        // size; every coordinate below lies between 1 and 22.
        _cart = Builder(
            name = "Plasma.Outlined.Cart",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Left wheel: a circle of radius 2 centred at (7, 20), traced with eight cubic
                // segments from its bottom point (7, 22) through (5, 20), (7, 18) and (9, 20) and
                // back.
                moveTo(x = 7.0f, y = 22.0f)
                curveTo(6.45f, 22.0f, 5.97933f, 21.8043f, 5.588f, 21.413f)
                curveTo(5.196f, 21.021f, 5.0f, 20.55f, 5.0f, 20.0f)
                curveTo(5.0f, 19.45f, 5.196f, 18.979f, 5.588f, 18.587f)
                curveTo(5.97933f, 18.1957f, 6.45f, 18.0f, 7.0f, 18.0f)
                curveTo(7.55f, 18.0f, 8.02067f, 18.1957f, 8.412f, 18.587f)
                curveTo(8.804f, 18.979f, 9.0f, 19.45f, 9.0f, 20.0f)
                curveTo(9.0f, 20.55f, 8.804f, 21.021f, 8.412f, 21.413f)
                curveTo(8.02067f, 21.8043f, 7.55f, 22.0f, 7.0f, 22.0f)
                close()
                // Right wheel: the same circle moved 10 units right, so it is centred at (17, 20).
                moveTo(x = 17.0f, y = 22.0f)
                curveTo(16.45f, 22.0f, 15.9793f, 21.8043f, 15.588f, 21.413f)
                curveTo(15.196f, 21.021f, 15.0f, 20.55f, 15.0f, 20.0f)
                curveTo(15.0f, 19.45f, 15.196f, 18.979f, 15.588f, 18.587f)
                curveTo(15.9793f, 18.1957f, 16.45f, 18.0f, 17.0f, 18.0f)
                curveTo(17.55f, 18.0f, 18.021f, 18.1957f, 18.413f, 18.587f)
                curveTo(18.8043f, 18.979f, 19.0f, 19.45f, 19.0f, 20.0f)
                curveTo(19.0f, 20.55f, 18.8043f, 21.021f, 18.413f, 21.413f)
                curveTo(18.021f, 21.8043f, 17.55f, 22.0f, 17.0f, 22.0f)
                close()
                // Window inside the basket: a trapezoid from (6.15, 6) and (18.3, 6) down to
                // (8.55, 11) and (15.55, 11). It winds opposite to the outline that starts below.
                // Under NonZero, the winding numbers cancel (1 plus minus 1 is 0), so this area is
                // left as a hole.
                moveTo(x = 6.15f, y = 6.0f)
                lineTo(x = 8.55f, y = 11.0f)
                horizontalLineTo(x = 15.55f)
                lineTo(x = 18.3f, y = 6.0f)
                horizontalLineTo(x = 6.15f)
                close()
                // Basket outline: it starts at the base rail's bottom-left corner, climbs the left
                // side to the handle at (1, 2) to (3.6, 4), then crosses the top at y 4. It then
                // runs down the right side to y 13 and returns along the rail between y 15 and 17.
                moveTo(x = 7.0f, y = 17.0f)
                curveTo(6.25f, 17.0f, 5.68333f, 16.6707f, 5.3f, 16.012f)
                curveTo(4.91667f, 15.354f, 4.9f, 14.7f, 5.25f, 14.05f)
                lineTo(x = 6.6f, y = 11.6f)
                lineTo(x = 3.0f, y = 4.0f)
                horizontalLineTo(x = 1.975f)
                curveTo(1.69167f, 4.0f, 1.45833f, 3.904f, 1.275f, 3.712f)
                curveTo(1.09167f, 3.52067f, 1.0f, 3.28333f, 1.0f, 3.0f)
                curveTo(1.0f, 2.71667f, 1.096f, 2.479f, 1.288f, 2.287f)
                curveTo(1.47933f, 2.09567f, 1.71667f, 2.0f, 2.0f, 2.0f)
                horizontalLineTo(x = 3.625f)
                curveTo(3.80833f, 2.0f, 3.98333f, 2.05f, 4.15f, 2.15f)
                curveTo(4.31667f, 2.25f, 4.44167f, 2.39167f, 4.525f, 2.575f)
                lineTo(x = 5.2f, y = 4.0f)
                horizontalLineTo(x = 19.95f)
                curveTo(20.4f, 4.0f, 20.7083f, 4.16667f, 20.875f, 4.5f)
                curveTo(21.0417f, 4.83333f, 21.0333f, 5.18333f, 20.85f, 5.55f)
                lineTo(x = 17.3f, y = 11.95f)
                curveTo(17.1167f, 12.2833f, 16.875f, 12.5417f, 16.575f, 12.725f)
                curveTo(16.275f, 12.9083f, 15.9333f, 13.0f, 15.55f, 13.0f)
                horizontalLineTo(x = 8.1f)
                lineTo(x = 7.0f, y = 15.0f)
                horizontalLineTo(x = 18.025f)
                curveTo(18.3083f, 15.0f, 18.5417f, 15.0957f, 18.725f, 15.287f)
                curveTo(18.9083f, 15.479f, 19.0f, 15.7167f, 19.0f, 16.0f)
                curveTo(19.0f, 16.2833f, 18.904f, 16.5207f, 18.712f, 16.712f)
                curveTo(18.5207f, 16.904f, 18.2833f, 17.0f, 18.0f, 17.0f)
                horizontalLineTo(x = 7.0f)
                close()
            }
        }.build()
        return _cart!!
    }

// Cached so the vector is built only once
private var _cart: ImageVector? = null
