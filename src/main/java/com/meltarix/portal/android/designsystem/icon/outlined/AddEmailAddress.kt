/*
 * Builds a black-filled 24-unit vector on the first read and caches it, so later reads return the
 * same ImageVector. Its single path has two subpaths: a thick ring that turns inward on itself and
 * leads into a stepped cross-shaped block at the bottom, and a small circle traced the opposite
 * way so it cuts a hole in the middle.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the first read; only the getter assigns it.
 */
private var _addEmailAddress: ImageVector? = null

val NovaIcons.Outlined.AddEmailAddress: ImageVector
    get() {
        _addEmailAddress?.let { return it }

        _addEmailAddress = ImageVector.Builder(
            name = "Plasma.Outlined.AddEmailAddress",
            viewportWidth = 24f,
            viewportHeight = 24f,
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
        ).apply {
            // Stroke is null, so only the fill is drawn; the default nonzero fill rule makes the
            // second subpath a hole.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineCap = StrokeCap.Butt,
                strokeLineMiter = 1f,
            ) {
                // The outer edge is close to a circle of radius 9.09 centred on (11.99, 11.09):
                // top at y 2, left at x 2.90, bottom at y 20.18.
                moveTo(11.9912f, 2.0f)
                curveTo(6.99132f, 2.0f, 2.90039f, 6.09093f, 2.90039f, 11.0908f)
                curveTo(2.90039f, 16.0908f, 6.99132f, 20.1817f, 11.9912f, 20.1817f)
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
                curveTo(8.03664f, 18.3634f, 4.71869f, 15.0451f, 4.71869f, 11.0908f)
                curveTo(4.71869f, 7.13658f, 8.03664f, 3.8183f, 11.9912f, 3.8183f)
                // The inner edge returns to x 19.26 on the right, turns back through a small hook
                // to x 16.54, and then follows a circle of radius about 4.55 around the same
                // centre.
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
                // A circle of radius about 2.73 (from 11.99 to 14.72) traced in the opposite
                // turning direction to the first subpath, so the nonzero rule leaves it unfilled.
                moveTo(11.9912f, 13.8181f)
                curveTo(10.4913f, 13.8181f, 9.26395f, 12.5908f, 9.26395f, 11.0908f)
                curveTo(9.26395f, 9.59087f, 10.4913f, 8.36356f, 11.9912f, 8.36356f)
                curveTo(13.4912f, 8.36356f, 14.7185f, 9.59087f, 14.7185f, 11.0908f)
                curveTo(14.7185f, 12.5908f, 13.4912f, 13.8181f, 11.9912f, 13.8181f)
                close()
            }
        }.build()

        // Non-null because the assignment above has just run.
        return _addEmailAddress!!
    }
