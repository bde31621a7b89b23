/*
 * Builds a 24 by 24 outlined icon of two people on its first read and caches it in a file-private
 * variable that only this getter sets. One black path with non-zero fill carries six closed
 * subpaths. The front figure's shoulders and head are outer shapes paired with oppositely wound
 * holes. The figure behind is a solid crescent head and a solid shoulder piece. Subpath order does
 * not change the filled result, so the shoulder hole can come after both heads.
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

public val NovaIcons.Outlined.Users: ImageVector
    get() {
        val current = _users
        if (current != null) {
            return current
        }
        // One path unit maps to 1 dp at the default 24 dp size. autoMirror false keeps the two
        // figures in the same left-right placement in right-to-left layouts.
        _users = ImageVector.Builder(
            name = "Plasma.Outlined.Users",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // The stroke parameters are inert because stroke is null. Under the non-zero fill
            // rule, winding direction decides which subpaths become holes.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Front figure's shoulders span x 1 to 17 and y 13 to 20. The outline is traced
                // clockwise on screen (left side, top, right side, base), with lower corners of
                // radius 2.
                moveTo(x = 1.0f, y = 17.2f)
                curveTo(1.0f, 16.6333f, 1.14583f, 16.1125f, 1.4375f, 15.6375f)
                curveTo(1.72917f, 15.1625f, 2.11667f, 14.8f, 2.6f, 14.55f)
                curveTo(3.63333f, 14.0333f, 4.68333f, 13.6458f, 5.75f, 13.3875f)
                curveTo(6.81667f, 13.1292f, 7.9f, 13.0f, 9.0f, 13.0f)
                curveTo(10.1f, 13.0f, 11.1833f, 13.1292f, 12.25f, 13.3875f)
                curveTo(13.3167f, 13.6458f, 14.3667f, 14.0333f, 15.4f, 14.55f)
                curveTo(15.8833f, 14.8f, 16.2708f, 15.1625f, 16.5625f, 15.6375f)
                curveTo(16.8542f, 16.1125f, 17.0f, 16.6333f, 17.0f, 17.2f)
                verticalLineTo(18.0f)
                curveTo(17.0f, 18.55f, 16.8042f, 19.0208f, 16.4125f, 19.4125f)
                curveTo(16.0208f, 19.8042f, 15.55f, 20.0f, 15.0f, 20.0f)
                horizontalLineTo(3.0f)
                curveTo(2.45f, 20.0f, 1.97917f, 19.8042f, 1.5875f, 19.4125f)
                curveTo(1.19583f, 19.0208f, 1.0f, 18.55f, 1.0f, 18.0f)
                verticalLineTo(17.2f)
                close()

                // Rear figure's shoulders, solid with no matching hole. The base runs from x 21
                // back to 18.45, and the left edge swings up to meet the top near (16.65, 13.15),
                // placing the piece just right of the front shoulders, which end at x 17.
                moveTo(21.0f, 20.0f)
                horizontalLineTo(18.45f)
                curveTo(18.6333f, 19.7f, 18.7708f, 19.3792f, 18.8625f, 19.0375f)
                curveTo(18.9542f, 18.6958f, 19.0f, 18.35f, 19.0f, 18.0f)
                verticalLineTo(17.0f)
                curveTo(19.0f, 16.2667f, 18.7958f, 15.5625f, 18.3875f, 14.8875f)
                curveTo(17.9792f, 14.2125f, 17.4f, 13.6333f, 16.65f, 13.15f)
                curveTo(17.5f, 13.25f, 18.3f, 13.4208f, 19.05f, 13.6625f)
                curveTo(19.8f, 13.9042f, 20.5f, 14.2f, 21.15f, 14.55f)
                curveTo(21.75f, 14.8833f, 22.2083f, 15.2542f, 22.525f, 15.6625f)
                curveTo(22.8417f, 16.0708f, 23.0f, 16.5167f, 23.0f, 17.0f)
                verticalLineTo(18.0f)
                curveTo(23.0f, 18.55f, 22.8042f, 19.0208f, 22.4125f, 19.4125f)
                curveTo(22.0208f, 19.8042f, 21.55f, 20.0f, 21.0f, 20.0f)
                close()

                // Front head: a circle of radius 4 around (9, 8), traced clockwise from its bottom
                // point.
                moveTo(9.0f, 12.0f)
                curveTo(7.9f, 12.0f, 6.95833f, 11.6083f, 6.175f, 10.825f)
                curveTo(5.39167f, 10.0417f, 5.0f, 9.1f, 5.0f, 8.0f)
                curveTo(5.0f, 6.9f, 5.39167f, 5.95833f, 6.175f, 5.175f)
                curveTo(6.95833f, 4.39167f, 7.9f, 4.0f, 9.0f, 4.0f)
                curveTo(10.1f, 4.0f, 11.0417f, 4.39167f, 11.825f, 5.175f)
                curveTo(12.6083f, 5.95833f, 13.0f, 6.9f, 13.0f, 8.0f)
                curveTo(13.0f, 9.1f, 12.6083f, 10.0417f, 11.825f, 10.825f)
                curveTo(11.0417f, 11.6083f, 10.1f, 12.0f, 9.0f, 12.0f)
                close()

                // Rear head as a solid crescent: the right half of a radius 4 circle around (15,
                // 8), closed by an inner curve. That curve reaches x 13.6 at y 4.2 and 11.8 and
                // bulges to x 15 at y 8, keeping a gap from the front head, whose right edge is x
                // 13.
                moveTo(19.0f, 8.0f)
                curveTo(19.0f, 9.1f, 18.6083f, 10.0417f, 17.825f, 10.825f)
                curveTo(17.0417f, 11.6083f, 16.1f, 12.0f, 15.0f, 12.0f)
                curveTo(14.8167f, 12.0f, 14.5833f, 11.9792f, 14.3f, 11.9375f)
                curveTo(14.0167f, 11.8958f, 13.7833f, 11.85f, 13.6f, 11.8f)
                curveTo(14.05f, 11.2667f, 14.3958f, 10.675f, 14.6375f, 10.025f)
                curveTo(14.8792f, 9.375f, 15.0f, 8.7f, 15.0f, 8.0f)
                curveTo(15.0f, 7.3f, 14.8792f, 6.625f, 14.6375f, 5.975f)
                curveTo(14.3958f, 5.325f, 14.05f, 4.73333f, 13.6f, 4.2f)
                curveTo(13.8333f, 4.11667f, 14.0667f, 4.0625f, 14.3f, 4.0375f)
                curveTo(14.5333f, 4.0125f, 14.7667f, 4.0f, 15.0f, 4.0f)
                curveTo(16.1f, 4.0f, 17.0417f, 4.39167f, 17.825f, 5.175f)
                curveTo(18.6083f, 5.95833f, 19.0f, 6.9f, 19.0f, 8.0f)
                close()

                // Hole in the front shoulders from (3, 15) to (15, 18), traced counterclockwise.
                // It leaves a band 2 units thick on every side of the outer outline.
                moveTo(3.0f, 18.0f)
                horizontalLineTo(15.0f)
                verticalLineTo(17.2f)
                curveTo(15.0f, 17.0167f, 14.9542f, 16.85f, 14.8625f, 16.7f)
                curveTo(14.7708f, 16.55f, 14.65f, 16.4333f, 14.5f, 16.35f)
                curveTo(13.6f, 15.9f, 12.6917f, 15.5625f, 11.775f, 15.3375f)
                curveTo(10.8583f, 15.1125f, 9.93333f, 15.0f, 9.0f, 15.0f)
                curveTo(8.06667f, 15.0f, 7.14167f, 15.1125f, 6.225f, 15.3375f)
                curveTo(5.30833f, 15.5625f, 4.4f, 15.9f, 3.5f, 16.35f)
                curveTo(3.35f, 16.4333f, 3.22917f, 16.55f, 3.1375f, 16.7f)
                curveTo(3.04583f, 16.85f, 3.0f, 17.0167f, 3.0f, 17.2f)
                verticalLineTo(18.0f)
                close()

                // Hole in the front head: a circle of radius 2 on the same centre, traced
                // counterclockwise, which makes the head a ring 2 units wide.
                moveTo(9.0f, 10.0f)
                curveTo(9.55f, 10.0f, 10.0208f, 9.80417f, 10.4125f, 9.4125f)
                curveTo(10.8042f, 9.02083f, 11.0f, 8.55f, 11.0f, 8.0f)
                curveTo(11.0f, 7.45f, 10.8042f, 6.97917f, 10.4125f, 6.5875f)
                curveTo(10.0208f, 6.19583f, 9.55f, 6.0f, 9.0f, 6.0f)
                curveTo(8.45f, 6.0f, 7.97917f, 6.19583f, 7.5875f, 6.5875f)
                curveTo(7.19583f, 6.97917f, 7.0f, 7.45f, 7.0f, 8.0f)
                curveTo(7.0f, 8.55f, 7.19583f, 9.02083f, 7.5875f, 9.4125f)
                curveTo(7.97917f, 9.80417f, 8.45f, 10.0f, 9.0f, 10.0f)
                close()
            }
        }.build()
        // The line above always stores a built, non-null vector, so this never throws and only
        // supplies the non-null return type.
        return checkNotNull(_users)
    }

/**
 * Backing cache for the getter; it stays null until the first read. The suppression keeps the
 * leading-underscore name from being flagged by the naming inspection.
 */
@Suppress("ObjectPropertyName")
private var _users: ImageVector? = null
