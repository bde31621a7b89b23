/*
 * Wraps preview content in the brand's theme and a surface, stacking a bold caption with the brand
 * name above it.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Preview a composable element with a title, on top of the brand theme.
 *
 * @param brand brand theme
 * @param content composable element to preview
 */
@Composable
public fun PreviewLayout(
    brand: LooksBrand,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
  // The theme wraps the whole tree, so LooksTheme.typography.caption, read below, comes from the
  // chosen brand.
  LooksTheme(brand = brand) {
    Surface {
      // The caller's modifier applies to the column, not the surface, so sizing or padding affects
      // only the stacked content area.
      Column(
          modifier = modifier,
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        // The label comes from brand.toString() and shows which brand each stacked preview uses.
        Text(
            text = brand.toString(),
            fontWeight = FontWeight.Bold,
            style = LooksTheme.typography.caption,
        )
        // A fixed 8 dp gap separates the label from the content.
        Spacer(modifier = Modifier.height(8.dp))
        content()
      }
    }
  }
}
