/*
 * Builds a half-filled star icon once, caches it in a private file-level variable, and returns the
 * same instance on each later read. The outer subpath has the same rounded star outline as Star,
 * offset by about 0.0005 in y. The inner subpath covers only the right half of the star's interior
 * and runs opposite to the outline. Under non-zero filling, the right half therefore shows as an
 * outline and the left half stays solid.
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

/**
 * Stays null until StarHalf is first read. Only the getter below assigns it.
 */
@Suppress("ObjectPropertyName")
private var _starHalf: ImageVector? = null

val NovaIcons.Outlined.StarHalf: ImageVector
    get() {
        // Returns the cached vector so that later reads skip rebuilding the path.
        if (_starHalf != null) {
            return _starHalf!!
        }
        // The 24 by 24 viewport matches the 24dp default size, so one viewport unit is 1dp unless
        // the icon is drawn at another size.
        _starHalf = ImageVector.Builder(
            name = "Plasma.Outlined.StarHalf",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            ).apply {
                // Only a fill is drawn. With a null stroke, the stroke parameters are unused. The
                // hole comes from the non-zero rule together with opposite winding directions.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType,
                ) {
                    // The half hole starts at the inner top tip and runs straight down the centre
                    // line x = 12 to (12, 15.17). Points left of x = 12 are therefore outside this
                    // subpath.
                    moveTo(12.0f, 7.37373f)
                    verticalLineTo(15.1737f)
                    // The remaining corners trace the right half of the inner star, matching the
                    // right side of Star's inner subpath. The shoelace area is negative, opposite
                    // to the outline.
                    lineTo(15.15f, 17.0987f)
                    lineTo(14.325f, 13.4987f)
                    lineTo(17.1f, 11.0987f)
                    lineTo(13.45f, 10.7737f)
                    lineTo(12.0f, 7.37373f)
                    close()

                    // The full outer outline has positive winding. A point such as (14, 12) lies
                    // inside both subpaths, gets winding 0, and is empty. A point such as (10, 12)
                    // lies only inside this one, gets winding +1, and is filled.
                    moveTo(12.0f, 17.5237f)
                    lineTo(7.85002f, 20.0237f)
                    // The curveTo pairs round each outer tip, the same way as in Star.
                    curveTo(7.66668f, 20.1404f, 7.47501f, 20.1904f, 7.27501f, 20.1737f)
                    curveTo(7.07501f, 20.1571f, 6.90002f, 20.0904f, 6.75002f, 19.9737f)
                    curveTo(6.60001f, 19.8571f, 6.48335f, 19.7112f, 6.40002f, 19.5362f)
                    curveTo(6.31668f, 19.3612f, 6.30002f, 19.1654f, 6.35002f, 18.9487f)
                    lineTo(7.45002f, 14.2237f)
                    lineTo(3.77502f, 11.0487f)
                    curveTo(3.60835f, 10.8987f, 3.50418f, 10.7279f, 3.46252f, 10.5362f)
                    curveTo(3.42085f, 10.3446f, 3.43335f, 10.1571f, 3.50002f, 9.97373f)
                    curveTo(3.56668f, 9.7904f, 3.66668f, 9.6404f, 3.80002f, 9.52373f)
                    curveTo(3.93335f, 9.40706f, 4.11668f, 9.33206f, 4.35002f, 9.29873f)
                    lineTo(9.20002f, 8.87373f)
                    lineTo(11.075f, 4.42373f)
                    curveTo(11.1583f, 4.22373f, 11.2875f, 4.07373f, 11.4625f, 3.97373f)
                    curveTo(11.6375f, 3.87373f, 11.8167f, 3.82373f, 12.0f, 3.82373f)
                    curveTo(12.1833f, 3.82373f, 12.3625f, 3.87373f, 12.5375f, 3.97373f)
                    curveTo(12.7125f, 4.07373f, 12.8417f, 4.22373f, 12.925f, 4.42373f)
                    lineTo(14.8f, 8.87373f)
                    lineTo(19.65f, 9.29873f)
                    curveTo(19.8833f, 9.33206f, 20.0667f, 9.40706f, 20.2f, 9.52373f)
                    curveTo(20.3333f, 9.6404f, 20.4333f, 9.7904f, 20.5f, 9.97373f)
                    curveTo(20.5667f, 10.1571f, 20.5792f, 10.3446f, 20.5375f, 10.5362f)
                    curveTo(20.4958f, 10.7279f, 20.3917f, 10.8987f, 20.225f, 11.0487f)
                    lineTo(16.55f, 14.2237f)
                    lineTo(17.65f, 18.9487f)
                    curveTo(17.7f, 19.1654f, 17.6833f, 19.3612f, 17.6f, 19.5362f)
                    curveTo(17.5167f, 19.7112f, 17.4f, 19.8571f, 17.25f, 19.9737f)
                    curveTo(17.1f, 20.0904f, 16.925f, 20.1571f, 16.725f, 20.1737f)
                    curveTo(16.525f, 20.1904f, 16.3333f, 20.1404f, 16.15f, 20.0237f)
                    lineTo(12.0f, 17.5237f)
                    close()
                }
            }
            .build()
        // The non-null assertion holds because the vector was assigned just above.
        return _starHalf!!
    }
