/*
 * Defines the design system's typography: two Roboto font families (regular and condensed), six
 * extra text styles, and a static composition local holding a LooksTypography.
 * createLooksTypography copies the fourteen Material styles from the Typography it is given and
 * adds the extra styles alongside them. The local has no default value, so reading it where
 * nothing was provided calls noLocalProvidedFor. A light/dark preview renders each extra style
 * next to its font size.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.looksui.R

/**
 * This file lets you provide the design system's typography tokens: font family, letter sizes, line heights, and letter spacing.
 */


val LocalLooksTypography: ProvidableCompositionLocal<LooksTypography> =
  staticCompositionLocalOf { noLocalProvidedFor("LocalLooksTypography") }

/*
 * Type
 */

val defaultFontFamily =
  FontFamily(
    Font(R.font.roboto),
    Font(R.font.roboto_light, FontWeight.Light),
    Font(R.font.roboto_medium, FontWeight.Medium),
    Font(R.font.roboto_bold, FontWeight.Bold),
  )
/**
 * Unlike defaultFontFamily, this family has no Medium weight entry.
 */
val fontFamilyCondensed =
  FontFamily(
    Font(R.font.roboto_condensed_regular),
    Font(R.font.roboto_condensed_light, FontWeight.Light),
    Font(R.font.roboto_condensed_bold, FontWeight.Bold),
  )

/**
 * h7 sets no font family or line height, so both stay unspecified and come from whatever style it
 * is merged with.
 */
private val h7 = TextStyle(
  fontWeight = FontWeight.Bold,
  fontSize = 18.sp,
)

/**
 * Same size and line height as body3; only the family differs, condensed here versus default
 * there.
 */
private val subtitle3 = TextStyle(
  fontSize = 14.sp,
  fontFamily = fontFamilyCondensed,
  lineHeight = 16.sp,
)

private val body3 = TextStyle(
  fontSize = 14.sp,
  fontFamily = defaultFontFamily,
  lineHeight = 16.sp,
)

private val body3Light = TextStyle(
  fontSize = 12.sp,
  fontWeight = FontWeight.Light,
  fontFamily = defaultFontFamily,
  lineHeight = 14.sp,
)

private val buttonSmall = TextStyle(
  fontSize = 12.sp,
  fontWeight = FontWeight.Medium,
  fontFamily = defaultFontFamily,
  lineHeight = 14.sp,
)

/**
 * Shares the 12sp size and 14sp line height of body3Light and buttonSmall, but uses the condensed
 * family at normal weight.
 */
private val legal = TextStyle(
  fontSize = 12.sp,
  fontFamily = fontFamilyCondensed,
  lineHeight = 14.sp,
)

/**
 * The six extra styles are the same file-level values whatever Typography is passed in; only the
 * Material-derived entries vary.
 */
@Composable
fun createLooksTypography(typography: Typography) =
  LooksTypography(
    h1 = typography.h1,
    h2 = typography.h2,
    h3 = typography.h3,
    h4 = typography.h4,
    h5 = typography.h5,
    h6 = typography.h6,
    h7 = h7,
    subtitle1 = typography.subtitle1,
    subtitle2 = typography.subtitle2,
    body1 = typography.body1,
    body2 = typography.body2,
    button = typography.button,
    caption = typography.caption,
    overline = typography.overline,
    subtitle3 = subtitle3,
    body3 = body3,
    body3Light = body3Light,
    buttonSmall = buttonSmall,
    legal = legal,
  )

// Shows a style's label next to its font size, both rendered in that style
@Composable
private fun TextStyleBlock(label: String, style: TextStyle) {
  Row(
    modifier = Modifier.padding(2.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The fixed 120dp label width keeps the size column aligned across rows.
    Text(text = label, modifier = Modifier.width(120.dp), style = style)
    // The raw sp value is truncated to an integer, so 14.sp is shown as "14".
    Text(text = style.fontSize.value.toInt().toString(), style = style)
  }
}

@LightDarkPreview
@Composable
private fun Preview() {
  LooksTheme {
    Column {
      TextStyleBlock("h7", h7)
      TextStyleBlock("subtitle3", subtitle3)
      TextStyleBlock("body3", body3)
      TextStyleBlock("body3Light", body3Light)
      TextStyleBlock("buttonSmall", buttonSmall)
      TextStyleBlock("legal", legal)
    }
  }
}
