/*
 * Builds the outlined new-document icon lazily: the getter returns the file-private _documentNew
 * cache when it is set, and otherwise builds one ImageVector, stores it and returns it. A single
 * filled path on a 24 by 24 viewport holds a plus sign, the page outline with a diagonal corner,
 * and a notched cutout. These use the same non-zero winding layering as the Document icon.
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

val NovaIcons.Outlined.DocumentNew: ImageVector
    get() {
        // The !! is needed because a mutable top-level property cannot be smart cast after the
        // null check.
        if (_documentNew != null) {
            return _documentNew!!
        }
        _documentNew = ImageVector.Builder(
            name = "Plasma.Outlined.DocumentNew",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Only the fill is drawn because stroke is null, and it uses non-zero winding.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The plus sign is centred at (12,14), with arms 2 units wide spanning x 8 to 16
                // and y 10 to 18. Each arm end is rounded with radius 1. It runs
                // counter-clockwise, so inside the cutout the winding reaches +1 -1 -1 = -1 and
                // the sign is filled.
                moveTo(11f, 15f)
                verticalLineTo(17f)
                curveTo(11f, 17.2833f, 11.0958f, 17.5208f, 11.2875f, 17.7125f)
                curveTo(11.4792f, 17.9042f, 11.7167f, 18f, 12f, 18f)
                curveTo(12.2833f, 18f, 12.5208f, 17.9042f, 12.7125f, 17.7125f)
                curveTo(12.9042f, 17.5208f, 13f, 17.2833f, 13f, 17f)
                verticalLineTo(15f)
                horizontalLineTo(15f)
                curveTo(15.2833f, 15f, 15.5208f, 14.9042f, 15.7125f, 14.7125f)
                curveTo(15.9042f, 14.5208f, 16f, 14.2833f, 16f, 14f)
                curveTo(16f, 13.7167f, 15.9042f, 13.4792f, 15.7125f, 13.2875f)
                curveTo(15.5208f, 13.0958f, 15.2833f, 13f, 15f, 13f)
                horizontalLineTo(13f)
                verticalLineTo(11f)
                curveTo(13f, 10.7167f, 12.9042f, 10.4792f, 12.7125f, 10.2875f)
                curveTo(12.5208f, 10.0958f, 12.2833f, 10f, 12f, 10f)
                curveTo(11.7167f, 10f, 11.4792f, 10.0958f, 11.2875f, 10.2875f)
                curveTo(11.0958f, 10.4792f, 11f, 10.7167f, 11f, 11f)
                verticalLineTo(13f)
                horizontalLineTo(9f)
                curveTo(8.71667f, 13f, 8.47917f, 13.0958f, 8.2875f, 13.2875f)
                curveTo(8.09583f, 13.4792f, 8f, 13.7167f, 8f, 14f)
                curveTo(8f, 14.2833f, 8.09583f, 14.5208f, 8.2875f, 14.7125f)
                curveTo(8.47917f, 14.9042f, 8.71667f, 15f, 9f, 15f)
                horizontalLineTo(11f)
                close()
                // The page outline runs clockwise and spans x 4 to 20 and y 2 to 22, with radius-2
                // corners. Its top-right corner is cut by the diagonal from (14.575,2.575) to
                // (19.425,7.425).
                moveTo(6f, 22f)
                curveTo(5.45f, 22f, 4.97917f, 21.8042f, 4.5875f, 21.4125f)
                curveTo(4.19583f, 21.0208f, 4f, 20.55f, 4f, 20f)
                verticalLineTo(4f)
                curveTo(4f, 3.45f, 4.19583f, 2.97917f, 4.5875f, 2.5875f)
                curveTo(4.97917f, 2.19583f, 5.45f, 2f, 6f, 2f)
                horizontalLineTo(13.175f)
                curveTo(13.4417f, 2f, 13.6958f, 2.05f, 13.9375f, 2.15f)
                curveTo(14.1792f, 2.25f, 14.3917f, 2.39167f, 14.575f, 2.575f)
                lineTo(19.425f, 7.425f)
                curveTo(19.6083f, 7.60833f, 19.75f, 7.82083f, 19.85f, 8.0625f)
                curveTo(19.95f, 8.30417f, 20f, 8.55833f, 20f, 8.825f)
                verticalLineTo(20f)
                curveTo(20f, 20.55f, 19.8042f, 21.0208f, 19.4125f, 21.4125f)
                curveTo(19.0208f, 21.8042f, 18.55f, 22f, 18f, 22f)
                horizontalLineTo(6f)
                close()
                // The cutout runs counter-clockwise and spans x 6 to 18 and y 4 to 20. It excludes
                // the corner above y 9 and right of x 13, and its inner corner from (14,9) to
                // (13,8) is rounded with radius 1. The cutout cancels the outline to 0, while the
                // notch stays at +1 and remains filled as the fold.
                moveTo(13f, 8f)
                verticalLineTo(4f)
                horizontalLineTo(6f)
                verticalLineTo(20f)
                horizontalLineTo(18f)
                verticalLineTo(9f)
                horizontalLineTo(14f)
                curveTo(13.7167f, 9f, 13.4792f, 8.90417f, 13.2875f, 8.7125f)
                curveTo(13.0958f, 8.52083f, 13f, 8.28333f, 13f, 8f)
                close()
            }
        }.build()
        return _documentNew!!
    }

/**
 * This stays null until the first read, and only the getter above assigns it.
 */
private var _documentNew: ImageVector? = null
