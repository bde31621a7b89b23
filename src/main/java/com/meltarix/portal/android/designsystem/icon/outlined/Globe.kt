/*
 * Defines a 24 by 24 globe icon that is built on first use. It is one filled disc of radius 10,
 * centred at (12,12), with nine openings cut into it. These openings leave a ring 2 units wide,
 * two latitude bars and curved meridian strokes. Each opening is traced in the direction opposite
 * to the outer circle, so the nonzero fill rule leaves it empty. The openings sit in three rows
 * that mirror one another across x 12 and y 12. The getter builds the ImageVector on the first
 * read and keeps it in the file-private _globe field.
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

val NovaIcons.Outlined.Globe: ImageVector
    get() {
        // Later reads return the instance stored in _globe instead of rebuilding the ten subpaths.
        if (_globe != null) {
            return _globe!!
        }
        // The viewport equals the 24 dp default size, so each path unit is one dp at that size.
        _globe = ImageVector.Builder(name = "Plasma.Outlined.Globe", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the black fill is drawn and the stroke settings have no
            // visible effect. DefaultFillType is the nonzero rule that the cut-outs depend on.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer circle is made of eight cubic segments. They run from the bottom
                // (12,22) through the left (2,12), the top (12,2) and the right (22,12), which is
                // clockwise on screen because y grows downward.
                moveTo(12.0f, 22.0f)
                curveTo(10.6333f, 22.0f, 9.34167f, 21.7375f, 8.125f, 21.2125f)
                curveTo(6.90833f, 20.6875f, 5.84583f, 19.9708f, 4.9375f, 19.0625f)
                curveTo(4.02917f, 18.1542f, 3.3125f, 17.0917f, 2.7875f, 15.875f)
                curveTo(2.2625f, 14.6583f, 2.0f, 13.3667f, 2.0f, 12.0f)
                curveTo(2.0f, 10.6167f, 2.2625f, 9.32083f, 2.7875f, 8.1125f)
                curveTo(3.3125f, 6.90417f, 4.02917f, 5.84583f, 4.9375f, 4.9375f)
                curveTo(5.84583f, 4.02917f, 6.90833f, 3.3125f, 8.125f, 2.7875f)
                curveTo(9.34167f, 2.2625f, 10.6333f, 2.0f, 12.0f, 2.0f)
                curveTo(13.3833f, 2.0f, 14.6792f, 2.2625f, 15.8875f, 2.7875f)
                curveTo(17.0958f, 3.3125f, 18.1542f, 4.02917f, 19.0625f, 4.9375f)
                curveTo(19.9708f, 5.84583f, 20.6875f, 6.90417f, 21.2125f, 8.1125f)
                curveTo(21.7375f, 9.32083f, 22.0f, 10.6167f, 22.0f, 12.0f)
                curveTo(22.0f, 13.3667f, 21.7375f, 14.6583f, 21.2125f, 15.875f)
                curveTo(20.6875f, 17.0917f, 19.9708f, 18.1542f, 19.0625f, 19.0625f)
                curveTo(18.1542f, 19.9708f, 17.0958f, 20.6875f, 15.8875f, 21.2125f)
                curveTo(14.6792f, 21.7375f, 13.3833f, 22.0f, 12.0f, 22.0f)
                close()
                // The bottom-centre opening is a lens with its tip at (12,19.95) and its top edge
                // at y 16. It mirrors the top-centre lens (tip at 4.05, edge at y 8) across y 12,
                // since 16 + 8 = 24 and 19.95 + 4.05 = 24.
                moveTo(12.0f, 19.95f)
                curveTo(12.4333f, 19.35f, 12.8083f, 18.725f, 13.125f, 18.075f)
                curveTo(13.4417f, 17.425f, 13.7f, 16.7333f, 13.9f, 16.0f)
                horizontalLineTo(10.1f)
                curveTo(10.3f, 16.7333f, 10.5583f, 17.425f, 10.875f, 18.075f)
                curveTo(11.1917f, 18.725f, 11.5667f, 19.35f, 12.0f, 19.95f)
                close()
                // The bottom-left and bottom-right openings are mirror images across x 12. For
                // example, 9.4 + 14.6 = 24 and 5.1 + 18.9 = 24.
                moveTo(9.4f, 19.55f)
                curveTo(9.1f, 19.0f, 8.8375f, 18.4292f, 8.6125f, 17.8375f)
                curveTo(8.3875f, 17.2458f, 8.2f, 16.6333f, 8.05f, 16.0f)
                horizontalLineTo(5.1f)
                curveTo(5.58333f, 16.8333f, 6.1875f, 17.5583f, 6.9125f, 18.175f)
                curveTo(7.6375f, 18.7917f, 8.46667f, 19.25f, 9.4f, 19.55f)
                close()
                moveTo(14.6f, 19.55f)
                curveTo(15.5333f, 19.25f, 16.3625f, 18.7917f, 17.0875f, 18.175f)
                curveTo(17.8125f, 17.5583f, 18.4167f, 16.8333f, 18.9f, 16.0f)
                horizontalLineTo(15.95f)
                curveTo(15.8f, 16.6333f, 15.6125f, 17.2458f, 15.3875f, 17.8375f)
                curveTo(15.1625f, 18.4292f, 14.9f, 19.0f, 14.6f, 19.55f)
                close()
                // The left opening of the middle row spans x 4.0 to 7.5 at y 12, and y 10 to 14.
                // The fill left between it and the centre opening, which starts at x 9.5, is 2
                // units wide. This matches the ring, which runs from radius 10 in to x 4.0.
                moveTo(4.25f, 14.0f)
                horizontalLineTo(7.65f)
                curveTo(7.6f, 13.6667f, 7.5625f, 13.3375f, 7.5375f, 13.0125f)
                curveTo(7.5125f, 12.6875f, 7.5f, 12.35f, 7.5f, 12.0f)
                curveTo(7.5f, 11.65f, 7.5125f, 11.3125f, 7.5375f, 10.9875f)
                curveTo(7.5625f, 10.6625f, 7.6f, 10.3333f, 7.65f, 10.0f)
                horizontalLineTo(4.25f)
                curveTo(4.16667f, 10.3333f, 4.10417f, 10.6625f, 4.0625f, 10.9875f)
                curveTo(4.02083f, 11.3125f, 4.0f, 11.65f, 4.0f, 12.0f)
                curveTo(4.0f, 12.35f, 4.02083f, 12.6875f, 4.0625f, 13.0125f)
                curveTo(4.10417f, 13.3375f, 4.16667f, 13.6667f, 4.25f, 14.0f)
                close()
                // The centre opening spans x 9.5 to 14.5 at y 12. Its bulging sides shape the
                // curved meridian strokes on either side of it.
                moveTo(9.65f, 14.0f)
                horizontalLineTo(14.35f)
                curveTo(14.4f, 13.6667f, 14.4375f, 13.3375f, 14.4625f, 13.0125f)
                curveTo(14.4875f, 12.6875f, 14.5f, 12.35f, 14.5f, 12.0f)
                curveTo(14.5f, 11.65f, 14.4875f, 11.3125f, 14.4625f, 10.9875f)
                curveTo(14.4375f, 10.6625f, 14.4f, 10.3333f, 14.35f, 10.0f)
                horizontalLineTo(9.65f)
                curveTo(9.6f, 10.3333f, 9.5625f, 10.6625f, 9.5375f, 10.9875f)
                curveTo(9.5125f, 11.3125f, 9.5f, 11.65f, 9.5f, 12.0f)
                curveTo(9.5f, 12.35f, 9.5125f, 12.6875f, 9.5375f, 13.0125f)
                curveTo(9.5625f, 13.3375f, 9.6f, 13.6667f, 9.65f, 14.0f)
                close()
                // The right opening mirrors the left one across x 12: 4.0 pairs with 20.0, 7.5
                // with 16.5, and 7.65 with 16.35.
                moveTo(16.35f, 14.0f)
                horizontalLineTo(19.75f)
                curveTo(19.8333f, 13.6667f, 19.8958f, 13.3375f, 19.9375f, 13.0125f)
                curveTo(19.9792f, 12.6875f, 20.0f, 12.35f, 20.0f, 12.0f)
                curveTo(20.0f, 11.65f, 19.9792f, 11.3125f, 19.9375f, 10.9875f)
                curveTo(19.8958f, 10.6625f, 19.8333f, 10.3333f, 19.75f, 10.0f)
                horizontalLineTo(16.35f)
                curveTo(16.4f, 10.3333f, 16.4375f, 10.6625f, 16.4625f, 10.9875f)
                curveTo(16.4875f, 11.3125f, 16.5f, 11.65f, 16.5f, 12.0f)
                curveTo(16.5f, 12.35f, 16.4875f, 12.6875f, 16.4625f, 13.0125f)
                curveTo(16.4375f, 13.3375f, 16.4f, 13.6667f, 16.35f, 14.0f)
                close()
                // The top row starts here and mirrors the bottom row across y 12. The gaps between
                // the rows, y 8 to 10 and y 14 to 16, are the two filled latitude bars.
                moveTo(15.95f, 8.0f)
                horizontalLineTo(18.9f)
                curveTo(18.4167f, 7.16667f, 17.8125f, 6.44167f, 17.0875f, 5.825f)
                curveTo(16.3625f, 5.20833f, 15.5333f, 4.75f, 14.6f, 4.45f)
                curveTo(14.9f, 5.0f, 15.1625f, 5.57083f, 15.3875f, 6.1625f)
                curveTo(15.6125f, 6.75417f, 15.8f, 7.36667f, 15.95f, 8.0f)
                close()
                moveTo(10.1f, 8.0f)
                horizontalLineTo(13.9f)
                curveTo(13.7f, 7.26667f, 13.4417f, 6.575f, 13.125f, 5.925f)
                curveTo(12.8083f, 5.275f, 12.4333f, 4.65f, 12.0f, 4.05f)
                curveTo(11.5667f, 4.65f, 11.1917f, 5.275f, 10.875f, 5.925f)
                curveTo(10.5583f, 6.575f, 10.3f, 7.26667f, 10.1f, 8.0f)
                close()
                // The last opening is the top-left one. Like the others, it is traced
                // counterclockwise on screen: right along y 8, then up and back. Reversing the
                // direction of any opening would fill that region in.
                moveTo(5.1f, 8.0f)
                horizontalLineTo(8.05f)
                curveTo(8.2f, 7.36667f, 8.3875f, 6.75417f, 8.6125f, 6.1625f)
                curveTo(8.8375f, 5.57083f, 9.1f, 5.0f, 9.4f, 4.45f)
                curveTo(8.46667f, 4.75f, 7.6375f, 5.20833f, 6.9125f, 5.825f)
                curveTo(6.1875f, 6.44167f, 5.58333f, 7.16667f, 5.1f, 8.0f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the assignment above has just stored the built
        // vector.
        return _globe!!
    }

/**
 * This field caches the built globe icon. It is null until the getter first runs, and the getter
 * is the only code that writes it.
 */
private var _globe: ImageVector? = null
