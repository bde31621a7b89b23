/*
 * Builds the outlined alarm-clock icon as an ImageVector on the first read of
 * NovaIcons.Outlined.ClockAlarm, caches it in the private _clockAlarm variable and returns that
 * instance on later reads. A single filled path carries five closed subpaths in this order: the
 * hand, the outer circle, a left bar, a right bar and the inner circle. The face is centred at
 * (12, 13), one unit below the viewport centre, which leaves room above it in the top corners for
 * the two bars.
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

val NovaIcons.Outlined.ClockAlarm: ImageVector
    get() {
        // When the cache is already set, the builder below is skipped.
        if (_clockAlarm != null) {
            return _clockAlarm!!
        }
        _clockAlarm = Builder(name = "Plasma.Outlined.ClockAlarm", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The non-zero rule sums windings over all five subpaths together. Listing the hand
            // before the circles therefore does not change the result; what matters is that the
            // inner circle winds opposite to the outer one.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap =
            Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // In the hand subpath, a vertical bar between x = 11 and x = 13 has a rounded top
                // at (12, 8). A diagonal arm runs to a rounded cap near (15.78, 15.8), about 4.7
                // units from the centre and so within the inner radius of 7.
                moveTo(13.0004f, 12.5999f)
                verticalLineTo(8.9999f)
                curveTo(13.0004f, 8.71657f, 12.9046f, 8.47907f, 12.7129f, 8.2874f)
                curveTo(12.5212f, 8.09574f, 12.2837f, 7.9999f, 12.0004f, 7.9999f)
                curveTo(11.7171f, 7.9999f, 11.4796f, 8.09574f, 11.2879f, 8.2874f)
                curveTo(11.0962f, 8.47907f, 11.0004f, 8.71657f, 11.0004f, 8.9999f)
                verticalLineTo(12.9749f)
                curveTo(11.0004f, 13.1082f, 11.0254f, 13.2374f, 11.0754f, 13.3624f)
                curveTo(11.1254f, 13.4874f, 11.2004f, 13.5999f, 11.3004f, 13.6999f)
                lineTo(14.1004f, 16.4999f)
                curveTo(14.2837f, 16.6832f, 14.5171f, 16.7749f, 14.8004f, 16.7749f)
                curveTo(15.0837f, 16.7749f, 15.3171f, 16.6832f, 15.5004f, 16.4999f)
                curveTo(15.6837f, 16.3166f, 15.7754f, 16.0832f, 15.7754f, 15.7999f)
                curveTo(15.7754f, 15.5166f, 15.6837f, 15.2832f, 15.5004f, 15.0999f)
                lineTo(13.0004f, 12.5999f)
                close()
                // The outer circle has radius 9 around (12, 13). It starts at its lower-left point
                // and passes through the left (3, 13), top (12, 4), right (21, 13) and bottom (12,
                // 22) points, in sixteen cubic segments.
                moveTo(8.48789f, 21.2874f)
                curveTo(7.39622f, 20.8124f, 6.44622f, 20.1707f, 5.63789f, 19.3624f)
                curveTo(4.82956f, 18.5541f, 4.18789f, 17.6041f, 3.71289f, 16.5124f)
                curveTo(3.23789f, 15.4207f, 3.00039f, 14.2499f, 3.00039f, 12.9999f)
                curveTo(3.00039f, 11.7499f, 3.23789f, 10.5791f, 3.71289f, 9.4874f)
                curveTo(4.18789f, 8.39574f, 4.82956f, 7.44574f, 5.63789f, 6.6374f)
                curveTo(6.44622f, 5.82907f, 7.39622f, 5.1874f, 8.48789f, 4.7124f)
                curveTo(9.57956f, 4.2374f, 10.7504f, 3.9999f, 12.0004f, 3.9999f)
                curveTo(13.2504f, 3.9999f, 14.4212f, 4.2374f, 15.5129f, 4.7124f)
                curveTo(16.6046f, 5.1874f, 17.5546f, 5.82907f, 18.3629f, 6.6374f)
                curveTo(19.1712f, 7.44574f, 19.8129f, 8.39574f, 20.2879f, 9.4874f)
                curveTo(20.7629f, 10.5791f, 21.0004f, 11.7499f, 21.0004f, 12.9999f)
                curveTo(21.0004f, 14.2499f, 20.7629f, 15.4207f, 20.2879f, 16.5124f)
                curveTo(19.8129f, 17.6041f, 19.1712f, 18.5541f, 18.3629f, 19.3624f)
                curveTo(17.5546f, 20.1707f, 16.6046f, 20.8124f, 15.5129f, 21.2874f)
                curveTo(14.4212f, 21.7624f, 13.2504f, 21.9999f, 12.0004f, 21.9999f)
                curveTo(10.7504f, 21.9999f, 9.57956f, 21.7624f, 8.48789f, 21.2874f)
                close()
                // The left bar is a rounded slot at 45 degrees running from about (1.78, 6.6) to
                // (6.58, 3.75). Its inner corner (6.3, 4.45) lies about 10.3 units from the face
                // centre, outside the outer radius of 9, so the bar stays separate from the ring.
                moveTo(2.05039f, 7.2999f)
                curveTo(1.86706f, 7.11657f, 1.77539f, 6.88324f, 1.77539f, 6.5999f)
                curveTo(1.77539f, 6.31657f, 1.86706f, 6.08324f, 2.05039f, 5.8999f)
                lineTo(4.90039f, 3.0499f)
                curveTo(5.08372f, 2.86657f, 5.31706f, 2.7749f, 5.60039f, 2.7749f)
                curveTo(5.88372f, 2.7749f, 6.11706f, 2.86657f, 6.30039f, 3.0499f)
                curveTo(6.48372f, 3.23324f, 6.57539f, 3.46657f, 6.57539f, 3.7499f)
                curveTo(6.57539f, 4.03324f, 6.48372f, 4.26657f, 6.30039f, 4.4499f)
                lineTo(3.45039f, 7.2999f)
                curveTo(3.26706f, 7.48324f, 3.03372f, 7.5749f, 2.75039f, 7.5749f)
                curveTo(2.46706f, 7.5749f, 2.23372f, 7.48324f, 2.05039f, 7.2999f)
                close()
                // The right bar mirrors the left one about x = 12. Each x value is about 24 minus
                // the matching left value (for example, 21.9504 pairs with 2.05039), and the y
                // values are the same.
                moveTo(21.9504f, 7.2999f)
                curveTo(21.7671f, 7.48324f, 21.5337f, 7.5749f, 21.2504f, 7.5749f)
                curveTo(20.9671f, 7.5749f, 20.7337f, 7.48324f, 20.5504f, 7.2999f)
                lineTo(17.7004f, 4.4499f)
                curveTo(17.5171f, 4.26657f, 17.4254f, 4.03324f, 17.4254f, 3.7499f)
                curveTo(17.4254f, 3.46657f, 17.5171f, 3.23324f, 17.7004f, 3.0499f)
                curveTo(17.8837f, 2.86657f, 18.1171f, 2.7749f, 18.4004f, 2.7749f)
                curveTo(18.6837f, 2.7749f, 18.9171f, 2.86657f, 19.1004f, 3.0499f)
                lineTo(21.9504f, 5.8999f)
                curveTo(22.1337f, 6.08324f, 22.2254f, 6.31657f, 22.2254f, 6.5999f)
                curveTo(22.2254f, 6.88324f, 22.1337f, 7.11657f, 21.9504f, 7.2999f)
                close()
                // The inner circle has radius 7 and is traced from the bottom through the right
                // side first, opposite to the outer circle. The windings cancel inside it, leaving
                // a ring 2 units wide and an empty face in which the hand shows.
                moveTo(12.0004f, 19.9999f)
                curveTo(13.9504f, 19.9999f, 15.6046f, 19.3207f, 16.9629f, 17.9624f)
                curveTo(18.3212f, 16.6041f, 19.0004f, 14.9499f, 19.0004f, 12.9999f)
                curveTo(19.0004f, 11.0499f, 18.3212f, 9.39574f, 16.9629f, 8.0374f)
                curveTo(15.6046f, 6.67907f, 13.9504f, 5.9999f, 12.0004f, 5.9999f)
                curveTo(10.0504f, 5.9999f, 8.39622f, 6.67907f, 7.03789f, 8.0374f)
                curveTo(5.67956f, 9.39574f, 5.00039f, 11.0499f, 5.00039f, 12.9999f)
                curveTo(5.00039f, 14.9499f, 5.67956f, 16.6041f, 7.03789f, 17.9624f)
                curveTo(8.39622f, 19.3207f, 10.0504f, 19.9999f, 12.0004f, 19.9999f)
                close()
            }
        }
        .build()
        // The mutable top-level var cannot be smart-cast, so !! is needed right after the
        // assignment.
        return _clockAlarm!!
    }

/**
 * This variable is the getter's backing cache, and the suppression silences the naming inspection
 * for its leading underscore.
 */
@Suppress("ObjectPropertyName")
private var _clockAlarm: ImageVector? = null
