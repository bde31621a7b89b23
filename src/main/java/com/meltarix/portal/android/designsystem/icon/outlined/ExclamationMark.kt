/*
 * Lazily builds a 24 by 24 ImageVector of an exclamation mark for
 * NovaIcons.Outlined.ExclamationMark. The getter checks the file-private _exclamationMark field,
 * builds and stores the vector only while that field is null, and then returns the stored value.
 * Two solid black shapes are drawn with no cut-outs, so neither the stroke settings nor the path
 * direction change what is painted.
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

val NovaIcons.Outlined.ExclamationMark: ImageVector
    get() {
        if (_exclamationMark != null) {
            return _exclamationMark!!
        }
        _exclamationMark = Builder(
            name = "Plasma.Outlined.ExclamationMark", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // Dot: a circle of radius 2 centred at (12,19), spanning y 17 to 21, made of eight
                // cubic curves.
                moveTo(12.0f, 21.0f)
                curveTo(11.45f, 21.0f, 10.9793f, 20.8043f, 10.588f, 20.413f)
                curveTo(10.196f, 20.021f, 10.0f, 19.55f, 10.0f, 19.0f)
                curveTo(10.0f, 18.45f, 10.196f, 17.979f, 10.588f, 17.587f)
                curveTo(10.9793f, 17.1957f, 11.45f, 17.0f, 12.0f, 17.0f)
                curveTo(12.55f, 17.0f, 13.021f, 17.1957f, 13.413f, 17.587f)
                curveTo(13.8043f, 17.979f, 14.0f, 18.45f, 14.0f, 19.0f)
                curveTo(14.0f, 19.55f, 13.8043f, 20.021f, 13.413f, 20.413f)
                curveTo(13.021f, 20.8043f, 12.55f, 21.0f, 12.0f, 21.0f)
                close()
                // Bar: a capsule 4 units wide (x 10 to 14) running from y 3 to 15, with round ends
                // of radius 2 and a 2-unit gap above the dot. The two subpaths do not overlap, so
                // their winding direction does not matter under NonZero.
                moveTo(12.0f, 15.0f)
                curveTo(11.45f, 15.0f, 10.9793f, 14.804f, 10.588f, 14.412f)
                curveTo(10.196f, 14.0207f, 10.0f, 13.55f, 10.0f, 13.0f)
                verticalLineTo(5.0f)
                curveTo(10.0f, 4.45f, 10.196f, 3.979f, 10.588f, 3.587f)
                curveTo(10.9793f, 3.19567f, 11.45f, 3.0f, 12.0f, 3.0f)
                curveTo(12.55f, 3.0f, 13.021f, 3.19567f, 13.413f, 3.587f)
                curveTo(13.8043f, 3.979f, 14.0f, 4.45f, 14.0f, 5.0f)
                verticalLineTo(13.0f)
                curveTo(14.0f, 13.55f, 13.8043f, 14.0207f, 13.413f, 14.412f)
                curveTo(13.021f, 14.804f, 12.55f, 15.0f, 12.0f, 15.0f)
                close()
            }
        }.build()

        return _exclamationMark!!
    }

/**
 * File-private cache that only the getter above reads and writes. The suppression silences the
 * naming inspection for the leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _exclamationMark: ImageVector? = null
