/*
 * Builds on first read, and caches in a file-private variable, an outlined 24 by 24 vector icon
 * drawn by one black path with NonZero fill. Outer subpaths are paired with inner ones wound the
 * other way, so each inner one cuts a hole: first a page outline with a panel on its left, then
 * three glyphs across the panel.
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

val NovaIcons.Outlined.Pdf: ImageVector
    get() {
        // Kotlin cannot smart-cast a mutable top-level var, hence the !! after this check and at
        // the return.
        if (_pdf != null) {
            return _pdf!!
        }
        _pdf = ImageVector.Builder(
            name = "Plasma.Outlined.Pdf",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType
            ) {
                // Outer shape, counterclockwise on screen: a page from x 7.6 to 22 whose top-right
                // corner is cut diagonally from (16.89, 2.88) to (21.12, 7.11), widened on the
                // left to x 2 between y 8 and 22.
                moveTo(21.12f, 7.11f)
                lineTo(16.89f, 2.88f)
                curveTo(16.37f, 2.36f, 15.7f, 2.07f, 14.98f, 2.02f)
                lineTo(14.96f, 2f)
                verticalLineTo(2.02f)
                curveTo(14.9f, 2.02f, 14.84f, 2f, 14.77f, 2f)
                horizontalLineTo(7.6f)
                curveTo(6.5f, 2f, 5.6f, 2.9f, 5.6f, 4f)
                verticalLineTo(8f)
                horizontalLineTo(3f)
                curveTo(2.45f, 8f, 2f, 8.45f, 2f, 9f)
                verticalLineTo(21f)
                curveTo(2f, 21.55f, 2.45f, 22f, 3f, 22f)
                horizontalLineTo(20f)
                curveTo(21.1f, 22f, 22f, 21.1f, 22f, 20f)
                verticalLineTo(9.23f)
                curveTo(22f, 8.43f, 21.69f, 7.68f, 21.12f, 7.11f)
                close()
                // Inner hole, wound clockwise so it cancels the outline and leaves a border about
                // 2 units wide. It also leaves a bar at y 8 to 10 ending in a round tip at x 13,
                // and keeps the fold region right of x 14.96 and above y 9 filled.
                moveTo(20f, 20f)
                horizontalLineTo(4f)
                verticalLineTo(10f)
                horizontalLineTo(12f)
                curveTo(12.55f, 10f, 13f, 9.55f, 13f, 9f)
                curveTo(13f, 8.45f, 12.55f, 8f, 12f, 8f)
                horizontalLineTo(7.6f)
                verticalLineTo(4f)
                horizontalLineTo(14.77f)
                curveTo(14.83f, 4f, 14.89f, 4.03f, 14.96f, 4.04f)
                verticalLineTo(7f)
                curveTo(14.96f, 8.1f, 15.86f, 9f, 16.96f, 9f)
                horizontalLineTo(19.96f)
                curveTo(19.98f, 9.08f, 20.01f, 9.15f, 20.01f, 9.23f)
                verticalLineTo(20f)
                horizontalLineTo(20f)
                close()
                // First glyph: spans x 10 to 14 and y 12 to 18, with a straight left side and
                // right corners of radius 1.75; it runs counterclockwise.
                moveTo(12.25f, 12f)
                horizontalLineTo(10f)
                verticalLineTo(18f)
                horizontalLineTo(12.25f)
                curveTo(13.21f, 18f, 14f, 17.21f, 14f, 16.25f)
                verticalLineTo(13.75f)
                curveTo(14f, 12.79f, 13.21f, 12f, 12.25f, 12f)
                close()
                // Its counter spans x 11.5 to 12.5 and y 13.5 to 16.5 and runs clockwise, so it is
                // left empty.
                moveTo(12.5f, 16.25f)
                curveTo(12.5f, 16.39f, 12.39f, 16.5f, 12.25f, 16.5f)
                horizontalLineTo(11.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(12.25f)
                curveTo(12.39f, 13.5f, 12.5f, 13.61f, 12.5f, 13.75f)
                verticalLineTo(16.25f)
                close()
                // Glyph at x 15 to 19 with no counter: a stem 1.5 wide down to y 18 with a round
                // foot, a top bar at y 12 to 13.5, and an arm to x 18.5 at y 14 to 15.5.
                moveTo(19f, 12.75f)
                curveTo(19f, 13.16f, 18.66f, 13.5f, 18.25f, 13.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(14f)
                horizontalLineTo(17.75f)
                curveTo(18.16f, 14f, 18.5f, 14.34f, 18.5f, 14.75f)
                curveTo(18.5f, 15.16f, 18.16f, 15.5f, 17.75f, 15.5f)
                horizontalLineTo(16.5f)
                verticalLineTo(17.25f)
                curveTo(16.5f, 17.66f, 16.16f, 18f, 15.75f, 18f)
                curveTo(15.34f, 18f, 15f, 17.66f, 15f, 17.25f)
                verticalLineTo(12.75f)
                curveTo(15f, 12.34f, 15.34f, 12f, 15.75f, 12f)
                horizontalLineTo(18.25f)
                curveTo(18.66f, 12f, 19f, 12.34f, 19f, 12.75f)
                close()
                // Leftmost glyph, x 5 to 9: a stem down to y 18 with a round foot and a bowl at y
                // 12 to 16 with right corners of radius 1.75; it runs counterclockwise like the
                // first glyph.
                moveTo(7.25f, 12f)
                horizontalLineTo(5f)
                verticalLineTo(17.25f)
                curveTo(5f, 17.66f, 5.34f, 18f, 5.75f, 18f)
                curveTo(6.16f, 18f, 6.5f, 17.66f, 6.5f, 17.25f)
                verticalLineTo(16f)
                horizontalLineTo(7.25f)
                curveTo(8.21f, 16f, 9f, 15.21f, 9f, 14.25f)
                verticalLineTo(13.75f)
                curveTo(9f, 12.79f, 8.21f, 12f, 7.25f, 12f)
                close()
                // Its counter spans x 6.5 to 7.5 and y 13.5 to 14.5; it is wound clockwise and is
                // therefore a hole.
                moveTo(7.5f, 14.25f)
                curveTo(7.5f, 14.39f, 7.39f, 14.5f, 7.25f, 14.5f)
                horizontalLineTo(6.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(7.25f)
                curveTo(7.39f, 13.5f, 7.5f, 13.61f, 7.5f, 13.75f)
                verticalLineTo(14.25f)
                close()
            }
        }.build()

        return _pdf!!
    }

private var _pdf: ImageVector? = null
