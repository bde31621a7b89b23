/*
 * Lays out a preview table with one column per brand plus a leading column of row headers. The
 * first row holds a blank corner cell followed by brand names. Each item then adds its header cell
 * and its content rendered once for every brand, in the order of brands.
 */
package com.meltarix.portal.android.looksui.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltarix.portal.android.looksui.LooksBrand

@Composable
public fun <Type> LooksGridPreview(
    brands: List<LooksBrand> = LooksBrand.entries,
    items: List<Type> = listOf(),
    content: @Composable (Type, LooksBrand) -> Unit,
    header: @Composable (Type) -> Unit,
    modifier: Modifier = Modifier,
) {
  Surface(modifier = modifier) {
    // The column count must equal brands.size + 1, because each row emits exactly that many cells;
    // with four brands there are five columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(brands.size + 1),
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
      // This corner placeholder keeps the brand labels aligned above their columns.
      item { Spacer(Modifier.size(6.dp)) }

      brands.forEach { brand ->
        item {
          Text(
              text = brand.name,
              fontSize = 10.sp,
              textAlign = TextAlign.Center,
          )
        }
      }

      items.forEach { item ->
        item { header(item) }
        brands.forEach { brand -> item { content(item, brand) } }
      }
    }
  }
}
