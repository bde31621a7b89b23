/*
 * Provides a 24 by 24 reply-all icon: a bare left chevron and, to its right, a reply arrow whose
 * bar curves down into a stem. The getter builds one filled path holding these two outlines the
 * first time it is read. It saves the ImageVector in the file-private _replyAll field and returns
 * that saved instance on every later read.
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

val NovaIcons.Outlined.ReplyAll: ImageVector
    get() {
        // If an image is already stored, it is returned at once and the build below is skipped.
        if (_replyAll != null) {
            return _replyAll!!
        }
        // One viewport unit equals one dp at the 24dp default size, so coordinates below map
        // directly to dp.
        _replyAll = ImageVector.Builder(
            name = "Plasma.Outlined.ReplyAll",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Fill only. With stroke null, the stroke arguments draw nothing, and the fill type
            // stays at the library default.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // First outline is the bare chevron. Its tip is at (2.42, 11) and its inner vertex
                // at (4.82, 11), with arms ending in rounded caps near (8, 16.6) and (8, 5.41).
                moveTo(7.2998f, 16.3001f)
                lineTo(2.6998f, 11.7001f)
                curveTo(2.5998f, 11.6001f, 2.52914f, 11.4917f, 2.4878f, 11.3751f)
                curveTo(2.4458f, 11.2584f, 2.4248f, 11.1334f, 2.4248f, 11.0001f)
                curveTo(2.4248f, 10.8667f, 2.4458f, 10.7417f, 2.4878f, 10.6251f)
                curveTo(2.52914f, 10.5084f, 2.5998f, 10.4001f, 2.6998f, 10.3001f)
                lineTo(7.2998f, 5.70008f)
                curveTo(7.48314f, 5.51675f, 7.71247f, 5.42075f, 7.9878f, 5.41208f)
                curveTo(8.26247f, 5.40408f, 8.4998f, 5.50008f, 8.6998f, 5.70008f)
                curveTo(8.8998f, 5.88342f, 9.0038f, 6.11242f, 9.0118f, 6.38708f)
                curveTo(9.02047f, 6.66242f, 8.9248f, 6.90008f, 8.7248f, 7.10008f)
                lineTo(4.8248f, 11.0001f)
                lineTo(8.7248f, 14.9001f)
                curveTo(8.90814f, 15.0834f, 9.0038f, 15.3167f, 9.0118f, 15.6001f)
                curveTo(9.02047f, 15.8834f, 8.9248f, 16.1167f, 8.7248f, 16.3001f)
                curveTo(8.54147f, 16.5001f, 8.30814f, 16.6001f, 8.0248f, 16.6001f)
                curveTo(7.74147f, 16.6001f, 7.4998f, 16.5001f, 7.2998f, 16.3001f)
                close()
                // Second outline is the full arrow. The stem runs from x 20 to 22, rising from the
                // rounded foot at (21, 19) to y 15. A corner of outer radius 5 and inner radius 3
                // around (17, 15) turns it into a bar between y 10 and 12, which runs left to the
                // head at x 10.82.
                moveTo(20.9998f, 19.0001f)
                curveTo(20.7165f, 19.0001f, 20.4791f, 18.9041f, 20.2878f, 18.7121f)
                curveTo(20.0958f, 18.5207f, 19.9998f, 18.2834f, 19.9998f, 18.0001f)
                verticalLineTo(15.0001f)
                curveTo(19.9998f, 14.1667f, 19.7081f, 13.4584f, 19.1248f, 12.8751f)
                curveTo(18.5415f, 12.2917f, 17.8331f, 12.0001f, 16.9998f, 12.0001f)
                horizontalLineTo(10.8248f)
                lineTo(13.7248f, 14.9001f)
                curveTo(13.9081f, 15.0834f, 14.0038f, 15.3167f, 14.0118f, 15.6001f)
                curveTo(14.0205f, 15.8834f, 13.9248f, 16.1167f, 13.7248f, 16.3001f)
                curveTo(13.5415f, 16.5001f, 13.3081f, 16.6001f, 13.0248f, 16.6001f)
                curveTo(12.7415f, 16.6001f, 12.4998f, 16.5001f, 12.2998f, 16.3001f)
                // Head tip sits at (7.42, 11), 5 units right of the chevron tip at the same
                // height, so the two heads sit side by side without their outlines crossing.
                lineTo(7.6998f, 11.7001f)
                curveTo(7.5998f, 11.6001f, 7.52914f, 11.4917f, 7.4878f, 11.3751f)
                curveTo(7.4458f, 11.2584f, 7.4248f, 11.1334f, 7.4248f, 11.0001f)
                curveTo(7.4248f, 10.8667f, 7.4458f, 10.7417f, 7.4878f, 10.6251f)
                curveTo(7.52914f, 10.5084f, 7.5998f, 10.4001f, 7.6998f, 10.3001f)
                lineTo(12.2998f, 5.70008f)
                curveTo(12.4831f, 5.51675f, 12.7125f, 5.42075f, 12.9878f, 5.41208f)
                curveTo(13.2625f, 5.40408f, 13.4998f, 5.50008f, 13.6998f, 5.70008f)
                curveTo(13.8998f, 5.88342f, 14.0038f, 6.11242f, 14.0118f, 6.38708f)
                curveTo(14.0205f, 6.66242f, 13.9248f, 6.90008f, 13.7248f, 7.10008f)
                lineTo(10.8248f, 10.0001f)
                horizontalLineTo(16.9998f)
                curveTo(18.3831f, 10.0001f, 19.5625f, 10.4874f, 20.5378f, 11.4621f)
                curveTo(21.5125f, 12.4374f, 21.9998f, 13.6167f, 21.9998f, 15.0001f)
                verticalLineTo(18.0001f)
                curveTo(21.9998f, 18.2834f, 21.9038f, 18.5207f, 21.7118f, 18.7121f)
                curveTo(21.5205f, 18.9041f, 21.2831f, 19.0001f, 20.9998f, 19.0001f)
                close()
            }
        }.build()
        // Returns the instance stored above; later reads get it straight from the check at the
        // top.
        return _replyAll!!
    }

/**
 * Private cache behind the getter; nothing here clears it once it is set.
 */
@Suppress("ObjectPropertyName")
private var _replyAll: ImageVector? = null
