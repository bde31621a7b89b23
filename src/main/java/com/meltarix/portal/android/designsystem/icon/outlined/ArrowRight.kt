/*
 * Builds a 24 by 24 right-arrow icon the first time NovaIcons.Outlined.ArrowRight is read and
 * stores it in a file-private field, so later reads get that same ImageVector. Its path mirrors
 * the left arrow, with the head's tip reaching x 20.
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
 * Null until the getter's first call; after that it holds the built icon.
 */
private var cachedArrowRight: ImageVector? = null

public val NovaIcons.Outlined.ArrowRight: ImageVector
  get() {
    // A local copy of the mutable field is needed for the null check to smart-cast.
    val cached = cachedArrowRight
    if (cached != null) return cached

    val computed = ImageVector.Builder(
      name = "Plasma.Outlined.ArrowRight",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      addPath(
        pathData = PathBuilder()
          .apply {
            // The outline starts where the shaft's lower edge meets the lower arm, at (16.6, 13),
            // and runs left along y 13.
            moveTo(16.5998f, 13.0002f)
            horizontalLineTo(5.4248f)
            // These four curves round the shaft's left end as a half circle of radius 1 around
            // (5.42, 12), reaching x 4.42.
            curveTo(5.14147f, 13.0002f, 4.90397f, 12.9044f, 4.7123f, 12.7127f)
            curveTo(4.52064f, 12.5211f, 4.4248f, 12.2836f, 4.4248f, 12.0002f)
            curveTo(4.4248f, 11.7169f, 4.52064f, 11.4794f, 4.7123f, 11.2877f)
            curveTo(4.90397f, 11.0961f, 5.14147f, 11.0002f, 5.4248f, 11.0002f)
            horizontalLineTo(16.5998f)
            // The upper arm runs up-left from (16.6, 11) to (11.7, 6.1). Its end is rounded off,
            // and the path returns to the tip near (19.72, 11.3).
            lineTo(11.6998f, 6.10023f)
            curveTo(11.4998f, 5.90023f, 11.404f, 5.6669f, 11.4123f, 5.40023f)
            curveTo(11.4206f, 5.13356f, 11.5248f, 4.90023f, 11.7248f, 4.70023f)
            curveTo(11.9248f, 4.5169f, 12.1581f, 4.42106f, 12.4248f, 4.41273f)
            curveTo(12.6915f, 4.4044f, 12.9248f, 4.50023f, 13.1248f, 4.70023f)
            lineTo(19.7248f, 11.3002f)
            curveTo(19.8248f, 11.4002f, 19.8956f, 11.5086f, 19.9373f, 11.6252f)
            curveTo(19.979f, 11.7419f, 19.9998f, 11.8669f, 19.9998f, 12.0002f)
            curveTo(19.9998f, 12.1336f, 19.979f, 12.2586f, 19.9373f, 12.3752f)
            curveTo(19.8956f, 12.4919f, 19.8248f, 12.6002f, 19.7248f, 12.7002f)
            // The lower arm mirrors the upper one about y 12 and ends back at the start point
            // before close().
            lineTo(13.1248f, 19.3002f)
            curveTo(12.9415f, 19.4836f, 12.7123f, 19.5752f, 12.4373f, 19.5752f)
            curveTo(12.1623f, 19.5752f, 11.9248f, 19.4836f, 11.7248f, 19.3002f)
            curveTo(11.5248f, 19.1002f, 11.4248f, 18.8627f, 11.4248f, 18.5877f)
            curveTo(11.4248f, 18.3127f, 11.5248f, 18.0752f, 11.7248f, 17.8752f)
            lineTo(16.5998f, 13.0002f)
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

    cachedArrowRight = computed
    return computed
  }
