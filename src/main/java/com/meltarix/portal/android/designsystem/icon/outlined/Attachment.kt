/*
 * Builds a 24 by 24 paperclip icon the first time NovaIcons.Outlined.Attachment is read and keeps
 * it in a file-private field for every later read. The single path follows one side of a
 * 2-unit-wide wire from the outer end to the inner end. It then turns around a rounded cap and
 * comes back along the other side.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the getter's first run stores the icon.
 */
private var cachedAttachment: ImageVector? = null

public val NovaIcons.Outlined.Attachment: ImageVector
  get() {
    // Reading into a local lets the null check smart-cast the mutable field.
    val cached = cachedAttachment
    if (cached != null) return cached

    val computed = ImageVector.Builder(
      name = "Plasma.Outlined.Attachment",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      addPath(
        pathData = PathBuilder()
          .apply {
            moveTo(18f, 15.75f)
            // Outer bottom turn: four cubic curves trace a half circle of radius 6.25 around
            // (11.75, 15.75), from x 18 to x 5.5, reaching y 22.
            curveTo(18f, 17.4833f, 17.3917f, 18.9583f, 16.175f, 20.175f)
            curveTo(14.9583f, 21.3917f, 13.4833f, 22f, 11.75f, 22f)
            curveTo(10.0167f, 22f, 8.54167f, 21.3917f, 7.325f, 20.175f)
            curveTo(6.10833f, 18.9583f, 5.5f, 17.4833f, 5.5f, 15.75f)
            verticalLineTo(6.5f)
            // The top turn has radius 4.5 around (10, 6.5) and reaches y 2.
            curveTo(5.5f, 5.25f, 5.9375f, 4.1875f, 6.8125f, 3.3125f)
            curveTo(7.6875f, 2.4375f, 8.75f, 2f, 10f, 2f)
            curveTo(11.25f, 2f, 12.3125f, 2.4375f, 13.1875f, 3.3125f)
            curveTo(14.0625f, 4.1875f, 14.5f, 5.25f, 14.5f, 6.5f)
            verticalLineTo(15.25f)
            // The inner bottom turn has radius 2.75 around (11.75, 15.25), reaches y 18 and ends
            // at x 9.
            curveTo(14.5f, 16.0167f, 14.2333f, 16.6667f, 13.7f, 17.2f)
            curveTo(13.1667f, 17.7333f, 12.5167f, 18f, 11.75f, 18f)
            curveTo(10.9833f, 18f, 10.3333f, 17.7333f, 9.8f, 17.2f)
            curveTo(9.26667f, 16.6667f, 9f, 16.0167f, 9f, 15.25f)
            verticalLineTo(7f)
            // A cap of radius 1 around (10, 7) joins x 9 to x 11, where the path turns back along
            // the wire's other side.
            curveTo(9f, 6.71667f, 9.09583f, 6.47917f, 9.2875f, 6.2875f)
            curveTo(9.47917f, 6.09583f, 9.71667f, 6f, 10f, 6f)
            curveTo(10.2833f, 6f, 10.5208f, 6.09583f, 10.7125f, 6.2875f)
            curveTo(10.9042f, 6.47917f, 11f, 6.71667f, 11f, 7f)
            verticalLineTo(15.25f)
            // The return side shrinks each turn's radius by 2: 0.75 here, then 2.5 at the top and
            // 4.25 at the bottom. That keeps the wire 2 units thick, for example 6.25 minus 4.25.
            curveTo(11f, 15.4667f, 11.0708f, 15.6458f, 11.2125f, 15.7875f)
            curveTo(11.3542f, 15.9292f, 11.5333f, 16f, 11.75f, 16f)
            curveTo(11.9667f, 16f, 12.1458f, 15.9292f, 12.2875f, 15.7875f)
            curveTo(12.4292f, 15.6458f, 12.5f, 15.4667f, 12.5f, 15.25f)
            verticalLineTo(6.5f)
            curveTo(12.4833f, 5.8f, 12.2375f, 5.20833f, 11.7625f, 4.725f)
            curveTo(11.2875f, 4.24167f, 10.7f, 4f, 10f, 4f)
            curveTo(9.3f, 4f, 8.70833f, 4.24167f, 8.225f, 4.725f)
            curveTo(7.74167f, 5.20833f, 7.5f, 5.8f, 7.5f, 6.5f)
            verticalLineTo(15.75f)
            curveTo(7.48333f, 16.9333f, 7.89167f, 17.9375f, 8.725f, 18.7625f)
            curveTo(9.55833f, 19.5875f, 10.5667f, 20f, 11.75f, 20f)
            curveTo(12.9167f, 20f, 13.9083f, 19.5875f, 14.725f, 18.7625f)
            curveTo(15.5417f, 17.9375f, 15.9667f, 16.9333f, 16f, 15.75f)
            verticalLineTo(7f)
            // The second cap, of radius 1 around (17, 7), links x 16 to x 18 and leads back down
            // to the start at (18, 15.75).
            curveTo(16f, 6.71667f, 16.0958f, 6.47917f, 16.2875f, 6.2875f)
            curveTo(16.4792f, 6.09583f, 16.7167f, 6f, 17f, 6f)
            curveTo(17.2833f, 6f, 17.5208f, 6.09583f, 17.7125f, 6.2875f)
            curveTo(17.9042f, 6.47917f, 18f, 6.71667f, 18f, 7f)
            verticalLineTo(15.75f)
            close()
          }
          .nodes,
        fill = SolidColor(Color.Black),
        strokeLineWidth = 1f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1f,
      )
    }.build()

    cachedAttachment = computed
    return computed
  }
