/*
 * Builds the outlined delete icon lazily: the getter on NovaIcons.Outlined returns the
 * file-private _delete cache when it is set, and otherwise builds the ImageVector once, stores it
 * and returns it. A single filled path on a 24 by 24 viewport holds four subpaths: a bin outline
 * with lid and handle, a cutout that hollows the body, and two bars inside the cutout.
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

val NovaIcons.Outlined.Delete: ImageVector
    get() {
        // The !! is required because Kotlin does not smart cast a mutable top-level property after
        // a null check.
        if (_delete != null) {
            return _delete!!
        }
        // The viewport equals the default size, so one path unit draws as one dp at the default
        // size.
        _delete = ImageVector.Builder(
            name = "Plasma.Outlined.Delete",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // With stroke null only the black fill is drawn. DefaultFillType is the non-zero
            // winding rule, which decides which subpaths become holes.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The outer outline runs clockwise on screen. It covers the body from x 5 to 19
                // down to y 21, the lid from x 4 to 20 between y 4 and 6, and the handle from x 9
                // to 15 up to y 3. Each rounded corner is two cubics: for example, (7,21) to
                // (5.588,20.413) to (5,19) forms a radius-2 corner.
                moveTo(7f, 21f)
                curveTo(6.45f, 21f, 5.97933f, 20.8043f, 5.588f, 20.413f)
                curveTo(5.196f, 20.021f, 5f, 19.55f, 5f, 19f)
                verticalLineTo(6f)
                curveTo(4.71667f, 6f, 4.479f, 5.90433f, 4.287f, 5.713f)
                curveTo(4.09567f, 5.521f, 4f, 5.28333f, 4f, 5f)
                curveTo(4f, 4.71667f, 4.09567f, 4.479f, 4.287f, 4.287f)
                curveTo(4.479f, 4.09567f, 4.71667f, 4f, 5f, 4f)
                horizontalLineTo(9f)
                curveTo(9f, 3.71667f, 9.096f, 3.479f, 9.288f, 3.287f)
                curveTo(9.47933f, 3.09567f, 9.71667f, 3f, 10f, 3f)
                horizontalLineTo(14f)
                curveTo(14.2833f, 3f, 14.521f, 3.09567f, 14.713f, 3.287f)
                curveTo(14.9043f, 3.479f, 15f, 3.71667f, 15f, 4f)
                horizontalLineTo(19f)
                curveTo(19.2833f, 4f, 19.5207f, 4.09567f, 19.712f, 4.287f)
                curveTo(19.904f, 4.479f, 20f, 4.71667f, 20f, 5f)
                curveTo(20f, 5.28333f, 19.904f, 5.521f, 19.712f, 5.713f)
                curveTo(19.5207f, 5.90433f, 19.2833f, 6f, 19f, 6f)
                verticalLineTo(19f)
                curveTo(19f, 19.55f, 18.8043f, 20.021f, 18.413f, 20.413f)
                curveTo(18.021f, 20.8043f, 17.55f, 21f, 17f, 21f)
                horizontalLineTo(7f)
                close()
                // The cutout spans x 7 to 17 and y 6 to 19 and is traced counter-clockwise. The
                // winding sums to +1 -1 = 0, so the body is hollow with walls and a floor 2 units
                // thick.
                moveTo(7f, 6f)
                verticalLineTo(19f)
                horizontalLineTo(17f)
                verticalLineTo(6f)
                horizontalLineTo(7f)
                close()
                // This bar spans x 9 to 11 and y 8 to 17 and is also counter-clockwise. Inside it
                // the winding is +1 -1 -1 = -1, so it is filled again within the cutout.
                moveTo(9f, 16f)
                curveTo(9f, 16.2833f, 9.096f, 16.5207f, 9.288f, 16.712f)
                curveTo(9.47933f, 16.904f, 9.71667f, 17f, 10f, 17f)
                curveTo(10.2833f, 17f, 10.521f, 16.904f, 10.713f, 16.712f)
                curveTo(10.9043f, 16.5207f, 11f, 16.2833f, 11f, 16f)
                verticalLineTo(9f)
                curveTo(11f, 8.71667f, 10.9043f, 8.479f, 10.713f, 8.287f)
                curveTo(10.521f, 8.09567f, 10.2833f, 8f, 10f, 8f)
                curveTo(9.71667f, 8f, 9.47933f, 8.09567f, 9.288f, 8.287f)
                curveTo(9.096f, 8.479f, 9f, 8.71667f, 9f, 9f)
                verticalLineTo(16f)
                close()
                // The same bar is shifted 4 units right, which mirrors the first bar about x 12.
                moveTo(13f, 16f)
                curveTo(13f, 16.2833f, 13.096f, 16.5207f, 13.288f, 16.712f)
                curveTo(13.4793f, 16.904f, 13.7167f, 17f, 14f, 17f)
                curveTo(14.2833f, 17f, 14.521f, 16.904f, 14.713f, 16.712f)
                curveTo(14.9043f, 16.5207f, 15f, 16.2833f, 15f, 16f)
                verticalLineTo(9f)
                curveTo(15f, 8.71667f, 14.9043f, 8.479f, 14.713f, 8.287f)
                curveTo(14.521f, 8.09567f, 14.2833f, 8f, 14f, 8f)
                curveTo(13.7167f, 8f, 13.4793f, 8.09567f, 13.288f, 8.287f)
                curveTo(13.096f, 8.479f, 13f, 8.71667f, 13f, 9f)
                verticalLineTo(16f)
                close()
            }
        }.build()
        return _delete!!
    }

/**
 * This stays null until the first read, and only the getter above writes it.
 */
private var _delete: ImageVector? = null
