/*
 * Builds an outlined icon of a head-and-shoulders figure with an X-shaped mark beside it, on a 24
 * by 24 grid, and exposes it as an extension property on NovaIcons.Outlined. On the first read the
 * getter fills the file-private _userClose field by running an ImageVector.Builder with one filled
 * path and building it; every later read returns that stored instance. The path has five closed
 * subpaths: the X, an outer and an inner head circle, and an outer and an inner body outline. Each
 * inner contour runs in the opposite direction to its outer one, so the default non-zero fill rule
 * leaves it as a hole. This draws the head and body as 2-unit-thick rings rather than solid blobs.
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

/**
 * Read-only extension property whose getter builds the vector lazily instead of at file load.
 */
public val NovaIcons.Outlined.UserClose: ImageVector
    get() {
        // Skips all path construction once a built vector is stored.
        if (_userClose != null) {
            // Returns the object stored by the first read, so repeated reads share one
            // ImageVector.
            return _userClose!!
        }
        // 24dp default size over a 24-unit viewport means one unit per dp at the default size, so
        // the 2-unit outlines render 2dp thick there.
        _userClose = Builder(
            name = "Plasma.Outlined.UserClose",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Black fill with a null stroke, so the stroke settings do not change the output.
            // DefaultFillType is the non-zero rule, and the holes below depend on it. Switching to
            // even-odd would also leave them open, but reversing either contour of a pair would
            // fill the hole in.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // First subpath: an X centred on (19.5,9.5) with four rounded arm ends. It starts
                // at the bottom notch (19.5,10.925). The other notches are (18.075,9.5),
                // (19.5,8.1) and (20.9,9.5), each about 1.4 from the centre. The X spans x 16.4 to
                // 22.6 and y 6.4 to 12.6, so it touches neither the head (x at most 13) nor the
                // body (y at least 13).
                moveTo(x = 19.5f, y = 10.925f)
                // Lower-left arm edge running diagonally toward its rounded end.
                lineTo(x = 18.1f, y = 12.3f)
                // Four quarter-curves form the cap around the end of the lower-left arm, finishing
                // at (16.7,10.9).
                curveTo(
                    x1 = 17.9167f,
                    y1 = 12.4833f,
                    x2 = 17.6875f,
                    y2 = 12.5792f,
                    x3 = 17.4125f,
                    y3 = 12.5875f,
                )
                curveTo(
                    x1 = 17.1375f,
                    y1 = 12.5958f,
                    x2 = 16.9f,
                    y2 = 12.5f,
                    x3 = 16.7f,
                    y3 = 12.3f,
                )
                curveTo(
                    x1 = 16.5167f,
                    y1 = 12.1167f,
                    x2 = 16.425f,
                    y2 = 11.8833f,
                    x3 = 16.425f,
                    y3 = 11.6f,
                )
                curveTo(
                    x1 = 16.425f,
                    y1 = 11.3167f,
                    x2 = 16.5167f,
                    y2 = 11.0833f,
                    x3 = 16.7f,
                    y3 = 10.9f,
                )
                // Left notch, where the lower-left and upper-left arms meet.
                lineTo(x = 18.075f, y = 9.5f)
                // Upper-left arm runs out from the notch to its cap at around (16.7,8.1).
                lineTo(x = 16.7f, y = 8.125f)
                curveTo(
                    x1 = 16.5167f,
                    y1 = 7.94167f,
                    x2 = 16.425f,
                    y2 = 7.7125f,
                    x3 = 16.425f,
                    y3 = 7.4375f,
                )
                curveTo(
                    x1 = 16.425f,
                    y1 = 7.1625f,
                    x2 = 16.5167f,
                    y2 = 6.925f,
                    x3 = 16.7f,
                    y3 = 6.725f,
                )
                curveTo(
                    x1 = 16.9f,
                    y1 = 6.525f,
                    x2 = 17.1375f,
                    y2 = 6.425f,
                    x3 = 17.4125f,
                    y3 = 6.425f,
                )
                curveTo(
                    x1 = 17.6875f,
                    y1 = 6.425f,
                    x2 = 17.925f,
                    y2 = 6.525f,
                    x3 = 18.125f,
                    y3 = 6.725f,
                )
                // Top notch between the two upper arms.
                lineTo(x = 19.5f, y = 8.1f)
                // Upper-right arm, capped near (21.5,7.4).
                lineTo(x = 20.875f, y = 6.7f)
                curveTo(
                    x1 = 21.0583f,
                    y1 = 6.5f,
                    x2 = 21.2875f,
                    y2 = 6.4f,
                    x3 = 21.5625f,
                    y3 = 6.4f,
                )
                curveTo(
                    x1 = 21.8375f,
                    y1 = 6.4f,
                    x2 = 22.075f,
                    y2 = 6.5f,
                    x3 = 22.275f,
                    y3 = 6.7f,
                )
                curveTo(
                    x1 = 22.475f,
                    y1 = 6.9f,
                    x2 = 22.575f,
                    y2 = 7.1375f,
                    x3 = 22.575f,
                    y3 = 7.4125f,
                )
                curveTo(
                    x1 = 22.575f,
                    y1 = 7.6875f,
                    x2 = 22.475f,
                    y2 = 7.925f,
                    x3 = 22.275f,
                    y3 = 8.125f,
                )
                // Right notch, then the lower-right arm down to its cap near (21.6,12.3).
                lineTo(x = 20.9f, y = 9.5f)
                lineTo(x = 22.3f, y = 10.9f)
                curveTo(
                    x1 = 22.5f,
                    y1 = 11.1f,
                    x2 = 22.5958f,
                    y2 = 11.3333f,
                    x3 = 22.5875f,
                    y3 = 11.6f,
                )
                curveTo(
                    x1 = 22.5792f,
                    y1 = 11.8667f,
                    x2 = 22.475f,
                    y2 = 12.1f,
                    x3 = 22.275f,
                    y3 = 12.3f,
                )
                curveTo(
                    x1 = 22.075f,
                    y1 = 12.4833f,
                    x2 = 21.8417f,
                    y2 = 12.5792f,
                    x3 = 21.575f,
                    y3 = 12.5875f,
                )
                curveTo(
                    x1 = 21.3083f,
                    y1 = 12.5958f,
                    x2 = 21.075f,
                    y2 = 12.5f,
                    x3 = 20.875f,
                    y3 = 12.3f,
                )
                // Back to the starting notch; close() then joins no gap.
                lineTo(x = 19.5f, y = 10.925f)
                close()
                // Second subpath: the outer head circle, centred on (9,8) with radius 4 and made
                // of eight 45-degree segments. It starts at the bottom (9,12) and goes first
                // toward the left side (5,8), which is clockwise on screen where y points down.
                moveTo(x = 9.0f, y = 12.0f)
                // Ends at (6.175,10.825), which is 2.825 from the centre in each axis, or about 4
                // units along the diagonal.
                curveTo(
                    x1 = 7.9f,
                    y1 = 12.0f,
                    x2 = 6.95833f,
                    y2 = 11.6083f,
                    x3 = 6.175f,
                    y3 = 10.825f,
                )
                curveTo(
                    x1 = 5.39167f,
                    y1 = 10.0417f,
                    x2 = 5.0f,
                    y2 = 9.1f,
                    x3 = 5.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 5.0f,
                    y1 = 6.9f,
                    x2 = 5.39167f,
                    y2 = 5.95833f,
                    x3 = 6.175f,
                    y3 = 5.175f,
                )
                // Arrives at the top of the head, (9,4).
                curveTo(
                    x1 = 6.95833f,
                    y1 = 4.39167f,
                    x2 = 7.9f,
                    y2 = 4.0f,
                    x3 = 9.0f,
                    y3 = 4.0f,
                )
                curveTo(
                    x1 = 10.1f,
                    y1 = 4.0f,
                    x2 = 11.0417f,
                    y2 = 4.39167f,
                    x3 = 11.825f,
                    y3 = 5.175f,
                )
                curveTo(
                    x1 = 12.6083f,
                    y1 = 5.95833f,
                    x2 = 13.0f,
                    y2 = 6.9f,
                    x3 = 13.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 13.0f,
                    y1 = 9.1f,
                    x2 = 12.6083f,
                    y2 = 10.0417f,
                    x3 = 11.825f,
                    y3 = 10.825f,
                )
                curveTo(
                    x1 = 11.0417f,
                    y1 = 11.6083f,
                    x2 = 10.1f,
                    y2 = 12.0f,
                    x3 = 9.0f,
                    y3 = 12.0f,
                )
                // Back at (9,12), closing the full circle.
                close()
                // Third subpath: the outer body outline. It rises up the left side from (1,18) to
                // y 17.2, sweeps over the shoulders through the peak (9,13), drops to (17,17.2),
                // and returns along the bottom with rounded corners. That order is clockwise on
                // screen.
                moveTo(x = 1.0f, y = 18.0f)
                verticalLineTo(y = 17.2f)
                curveTo(
                    x1 = 1.0f,
                    y1 = 16.6333f,
                    x2 = 1.14583f,
                    y2 = 16.1125f,
                    x3 = 1.4375f,
                    y3 = 15.6375f,
                )
                curveTo(
                    x1 = 1.72917f,
                    y1 = 15.1625f,
                    x2 = 2.11667f,
                    y2 = 14.8f,
                    x3 = 2.6f,
                    y3 = 14.55f,
                )
                // Shoulder slope from (2.6,14.55) up to the top of the body at (9,13).
                curveTo(
                    x1 = 3.63333f,
                    y1 = 14.0333f,
                    x2 = 4.68333f,
                    y2 = 13.6458f,
                    x3 = 5.75f,
                    y3 = 13.3875f,
                )
                curveTo(
                    x1 = 6.81667f,
                    y1 = 13.1292f,
                    x2 = 7.9f,
                    y2 = 13.0f,
                    x3 = 9.0f,
                    y3 = 13.0f,
                )
                curveTo(
                    x1 = 10.1f,
                    y1 = 13.0f,
                    x2 = 11.1833f,
                    y2 = 13.1292f,
                    x3 = 12.25f,
                    y3 = 13.3875f,
                )
                curveTo(
                    x1 = 13.3167f,
                    y1 = 13.6458f,
                    x2 = 14.3667f,
                    y2 = 14.0333f,
                    x3 = 15.4f,
                    y3 = 14.55f,
                )
                curveTo(
                    x1 = 15.8833f,
                    y1 = 14.8f,
                    x2 = 16.2708f,
                    y2 = 15.1625f,
                    x3 = 16.5625f,
                    y3 = 15.6375f,
                )
                curveTo(
                    x1 = 16.8542f,
                    y1 = 16.1125f,
                    x2 = 17.0f,
                    y2 = 16.6333f,
                    x3 = 17.0f,
                    y3 = 17.2f,
                )
                // Right side down to y 18, then a corner of radius 2 centred on (15,18) that
                // reaches (15,20).
                verticalLineTo(y = 18.0f)
                curveTo(
                    x1 = 17.0f,
                    y1 = 18.55f,
                    x2 = 16.8042f,
                    y2 = 19.0208f,
                    x3 = 16.4125f,
                    y3 = 19.4125f,
                )
                curveTo(
                    x1 = 16.0208f,
                    y1 = 19.8042f,
                    x2 = 15.55f,
                    y2 = 20.0f,
                    x3 = 15.0f,
                    y3 = 20.0f,
                )
                // Bottom edge, 12 units long, between the two rounded corners.
                horizontalLineTo(x = 3.0f)
                curveTo(
                    x1 = 2.45f,
                    y1 = 20.0f,
                    x2 = 1.97917f,
                    y2 = 19.8042f,
                    x3 = 1.5875f,
                    y3 = 19.4125f,
                )
                // Lower-left corner of radius 2 back up to the start (1,18).
                curveTo(
                    x1 = 1.19583f,
                    y1 = 19.0208f,
                    x2 = 1.0f,
                    y2 = 18.55f,
                    x3 = 1.0f,
                    y3 = 18.0f,
                )
                close()
                // Fourth subpath: the inner body cutout. It runs right along y 18 first, then up
                // and leftward over the top, so it turns the opposite way to the outer outline.
                // Winding counts inside it cancel to zero and it stays empty, which leaves a band
                // 2 units wide along the bottom (y 18 to 20) and the sides (x 1 to 3 and 15 to
                // 17).
                moveTo(x = 3.0f, y = 18.0f)
                horizontalLineTo(x = 15.0f)
                verticalLineTo(y = 17.2f)
                curveTo(
                    x1 = 15.0f,
                    y1 = 17.0167f,
                    x2 = 14.9542f,
                    y2 = 16.85f,
                    x3 = 14.8625f,
                    y3 = 16.7f,
                )
                curveTo(
                    x1 = 14.7708f,
                    y1 = 16.55f,
                    x2 = 14.65f,
                    y2 = 16.4333f,
                    x3 = 14.5f,
                    y3 = 16.35f,
                )
                // Inner shoulder curve rising to the inner peak (9,15), 2 units below the outer
                // peak at y 13, so the top band is also 2 thick.
                curveTo(
                    x1 = 13.6f,
                    y1 = 15.9f,
                    x2 = 12.6917f,
                    y2 = 15.5625f,
                    x3 = 11.775f,
                    y3 = 15.3375f,
                )
                curveTo(
                    x1 = 10.8583f,
                    y1 = 15.1125f,
                    x2 = 9.93333f,
                    y2 = 15.0f,
                    x3 = 9.0f,
                    y3 = 15.0f,
                )
                curveTo(
                    x1 = 8.06667f,
                    y1 = 15.0f,
                    x2 = 7.14167f,
                    y2 = 15.1125f,
                    x3 = 6.225f,
                    y3 = 15.3375f,
                )
                curveTo(
                    x1 = 5.30833f,
                    y1 = 15.5625f,
                    x2 = 4.4f,
                    y2 = 15.9f,
                    x3 = 3.5f,
                    y3 = 16.35f,
                )
                curveTo(
                    x1 = 3.35f,
                    y1 = 16.4333f,
                    x2 = 3.22917f,
                    y2 = 16.55f,
                    x3 = 3.1375f,
                    y3 = 16.7f,
                )
                curveTo(
                    x1 = 3.04583f,
                    y1 = 16.85f,
                    x2 = 3.0f,
                    y2 = 17.0167f,
                    x3 = 3.0f,
                    y3 = 17.2f,
                )
                // Left side back down to (3,18), closing the cutout.
                verticalLineTo(y = 18.0f)
                close()
                // Fifth subpath: the inner head circle of radius 2 about (9,8). It starts at the
                // bottom (9,10) and heads first to the right side (11,8), opposite to the outer
                // head circle. It therefore becomes a hole, leaving a ring 4 minus 2, or 2 units
                // thick.
                moveTo(x = 9.0f, y = 10.0f)
                curveTo(
                    x1 = 9.55f,
                    y1 = 10.0f,
                    x2 = 10.0208f,
                    y2 = 9.80417f,
                    x3 = 10.4125f,
                    y3 = 9.4125f,
                )
                curveTo(
                    x1 = 10.8042f,
                    y1 = 9.02083f,
                    x2 = 11.0f,
                    y2 = 8.55f,
                    x3 = 11.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 11.0f,
                    y1 = 7.45f,
                    x2 = 10.8042f,
                    y2 = 6.97917f,
                    x3 = 10.4125f,
                    y3 = 6.5875f,
                )
                // Reaches the top of the inner circle at (9,6).
                curveTo(
                    x1 = 10.0208f,
                    y1 = 6.19583f,
                    x2 = 9.55f,
                    y2 = 6.0f,
                    x3 = 9.0f,
                    y3 = 6.0f,
                )
                curveTo(
                    x1 = 8.45f,
                    y1 = 6.0f,
                    x2 = 7.97917f,
                    y2 = 6.19583f,
                    x3 = 7.5875f,
                    y3 = 6.5875f,
                )
                curveTo(
                    x1 = 7.19583f,
                    y1 = 6.97917f,
                    x2 = 7.0f,
                    y2 = 7.45f,
                    x3 = 7.0f,
                    y3 = 8.0f,
                )
                curveTo(
                    x1 = 7.0f,
                    y1 = 8.55f,
                    x2 = 7.19583f,
                    y2 = 9.02083f,
                    x3 = 7.5875f,
                    y3 = 9.4125f,
                )
                curveTo(
                    x1 = 7.97917f,
                    y1 = 9.80417f,
                    x2 = 8.45f,
                    y2 = 10.0f,
                    x3 = 9.0f,
                    y3 = 10.0f,
                )
                // Back at (9,10); the ring is complete.
                close()
            }
        }
            .build()
        // Returns the freshly built vector that is now stored for later reads.
        return _userClose!!
    }

/**
 * Backing field for UserClose, private to this file. It stays null until the getter first runs,
 * and nothing else here assigns it.
 */
private var _userClose: ImageVector? = null
