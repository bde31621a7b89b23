/*
 * Supplies an outlined help icon, a question mark inside a circular ring, as a lazily built
 * ImageVector extension property on NovaIcons.Outlined. As with the other icons, a file-private
 * field caches the vector after the first getter call. One filled path holds four closed subpaths:
 * the dot, the hook, an outer circle and an inner circle. The two circles are wound in opposite
 * directions, so the non-zero fill rule leaves a ring and an empty interior, where the dot and
 * hook then fill.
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
 * The NovaIcons.Outlined receiver only scopes the name; the getter body does not use it.
 */
@Suppress("UnusedReceiverParameter")
public val NovaIcons.Outlined.Help: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast, hence the `!!`. A non-null field means the
        // vector was built earlier, and it is returned unchanged.
        if (_help != null) {
            return _help!!
        }
        // The viewport is 24 by 24 units, drawn at 24.dp by default; all coordinates below lie
        // between 2 and 22 on each axis.
        _help = ImageVector.Builder(
            name = "Plasma.Outlined.Help",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // All four subpaths share this one path, so their winding counts add together before
            // the non-zero rule decides what is filled. With the stroke null, the stroke
            // parameters draw nothing.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // The dot is a circle of radius 1.25 centred at (11.95, 16.75): 18 − 16.75 = 1.25
                // and 13.2 − 11.95 = 1.25. It is made of eight cubics, two per quarter turn.
                moveTo(x = 11.95f, y = 18f)
                curveTo(x1 = 12.3f, y1 = 18f, x2 = 12.596f, y2 = 17.879f, x3 = 12.838f, y3 = 17.637f)
                curveTo(x1 = 13.0793f, y1 = 17.3957f, x2 = 13.2f, y2 = 17.1f, x3 = 13.2f, y3 = 16.75f)
                curveTo(x1 = 13.2f, y1 = 16.4f, x2 = 13.0793f, y2 = 16.1043f, x3 = 12.838f, y3 = 15.863f)
                curveTo(x1 = 12.596f, y1 = 15.621f, x2 = 12.3f, y2 = 15.5f, x3 = 11.95f, y3 = 15.5f)
                curveTo(x1 = 11.6f, y1 = 15.5f, x2 = 11.304f, y2 = 15.621f, x3 = 11.062f, y3 = 15.863f)
                curveTo(x1 = 10.8207f, y1 = 16.1043f, x2 = 10.7f, y2 = 16.4f, x3 = 10.7f, y3 = 16.75f)
                curveTo(x1 = 10.7f, y1 = 17.1f, x2 = 10.8207f, y2 = 17.3957f, x3 = 11.062f, y3 = 17.637f)
                curveTo(x1 = 11.304f, y1 = 17.879f, x2 = 11.6f, y2 = 18f, x3 = 11.95f, y3 = 18f)
                close()
                // The hook of the question mark is one closed outline. It runs from the inner edge
                // at (12.1, 7.7) round the curve down to the stem's bottom near (11.975, 14.15),
                // then back up the outer edge over the top at y = 6.
                moveTo(x = 12.1f, y = 7.7f)
                curveTo(x1 = 12.5667f, y1 = 7.7f, x2 = 12.9417f, y2 = 7.829f, x3 = 13.225f, y3 = 8.087f)
                curveTo(x1 = 13.5083f, y1 = 8.34567f, x2 = 13.65f, y2 = 8.68333f, x3 = 13.65f, y3 = 9.1f)
                curveTo(x1 = 13.65f, y1 = 9.38333f, x2 = 13.5543f, y2 = 9.67067f, x3 = 13.363f, y3 = 9.962f)
                curveTo(x1 = 13.171f, y1 = 10.254f, x2 = 12.9f, y2 = 10.5583f, x3 = 12.55f, y3 = 10.875f)
                curveTo(x1 = 12.05f, y1 = 11.3083f, x2 = 11.6833f, y2 = 11.725f, x3 = 11.45f, y3 = 12.125f)
                curveTo(x1 = 11.2167f, y1 = 12.525f, x2 = 11.1f, y2 = 12.925f, x3 = 11.1f, y3 = 13.325f)
                curveTo(x1 = 11.1f, y1 = 13.5583f, x2 = 11.1877f, y2 = 13.754f, x3 = 11.363f, y3 = 13.912f)
                curveTo(x1 = 11.5377f, y1 = 14.0707f, x2 = 11.7417f, y2 = 14.15f, x3 = 11.975f, y3 = 14.15f)
                curveTo(x1 = 12.2083f, y1 = 14.15f, x2 = 12.4167f, y2 = 14.0667f, x3 = 12.6f, y3 = 13.9f)
                curveTo(x1 = 12.7833f, y1 = 13.7333f, x2 = 12.9f, y2 = 13.525f, x3 = 12.95f, y3 = 13.275f)
                curveTo(x1 = 13f, y1 = 12.9917f, x2 = 13.1127f, y2 = 12.7293f, x3 = 13.288f, y3 = 12.488f)
                curveTo(x1 = 13.4627f, y1 = 12.246f, x2 = 13.75f, y2 = 11.9333f, x3 = 14.15f, y3 = 11.55f)
                curveTo(x1 = 14.6667f, y1 = 11.0667f, x2 = 15.0293f, y2 = 10.625f, x3 = 15.238f, y3 = 10.225f)
                curveTo(x1 = 15.446f, y1 = 9.825f, x2 = 15.55f, y2 = 9.38333f, x3 = 15.55f, y3 = 8.9f)
                // This is the outer edge of the hook's upper curve, which reaches its highest
                // point at (12.1, 6) on the next segment.
                curveTo(x1 = 15.55f, y1 = 8.05f, x2 = 15.2293f, y2 = 7.354f, x3 = 14.588f, y3 = 6.812f)
                curveTo(x1 = 13.946f, y1 = 6.27067f, x2 = 13.1167f, y2 = 6f, x3 = 12.1f, y3 = 6f)
                curveTo(x1 = 11.4f, y1 = 6f, x2 = 10.7793f, y2 = 6.13333f, x3 = 10.238f, y3 = 6.4f)
                curveTo(x1 = 9.696f, y1 = 6.66667f, x2 = 9.275f, y2 = 7.075f, x3 = 8.975f, y3 = 7.625f)
                curveTo(x1 = 8.85833f, y1 = 7.84167f, x2 = 8.81667f, y2 = 8.054f, x3 = 8.85f, y3 = 8.262f)
                curveTo(x1 = 8.88333f, y1 = 8.47067f, x2 = 9f, y2 = 8.64167f, x3 = 9.2f, y3 = 8.775f)
                curveTo(x1 = 9.41667f, y1 = 8.90833f, x2 = 9.65433f, y2 = 8.95f, x3 = 9.913f, y3 = 8.9f)
                curveTo(x1 = 10.171f, y1 = 8.85f, x2 = 10.3833f, y2 = 8.70833f, x3 = 10.55f, y3 = 8.475f)
                curveTo(x1 = 10.7333f, y1 = 8.225f, x2 = 10.9543f, y2 = 8.03333f, x3 = 11.213f, y3 = 7.9f)
                curveTo(x1 = 11.471f, y1 = 7.76667f, x2 = 11.7667f, y2 = 7.7f, x3 = 12.1f, y3 = 7.7f)
                close()
                // The outer circle has radius 10 and is centred at (12, 12). It starts at the
                // bottom (12, 22) and passes left (2, 12), top (12, 2) and right (22, 12), which
                // is clockwise on screen.
                moveTo(x = 12f, y = 22f)
                curveTo(x1 = 10.6333f, y1 = 22f, x2 = 9.34167f, y2 = 21.7373f, x3 = 8.125f, y3 = 21.212f)
                curveTo(x1 = 6.90833f, y1 = 20.6873f, x2 = 5.846f, y2 = 19.975f, x3 = 4.938f, y3 = 19.075f)
                curveTo(x1 = 4.02933f, y1 = 18.175f, x2 = 3.31267f, y2 = 17.1167f, x3 = 2.788f, y3 = 15.9f)
                curveTo(x1 = 2.26267f, y1 = 14.6833f, x2 = 2f, y2 = 13.3833f, x3 = 2f, y3 = 12f)
                curveTo(x1 = 2f, y1 = 10.6167f, x2 = 2.26267f, y2 = 9.31667f, x3 = 2.788f, y3 = 8.1f)
                curveTo(x1 = 3.31267f, y1 = 6.88333f, x2 = 4.02933f, y2 = 5.825f, x3 = 4.938f, y3 = 4.925f)
                curveTo(x1 = 5.846f, y1 = 4.025f, x2 = 6.90833f, y2 = 3.31233f, x3 = 8.125f, y3 = 2.787f)
                curveTo(x1 = 9.34167f, y1 = 2.26233f, x2 = 10.6333f, y2 = 2f, x3 = 12f, y3 = 2f)
                curveTo(x1 = 13.4f, y1 = 2f, x2 = 14.7083f, y2 = 2.26233f, x3 = 15.925f, y3 = 2.787f)
                curveTo(x1 = 17.1417f, y1 = 3.31233f, x2 = 18.2f, y2 = 4.025f, x3 = 19.1f, y3 = 4.925f)
                curveTo(x1 = 20f, y1 = 5.825f, x2 = 20.7083f, y2 = 6.88333f, x3 = 21.225f, y3 = 8.1f)
                curveTo(x1 = 21.7417f, y1 = 9.31667f, x2 = 22f, y2 = 10.6167f, x3 = 22f, y3 = 12f)
                curveTo(x1 = 22f, y1 = 13.3833f, x2 = 21.7417f, y2 = 14.6833f, x3 = 21.225f, y3 = 15.9f)
                curveTo(x1 = 20.7083f, y1 = 17.1167f, x2 = 20f, y2 = 18.175f, x3 = 19.1f, y3 = 19.075f)
                curveTo(x1 = 18.2f, y1 = 19.975f, x2 = 17.1417f, y2 = 20.6873f, x3 = 15.925f, y3 = 21.212f)
                curveTo(x1 = 14.7083f, y1 = 21.7373f, x2 = 13.4f, y2 = 22f, x3 = 12f, y3 = 22f)
                close()
                // The inner circle has radius 8 and runs bottom, right (20, 12), top (12, 4), left
                // (4, 12), counterclockwise. Between radii 8 and 10 the winding is +1, so the ring
                // is 2 units thick; inside radius 8 the two circles cancel to 0.
                moveTo(x = 12f, y = 20f)
                // Inside the inner circle the ring adds nothing, so the dot and the hook each give
                // a winding of ±1 and fill whichever way they are traced. For example, the dot's
                // centre is about 4.75 units from (12, 12), which is within radius 8.
                curveTo(x1 = 14.2333f, y1 = 20f, x2 = 16.125f, y2 = 19.221f, x3 = 17.675f, y3 = 17.663f)
                curveTo(x1 = 19.225f, y1 = 16.1043f, x2 = 20f, y2 = 14.2167f, x3 = 20f, y3 = 12f)
                curveTo(x1 = 20f, y1 = 9.78333f, x2 = 19.225f, y2 = 7.89567f, x3 = 17.675f, y3 = 6.337f)
                curveTo(x1 = 16.125f, y1 = 4.779f, x2 = 14.2333f, y2 = 4f, x3 = 12f, y3 = 4f)
                curveTo(x1 = 9.81667f, y1 = 4f, x2 = 7.93733f, y2 = 4.779f, x3 = 6.362f, y3 = 6.337f)
                curveTo(x1 = 4.78733f, y1 = 7.89567f, x2 = 4f, y2 = 9.78333f, x3 = 4f, y3 = 12f)
                curveTo(x1 = 4f, y1 = 14.2167f, x2 = 4.78733f, y2 = 16.1043f, x3 = 6.362f, y3 = 17.663f)
                curveTo(x1 = 7.93733f, y1 = 19.221f, x2 = 9.81667f, y2 = 20f, x3 = 12f, y3 = 20f)
                close()
            }
        }.build()

        return _help!!
    }

/**
 * Per-icon cache, private to this file; it is null until Help is first read.
 */
private var _help: ImageVector? = null
