/*
 * Supplies a 24 by 24 outlined glyph on NovaIcons.Outlined: a near-circular @-like ring with a
 * plus-shaped mark at its lower right. It is filled in black from one path with two subpaths. Like
 * the icons above, the getter builds the ImageVector on first read, caches it in the file-private
 * _emailAddressAdd field, and returns that instance on later reads.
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

public val NovaIcons.Outlined.EmailAddressAdd: ImageVector
    get() {
        // A stored instance skips the Builder work below.
        if (_emailAddressAdd != null) {
            return _emailAddressAdd!!
        }
        _emailAddressAdd = Builder(name = "Plasma.Outlined.EmailAddressAdd", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The default fill type is NonZero and the stroke is null, so the filled regions
            // follow the direction in which each edge is traced.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer edge is centred near (11.99, 11.09) with a radius of about 9.09. It
                // runs from the top (11.99, 2) round the left side to the bottom (11.99, 20.18).
                // These coordinates are not snapped to whole or half units.
                moveTo(11.9912f, 2.0f)
                curveTo(6.99132f, 2.0f, 2.90039f, 6.09093f, 2.90039f, 11.0908f)
                curveTo(2.90039f, 16.0908f, 6.99132f, 20.1817f, 11.9912f, 20.1817f)
                // The plus bars are about 1.82 units thick: x 12.6729 to 14.4912, and y 18.3634 to
                // 20.1817. The vertical bar runs from y 16.5451 to 22 and the right arm reaches x
                // 16.5365. The left arm merges into the ring at x 11.9912.
                horizontalLineTo(12.6729f)
                verticalLineTo(22.0f)
                horizontalLineTo(14.4912f)
                verticalLineTo(20.1817f)
                horizontalLineTo(16.5365f)
                verticalLineTo(18.3634f)
                horizontalLineTo(14.4912f)
                verticalLineTo(16.5451f)
                horizontalLineTo(12.6729f)
                verticalLineTo(18.3634f)
                horizontalLineTo(11.9912f)
                // Next come the ring's inner edge, with a radius of about 7.27, and the tail that
                // dips to y 13.8181. The contour then follows a middle circle of radius about
                // 4.55, reaching x 7.446 on its left side.
                curveTo(8.03664f, 18.3634f, 4.71869f, 15.0451f, 4.71869f, 11.0908f)
                curveTo(4.71869f, 7.13658f, 8.03664f, 3.8183f, 11.9912f, 3.8183f)
                curveTo(15.9458f, 3.8183f, 19.2638f, 7.13658f, 19.2638f, 11.0908f)
                verticalLineTo(12.4092f)
                curveTo(19.2638f, 13.1365f, 18.6275f, 13.8181f, 17.9001f, 13.8181f)
                curveTo(17.1728f, 13.8181f, 16.5365f, 13.0908f, 16.5365f, 12.4092f)
                verticalLineTo(11.0908f)
                curveTo(16.5365f, 8.59089f, 14.4912f, 6.54559f, 11.9912f, 6.54559f)
                curveTo(9.49128f, 6.54559f, 7.44598f, 8.59089f, 7.44598f, 11.0908f)
                curveTo(7.44598f, 13.5908f, 9.49128f, 15.6361f, 11.9912f, 15.6361f)
                curveTo(13.2639f, 15.6361f, 14.4002f, 15.1361f, 15.2185f, 14.3178f)
                curveTo(15.8095f, 15.1361f, 16.8095f, 15.6361f, 17.9001f, 15.6361f)
                curveTo(19.6728f, 15.6361f, 21.0818f, 14.1815f, 21.0818f, 12.4088f)
                verticalLineTo(11.0905f)
                curveTo(21.0821f, 6.09093f, 16.9912f, 2.0f, 11.9912f, 2.0f)
                close()
                // The centre hole has a radius of about 2.73 and is traced bottom, left, top. A
                // leftward ray from the centre meets edges at x 9.26 (upward), 7.45 (downward),
                // 4.72 (upward) and 2.90 (downward). The winding sums to zero, so the nonzero fill
                // leaves the hole empty.
                moveTo(11.9912f, 13.8181f)
                curveTo(10.4913f, 13.8181f, 9.26395f, 12.5908f, 9.26395f, 11.0908f)
                curveTo(9.26395f, 9.59087f, 10.4913f, 8.36356f, 11.9912f, 8.36356f)
                curveTo(13.4912f, 8.36356f, 14.7185f, 9.59087f, 14.7185f, 11.0908f)
                curveTo(14.7185f, 12.5908f, 13.4912f, 13.8181f, 11.9912f, 13.8181f)
                close()
            }
        }
        .build()
        return _emailAddressAdd!!
    }

// Lazily built and cached icon instance
private var _emailAddressAdd: ImageVector? = null
