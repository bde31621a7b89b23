/*
 * Builds and caches the outlined PGP padlock with a warning mark. The body, ring hole and open
 * shackle outline match LockPgpOpen, but the solid bar is replaced by an exclamation mark: a short
 * rounded stroke above a dot. Everything is one black path filled with the non-zero rule. Both
 * mark subpaths lie inside the ring hole, where the windings of the outline and the ring cancel,
 * so each one shows as filled. As with the other icons, the getter builds the vector once and then
 * returns the stored instance.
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

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the first read, and nothing here resets it.
 */
private var lockPgpWarningCache: ImageVector? = null
/**
 * Plasma Outlined icon for [LockPgpWarning].
 */
@ExperimentalNovaApi
public val NovaIcons.Outlined.LockPgpWarning: ImageVector
    get() {
        // Reuses the built icon. The `!!` is needed because Kotlin cannot smart-cast a mutable
        // top-level var.
        if (lockPgpWarningCache != null) {
            return lockPgpWarningCache!!
        }
        // The 24-unit viewport is shown at 24 dp by default, so one unit equals one dp.
        lockPgpWarningCache = ImageVector.Builder(
            name = "Plasma.Outlined.LockPgpWarning",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // Black fill with no stroke. A tint from Compose's Icon would replace this colour.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // This outline of the open shackle and round body is identical point for point to
                // LockPgpOpen's, but the two are separate code, so changing one does not change
                // the other.
                moveTo(x = 18.93f, y = 10.2401f)
                curveTo(x1 = 21.27f, y1 = 7.90012f, x2 = 21.27f, y2 = 4.09012f, x3 = 18.93f, y3 = 1.75012f)
                curveTo(x1 = 16.59f, y1 = -0.589883f, x2 = 12.78f, y2 = -0.589883f, x3 = 10.44f, y3 = 1.75012f)
                lineTo(x = 7.61f, y = 4.58012f)
                curveTo(x1 = 7.22f, y1 = 4.97012f, x2 = 7.22f, y2 = 5.60012f, x3 = 7.61f, y3 = 5.99012f)
                curveTo(x1 = 8.0f, y1 = 6.38012f, x2 = 8.63f, y2 = 6.38012f, x3 = 9.02f, y3 = 5.99012f)
                lineTo(x = 11.85f, y = 3.16012f)
                curveTo(x1 = 13.41f, y1 = 1.60012f, x2 = 15.95f, y2 = 1.60012f, x3 = 17.51f, y3 = 3.16012f)
                curveTo(x1 = 19.07f, y1 = 4.72012f, x2 = 19.07f, y2 = 7.26012f, x3 = 17.51f, y3 = 8.82012f)
                lineTo(x = 16.6f, y = 9.73012f)
                curveTo(x1 = 15.37f, y1 = 8.65012f, x2 = 13.76f, y2 = 8.00012f, x3 = 12.0f, y3 = 8.00012f)
                curveTo(x1 = 8.13f, y1 = 8.00012f, x2 = 5.0f, y2 = 11.1301f, x3 = 5.0f, y3 = 15.0001f)
                curveTo(x1 = 5.0f, y1 = 18.8701f, x2 = 8.13f, y2 = 22.0001f, x3 = 12.0f, y3 = 22.0001f)
                curveTo(x1 = 15.87f, y1 = 22.0001f, x2 = 19.0f, y2 = 18.8701f, x3 = 19.0f, y3 = 15.0001f)
                // From here a straight line closes back to the start, joining the body circle at
                // (17.91,11.26) to the shackle's outer edge.
                curveTo(x1 = 19.0f, y1 = 13.6201f, x2 = 18.6f, y2 = 12.3401f, x3 = 17.91f, y3 = 11.2601f)
                lineTo(x = 18.93f, y = 10.2401f)
                close()
                // The ring hole has radius 5 about (12,15) and is wound opposite to the outline,
                // so it is cut out.
                moveTo(x = 12.0f, y = 20.0001f)
                curveTo(x1 = 9.24f, y1 = 20.0001f, x2 = 7.0f, y2 = 17.7601f, x3 = 7.0f, y3 = 15.0001f)
                curveTo(x1 = 7.0f, y1 = 12.2401f, x2 = 9.24f, y2 = 10.0001f, x3 = 12.0f, y3 = 10.0001f)
                curveTo(x1 = 14.76f, y1 = 10.0001f, x2 = 17.0f, y2 = 12.2401f, x3 = 17.0f, y3 = 15.0001f)
                curveTo(x1 = 17.0f, y1 = 17.7601f, x2 = 14.76f, y2 = 20.0001f, x3 = 12.0f, y3 = 20.0001f)
                close()
                // The dot of the mark is a circle of radius 1 about (12,18). Its bottom at y 19
                // sits 1 unit short of the ring hole's edge at y 20.
                moveTo(x = 12.0f, y = 19.0001f)
                curveTo(x1 = 11.45f, y1 = 19.0001f, x2 = 11.0f, y2 = 18.5501f, x3 = 11.0f, y3 = 18.0001f)
                curveTo(x1 = 11.0f, y1 = 17.4501f, x2 = 11.45f, y2 = 17.0001f, x3 = 12.0f, y3 = 17.0001f)
                curveTo(x1 = 12.55f, y1 = 17.0001f, x2 = 13.0f, y2 = 17.4501f, x3 = 13.0f, y3 = 18.0001f)
                curveTo(x1 = 13.0f, y1 = 18.5501f, x2 = 12.55f, y2 = 19.0001f, x3 = 12.0f, y3 = 19.0001f)
                close()
                // The stroke of the mark has straight sides at x 11 and 13 running from y 11.91 to
                // 15.09. Its end curves are flatter than half circles and reach y 11 and y 16,
                // which leaves a gap of 1 unit between the stroke's bottom at 16 and the dot's top
                // at 17.
                moveTo(x = 13.0f, y = 15.0901f)
                curveTo(x1 = 13.0f, y1 = 15.5901f, x2 = 12.55f, y2 = 16.0001f, x3 = 12.0f, y3 = 16.0001f)
                curveTo(x1 = 11.45f, y1 = 16.0001f, x2 = 11.0f, y2 = 15.5901f, x3 = 11.0f, y3 = 15.0901f)
                verticalLineTo(y = 11.9101f)
                curveTo(x1 = 11.0f, y1 = 11.4101f, x2 = 11.45f, y2 = 11.0001f, x3 = 12.0f, y3 = 11.0001f)
                curveTo(x1 = 12.55f, y1 = 11.0001f, x2 = 13.0f, y2 = 11.4101f, x3 = 13.0f, y3 = 11.9101f)
                verticalLineTo(y = 15.0901f)
                close()
            }
        }.build()
        return lockPgpWarningCache!!
    }
