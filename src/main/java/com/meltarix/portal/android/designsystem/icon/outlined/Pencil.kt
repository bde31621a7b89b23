/*
 * Builds the outlined pencil glyph as a Compose ImageVector on the first read of
 * NovaIcons.Outlined.Pencil, then keeps it in a file-private field so later reads return that same
 * instance. The getter checks the field, runs the builder once, stores the result and returns it.
 * One filled path holds three subpaths, and the hollow body comes from winding direction rather
 * than from a stroke.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Pencil: ImageVector
    get() {
        // The cache is a mutable top-level property, so Kotlin cannot smart-cast it after the null
        // check; the !! asserts what the check just proved.
        if (_pencil != null) {
            return _pencil!!
        }
        // The 24 by 24 viewport at a 24 dp default size maps one path unit to one dp, and
        // autoMirror false keeps the glyph unflipped in right-to-left layouts.
        _pencil = Builder(name = "Plasma.Outlined.Pencil", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // DefaultFillType selects the nonzero rule, and this quad turns the opposite way
                // from the outline that follows it, so it cuts out the hollow shaft. The hollow
                // ends at the diagonal from (14.775, 7.8) to (16.2, 9.225), which leaves the
                // top-right cap solid.
                moveTo(5.0f, 19.0f)
                horizontalLineTo(6.425f)
                lineTo(16.2f, 9.225f)
                lineTo(14.775f, 7.8f)
                lineTo(5.0f, 17.575f)
                verticalLineTo(19.0f)
                close()
                moveTo(4.0f, 21.0f)
                // Each pair of cubics rounds one corner; here the path goes from (4, 21) to (3,
                // 20), a quarter turn of radius 1 at the bottom-left.
                curveTo(3.71667f, 21.0f, 3.47917f, 20.9042f, 3.2875f, 20.7125f)
                curveTo(3.09583f, 20.5208f, 3.0f, 20.2833f, 3.0f, 20.0f)
                verticalLineTo(17.575f)
                curveTo(3.0f, 17.3083f, 3.05f, 17.0542f, 3.15f, 16.8125f)
                curveTo(3.25f, 16.5708f, 3.39167f, 16.3583f, 3.575f, 16.175f)
                lineTo(16.2f, 3.575f)
                curveTo(16.4f, 3.39167f, 16.6208f, 3.25f, 16.8625f, 3.15f)
                curveTo(17.1042f, 3.05f, 17.3583f, 3.0f, 17.625f, 3.0f)
                curveTo(17.8917f, 3.0f, 18.15f, 3.05f, 18.4f, 3.15f)
                curveTo(18.65f, 3.25f, 18.8667f, 3.4f, 19.05f, 3.6f)
                lineTo(20.425f, 5.0f)
                curveTo(20.625f, 5.18333f, 20.7708f, 5.4f, 20.8625f, 5.65f)
                curveTo(20.9542f, 5.9f, 21.0f, 6.15f, 21.0f, 6.4f)
                curveTo(21.0f, 6.66667f, 20.9542f, 6.92083f, 20.8625f, 7.1625f)
                curveTo(20.7708f, 7.40417f, 20.625f, 7.625f, 20.425f, 7.825f)
                lineTo(7.825f, 20.425f)
                curveTo(7.64167f, 20.6083f, 7.42917f, 20.75f, 7.1875f, 20.85f)
                curveTo(6.94583f, 20.95f, 6.69167f, 21.0f, 6.425f, 21.0f)
                horizontalLineTo(4.0f)
                close()
                moveTo(15.475f, 8.525f)
                lineTo(14.775f, 7.8f)
                lineTo(16.2f, 9.225f)
                lineTo(15.475f, 8.525f)
                close()
            }
        }
        .build()
        return _pencil!!
    }

private var _pencil: ImageVector? = null
