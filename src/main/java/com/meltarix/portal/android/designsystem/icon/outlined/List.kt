/*
 * Builds the outlined list icon as a Compose ImageVector once and caches it in a file-private
 * variable for later reads. The getter returns the cached instance when it is set. Otherwise it
 * builds one path filled black, made of six separate subpaths, then stores and returns it. Three
 * subpaths are bars in the right column and three are dots in the left, one pair per row at y 8,
 * 12 and 16. None of them overlap, so the fill rule never changes which areas fill.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the getter is first read; the getter sets it and nothing in this file clears it.
 */
private var cachedList: ImageVector? = null

/**
 * The icon representing list, typically used to show a collection of items.
 */
public val NovaIcons.Outlined.List: ImageVector
    get() {
        // A local copy lets the null check smart-cast for the early return.
        val current = cachedList
        if (current != null) {
            return current
        }
        // Viewport units equal dp at the 24 dp default size; drawn at 36 dp, every coordinate
        // scales by 1.5, so the bar ends at x 21 land at 31.5.
        return ImageVector.Builder(
            name = "Plasma.Outlined.List",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so the stroke values draw nothing and only the black fill of the six
            // subpaths shows.
            addPath(
                pathData = PathData {
                    // The top bar has straight edges from x 8 to 20 at y 7 and 9, with curved ends
                    // bulging out to x 7 and 21. That makes it 14 units long and 2 high, with
                    // rounded ends of radius 1.
                    moveTo(8f, 9f)
                    curveTo(7.71667f, 9f, 7.47917f, 8.90417f, 7.2875f, 8.7125f)
                    curveTo(7.09583f, 8.52083f, 7f, 8.28333f, 7f, 8f)
                    curveTo(7f, 7.71667f, 7.09583f, 7.47917f, 7.2875f, 7.2875f)
                    curveTo(7.47917f, 7.09583f, 7.71667f, 7f, 8f, 7f)
                    horizontalLineTo(20f)
                    curveTo(20.2833f, 7f, 20.5208f, 7.09583f, 20.7125f, 7.2875f)
                    curveTo(20.9042f, 7.47917f, 21f, 7.71667f, 21f, 8f)
                    curveTo(21f, 8.28333f, 20.9042f, 8.52083f, 20.7125f, 8.7125f)
                    curveTo(20.5208f, 8.90417f, 20.2833f, 9f, 20f, 9f)
                    horizontalLineTo(8f)
                    close()
                    // The middle bar is the top bar shifted down 4 units to centre on y 12, so
                    // rows are 4 apart and leave a 2-unit gap between bars.
                    moveTo(8f, 13f)
                    curveTo(7.71667f, 13f, 7.47917f, 12.9042f, 7.2875f, 12.7125f)
                    curveTo(7.09583f, 12.5208f, 7f, 12.2833f, 7f, 12f)
                    curveTo(7f, 11.7167f, 7.09583f, 11.4792f, 7.2875f, 11.2875f)
                    curveTo(7.47917f, 11.0958f, 7.71667f, 11f, 8f, 11f)
                    horizontalLineTo(20f)
                    curveTo(20.2833f, 11f, 20.5208f, 11.0958f, 20.7125f, 11.2875f)
                    curveTo(20.9042f, 11.4792f, 21f, 11.7167f, 21f, 12f)
                    curveTo(21f, 12.2833f, 20.9042f, 12.5208f, 20.7125f, 12.7125f)
                    curveTo(20.5208f, 12.9042f, 20.2833f, 13f, 20f, 13f)
                    horizontalLineTo(8f)
                    close()
                    // The bottom bar has the same shape, centred on y 16.
                    moveTo(8f, 17f)
                    curveTo(7.71667f, 17f, 7.47917f, 16.9042f, 7.2875f, 16.7125f)
                    curveTo(7.09583f, 16.5208f, 7f, 16.2833f, 7f, 16f)
                    curveTo(7f, 15.7167f, 7.09583f, 15.4792f, 7.2875f, 15.2875f)
                    curveTo(7.47917f, 15.0958f, 7.71667f, 15f, 8f, 15f)
                    horizontalLineTo(20f)
                    curveTo(20.2833f, 15f, 20.5208f, 15.0958f, 20.7125f, 15.2875f)
                    curveTo(20.9042f, 15.4792f, 21f, 15.7167f, 21f, 16f)
                    curveTo(21f, 16.2833f, 20.9042f, 16.5208f, 20.7125f, 16.7125f)
                    curveTo(20.5208f, 16.9042f, 20.2833f, 17f, 20f, 17f)
                    horizontalLineTo(8f)
                    close()
                    // Dots of radius 1 at x 4 follow, one per row, each drawn as a closed loop of
                    // eight cubic curves. Each dot spans x 3 to 5, which leaves a 2-unit gap
                    // before the bars begin at x 7. This first dot is centred at (4, 8).
                    moveTo(4f, 9f)
                    curveTo(3.71667f, 9f, 3.47917f, 8.90417f, 3.2875f, 8.7125f)
                    curveTo(3.09583f, 8.52083f, 3f, 8.28333f, 3f, 8f)
                    curveTo(3f, 7.71667f, 3.09583f, 7.47917f, 3.2875f, 7.2875f)
                    curveTo(3.47917f, 7.09583f, 3.71667f, 7f, 4f, 7f)
                    curveTo(4.28333f, 7f, 4.52083f, 7.09583f, 4.7125f, 7.2875f)
                    curveTo(4.90417f, 7.47917f, 5f, 7.71667f, 5f, 8f)
                    curveTo(5f, 8.28333f, 4.90417f, 8.52083f, 4.7125f, 8.7125f)
                    curveTo(4.52083f, 8.90417f, 4.28333f, 9f, 4f, 9f)
                    close()
                    // The middle dot has the same shape, centred at (4, 12).
                    moveTo(4f, 13f)
                    curveTo(3.71667f, 13f, 3.47917f, 12.9042f, 3.2875f, 12.7125f)
                    curveTo(3.09583f, 12.5208f, 3f, 12.2833f, 3f, 12f)
                    curveTo(3f, 11.7167f, 3.09583f, 11.4792f, 3.2875f, 11.2875f)
                    curveTo(3.47917f, 11.0958f, 3.71667f, 11f, 4f, 11f)
                    curveTo(4.28333f, 11f, 4.52083f, 11.0958f, 4.7125f, 11.2875f)
                    curveTo(4.90417f, 11.4792f, 5f, 11.7167f, 5f, 12f)
                    curveTo(5f, 12.2833f, 4.90417f, 12.5208f, 4.7125f, 12.7125f)
                    curveTo(4.52083f, 12.9042f, 4.28333f, 13f, 4f, 13f)
                    close()
                    // The bottom dot is centred at (4, 16) and closes the last of the six
                    // subpaths.
                    moveTo(4f, 17f)
                    curveTo(3.71667f, 17f, 3.47917f, 16.9042f, 3.2875f, 16.7125f)
                    curveTo(3.09583f, 16.5208f, 3f, 16.2833f, 3f, 16f)
                    curveTo(3f, 15.7167f, 3.09583f, 15.4792f, 3.2875f, 15.2875f)
                    curveTo(3.47917f, 15.0958f, 3.71667f, 15f, 4f, 15f)
                    curveTo(4.28333f, 15f, 4.52083f, 15.0958f, 4.7125f, 15.2875f)
                    curveTo(4.90417f, 15.4792f, 5f, 15.7167f, 5f, 16f)
                    curveTo(5f, 16.2833f, 4.90417f, 16.5208f, 4.7125f, 16.7125f)
                    curveTo(4.52083f, 16.9042f, 4.28333f, 17f, 4f, 17f)
                    close()
                },
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(value = Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            )
        }
            .build().also {
                // Storing the result here makes the next read return early instead of rebuilding
                // the vector.
                cachedList = it
            }
    }
