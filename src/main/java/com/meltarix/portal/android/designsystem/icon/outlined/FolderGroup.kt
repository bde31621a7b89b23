/*
 * Supplies an outlined folder icon with a group of people on it as an extension property on
 * NovaIcons.Outlined. The first read builds a 24 by 24 dp ImageVector and caches it in a
 * file-private variable, which every later read returns. After the two folder contours that form
 * the hollow frame, four more contours draw a front figure's body and head and a partly hidden
 * second figure's shoulder and head. Every figure contour is wound clockwise like the outer edge,
 * so under the non-zero fill rule each one fills solid inside the hollow.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Cache for the built vector. It is null until FolderGroup is first read.
 */
private var _folderGroup: ImageVector? = null

val NovaIcons.Outlined.FolderGroup: ImageVector get() {
    if (_folderGroup != null) {
        return _folderGroup!!
    }
    _folderGroup = Builder(
        name = "Plasma.Outlined.FolderGroup",
        defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1.0f,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
        ) {
            // The folder outline and its inner cut-out repeat Folder.kt exactly. Edits to the
            // folder shape there have to be repeated here.
            moveTo(4.0f, 20.0f)
            curveTo(3.45f, 20.0f, 2.97917f, 19.8042f, 2.5875f, 19.4125f)
            curveTo(2.19583f, 19.0208f, 2.0f, 18.55f, 2.0f, 18.0f)
            verticalLineTo(6.0f)
            curveTo(2.0f, 5.45f, 2.19583f, 4.97917f, 2.5875f, 4.5875f)
            curveTo(2.97917f, 4.19583f, 3.45f, 4.0f, 4.0f, 4.0f)
            horizontalLineTo(9.175f)
            curveTo(9.44167f, 4.0f, 9.69583f, 4.05f, 9.9375f, 4.15f)
            curveTo(10.1792f, 4.25f, 10.3917f, 4.39167f, 10.575f, 4.575f)
            lineTo(12.0f, 6.0f)
            horizontalLineTo(20.0f)
            curveTo(20.55f, 6.0f, 21.0208f, 6.19583f, 21.4125f, 6.5875f)
            curveTo(21.8042f, 6.97917f, 22.0f, 7.45f, 22.0f, 8.0f)
            verticalLineTo(18.0f)
            curveTo(22.0f, 18.55f, 21.8042f, 19.0208f, 21.4125f, 19.4125f)
            curveTo(21.0208f, 19.8042f, 20.55f, 20.0f, 20.0f, 20.0f)
            horizontalLineTo(4.0f)
            close()
            moveTo(4.0f, 18.0f)
            horizontalLineTo(20.0f)
            verticalLineTo(8.0f)
            horizontalLineTo(11.175f)
            lineTo(9.175f, 6.0f)
            horizontalLineTo(4.0f)
            verticalLineTo(18.0f)
            close()
            // The front figure's body starts at the lower left (9, 16.7222) and rises to y=16.05.
            // It arches over a peak at (12.6667, 14.125), comes down the right side to x 16.3333
            // and closes along a flat base. The shape is symmetric about x 12.6667, which lies
            // 3.6667 from each side.
            moveTo(9.0f, 16.7222f)
            verticalLineTo(16.05f)
            curveTo(9.0f, 15.7903f, 9.06684f, 15.5516f, 9.20052f, 15.3339f)
            curveTo(9.3342f, 15.1161f, 9.51181f, 14.95f, 9.73333f, 14.8354f)
            curveTo(10.2069f, 14.5986f, 10.6882f, 14.421f, 11.1771f, 14.3026f)
            curveTo(11.666f, 14.1842f, 12.1625f, 14.125f, 12.6667f, 14.125f)
            curveTo(13.1708f, 14.125f, 13.6674f, 14.1842f, 14.1563f, 14.3026f)
            curveTo(14.6451f, 14.421f, 15.1264f, 14.5986f, 15.6f, 14.8354f)
            curveTo(15.8215f, 14.95f, 15.9991f, 15.1161f, 16.1328f, 15.3339f)
            curveTo(16.2665f, 15.5516f, 16.3333f, 15.7903f, 16.3333f, 16.05f)
            verticalLineTo(16.7222f)
            horizontalLineTo(9.0f)
            close()
            // The rear figure's shoulder sits right of the front body, from x 17.25 to 19.0833.
            // Its left edge meets the front body's edge near (16.1729, 14.1938), so the two shapes
            // read as overlapping.
            moveTo(17.2729f, 16.7222f)
            lineTo(17.25f, 15.9583f)
            curveTo(17.25f, 15.6222f, 17.1564f, 15.2995f, 16.9693f, 14.9901f)
            curveTo(16.7821f, 14.6807f, 16.5167f, 14.4153f, 16.1729f, 14.1938f)
            curveTo(16.5625f, 14.2396f, 16.9292f, 14.3179f, 17.2729f, 14.4286f)
            curveTo(17.6167f, 14.5394f, 17.9375f, 14.675f, 18.2354f, 14.8354f)
            curveTo(18.5104f, 14.9882f, 18.7205f, 15.1582f, 18.8656f, 15.3453f)
            curveTo(19.0108f, 15.5325f, 19.0833f, 15.7368f, 19.0833f, 15.9583f)
            verticalLineTo(16.7222f)
            horizontalLineTo(17.2729f)
            close()
            // The front head is a circle drawn as four curves from its bottom point. It is centred
            // at (12.6667, 11.8333) with radius 1.8333, so it spans x 10.8333 to 14.5 and y 10 to
            // 13.6667, about 0.46 above the body's peak at 14.125.
            moveTo(12.6667f, 13.6667f)
            curveTo(12.1625f, 13.6667f, 11.7309f, 13.4872f, 11.3719f, 13.1281f)
            curveTo(11.0128f, 12.7691f, 10.8333f, 12.3375f, 10.8333f, 11.8333f)
            curveTo(10.8333f, 11.3292f, 11.0128f, 10.8976f, 11.3719f, 10.5385f)
            curveTo(11.7309f, 10.1795f, 12.1625f, 10.0f, 12.6667f, 10.0f)
            curveTo(13.1708f, 10.0f, 13.6024f, 10.1795f, 13.9615f, 10.5385f)
            curveTo(14.3205f, 10.8976f, 14.5f, 11.3292f, 14.5f, 11.8333f)
            curveTo(14.5f, 12.3375f, 14.3205f, 12.7691f, 13.9615f, 13.1281f)
            curveTo(13.6024f, 13.4872f, 13.1708f, 13.6667f, 12.6667f, 13.6667f)
            close()
            // The rear head has the same radius as the front head, centred at (15.4167, 11.8333).
            // Its left side is replaced by an inward curve through x 14.775, which leaves a gap
            // from the front head, whose right edge is at 14.5. Only a crescent is drawn, so the
            // rear head appears to sit behind the front one.
            moveTo(17.25f, 11.8333f)
            curveTo(17.25f, 12.3375f, 17.0705f, 12.7691f, 16.7115f, 13.1281f)
            curveTo(16.3524f, 13.4872f, 15.9208f, 13.6667f, 15.4167f, 13.6667f)
            curveTo(15.3326f, 13.6667f, 15.2257f, 13.6571f, 15.0958f, 13.638f)
            curveTo(14.966f, 13.6189f, 14.859f, 13.5979f, 14.775f, 13.575f)
            curveTo(14.9813f, 13.3306f, 15.1398f, 13.0594f, 15.2505f, 12.7615f)
            curveTo(15.3613f, 12.4635f, 15.4167f, 12.1542f, 15.4167f, 11.8333f)
            curveTo(15.4167f, 11.5125f, 15.3613f, 11.2031f, 15.2505f, 10.9052f)
            curveTo(15.1398f, 10.6073f, 14.9813f, 10.3361f, 14.775f, 10.0917f)
            curveTo(14.8819f, 10.0535f, 14.9889f, 10.0286f, 15.0958f, 10.0172f)
            curveTo(15.2028f, 10.0057f, 15.3097f, 10.0f, 15.4167f, 10.0f)
            curveTo(15.9208f, 10.0f, 16.3524f, 10.1795f, 16.7115f, 10.5385f)
            curveTo(17.0705f, 10.8976f, 17.25f, 11.3292f, 17.25f, 11.8333f)
            close()
        }
    }.build()
    return _folderGroup!!
}
