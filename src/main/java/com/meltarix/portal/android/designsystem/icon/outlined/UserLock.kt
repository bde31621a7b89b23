/*
 * Builds a 24 by 24 outlined icon of a person with a padlock on its first read and caches it in a
 * file-private variable, so later reads return the same ImageVector. A single black-filled path
 * holds five closed subpaths: the head ring, a shoulder band, the ring's hole, the padlock body
 * with its shackle, and the shackle's opening.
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

public val NovaIcons.Outlined.UserLock: ImageVector
    get() {
        // A top-level var cannot be smart-cast, so the cached value is read into a local before
        // the null check.
        val current = _userLock
        if (current != null) {
            return current
        }
        // The viewport matches the 24 dp default size, so one path unit draws as 1 dp at that
        // size. autoMirror false keeps the icon unflipped in right-to-left layouts.
        _userLock = ImageVector.Builder(
            name = "Plasma.Outlined.UserLock",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            // Stroke is null, so only the fill is drawn and the stroke settings have no visible
            // effect. DefaultFillType is the non-zero rule, under which a subpath wound opposite
            // to an enclosing one becomes a hole.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outer head circle of radius 4 around (11, 7), traced clockwise on screen:
                // bottom, left, top, right.
                moveTo(x = 11.0f, y = 11.0f)
                curveTo(9.9f, 11.0f, 8.95833f, 10.6083f, 8.175f, 9.825f)
                curveTo(7.39167f, 9.04167f, 7.0f, 8.1f, 7.0f, 7.0f)
                curveTo(7.0f, 5.9f, 7.39167f, 4.95833f, 8.175f, 4.175f)
                curveTo(8.95833f, 3.39167f, 9.9f, 3.0f, 11.0f, 3.0f)
                curveTo(12.1f, 3.0f, 13.0417f, 3.39167f, 13.825f, 4.175f)
                curveTo(14.6083f, 4.95833f, 15.0f, 5.9f, 15.0f, 7.0f)
                curveTo(15.0f, 8.1f, 14.6083f, 9.04167f, 13.825f, 9.825f)
                curveTo(13.0417f, 10.6083f, 12.1f, 11.0f, 11.0f, 11.0f)
                close()

                // Shoulder band about 2 units thick, with rounded ends at x 11.775, which leaves
                // the area from x 13 onward free for the padlock.
                moveTo(3.0f, 17.0f)
                verticalLineTo(16.2f)
                curveTo(3.0f, 15.65f, 3.14167f, 15.1333f, 3.425f, 14.65f)
                curveTo(3.70833f, 14.1667f, 4.1f, 13.8f, 4.6f, 13.55f)
                curveTo(5.56667f, 13.0667f, 6.56667f, 12.6875f, 7.6f, 12.4125f)
                curveTo(8.63333f, 12.1375f, 9.69167f, 12.0f, 10.775f, 12.0f)
                curveTo(11.0583f, 12.0f, 11.2958f, 12.1f, 11.4875f, 12.3f)
                curveTo(11.6792f, 12.5f, 11.775f, 12.7417f, 11.775f, 13.025f)
                curveTo(11.775f, 13.3083f, 11.6792f, 13.5458f, 11.4875f, 13.7375f)
                curveTo(11.2958f, 13.9292f, 11.0583f, 14.025f, 10.775f, 14.025f)
                curveTo(9.84167f, 14.025f, 8.9375f, 14.1417f, 8.0625f, 14.375f)
                curveTo(7.1875f, 14.6083f, 6.33333f, 14.9333f, 5.5f, 15.35f)
                curveTo(5.33333f, 15.4333f, 5.20833f, 15.55f, 5.125f, 15.7f)
                curveTo(5.04167f, 15.85f, 5.0f, 16.0167f, 5.0f, 16.2f)
                verticalLineTo(17.0f)
                horizontalLineTo(10.775f)
                curveTo(11.0583f, 17.0f, 11.2958f, 17.0958f, 11.4875f, 17.2875f)
                curveTo(11.6792f, 17.4792f, 11.775f, 17.7167f, 11.775f, 18.0f)
                curveTo(11.775f, 18.2833f, 11.6792f, 18.5208f, 11.4875f, 18.7125f)
                curveTo(11.2958f, 18.9042f, 11.0583f, 19.0f, 10.775f, 19.0f)
                horizontalLineTo(5.0f)
                curveTo(4.45f, 19.0f, 3.97917f, 18.8042f, 3.5875f, 18.4125f)
                curveTo(3.19583f, 18.0208f, 3.0f, 17.55f, 3.0f, 17.0f)
                close()

                // Circle of radius 2 on the same centre, traced bottom, right, top, left, which is
                // opposite to the outer head circle. The fill rule therefore cuts it out, and the
                // head becomes a ring 2 units wide.
                moveTo(11.0f, 9.0f)
                curveTo(11.55f, 9.0f, 12.0208f, 8.80417f, 12.4125f, 8.4125f)
                curveTo(12.8042f, 8.02083f, 13.0f, 7.55f, 13.0f, 7.0f)
                curveTo(13.0f, 6.45f, 12.8042f, 5.97917f, 12.4125f, 5.5875f)
                curveTo(12.0208f, 5.19583f, 11.55f, 5.0f, 11.0f, 5.0f)
                curveTo(10.45f, 5.0f, 9.97917f, 5.19583f, 9.5875f, 5.5875f)
                curveTo(9.19583f, 5.97917f, 9.0f, 6.45f, 9.0f, 7.0f)
                curveTo(9.0f, 7.55f, 9.19583f, 8.02083f, 9.5875f, 8.4125f)
                curveTo(9.97917f, 8.80417f, 10.45f, 9.0f, 11.0f, 9.0f)
                close()

                // Padlock outline traced clockwise: a shackle arc of radius 3 around (17, 13) sits
                // on an 8 by 6 body from (13, 14) to (21, 20). Control offsets of 0.5523 on each
                // corner approximate quarter circles of radius 1.
                moveTo(14.0f, 13.0f)
                curveTo(14.0f, 11.3431f, 15.3431f, 10.0f, 17.0f, 10.0f)
                curveTo(18.6569f, 10.0f, 20.0f, 11.3431f, 20.0f, 13.0f)
                verticalLineTo(14.0f)
                curveTo(20.5523f, 14.0f, 21.0f, 14.4477f, 21.0f, 15.0f)
                verticalLineTo(19.0f)
                curveTo(21.0f, 19.5523f, 20.5523f, 20.0f, 20.0f, 20.0f)
                horizontalLineTo(14.0f)
                curveTo(13.4477f, 20.0f, 13.0f, 19.5523f, 13.0f, 19.0f)
                verticalLineTo(15.0f)
                curveTo(13.0f, 14.4477f, 13.4477f, 14.0f, 14.0f, 14.0f)
                verticalLineTo(13.0f)
                close()

                // Counterclockwise cutout, 3 units wide, under an arc of radius 1.5 around (17,
                // 13). It leaves a shackle 1.5 units thick above the body top at y 14.
                moveTo(15.5f, 14.0f)
                horizontalLineTo(18.5f)
                verticalLineTo(13.0f)
                curveTo(18.5f, 12.1716f, 17.8284f, 11.5f, 17.0f, 11.5f)
                curveTo(16.1716f, 11.5f, 15.5f, 12.1716f, 15.5f, 13.0f)
                verticalLineTo(14.0f)
                close()
            }
        }.build()
        // The only write to _userLock stores a non-null build result, so checkNotNull does not
        // throw; it only narrows the var to the non-null return type.
        return checkNotNull(_userLock)
    }

@Suppress("ObjectPropertyName")
private var _userLock: ImageVector? = null
