/*
 * Supplies a 24×24 outlined icon made of four filled L-shaped brackets, one near each corner, with
 * their bends at (7,7), (17,7), (7,17) and (17,17) and their arms reaching out to 3 units from the
 * viewport edges. The extension getter builds the ImageVector on first read and stores it in the
 * file-private backing variable. Once that variable is set, each later read returns the stored
 * object instead of rebuilding the paths.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Returns the cached vector if present; otherwise builds the single black path, stores it and
 * returns it.
 */
public val NovaIcons.Outlined.Collapse: ImageVector
    get() {
        if (_collapse != null) {
            // The !! is needed even after the null check because Kotlin does not smart-cast a
            // mutable top-level var; the check just above means it cannot throw here.
            return _collapse!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp when drawn at
        // default size; the name string does not affect the geometry.
        _collapse = Builder(name = "Plasma.Outlined.Collapse", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Shapes are filled in solid black with a null stroke, so the stroke width, cap, join
            // and miter values have no visible effect; each bracket is a closed outline 2 units
            // thick, not a stroked line.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Bottom-left bracket, bending at (7,17) with arms out to x = 3 and down to y =
                // 21. Arm ends are rounded by curve pairs: (4,18)→(3,17)→(4,16) traces a half
                // circle of radius 1 centred at (4,17).
                moveTo(6.0f, 18.0f)
                horizontalLineTo(4.0f)
                curveTo(3.71667f, 18.0f, 3.47917f, 17.9042f, 3.2875f, 17.7125f)
                curveTo(3.09583f, 17.5208f, 3.0f, 17.2833f, 3.0f, 17.0f)
                curveTo(3.0f, 16.7167f, 3.09583f, 16.4792f, 3.2875f, 16.2875f)
                curveTo(3.47917f, 16.0958f, 3.71667f, 16.0f, 4.0f, 16.0f)
                horizontalLineTo(7.0f)
                curveTo(7.28333f, 16.0f, 7.52083f, 16.0958f, 7.7125f, 16.2875f)
                curveTo(7.90417f, 16.4792f, 8.0f, 16.7167f, 8.0f, 17.0f)
                verticalLineTo(20.0f)
                curveTo(8.0f, 20.2833f, 7.90417f, 20.5208f, 7.7125f, 20.7125f)
                curveTo(7.52083f, 20.9042f, 7.28333f, 21.0f, 7.0f, 21.0f)
                curveTo(6.71667f, 21.0f, 6.47917f, 20.9042f, 6.2875f, 20.7125f)
                curveTo(6.09583f, 20.5208f, 6.0f, 20.2833f, 6.0f, 20.0f)
                verticalLineTo(18.0f)
                close()
                // Bottom-right bracket, the first one mirrored across x = 12: bend at (17,17),
                // arms to x = 21 and y = 21.
                moveTo(18.0f, 18.0f)
                verticalLineTo(20.0f)
                curveTo(18.0f, 20.2833f, 17.9042f, 20.5208f, 17.7125f, 20.7125f)
                curveTo(17.5208f, 20.9042f, 17.2833f, 21.0f, 17.0f, 21.0f)
                curveTo(16.7167f, 21.0f, 16.4792f, 20.9042f, 16.2875f, 20.7125f)
                curveTo(16.0958f, 20.5208f, 16.0f, 20.2833f, 16.0f, 20.0f)
                verticalLineTo(17.0f)
                curveTo(16.0f, 16.7167f, 16.0958f, 16.4792f, 16.2875f, 16.2875f)
                curveTo(16.4792f, 16.0958f, 16.7167f, 16.0f, 17.0f, 16.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 16.0f, 20.5208f, 16.0958f, 20.7125f, 16.2875f)
                curveTo(20.9042f, 16.4792f, 21.0f, 16.7167f, 21.0f, 17.0f)
                curveTo(21.0f, 17.2833f, 20.9042f, 17.5208f, 20.7125f, 17.7125f)
                curveTo(20.5208f, 17.9042f, 20.2833f, 18.0f, 20.0f, 18.0f)
                horizontalLineTo(18.0f)
                close()
                // Top-left bracket, the first one mirrored across y = 12: bend at (7,7), arms to x
                // = 3 and y = 3.
                moveTo(6.0f, 6.0f)
                verticalLineTo(4.0f)
                curveTo(6.0f, 3.71667f, 6.09583f, 3.47917f, 6.2875f, 3.2875f)
                curveTo(6.47917f, 3.09583f, 6.71667f, 3.0f, 7.0f, 3.0f)
                curveTo(7.28333f, 3.0f, 7.52083f, 3.09583f, 7.7125f, 3.2875f)
                curveTo(7.90417f, 3.47917f, 8.0f, 3.71667f, 8.0f, 4.0f)
                verticalLineTo(7.0f)
                curveTo(8.0f, 7.28333f, 7.90417f, 7.52083f, 7.7125f, 7.7125f)
                curveTo(7.52083f, 7.90417f, 7.28333f, 8.0f, 7.0f, 8.0f)
                horizontalLineTo(4.0f)
                curveTo(3.71667f, 8.0f, 3.47917f, 7.90417f, 3.2875f, 7.7125f)
                curveTo(3.09583f, 7.52083f, 3.0f, 7.28333f, 3.0f, 7.0f)
                curveTo(3.0f, 6.71667f, 3.09583f, 6.47917f, 3.2875f, 6.2875f)
                curveTo(3.47917f, 6.09583f, 3.71667f, 6.0f, 4.0f, 6.0f)
                horizontalLineTo(6.0f)
                close()
                // Top-right bracket, bending at (17,7) with arms to x = 21 and y = 3; close() ends
                // each subpath so every bracket is its own filled region.
                moveTo(18.0f, 6.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 6.0f, 20.5208f, 6.09583f, 20.7125f, 6.2875f)
                curveTo(20.9042f, 6.47917f, 21.0f, 6.71667f, 21.0f, 7.0f)
                curveTo(21.0f, 7.28333f, 20.9042f, 7.52083f, 20.7125f, 7.7125f)
                curveTo(20.5208f, 7.90417f, 20.2833f, 8.0f, 20.0f, 8.0f)
                horizontalLineTo(17.0f)
                curveTo(16.7167f, 8.0f, 16.4792f, 7.90417f, 16.2875f, 7.7125f)
                curveTo(16.0958f, 7.52083f, 16.0f, 7.28333f, 16.0f, 7.0f)
                verticalLineTo(4.0f)
                curveTo(16.0f, 3.71667f, 16.0958f, 3.47917f, 16.2875f, 3.2875f)
                curveTo(16.4792f, 3.09583f, 16.7167f, 3.0f, 17.0f, 3.0f)
                curveTo(17.2833f, 3.0f, 17.5208f, 3.09583f, 17.7125f, 3.2875f)
                curveTo(17.9042f, 3.47917f, 18.0f, 3.71667f, 18.0f, 4.0f)
                verticalLineTo(6.0f)
                close()
            }
        }
        .build()
        return _collapse!!
    }

/**
 * Holds the built icon; null means it has not been built yet, and only the getter above assigns
 * it.
 */
private var _collapse: ImageVector? = null
