/*
 * Builds a 24 by 24 vector icon on first access and caches it in a private top-level field, so
 * every later read returns the same ImageVector instance. The getter checks the cache, fills it
 * with one filled black path if it is empty, and returns it. The path holds four closed contours:
 * an outer disc, a smaller inner disc, an outer gear outline and an inner gear outline. Under the
 * NonZero fill rule, each inner contour is wound the opposite way to its outer partner. That
 * leaves a hollow ring inside a hollow gear rather than two solid blobs.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Lazily built property: the first read builds and stores the vector in _settings, and every later
 * read takes the early return. The path commands therefore run once per process, not once per
 * recomposition.
 */
public val NovaIcons.Outlined.Settings: ImageVector
    get() {
        if (_settings != null) {
            // The !! is needed even after the null check because _settings is a mutable top-level
            // var, and Kotlin will not smart-cast such a property to non-null.
            return _settings!!
        }
        // The viewport (24f by 24f) matches the default size (24.dp by 24.dp), so one path unit is
        // one dp when the icon is drawn at its default size; coordinates below stay within 2..22
        // on both axes.
        _settings = ImageVector.Builder(
            name = "Plasma.Outlined.Settings",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Only the fill paints here: stroke is null, so the stroke width, cap, join and miter
            // settings have no visible effect. The fill is opaque black (alpha byte FF). NonZero
            // fill means a contour becomes a hole only when it winds opposite to the contour
            // around it, so the drawing order and direction of the curves below decide what is
            // hollow.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Outer disc centred near (11.986, 11.99) with radius about 3.49 (from 8.4935 to
                // 15.4865 vertically). It runs top, right, bottom, left, which is clockwise with y
                // pointing down.
                moveTo(11.986f, 8.49351f)
                curveTo(13.9161f, 8.49351f, 15.4762f, 10.0619f, 15.4762f, 11.99f)
                curveTo(15.4762f, 13.9181f, 13.9161f, 15.4865f, 11.986f, 15.4865f)
                curveTo(10.0558f, 15.4865f, 8.49575f, 13.9181f, 8.49575f, 11.99f)
                curveTo(8.49575f, 10.0619f, 10.0558f, 8.49351f, 11.986f, 8.49351f)
                close()
                // Inner disc with the same centre and radius about 1.5 (10.4915 to 13.4885). It
                // runs top, left, bottom, right, which is counterclockwise and cancels the outer
                // disc's winding. The result is a ring about 2 units thick, not a filled dot.
                moveTo(11.986f, 10.4915f)
                curveTo(11.1559f, 10.4915f, 10.4859f, 11.1608f, 10.4859f, 11.99f)
                curveTo(10.4859f, 12.8192f, 11.1559f, 13.4885f, 11.986f, 13.4885f)
                curveTo(12.816f, 13.4885f, 13.4861f, 12.8192f, 13.4861f, 11.99f)
                curveTo(13.4861f, 11.1608f, 12.816f, 10.4915f, 11.986f, 10.4915f)
                close()
                // Outer gear silhouette, starting at the top edge (y = 2) and traced clockwise
                // through six teeth out to x ≈ 21.5 and y = 22. Each tooth is a lineTo flank
                // joined to its neighbours by rounded curveTo corners.
                moveTo(13.1761f, 2.0f)
                curveTo(13.6261f, 2.0f, 14.0161f, 2.14985f, 14.3361f, 2.44955f)
                curveTo(14.6562f, 2.74925f, 14.8562f, 3.11888f, 14.9262f, 3.54845f)
                lineTo(15.1462f, 5.1968f)
                curveTo(15.3662f, 5.27672f, 15.5662f, 5.37662f, 15.7562f, 5.4965f)
                curveTo(15.9462f, 5.61638f, 16.1362f, 5.73626f, 16.3163f, 5.87612f)
                lineTo(17.8664f, 5.22677f)
                curveTo(18.2864f, 5.04695f, 18.6964f, 5.02697f, 19.1164f, 5.17682f)
                curveTo(19.5365f, 5.32667f, 19.8565f, 5.5964f, 20.0865f, 5.97602f)
                lineTo(21.2566f, 8.02398f)
                curveTo(21.4866f, 8.4036f, 21.5566f, 8.81319f, 21.4566f, 9.24276f)
                curveTo(21.3566f, 9.67233f, 21.1366f, 10.032f, 20.7866f, 10.3217f)
                lineTo(19.4665f, 11.3207f)
                curveTo(19.4865f, 11.4406f, 19.4865f, 11.5504f, 19.4865f, 11.6603f)
                verticalLineTo(12.3397f)
                curveTo(19.4865f, 12.4496f, 19.4665f, 12.5594f, 19.4365f, 12.6793f)
                lineTo(20.7566f, 13.6783f)
                curveTo(21.1066f, 13.958f, 21.3266f, 14.3177f, 21.4266f, 14.7572f)
                curveTo(21.5266f, 15.1968f, 21.4566f, 15.5964f, 21.2266f, 15.976f)
                lineTo(20.0265f, 18.024f)
                curveTo(19.7965f, 18.4036f, 19.4665f, 18.6733f, 19.0564f, 18.8232f)
                curveTo(18.6364f, 18.973f, 18.2264f, 18.953f, 17.8064f, 18.7732f)
                lineTo(16.3063f, 18.1239f)
                curveTo(16.1262f, 18.2537f, 15.9362f, 18.3836f, 15.7362f, 18.5035f)
                curveTo(15.5362f, 18.6234f, 15.3362f, 18.7233f, 15.1362f, 18.8032f)
                lineTo(14.9162f, 20.4515f)
                curveTo(14.8462f, 20.8811f, 14.6562f, 21.2507f, 14.3261f, 21.5504f)
                curveTo(14.0061f, 21.8501f, 13.6161f, 22.0f, 13.1661f, 22.0f)
                horizontalLineTo(10.8159f)
                curveTo(10.3659f, 22.0f, 9.97584f, 21.8501f, 9.65582f, 21.5504f)
                curveTo(9.3358f, 21.2507f, 9.13579f, 20.8811f, 9.06578f, 20.4515f)
                lineTo(8.84577f, 18.8032f)
                curveTo(8.62576f, 18.7233f, 8.42574f, 18.6234f, 8.23573f, 18.5035f)
                curveTo(8.04572f, 18.3836f, 7.8557f, 18.2637f, 7.67569f, 18.1239f)
                lineTo(6.12559f, 18.7732f)
                curveTo(5.70556f, 18.953f, 5.29554f, 18.973f, 4.87551f, 18.8232f)
                curveTo(4.45548f, 18.6733f, 4.13546f, 18.4036f, 3.90544f, 18.024f)
                lineTo(2.74537f, 15.956f)
                curveTo(2.51535f, 15.5764f, 2.44535f, 15.1668f, 2.54535f, 14.7373f)
                curveTo(2.64536f, 14.3077f, 2.86538f, 13.9481f, 3.2154f, 13.6583f)
                lineTo(4.53549f, 12.6593f)
                curveTo(4.51548f, 12.5395f, 4.50548f, 12.4296f, 4.50548f, 12.3197f)
                verticalLineTo(11.6404f)
                curveTo(4.50548f, 11.5305f, 4.50548f, 11.4206f, 4.53549f, 11.3007f)
                lineTo(3.2154f, 10.3017f)
                curveTo(2.86538f, 10.022f, 2.64536f, 9.66234f, 2.54535f, 9.22278f)
                curveTo(2.44535f, 8.79321f, 2.51535f, 8.38362f, 2.74537f, 8.004f)
                lineTo(3.91545f, 5.95604f)
                curveTo(4.14546f, 5.57642f, 4.47548f, 5.30669f, 4.88551f, 5.15684f)
                curveTo(5.30554f, 5.00699f, 5.71556f, 5.02697f, 6.13559f, 5.20679f)
                lineTo(7.68569f, 5.85614f)
                curveTo(7.86571f, 5.72627f, 8.05572f, 5.5964f, 8.25573f, 5.47652f)
                curveTo(8.45574f, 5.35664f, 8.65576f, 5.25674f, 8.85577f, 5.17682f)
                lineTo(9.07578f, 3.52847f)
                curveTo(9.14579f, 3.0989f, 9.3358f, 2.72927f, 9.66582f, 2.42957f)
                curveTo(9.99584f, 2.14985f, 10.3859f, 2.0f, 10.8359f, 2.0f)
                horizontalLineTo(13.1861f)
                horizontalLineTo(13.1761f)
                close()
                // Inner gear outline, traced counterclockwise (first step goes down-left from
                // (10.69, 6.65)), opposite to the outer gear. Under NonZero the band between the
                // two gear contours is filled and the area inside this contour is empty, apart
                // from the ring drawn above.
                moveTo(10.6859f, 6.64535f)
                curveTo(10.1659f, 6.77522f, 9.69583f, 6.97502f, 9.2558f, 7.23477f)
                curveTo(8.81577f, 7.4945f, 8.41574f, 7.8042f, 8.04572f, 8.17383f)
                lineTo(5.57555f, 7.15484f)
                lineTo(4.60549f, 8.85315f)
                lineTo(6.75563f, 10.4515f)
                curveTo(6.67563f, 10.7013f, 6.61562f, 10.951f, 6.58562f, 11.2008f)
                curveTo(6.55562f, 11.4505f, 6.53562f, 11.7203f, 6.53562f, 12.0f)
                curveTo(6.53562f, 12.2697f, 6.55562f, 12.5295f, 6.58562f, 12.7792f)
                curveTo(6.61562f, 13.029f, 6.67563f, 13.2787f, 6.75563f, 13.5285f)
                lineTo(4.60549f, 15.1469f)
                lineTo(5.57555f, 16.8452f)
                lineTo(8.04572f, 15.7962f)
                curveTo(8.41574f, 16.1758f, 8.81577f, 16.4955f, 9.2558f, 16.7552f)
                curveTo(9.69583f, 17.015f, 10.1759f, 17.2048f, 10.6859f, 17.3447f)
                lineTo(11.0059f, 19.992f)
                horizontalLineTo(12.976f)
                lineTo(13.3261f, 17.3447f)
                curveTo(13.8461f, 17.2148f, 14.3161f, 17.015f, 14.7562f, 16.7552f)
                curveTo(15.1962f, 16.4955f, 15.5962f, 16.1858f, 15.9662f, 15.8162f)
                lineTo(18.4364f, 16.8352f)
                lineTo(19.4065f, 15.1369f)
                lineTo(17.2563f, 13.5185f)
                curveTo(17.3363f, 13.2887f, 17.3963f, 13.039f, 17.4263f, 12.7792f)
                curveTo(17.4563f, 12.5195f, 17.4763f, 12.2597f, 17.4763f, 11.99f)
                curveTo(17.4763f, 11.7203f, 17.4563f, 11.4605f, 17.4263f, 11.2008f)
                curveTo(17.3963f, 10.9411f, 17.3363f, 10.7013f, 17.2563f, 10.4615f)
                lineTo(19.4065f, 8.83317f)
                lineTo(18.4364f, 7.13486f)
                lineTo(15.9662f, 8.18382f)
                curveTo(15.5962f, 7.8042f, 15.1962f, 7.48452f, 14.7562f, 7.22477f)
                curveTo(14.3161f, 6.96503f, 13.8361f, 6.77522f, 13.3261f, 6.63536f)
                lineTo(13.006f, 3.98801f)
                horizontalLineTo(11.0359f)
                lineTo(10.6859f, 6.63536f)
                verticalLineTo(6.64535f)
                close()
            }
        }.build()
        // At this point _settings was just assigned by the builder, so !! here only satisfies the
        // type checker.
        return _settings!!
    }

/**
 * Cache backing the Settings getter; null until the first read and never reset afterwards within
 * this code.
 */
private var _settings: ImageVector? = null
