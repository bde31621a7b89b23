/*
 * Wraps content in providers for Material composition locals; the color provider replaces the
 * inherited content color outright, while the text style provider merges onto the inherited style.
 */
package com.meltarix.portal.android.looksui

import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

internal fun noLocalProvidedFor(name: String): Nothing {
  error("CompositionLocal $name not present")
}

@Composable
fun ProvideLocalContentColor(color: Color, content: @Composable () -> Unit) {
  CompositionLocalProvider(
    value = LocalContentColor provides color,
    content = content
  )
}

@Composable
fun ProvideTextStyle(value: TextStyle, content: @Composable () -> Unit) {
  // Fields left unspecified in value keep the inherited style's settings.
  val mergedStyle = LocalTextStyle.current.merge(value)
  CompositionLocalProvider(LocalTextStyle provides mergedStyle, content = content)
}
