/*
 * Builds a 24 by 24 up-arrow icon on the first read of NovaIcons.Outlined.ArrowUp and caches it in
 * a file-private field, so every later read returns the same ImageVector.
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
 * Stays null until the getter first builds the icon.
 */
private var cachedArrowUp: ImageVector? = null

public val NovaIcons.Outlined.ArrowUp: ImageVector
  get() {
    // Taking a local copy lets the compiler smart-cast the mutable field after the null check.
    val cached = cachedArrowUp
    if (cached != null) return cached

    val computed = ImageVector.Builder(
      name = "Plasma.Outlined.ArrowUp",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      addPath(
        pathData = PathBuilder()
          .apply {
            // The outline starts on the shaft's left edge at (11, 8.8) and runs the left arm down
            // to (8.1, 11.7), whose end is rounded around (7.4, 11).
            moveTo(10.9998f, 8.80002f)
            lineTo(8.0998f, 11.7f)
            curveTo(7.91647f, 11.8834f, 7.68314f, 11.975f, 7.3998f, 11.975f)
            curveTo(7.11647f, 11.975f, 6.88314f, 11.8834f, 6.6998f, 11.7f)
            curveTo(6.51647f, 11.5167f, 6.4248f, 11.2834f, 6.4248f, 11.0f)
            curveTo(6.4248f, 10.7167f, 6.51647f, 10.4834f, 6.6998f, 10.3f)
            // The apex is rounded between (11.3, 5.7) and (12.7, 5.7) and peaks at y 5.4. The
            // right arm then mirrors the left one about x 12.
            lineTo(11.2998f, 5.70002f)
            curveTo(11.4998f, 5.50002f, 11.7331f, 5.40002f, 11.9998f, 5.40002f)
            curveTo(12.2665f, 5.40002f, 12.4998f, 5.50002f, 12.6998f, 5.70002f)
            lineTo(17.2998f, 10.3f)
            curveTo(17.4831f, 10.4834f, 17.5748f, 10.7167f, 17.5748f, 11.0f)
            curveTo(17.5748f, 11.2834f, 17.4831f, 11.5167f, 17.2998f, 11.7f)
            curveTo(17.1165f, 11.8834f, 16.8831f, 11.975f, 16.5998f, 11.975f)
            curveTo(16.3165f, 11.975f, 16.0831f, 11.8834f, 15.8998f, 11.7f)
            lineTo(12.9998f, 8.80002f)
            // The shaft is 2 units wide, from x 11 to 13. Its bottom is a half circle of radius 1
            // around (12, 17), reaching y 18.
            verticalLineTo(17.0f)
            curveTo(12.9998f, 17.2834f, 12.904f, 17.5209f, 12.7123f, 17.7125f)
            curveTo(12.5206f, 17.9042f, 12.2831f, 18.0f, 11.9998f, 18.0f)
            curveTo(11.7165f, 18.0f, 11.479f, 17.9042f, 11.2873f, 17.7125f)
            curveTo(11.0956f, 17.5209f, 10.9998f, 17.2834f, 10.9998f, 17.0f)
            verticalLineTo(8.80002f)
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

    cachedArrowUp = computed
    return computed
  }
