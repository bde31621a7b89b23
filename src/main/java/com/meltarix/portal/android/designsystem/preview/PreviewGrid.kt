package com.meltarix.portal.android.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Shows a grid with theme / platform pairs.
 *
 * The light/dark uses the first row and the theme the first column
 *
 * @param content function that draws the components inside the foundation system. light/dark and brand is provided
 * @param altContent function that draws alternative content eg describing the component
 */
@Composable
fun NovaPreviewGridLayout(
    content: @Composable (darkTheme: Boolean, brand: NovaBrand) -> Unit,
    altContent: @Composable (darkTheme: Boolean, brand: NovaBrand) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rows are true then false, and each cell gets darkTheme = !rowData, so the first row renders
    // light and the second dark, and the callbacks receive that same applied value.
    GridLayout(
        rows = listOf(true, false),
        columns = NovaBrand.entries,
        content = { rowData, columnData ->
            NovaTheme(brand = columnData, isDarkTheme = !rowData) {
                content(!rowData, columnData)
            }
        },
        altContent = { rowData, columnData ->
            NovaTheme(brand = columnData, isDarkTheme = !rowData) {
                // Only altContent gets labelMedium as its default text style; content keeps the
                // theme's own default.
                ProvideTextStyle(NovaTheme.typography.labelMedium) {
                    altContent(!rowData, columnData)
                }
            }
        },
        modifier = modifier,
    )
}

@Composable
fun <H, V> GridLayout(
    rows: List<H>,
    columns: List<V>,
    content: @Composable (H, V) -> Unit,
    altContent: @Composable (H, V) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed cell count is columns.size, so each grid line holds one cell per column; items
    // fill row-major, so each row value occupies one line with every column variant
    // side by side.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = columns.size),
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (rowData in rows) {
            for (columnData in columns) {
                // Each item yields one cell, so the grid holds rows.size times columns.size cells;
                // an empty list gives an empty grid.
                item {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        altContent(rowData, columnData)
                        content(rowData, columnData)
                    }
                }
            }
        }
    }
}
