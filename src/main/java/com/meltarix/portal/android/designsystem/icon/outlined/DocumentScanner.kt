/*
 * Builds the outlined document-scanner icon as an ImageVector on the first read of this
 * NovaIcons.Outlined extension property. It caches the result in the file-private
 * _documentScanner, so later reads return the stored vector without rebuilding it. The getter sets
 * up a 24 by 24 viewport and fills one path made of nine closed contours: four corner brackets, a
 * frame formed by an inner and an outer contour, and three rounded bars inside the frame.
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
 * <plasma_icon name = "outlined.DocumentScanner"/>
 */
public val NovaIcons.Outlined.DocumentScanner: ImageVector
    get() {
        // A non-null cache means an earlier read already built the vector, so it is returned and
        // the builder is skipped; `!!` is needed because Kotlin does not smart-cast a mutable
        // top-level property after a null check.
        if (_documentScanner != null) {
            return _documentScanner!!
        }
        // A 24.0 dp default size over a 24-unit viewport maps one path unit to 1 dp; drawn at 48
        // dp, each unit spans 2 dp.
        _documentScanner = ImageVector.Builder(name = "Plasma.Outlined.DocumentScanner", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // All nine contours share this single path, so they get one fill, and the nonzero rule
            // of DefaultFillType decides where overlapping contours leave holes; with stroke set
            // to null, the stroke settings have no visible effect.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // Top-left bracket: its arms are 2 units thick, along x 2.23–4.23 and y 1.44–3.44.
                // It has a radius-2 rounded outer corner, radius-1 rounded ends and a square inner
                // corner at (4.23, 3.44).
                moveTo(2.23047f, 5.43628f)
                verticalLineTo(3.43628f)
                // Rounded corners are split into two cubic segments that meet at the 45 degree
                // point: here (2.82, 2.02), about 1.41 units (2 × 0.707) left of and above the arc
                // centre (4.23, 3.44).
                curveTo(2.23047f, 2.88628f, 2.4263f, 2.41545f, 2.81797f, 2.02378f)
                curveTo(3.20964f, 1.63211f, 3.68047f, 1.43628f, 4.23047f, 1.43628f)
                horizontalLineTo(6.23047f)
                curveTo(6.5138f, 1.43628f, 6.7513f, 1.53211f, 6.94297f, 1.72378f)
                curveTo(7.13464f, 1.91545f, 7.23047f, 2.15295f, 7.23047f, 2.43628f)
                curveTo(7.23047f, 2.71961f, 7.13464f, 2.95711f, 6.94297f, 3.14878f)
                curveTo(6.7513f, 3.34045f, 6.5138f, 3.43628f, 6.23047f, 3.43628f)
                horizontalLineTo(4.23047f)
                verticalLineTo(5.43628f)
                curveTo(4.23047f, 5.71961f, 4.13464f, 5.95711f, 3.94297f, 6.14878f)
                curveTo(3.7513f, 6.34045f, 3.5138f, 6.43628f, 3.23047f, 6.43628f)
                curveTo(2.94714f, 6.43628f, 2.70964f, 6.34045f, 2.51797f, 6.14878f)
                curveTo(2.3263f, 5.95711f, 2.23047f, 5.71961f, 2.23047f, 5.43628f)
                close()
                // Top-right bracket, the mirror of the first about x = 12.23: its outer edge at
                // 22.23 and arm end at 17.23 match 2.23 and 7.23.
                moveTo(20.2305f, 5.43628f)
                verticalLineTo(3.43628f)
                horizontalLineTo(18.2305f)
                curveTo(17.9471f, 3.43628f, 17.7096f, 3.34045f, 17.518f, 3.14878f)
                curveTo(17.3263f, 2.95711f, 17.2305f, 2.71961f, 17.2305f, 2.43628f)
                curveTo(17.2305f, 2.15295f, 17.3263f, 1.91545f, 17.518f, 1.72378f)
                curveTo(17.7096f, 1.53211f, 17.9471f, 1.43628f, 18.2305f, 1.43628f)
                horizontalLineTo(20.2305f)
                curveTo(20.7805f, 1.43628f, 21.2513f, 1.63211f, 21.643f, 2.02378f)
                curveTo(22.0346f, 2.41545f, 22.2305f, 2.88628f, 22.2305f, 3.43628f)
                verticalLineTo(5.43628f)
                curveTo(22.2305f, 5.71961f, 22.1346f, 5.95711f, 21.943f, 6.14878f)
                curveTo(21.7513f, 6.34045f, 21.5138f, 6.43628f, 21.2305f, 6.43628f)
                curveTo(20.9471f, 6.43628f, 20.7096f, 6.34045f, 20.518f, 6.14878f)
                curveTo(20.3263f, 5.95711f, 20.2305f, 5.71961f, 20.2305f, 5.43628f)
                close()
                // Bottom-left bracket, mirrored about y = 12.44, so its outer edge sits at 23.44,
                // about 0.56 units above the bottom of the viewport.
                moveTo(2.23047f, 21.4363f)
                verticalLineTo(19.4363f)
                curveTo(2.23047f, 19.1529f, 2.3263f, 18.9154f, 2.51797f, 18.7238f)
                curveTo(2.70964f, 18.5321f, 2.94714f, 18.4363f, 3.23047f, 18.4363f)
                curveTo(3.5138f, 18.4363f, 3.7513f, 18.5321f, 3.94297f, 18.7238f)
                curveTo(4.13464f, 18.9154f, 4.23047f, 19.1529f, 4.23047f, 19.4363f)
                verticalLineTo(21.4363f)
                horizontalLineTo(6.23047f)
                curveTo(6.5138f, 21.4363f, 6.7513f, 21.5321f, 6.94297f, 21.7238f)
                curveTo(7.13464f, 21.9154f, 7.23047f, 22.1529f, 7.23047f, 22.4363f)
                curveTo(7.23047f, 22.7196f, 7.13464f, 22.9571f, 6.94297f, 23.1488f)
                curveTo(6.7513f, 23.3404f, 6.5138f, 23.4363f, 6.23047f, 23.4363f)
                horizontalLineTo(4.23047f)
                curveTo(3.68047f, 23.4363f, 3.20964f, 23.2404f, 2.81797f, 22.8488f)
                curveTo(2.4263f, 22.4571f, 2.23047f, 21.9863f, 2.23047f, 21.4363f)
                close()
                // With this last bracket the drawing spans x 2.23–22.23 and y 1.44–23.44, so it is
                // centred at (12.23, 12.44) rather than at the viewport centre (12, 12).
                moveTo(20.2305f, 23.4363f)
                horizontalLineTo(18.2305f)
                curveTo(17.9471f, 23.4363f, 17.7096f, 23.3404f, 17.518f, 23.1488f)
                curveTo(17.3263f, 22.9571f, 17.2305f, 22.7196f, 17.2305f, 22.4363f)
                curveTo(17.2305f, 22.1529f, 17.3263f, 21.9154f, 17.518f, 21.7238f)
                curveTo(17.7096f, 21.5321f, 17.9471f, 21.4363f, 18.2305f, 21.4363f)
                horizontalLineTo(20.2305f)
                verticalLineTo(19.4363f)
                curveTo(20.2305f, 19.1529f, 20.3263f, 18.9154f, 20.518f, 18.7238f)
                curveTo(20.7096f, 18.5321f, 20.9471f, 18.4363f, 21.2305f, 18.4363f)
                curveTo(21.5138f, 18.4363f, 21.7513f, 18.5321f, 21.943f, 18.7238f)
                curveTo(22.1346f, 18.9154f, 22.2305f, 19.1529f, 22.2305f, 19.4363f)
                verticalLineTo(21.4363f)
                curveTo(22.2305f, 21.9863f, 22.0346f, 22.4571f, 21.643f, 22.8488f)
                curveTo(21.2513f, 23.2404f, 20.7805f, 23.4363f, 20.2305f, 23.4363f)
                close()
                // Inner edge of the frame, a plain rectangle from (7.23, 6.44) to (17.23, 18.44).
                // It is traced counterclockwise on screen, where y grows downward: right along the
                // bottom, up, left along the top, then down.
                moveTo(7.23047f, 18.4363f)
                horizontalLineTo(17.2305f)
                verticalLineTo(6.43628f)
                horizontalLineTo(7.23047f)
                verticalLineTo(18.4363f)
                close()
                // Outer edge of the frame, 2 units further out with radius-2 corners, traced
                // clockwise on screen. Under the nonzero rule its winding cancels the inner
                // contour's, leaving a 2-unit frame around a hole; reversing either contour would
                // fill the hole.
                moveTo(7.23047f, 20.4363f)
                curveTo(6.68047f, 20.4363f, 6.20964f, 20.2404f, 5.81797f, 19.8488f)
                curveTo(5.4263f, 19.4571f, 5.23047f, 18.9863f, 5.23047f, 18.4363f)
                verticalLineTo(6.43628f)
                curveTo(5.23047f, 5.88628f, 5.4263f, 5.41545f, 5.81797f, 5.02378f)
                curveTo(6.20964f, 4.63211f, 6.68047f, 4.43628f, 7.23047f, 4.43628f)
                horizontalLineTo(17.2305f)
                curveTo(17.7805f, 4.43628f, 18.2513f, 4.63211f, 18.643f, 5.02378f)
                curveTo(19.0346f, 5.41545f, 19.2305f, 5.88628f, 19.2305f, 6.43628f)
                verticalLineTo(18.4363f)
                curveTo(19.2305f, 18.9863f, 19.0346f, 19.4571f, 18.643f, 19.8488f)
                curveTo(18.2513f, 20.2404f, 17.7805f, 20.4363f, 17.2305f, 20.4363f)
                horizontalLineTo(7.23047f)
                close()
                // First of three 6 by 2 unit bars with radius-1 ends, at y 8.44–10.44. Inside the
                // frame's hole the frame windings sum to zero, so each bar is filled whichever way
                // it is traced.
                moveTo(10.2305f, 10.4363f)
                horizontalLineTo(14.2305f)
                curveTo(14.5138f, 10.4363f, 14.7513f, 10.3404f, 14.943f, 10.1488f)
                curveTo(15.1346f, 9.95711f, 15.2305f, 9.71961f, 15.2305f, 9.43628f)
                curveTo(15.2305f, 9.15295f, 15.1346f, 8.91545f, 14.943f, 8.72378f)
                curveTo(14.7513f, 8.53211f, 14.5138f, 8.43628f, 14.2305f, 8.43628f)
                horizontalLineTo(10.2305f)
                curveTo(9.94714f, 8.43628f, 9.70964f, 8.53211f, 9.51797f, 8.72378f)
                curveTo(9.3263f, 8.91545f, 9.23047f, 9.15295f, 9.23047f, 9.43628f)
                curveTo(9.23047f, 9.71961f, 9.3263f, 9.95711f, 9.51797f, 10.1488f)
                curveTo(9.70964f, 10.3404f, 9.94714f, 10.4363f, 10.2305f, 10.4363f)
                close()
                // Second bar, 3 units lower, leaving a 1-unit gap below the first.
                moveTo(10.2305f, 13.4363f)
                horizontalLineTo(14.2305f)
                curveTo(14.5138f, 13.4363f, 14.7513f, 13.3404f, 14.943f, 13.1488f)
                curveTo(15.1346f, 12.9571f, 15.2305f, 12.7196f, 15.2305f, 12.4363f)
                curveTo(15.2305f, 12.1529f, 15.1346f, 11.9154f, 14.943f, 11.7238f)
                curveTo(14.7513f, 11.5321f, 14.5138f, 11.4363f, 14.2305f, 11.4363f)
                horizontalLineTo(10.2305f)
                curveTo(9.94714f, 11.4363f, 9.70964f, 11.5321f, 9.51797f, 11.7238f)
                curveTo(9.3263f, 11.9154f, 9.23047f, 12.1529f, 9.23047f, 12.4363f)
                curveTo(9.23047f, 12.7196f, 9.3263f, 12.9571f, 9.51797f, 13.1488f)
                curveTo(9.70964f, 13.3404f, 9.94714f, 13.4363f, 10.2305f, 13.4363f)
                close()
                // Third bar at y 14.44–16.44, 2 units above the frame's inner bottom edge at
                // 18.44.
                moveTo(10.2305f, 16.4363f)
                horizontalLineTo(14.2305f)
                curveTo(14.5138f, 16.4363f, 14.7513f, 16.3404f, 14.943f, 16.1488f)
                curveTo(15.1346f, 15.9571f, 15.2305f, 15.7196f, 15.2305f, 15.4363f)
                curveTo(15.2305f, 15.1529f, 15.1346f, 14.9154f, 14.943f, 14.7238f)
                curveTo(14.7513f, 14.5321f, 14.5138f, 14.4363f, 14.2305f, 14.4363f)
                horizontalLineTo(10.2305f)
                curveTo(9.94714f, 14.4363f, 9.70964f, 14.5321f, 9.51797f, 14.7238f)
                curveTo(9.3263f, 14.9154f, 9.23047f, 15.1529f, 9.23047f, 15.4363f)
                curveTo(9.23047f, 15.7196f, 9.3263f, 15.9571f, 9.51797f, 16.1488f)
                curveTo(9.70964f, 16.3404f, 9.94714f, 16.4363f, 10.2305f, 16.4363f)
                close()
            }
        }
        .build()
        // The builder has just stored its result, so this returns the newly cached vector.
        return _documentScanner!!
    }

/**
 * Null until the first read of the getter above; being private to this file, only that getter
 * writes it.
 */
private var _documentScanner: ImageVector? = null
