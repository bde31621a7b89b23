/*
 * Supplies a 24×24 outlined icon of a document: a rounded frame, two short horizontal bars in the
 * upper interior and a freehand wavy stroke lower down. All parts are filled subpaths of one path.
 * The empty interior depends on the nonzero fill rule and on the inner rectangle being wound
 * opposite to the outer edge. The getter builds the vector on first read, stores it in the
 * file-private variable and returns the stored object afterwards.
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

public val NovaIcons.Outlined.Contract: ImageVector
    get() {
        if (_contract != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var, even
            // right after a null check.
            return _contract!!
        }
        _contract = Builder(name = "Plasma.Outlined.Contract", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // DefaultFillType is the nonzero rule; under it, the frame's inner subpath cuts a hole
            // through the outer one.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // First bar, 8 by 2 units from (8,10) to (16,12), with both ends rounded to radius
                // 1.
                moveTo(8.0f, 11.0f)
                curveTo(8.0f, 10.45f, 8.45f, 10.0f, 9.0f, 10.0f)
                horizontalLineTo(15.0f)
                curveTo(15.55f, 10.0f, 16.0f, 10.45f, 16.0f, 11.0f)
                curveTo(16.0f, 11.55f, 15.55f, 12.0f, 15.0f, 12.0f)
                horizontalLineTo(9.0f)
                curveTo(8.45f, 12.0f, 8.0f, 11.55f, 8.0f, 11.0f)
                close()
                // Second bar, from (8,7) to (16,9). It is wound opposite to the first bar, but
                // either direction gives a nonzero count inside the hole, so both bars fill.
                moveTo(9.0f, 9.0f)
                horizontalLineTo(15.0f)
                curveTo(15.55f, 9.0f, 16.0f, 8.55f, 16.0f, 8.0f)
                curveTo(16.0f, 7.45f, 15.55f, 7.0f, 15.0f, 7.0f)
                horizontalLineTo(9.0f)
                curveTo(8.45f, 7.0f, 8.0f, 7.45f, 8.0f, 8.0f)
                curveTo(8.0f, 8.55f, 8.45f, 9.0f, 9.0f, 9.0f)
                close()
                // Outer edge of the frame, 16 by 20 units from (4,2) to (20,22) with corners of
                // radius 2. It runs down the right side first, which is clockwise on screen.
                moveTo(18.0f, 2.0f)
                curveTo(19.1046f, 2.0f, 20.0f, 2.89543f, 20.0f, 4.0f)
                verticalLineTo(20.0f)
                curveTo(20.0f, 21.1046f, 19.1046f, 22.0f, 18.0f, 22.0f)
                horizontalLineTo(6.0f)
                curveTo(4.89543f, 22.0f, 4.0f, 21.1046f, 4.0f, 20.0f)
                verticalLineTo(4.0f)
                curveTo(4.0f, 2.89543f, 4.89543f, 2.0f, 6.0f, 2.0f)
                horizontalLineTo(18.0f)
                close()
                // Inner edge, 12 by 16 units from (6,4) to (18,20), wound the other way. Inside it
                // the two edges add +1 and −1, so the count is 0 and the area stays empty, leaving
                // a frame 2 units thick; reversing this subpath would fill the whole document.
                moveTo(18.0f, 4.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(4.0f)
                close()
                // Wavy stroke spanning roughly x 7 to 17 and y 13 to 18.1, drawn as one closed
                // outline. It lies inside the hole, so it fills by its own winding alone.
                moveTo(7.28f, 17.57f)
                curveTo(7.53f, 17.69f, 7.83f, 17.59f, 7.95f, 17.35f)
                curveTo(8.7f, 15.86f, 9.18f, 15.03f, 9.48f, 14.56f)
                curveTo(9.45f, 14.98f, 9.38f, 15.48f, 9.34f, 15.82f)
                curveTo(9.16f, 17.29f, 9.08f, 17.89f, 9.7f, 17.99f)
                curveTo(9.74f, 17.99f, 9.77f, 17.99f, 9.8f, 17.99f)
                curveTo(10.2f, 17.99f, 10.38f, 17.58f, 10.66f, 16.99f)
                curveTo(10.7f, 16.89f, 10.76f, 16.77f, 10.83f, 16.64f)
                curveTo(10.93f, 17.11f, 11.08f, 17.63f, 11.6f, 17.7f)
                curveTo(12.15f, 17.77f, 12.5f, 17.21f, 12.84f, 16.67f)
                curveTo(12.91f, 16.99f, 13.06f, 17.34f, 13.4f, 17.61f)
                curveTo(14.02f, 18.09f, 15.09f, 18.08f, 16.64f, 17.6f)
                curveTo(16.9f, 17.52f, 17.05f, 17.24f, 16.97f, 16.97f)
                curveTo(16.89f, 16.71f, 16.61f, 16.56f, 16.34f, 16.64f)
                curveTo(14.7f, 17.15f, 14.16f, 16.93f, 14.0f, 16.81f)
                curveTo(13.81f, 16.67f, 13.78f, 16.36f, 13.75f, 16.08f)
                curveTo(13.72f, 15.77f, 13.66f, 15.26f, 13.15f, 15.18f)
                curveTo(12.63f, 15.1f, 12.31f, 15.6f, 11.98f, 16.14f)
                curveTo(11.93f, 16.22f, 11.86f, 16.33f, 11.79f, 16.43f)
                curveTo(11.79f, 16.38f, 11.77f, 16.34f, 11.76f, 16.3f)
                curveTo(11.67f, 15.83f, 11.55f, 15.24f, 11.01f, 15.18f)
                curveTo(10.75f, 15.15f, 10.55f, 15.26f, 10.37f, 15.45f)
                curveTo(10.54f, 14.02f, 10.59f, 13.16f, 9.93f, 13.0f)
                curveTo(9.42f, 12.88f, 8.94f, 13.08f, 7.03f, 16.89f)
                curveTo(6.91f, 17.14f, 7.01f, 17.44f, 7.25f, 17.56f)
                lineTo(7.28f, 17.57f)
                close()
            }
        }
        .build()
        return _contract!!
    }

/**
 * Cache for the built icon; null until the getter first runs.
 */
private var _contract: ImageVector? = null
