/*
 * Lazily builds a 24 by 24 black ImageVector for NovaIcons.Outlined.Exe and keeps it in the
 * file-private _exe field, so the paths are built on the first read and the stored vector is
 * returned afterwards. A single filled path under NonZero filling carries five subpaths: a page
 * outline, the hollow cut out of it, an X shape and two E shapes. The hollow is traced opposite to
 * the outline, and the three letter shapes are traced the same way as the hollow. That is what
 * leaves the hollow empty and the letters solid inside it.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

val NovaIcons.Outlined.Exe: ImageVector
    get() {
        if (_exe != null) {
            return _exe!!
        }
        _exe = Builder(
            name = "Plasma.Outlined.Exe", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // Outer outline: a page from x 5.6 to 22 and y 2 to 22 with its top-right corner
                // cut on a diagonal from (16.89,2.88) to (21.12,7.11). From y 8 downward it widens
                // to x 2, so a band sticks out on the left. Its corners are rounded with small
                // curves.
                moveTo(21.12f, 7.11f)
                lineTo(16.89f, 2.88f)
                curveTo(16.37f, 2.36f, 15.7f, 2.07f, 14.98f, 2.02f)
                lineTo(14.96f, 2.0f)
                verticalLineTo(2.02f)
                curveTo(14.9f, 2.02f, 14.84f, 2.0f, 14.77f, 2.0f)
                horizontalLineTo(7.6f)
                curveTo(6.5f, 2.0f, 5.6f, 2.9f, 5.6f, 4.0f)
                verticalLineTo(8.0f)
                horizontalLineTo(3.0f)
                curveTo(2.45f, 8.0f, 2.0f, 8.45f, 2.0f, 9.0f)
                verticalLineTo(21.0f)
                curveTo(2.0f, 21.55f, 2.45f, 22.0f, 3.0f, 22.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1f, 22.0f, 22.0f, 21.1f, 22.0f, 20.0f)
                verticalLineTo(9.23f)
                curveTo(22.0f, 8.43f, 21.69f, 7.68f, 21.12f, 7.11f)
                close()
                // This subpath runs opposite to the outline, so the non-zero rule hollows the page
                // and leaves a 2-unit border. Its edge jogs around (13,9), so the strip between y
                // 8 and 10 stays filled and ends in a round tip at x 13. The notch it takes
                // between x 14.96 and 20, above y 9, keeps the folded corner filled.
                moveTo(20.0f, 20.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(10.0f)
                horizontalLineTo(12.0f)
                curveTo(12.55f, 10.0f, 13.0f, 9.55f, 13.0f, 9.0f)
                curveTo(13.0f, 8.45f, 12.55f, 8.0f, 12.0f, 8.0f)
                horizontalLineTo(7.6f)
                verticalLineTo(4.0f)
                horizontalLineTo(14.77f)
                curveTo(14.83f, 4.0f, 14.89f, 4.03f, 14.96f, 4.04f)
                verticalLineTo(7.0f)
                curveTo(14.96f, 8.1f, 15.86f, 9.0f, 16.96f, 9.0f)
                horizontalLineTo(19.96f)
                curveTo(19.98f, 9.08f, 20.01f, 9.15f, 20.01f, 9.23f)
                verticalLineTo(20.0f)
                horizontalLineTo(20.0f)
                close()
                // X shape centred near (12,15), with four arms that have rounded ends. The arms
                // meet at the inner points (11.12,15), (12.84,15), (11.99,16.49) and
                // (11.98,13.51). It lies inside the hollow and is traced the same way, so its
                // winding sum is nonzero and it is filled.
                moveTo(13.95f, 16.87f)
                curveTo(14.16f, 17.23f, 14.04f, 17.69f, 13.68f, 17.89f)
                curveTo(13.56f, 17.96f, 13.43f, 17.99f, 13.3f, 17.99f)
                curveTo(13.04f, 17.99f, 12.79f, 17.86f, 12.65f, 17.62f)
                lineTo(11.99f, 16.49f)
                lineTo(11.33f, 17.62f)
                curveTo(11.19f, 17.86f, 10.94f, 17.99f, 10.68f, 17.99f)
                curveTo(10.55f, 17.99f, 10.42f, 17.96f, 10.3f, 17.89f)
                curveTo(9.94f, 17.68f, 9.82f, 17.22f, 10.03f, 16.87f)
                lineTo(11.12f, 15.0f)
                lineTo(10.03f, 13.13f)
                curveTo(9.82f, 12.77f, 9.94f, 12.31f, 10.3f, 12.11f)
                curveTo(10.66f, 11.9f, 11.12f, 12.02f, 11.32f, 12.38f)
                lineTo(11.98f, 13.51f)
                lineTo(12.64f, 12.38f)
                curveTo(12.85f, 12.02f, 13.31f, 11.9f, 13.66f, 12.11f)
                curveTo(14.02f, 12.32f, 14.14f, 12.78f, 13.93f, 13.13f)
                lineTo(12.84f, 15.0f)
                lineTo(13.93f, 16.87f)
                horizontalLineTo(13.95f)
                close()
                // E shape on x 6 to 9 and y 12 to 18: a 1.5-wide spine plus three arms at y 12 to
                // 13.5, 14.25 to 15.75 and 16.5 to 18. Each arm end is rounded with radius 0.75.
                moveTo(7.5f, 15.75f)
                verticalLineTo(16.5f)
                horizontalLineTo(8.25f)
                curveTo(8.66f, 16.5f, 9.0f, 16.84f, 9.0f, 17.25f)
                curveTo(9.0f, 17.66f, 8.66f, 18.0f, 8.25f, 18.0f)
                horizontalLineTo(6.75f)
                curveTo(6.34f, 18.0f, 6.0f, 17.66f, 6.0f, 17.25f)
                verticalLineTo(12.75f)
                curveTo(6.0f, 12.34f, 6.34f, 12.0f, 6.75f, 12.0f)
                horizontalLineTo(8.25f)
                curveTo(8.66f, 12.0f, 9.0f, 12.34f, 9.0f, 12.75f)
                curveTo(9.0f, 13.16f, 8.66f, 13.5f, 8.25f, 13.5f)
                horizontalLineTo(7.5f)
                verticalLineTo(14.25f)
                horizontalLineTo(8.25f)
                curveTo(8.66f, 14.25f, 9.0f, 14.59f, 9.0f, 15.0f)
                curveTo(9.0f, 15.41f, 8.66f, 15.75f, 8.25f, 15.75f)
                horizontalLineTo(7.5f)
                close()
                // The same E shape as above, shifted 9 units right to x 15 to 18, with all y
                // values unchanged.
                moveTo(16.5f, 15.75f)
                verticalLineTo(16.5f)
                horizontalLineTo(17.25f)
                curveTo(17.66f, 16.5f, 18.0f, 16.84f, 18.0f, 17.25f)
                curveTo(18.0f, 17.66f, 17.66f, 18.0f, 17.25f, 18.0f)
                horizontalLineTo(15.75f)
                curveTo(15.34f, 18.0f, 15.0f, 17.66f, 15.0f, 17.25f)
                verticalLineTo(12.75f)
                curveTo(15.0f, 12.34f, 15.34f, 12.0f, 15.75f, 12.0f)
                horizontalLineTo(17.25f)
                curveTo(17.66f, 12.0f, 18.0f, 12.34f, 18.0f, 12.75f)
                curveTo(18.0f, 13.16f, 17.66f, 13.5f, 17.25f, 13.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(14.25f)
                horizontalLineTo(17.25f)
                curveTo(17.66f, 14.25f, 18.0f, 14.59f, 18.0f, 15.0f)
                curveTo(18.0f, 15.41f, 17.66f, 15.75f, 17.25f, 15.75f)
                horizontalLineTo(16.5f)
                close()
            }
        }.build()

        return _exe!!
    }

/**
 * File-private cache that only the getter above assigns; the suppression covers the
 * underscore-prefixed name.
 */
@Suppress("ObjectPropertyName")
private var _exe: ImageVector? = null
