/*
 * Builds a 24 by 24 image of two curved arrows on first use, then hands back that same ImageVector
 * on every later read. The NovaIcons.Outlined getter checks the file-private _reload field. Only
 * while that field is null does it run ImageVector.Builder with one filled path, store the result
 * and return it. The path holds two closed outlines, each a thick arc ending in a chevron head,
 * the second a half-turn copy of the first.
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

val NovaIcons.Outlined.Reload: ImageVector
    get() {
        // A non-null field means an earlier read already built the image, so that instance is
        // returned and the path below is not built again.
        if (_reload != null) {
            return _reload!!
        }
        // A default size of 24dp over a 24-unit viewport makes one path unit one dp at default
        // size; drawn at 48dp, each unit becomes 2dp.
        _reload = ImageVector.Builder(
            name = "Plasma.Outlined.Reload",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Only the fill paints. Stroke is null, so the stroke width, cap, join and miter
            // arguments draw nothing, and the fill type is left at the library default.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // First outline starts at the bottom centre (12.05, 20). Its outer edge sweeps to
                // (4, 12), about radius 8 around (12, 12), and the inner edge later returns at
                // radius 6 from (6, 12), so the band is 2 units thick.
                moveTo(12.0498f, 20f)
                curveTo(9.81647f, 20f, 7.91647f, 19.225f, 6.3498f, 17.675f)
                curveTo(4.78314f, 16.125f, 3.9998f, 14.2333f, 3.9998f, 12f)
                verticalLineTo(11.825f)
                lineTo(3.0998f, 12.725f)
                curveTo(2.91647f, 12.9083f, 2.68314f, 13f, 2.3998f, 13f)
                curveTo(2.11647f, 13f, 1.88314f, 12.9083f, 1.6998f, 12.725f)
                curveTo(1.51647f, 12.5417f, 1.4248f, 12.3083f, 1.4248f, 12.025f)
                curveTo(1.4248f, 11.7417f, 1.51647f, 11.5083f, 1.6998f, 11.325f)
                // Chevron head climbs to its apex at (5, 8.45) and drops to (8.3, 11.325), so the
                // head points up from the arc's left end, with rounded caps at both arm tips.
                lineTo(4.2998f, 8.725f)
                curveTo(4.3998f, 8.625f, 4.50814f, 8.554f, 4.6248f, 8.512f)
                curveTo(4.74147f, 8.47067f, 4.86647f, 8.45f, 4.9998f, 8.45f)
                curveTo(5.13314f, 8.45f, 5.25814f, 8.47067f, 5.3748f, 8.512f)
                curveTo(5.49147f, 8.554f, 5.5998f, 8.625f, 5.6998f, 8.725f)
                lineTo(8.2998f, 11.325f)
                curveTo(8.48314f, 11.5083f, 8.5748f, 11.7417f, 8.5748f, 12.025f)
                curveTo(8.5748f, 12.3083f, 8.48314f, 12.5417f, 8.2998f, 12.725f)
                curveTo(8.11647f, 12.9083f, 7.88314f, 13f, 7.5998f, 13f)
                curveTo(7.31647f, 13f, 7.08314f, 12.9083f, 6.89981f, 12.725f)
                lineTo(5.9998f, 11.825f)
                verticalLineTo(12f)
                curveTo(5.9998f, 13.6667f, 6.58747f, 15.0833f, 7.7628f, 16.25f)
                curveTo(8.93747f, 17.4167f, 10.3665f, 18f, 12.0498f, 18f)
                curveTo(12.3831f, 18f, 12.7081f, 17.971f, 13.0248f, 17.913f)
                curveTo(13.3415f, 17.8543f, 13.6581f, 17.7667f, 13.9748f, 17.65f)
                // A rounded cap near (15, 18.6) ends the arc on the lower right before the outline
                // returns to its start at (12.05, 20).
                curveTo(14.1415f, 17.5833f, 14.3208f, 17.5667f, 14.5128f, 17.6f)
                curveTo(14.7041f, 17.6333f, 14.8665f, 17.7167f, 14.9998f, 17.85f)
                curveTo(15.2998f, 18.15f, 15.4208f, 18.4707f, 15.3628f, 18.812f)
                curveTo(15.3041f, 19.154f, 15.0831f, 19.3917f, 14.6998f, 19.525f)
                curveTo(14.2665f, 19.675f, 13.8291f, 19.7917f, 13.3878f, 19.875f)
                curveTo(12.9458f, 19.9583f, 12.4998f, 20f, 12.0498f, 20f)
                close()
                // Second outline is the first turned half a turn about (12, 12): each point (x, y)
                // becomes (24 − x, 24 − y). For example the apex (5, 8.45) maps to (19, 15.55),
                // where the head now points down.
                moveTo(18.9998f, 15.55f)
                curveTo(18.8665f, 15.55f, 18.7415f, 15.529f, 18.6248f, 15.487f)
                curveTo(18.5081f, 15.4457f, 18.3998f, 15.375f, 18.2998f, 15.275f)
                lineTo(15.6998f, 12.675f)
                curveTo(15.5165f, 12.4917f, 15.4248f, 12.2583f, 15.4248f, 11.975f)
                curveTo(15.4248f, 11.6917f, 15.5165f, 11.4583f, 15.6998f, 11.275f)
                curveTo(15.8831f, 11.0917f, 16.1165f, 11f, 16.3998f, 11f)
                curveTo(16.6831f, 11f, 16.9165f, 11.0917f, 17.0998f, 11.275f)
                lineTo(17.9998f, 12.175f)
                verticalLineTo(12f)
                curveTo(17.9998f, 10.3333f, 17.4125f, 8.91667f, 16.2378f, 7.75f)
                curveTo(15.0625f, 6.58333f, 13.6331f, 6f, 11.9498f, 6f)
                curveTo(11.6165f, 6f, 11.2915f, 6.02933f, 10.9748f, 6.088f)
                curveTo(10.6581f, 6.146f, 10.3415f, 6.23333f, 10.0248f, 6.35f)
                curveTo(9.85814f, 6.41667f, 9.67914f, 6.43333f, 9.4878f, 6.4f)
                curveTo(9.2958f, 6.36667f, 9.13314f, 6.28333f, 8.9998f, 6.15f)
                curveTo(8.6998f, 5.85f, 8.5788f, 5.529f, 8.6368f, 5.187f)
                curveTo(8.69547f, 4.84567f, 8.91647f, 4.60833f, 9.2998f, 4.475f)
                curveTo(9.73314f, 4.325f, 10.1708f, 4.20833f, 10.6128f, 4.125f)
                curveTo(11.0541f, 4.04167f, 11.4998f, 4f, 11.9498f, 4f)
                curveTo(14.1831f, 4f, 16.0831f, 4.775f, 17.6498f, 6.325f)
                curveTo(19.2165f, 7.875f, 19.9998f, 9.76667f, 19.9998f, 12f)
                verticalLineTo(12.175f)
                lineTo(20.8998f, 11.275f)
                curveTo(21.0831f, 11.0917f, 21.3165f, 11f, 21.5998f, 11f)
                curveTo(21.8831f, 11f, 22.1165f, 11.0917f, 22.2998f, 11.275f)
                curveTo(22.4831f, 11.4583f, 22.5748f, 11.6917f, 22.5748f, 11.975f)
                curveTo(22.5748f, 12.2583f, 22.4831f, 12.4917f, 22.2998f, 12.675f)
                lineTo(19.6998f, 15.275f)
                curveTo(19.5998f, 15.375f, 19.4915f, 15.4457f, 19.3748f, 15.487f)
                curveTo(19.2581f, 15.529f, 19.1331f, 15.55f, 18.9998f, 15.55f)
                close()
            }
        }.build()
        // Returns the instance just stored, the same one that every later read gets from the check
        // above.
        return _reload!!
    }

/**
 * Cache behind the getter; null until the first read, and nothing in this file sets it back to
 * null.
 */
@Suppress("ObjectPropertyName")
private var _reload: ImageVector? = null
