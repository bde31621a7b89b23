package com.meltarix.portal.android.designsystem.component.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Plain text in the current Nova text style and content colour. */
@Composable
fun NovaText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier)
}
