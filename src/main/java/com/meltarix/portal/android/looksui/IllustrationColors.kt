package com.meltarix.portal.android.looksui

import androidx.compose.ui.graphics.Color

/**
 * Class which provides the colors used in illustrations.
 *
 * To construct an IllustrationColors you must provide a set of illustration colors.
 *
 * @param visualOutline the outline of visual blobs and storybook illustrations
 * @param visualFill the fill of visual blobs and storybook illustrations
 * @param elementsCircle the fill of circles in the illustrations
 * @param elementsOutline the color of ornaments in the illustrations
 * @param elementsShadow the shadow of objects in the illustrations
 * @param elementsFill the fill of the objects in the illustrations
 */
data class IllustrationColors constructor(
  val visualOutline: Color,
  val visualFill: Color,
  val elementsCircle: Color,
  val elementsOutline: Color,
  val elementsShadow: Color,
  val elementsFill: Color
)
