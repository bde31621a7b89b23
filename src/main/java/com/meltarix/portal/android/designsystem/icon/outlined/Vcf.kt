/*
 * Builds an outlined 24 by 24 vector icon and caches it, exposed as an extension property on
 * NovaIcons.Outlined. The first call to the getter runs ImageVector.Builder with one filled path
 * and stores the result in the file-private _vcf. Every later call returns that same instance. The
 * path draws a rounded frame with three pills and two rounded shapes inside it.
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

public val NovaIcons.Outlined.Vcf: ImageVector
    get() {
        // Once the builder below has run, this branch returns the stored vector without building
        // it again.
        if (_vcf != null) {
            return _vcf!!
        }
        // The viewport and the default size are both 24, so one path unit equals one dp at default
        // size; for example, x = 12 lands 12dp from the left edge.
        _vcf = ImageVector.Builder(
            name = "Plasma.Outlined.Vcf",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Because stroke is null, only the fill is painted and the stroke width, cap, join and
            // miter values have no visible effect. DefaultFillType is the nonzero rule, so the
            // direction each subpath winds decides what gets filled.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer rounded rectangle from (2, 4) to (22, 20) with corner radius 2, traced
                // starting leftward along the bottom edge.
                moveTo(20.0f, 20.0f)
                horizontalLineTo(4.0f)
                curveTo(2.9f, 20.0f, 2.0f, 19.1f, 2.0f, 18.0f)
                verticalLineTo(6.0f)
                curveTo(2.0f, 4.9f, 2.9f, 4.0f, 4.0f, 4.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1f, 4.0f, 22.0f, 4.9f, 22.0f, 6.0f)
                verticalLineTo(18.0f)
                curveTo(22.0f, 19.1f, 21.1f, 20.0f, 20.0f, 20.0f)
                close()
                // This inner rectangle, from (4, 6) to (20, 18), runs the opposite way round to
                // the outer one. Their windings cancel, so the inside becomes a hole and a 2-unit
                // frame is left.
                moveTo(4.0f, 6.0f)
                verticalLineTo(18.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(6.0f)
                horizontalLineTo(4.0f)
                close()
                // Three pills, each 5 by 1 with ends of radius 0.5, spanning x 13 to 18 in rows y
                // 14–15, 12–13 and 10–11. They sit in the hole, where winding is zero, so they
                // fill whichever way they run.
                moveTo(18.0f, 14.5f)
                curveTo(18.0f, 14.22f, 17.78f, 14.0f, 17.5f, 14.0f)
                horizontalLineTo(13.5f)
                curveTo(13.22f, 14.0f, 13.0f, 14.22f, 13.0f, 14.5f)
                curveTo(13.0f, 14.78f, 13.22f, 15.0f, 13.5f, 15.0f)
                horizontalLineTo(17.5f)
                curveTo(17.78f, 15.0f, 18.0f, 14.78f, 18.0f, 14.5f)
                close()
                moveTo(18.0f, 12.5f)
                curveTo(18.0f, 12.22f, 17.78f, 12.0f, 17.5f, 12.0f)
                horizontalLineTo(13.5f)
                curveTo(13.22f, 12.0f, 13.0f, 12.22f, 13.0f, 12.5f)
                curveTo(13.0f, 12.78f, 13.22f, 13.0f, 13.5f, 13.0f)
                horizontalLineTo(17.5f)
                curveTo(17.78f, 13.0f, 18.0f, 12.78f, 18.0f, 12.5f)
                close()
                moveTo(18.0f, 10.5f)
                curveTo(18.0f, 10.22f, 17.78f, 10.0f, 17.5f, 10.0f)
                horizontalLineTo(13.5f)
                curveTo(13.22f, 10.0f, 13.0f, 10.22f, 13.0f, 10.5f)
                curveTo(13.0f, 10.78f, 13.22f, 11.0f, 13.5f, 11.0f)
                horizontalLineTo(17.5f)
                curveTo(17.78f, 11.0f, 18.0f, 10.78f, 18.0f, 10.5f)
                close()
                // Flat-bottomed shape from x 5 to 12 at y 16, with a domed top that peaks at y
                // 13.38 above x 8.5.
                moveTo(5.0f, 16.0f)
                horizontalLineTo(12.0f)
                verticalLineTo(15.52f)
                curveTo(12.0f, 14.88f, 11.68f, 14.36f, 11.04f, 13.97f)
                curveTo(10.4f, 13.58f, 9.55f, 13.38f, 8.5f, 13.38f)
                curveTo(7.45f, 13.38f, 6.6f, 13.58f, 5.96f, 13.97f)
                curveTo(5.32f, 14.36f, 5.0f, 14.88f, 5.0f, 15.52f)
                verticalLineTo(16.0f)
                close()
                // Round shape centred at (8.5, 10.75) with radius 1.75, made from four curves.
                moveTo(8.5f, 12.5f)
                curveTo(8.98f, 12.5f, 9.39f, 12.33f, 9.74f, 11.99f)
                curveTo(10.09f, 11.65f, 10.25f, 11.24f, 10.25f, 10.75f)
                curveTo(10.25f, 10.26f, 10.08f, 9.86f, 9.74f, 9.51f)
                curveTo(9.4f, 9.16f, 8.99f, 9.0f, 8.5f, 9.0f)
                curveTo(8.01f, 9.0f, 7.61f, 9.17f, 7.26f, 9.51f)
                curveTo(6.91f, 9.85f, 6.75f, 10.26f, 6.75f, 10.75f)
                curveTo(6.75f, 11.24f, 6.92f, 11.64f, 7.26f, 11.99f)
                curveTo(7.6f, 12.34f, 8.01f, 12.5f, 8.5f, 12.5f)
                close()
            }
        }.build()
        // _vcf was assigned just above, so the non-null assertion holds here.
        return _vcf!!
    }

/**
 * File-private cache that stays null until the first getter call; nothing in this file resets it.
 */
private var _vcf: ImageVector? = null
