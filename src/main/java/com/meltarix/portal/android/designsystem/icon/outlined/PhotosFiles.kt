/*
 * Builds the outlined photos-and-files glyph on the first read of NovaIcons.Outlined.PhotosFiles
 * and keeps the ImageVector in a file-private field that later reads return directly. One filled
 * path carries four subpaths: a picture frame, its cut-out, a tilted L-shaped band to the left of
 * and below the frame, and a two-peak landscape inside the frame. Holes come from winding
 * direction under the nonzero fill rule.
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

public val NovaIcons.Outlined.PhotosFiles: ImageVector
    get() {
        if (_photosFiles != null) {
            return _photosFiles!!
        }
        _photosFiles = Builder(name = "Plasma.Outlined.PhotosFiles", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = false).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer edge of the frame spans x 6.92 to 22 and y 2 to 17.08, with corners of
                // radius about 2.01, traced clockwise on screen.
                moveTo(8.93256f, 17.0772f)
                curveTo(8.37971f, 17.0772f, 7.90727f, 16.8762f, 7.51525f, 16.4842f)
                curveTo(7.12323f, 16.0922f, 6.92219f, 15.6197f, 6.92219f, 15.0669f)
                verticalLineTo(4.01029f)
                curveTo(6.92219f, 3.45746f, 7.12323f, 2.98504f, 7.51525f, 2.59304f)
                curveTo(7.90727f, 2.20103f, 8.37971f, 2.0f, 8.93256f, 2.0f)
                horizontalLineTo(19.9896f)
                curveTo(20.5425f, 2.0f, 21.0149f, 2.20103f, 21.4069f, 2.59304f)
                curveTo(21.799f, 2.98504f, 22.0f, 3.45746f, 22.0f, 4.01029f)
                verticalLineTo(15.0669f)
                curveTo(22.0f, 15.6197f, 21.799f, 16.0922f, 21.4069f, 16.4842f)
                curveTo(21.0149f, 16.8762f, 20.5425f, 17.0772f, 19.9896f, 17.0772f)
                horizontalLineTo(8.93256f)
                close()
                // The cut-out has square corners, spans x 8.93 to 19.99 and y 4.01 to 15.07, and
                // runs counterclockwise. The frame band is therefore about 2.01 units wide on
                // every side (8.93 - 6.92 and 22 - 19.99).
                moveTo(8.93256f, 15.0669f)
                horizontalLineTo(19.9896f)
                verticalLineTo(4.01029f)
                horizontalLineTo(8.93256f)
                verticalLineTo(15.0669f)
                close()
                // This is a single closed band with no inner subpath, so it fills solid. Its left
                // leg leans right by about 1.3 units over 11 of height. The leg stays left of x
                // 5.4 and the bottom leg stays below y 18.5, clear of the frame edges at x 6.92
                // and y 17.08.
                moveTo(5.61544f, 21.9823f)
                curveTo(5.06259f, 22.0527f, 4.56f, 21.912f, 4.11771f, 21.5803f)
                curveTo(3.67543f, 21.2486f, 3.41408f, 20.7962f, 3.35377f, 20.2434f)
                lineTo(2.01687f, 9.25716f)
                curveTo(1.94651f, 8.70433f, 2.09729f, 8.21181f, 2.4491f, 7.76954f)
                // The short horizontal step and the following cubics form the rounded top end of
                // the left leg, turning at about (4.96, 7.97).
                curveTo(2.80092f, 7.32728f, 3.25325f, 7.07599f, 3.80611f, 6.98553f)
                horizontalLineTo(3.85637f)
                curveTo(4.13782f, 6.93527f, 4.39917f, 7.01568f, 4.62031f, 7.21671f)
                curveTo(4.84145f, 7.41774f, 4.96207f, 7.66903f, 4.96207f, 7.97057f)
                curveTo(4.96207f, 8.22186f, 4.87161f, 8.44299f, 4.70072f, 8.62392f)
                curveTo(4.52984f, 8.80484f, 4.3087f, 8.92546f, 4.0574f, 8.97572f)
                horizontalLineTo(4.02725f)
                lineTo(5.38425f, 19.9821f)
                lineTo(17.2957f, 18.5246f)
                curveTo(17.5772f, 18.4945f, 17.8285f, 18.5548f, 18.0496f, 18.7256f)
                curveTo(18.2708f, 18.8965f, 18.3914f, 19.1176f, 18.4316f, 19.4091f)
                curveTo(18.4718f, 19.7006f, 18.4014f, 19.9419f, 18.2305f, 20.153f)
                curveTo(18.0597f, 20.364f, 17.8385f, 20.4846f, 17.547f, 20.5148f)
                lineTo(5.60539f, 21.9723f)
                lineTo(5.61544f, 21.9823f)
                close()
                // The landscape has a lower peak near (12.15, 9.84) and a higher one near (16.0,
                // 8.86), both dropping to a base at y 13.07 from x 10.46 to 18.45. It lies inside
                // the cut-out, where the frame leaves winding 0, so this subpath brings the
                // winding to nonzero and it fills.
                moveTo(13.7072f, 11.5489f)
                lineTo(12.5512f, 10.0412f)
                curveTo(12.4507f, 9.9105f, 12.32f, 9.84014f, 12.1492f, 9.84014f)
                curveTo(11.9783f, 9.84014f, 11.8476f, 9.9105f, 11.7471f, 10.0412f)
                lineTo(10.0584f, 12.2525f)
                curveTo(9.9277f, 12.4234f, 9.9076f, 12.5942f, 9.99806f, 12.7852f)
                curveTo(10.0885f, 12.9762f, 10.2494f, 13.0667f, 10.4604f, 13.0667f)
                horizontalLineTo(18.4517f)
                curveTo(18.6728f, 13.0667f, 18.8236f, 12.9762f, 18.9141f, 12.7852f)
                curveTo(19.0045f, 12.5942f, 18.9844f, 12.4234f, 18.8538f, 12.2525f)
                lineTo(16.4112f, 9.05613f)
                curveTo(16.3106f, 8.92546f, 16.18f, 8.8551f, 16.0091f, 8.8551f)
                curveTo(15.8382f, 8.8551f, 15.7075f, 8.92546f, 15.607f, 9.05613f)
                lineTo(13.6972f, 11.5489f)
                horizontalLineTo(13.7072f)
                close()
            }
        }
        .build()
        return _photosFiles!!
    }

private var _photosFiles: ImageVector? = null
