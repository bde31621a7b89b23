/*
 * Supplies an outlined folder icon with a star on it as an extension property on
 * NovaIcons.Outlined. The first read builds a 24 by 24 dp ImageVector, and a file-private variable
 * caches it for every later read. One path holds three contours: the outer folder edge, an inner
 * edge wound the opposite way that hollows the folder, and a star wound like the outer edge. The
 * star's winding makes it fill solid inside the hollow area.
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
 * Cache for the built vector. It stays null until the first read of FolderFavorite.
 */
private var _folderFavorite: ImageVector? = null

/**
 * When the cache is set, the getter returns it at once. Otherwise it builds the vector, stores it
 * and returns the stored value, so reads after the first skip the builder.
 */
val NovaIcons.Outlined.FolderFavorite: ImageVector get() {
    if (_folderFavorite != null) {
        return _folderFavorite!!
    }
    _folderFavorite = Builder(
        name = "Plasma.Outlined.FolderFavorite",
        defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1.0f,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
        ) {
            // The two folder contours that follow repeat the coordinates in Folder.kt exactly. A
            // change to the folder shape there is not picked up here and must be copied by hand.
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
            // The star contour starts at its lower inner vertex (15, 15.0266) and runs clockwise
            // on screen: left foot, left arm, top tip (15,10), right arm, right foot. Where the
            // star lies, the outer contour counts +1, the inner contour -1 and the star +1, so the
            // total is non-zero and the star fills solid inside the hollow folder.
            moveTo(15.0f, 15.0266f)
            lineTo(13.5458f, 15.9438f)
            curveTo(13.4816f, 15.9866f, 13.4144f, 16.005f, 13.3443f, 15.9989f)
            curveTo(13.2743f, 15.9927f, 13.2129f, 15.9683f, 13.1604f, 15.9255f)
            curveTo(13.1078f, 15.8827f, 13.0669f, 15.8292f, 13.0377f, 15.765f)
            curveTo(13.0085f, 15.7007f, 13.0027f, 15.6289f, 13.0202f, 15.5494f)
            // Straight segments link the inner vertices, here (13.4057, 13.8158) and the next at
            // (12.1179, 12.6509). Each tip is a short run of curves, so the points come out
            // slightly rounded rather than sharp.
            lineTo(13.4057f, 13.8158f)
            lineTo(12.1179f, 12.6509f)
            curveTo(12.0595f, 12.5958f, 12.023f, 12.5332f, 12.0084f, 12.4628f)
            curveTo(11.9938f, 12.3925f, 11.9982f, 12.3237f, 12.0216f, 12.2564f)
            curveTo(12.0449f, 12.1892f, 12.08f, 12.1341f, 12.1267f, 12.0913f)
            curveTo(12.1734f, 12.0485f, 12.2376f, 12.021f, 12.3194f, 12.0088f)
            lineTo(14.0189f, 11.8529f)
            lineTo(14.6759f, 10.2201f)
            curveTo(14.7051f, 10.1468f, 14.7503f, 10.0917f, 14.8117f, 10.055f)
            curveTo(14.873f, 10.0183f, 14.9358f, 10.0f, 15.0f, 10.0f)
            curveTo(15.0642f, 10.0f, 15.127f, 10.0183f, 15.1883f, 10.055f)
            curveTo(15.2497f, 10.0917f, 15.2949f, 10.1468f, 15.3241f, 10.2201f)
            // The right half mirrors the left about x=15. For example, the inner vertex (15.9811,
            // 11.8529) pairs with (14.0189, 11.8529), since both lie 0.9811 from the axis.
            lineTo(15.9811f, 11.8529f)
            lineTo(17.6806f, 12.0088f)
            curveTo(17.7624f, 12.021f, 17.8266f, 12.0485f, 17.8733f, 12.0913f)
            curveTo(17.92f, 12.1341f, 17.9551f, 12.1892f, 17.9784f, 12.2564f)
            curveTo(18.0018f, 12.3237f, 18.0062f, 12.3925f, 17.9916f, 12.4628f)
            curveTo(17.977f, 12.5332f, 17.9405f, 12.5958f, 17.8821f, 12.6509f)
            lineTo(16.5943f, 13.8158f)
            lineTo(16.9798f, 15.5494f)
            curveTo(16.9973f, 15.6289f, 16.9915f, 15.7007f, 16.9623f, 15.765f)
            curveTo(16.9331f, 15.8292f, 16.8922f, 15.8827f, 16.8396f, 15.9255f)
            curveTo(16.7871f, 15.9683f, 16.7257f, 15.9927f, 16.6557f, 15.9989f)
            curveTo(16.5856f, 16.005f, 16.5184f, 15.9866f, 16.4542f, 15.9438f)
            // The contour returns to its starting point before close(), so the closing segment has
            // zero length. The star spans x 12 to 18 and y 10 to about 16.
            lineTo(15.0f, 15.0266f)
            close()
        }
    }.build()
    return _folderFavorite!!
}
