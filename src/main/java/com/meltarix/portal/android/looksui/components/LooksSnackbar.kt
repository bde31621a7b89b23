/*
 * Shows a Material snackbar for the given data, with colors from LooksSnackBarColors.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A material snackbar in the Looks snackbar colors.
 */
@Composable
fun LooksSnackbar(snackbarData: SnackbarData, modifier: Modifier = Modifier) {
    // Message and action come from snackbarData; only the background and content colors are set
    // here.
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        backgroundColor = LooksSnackBarColors.background,
        contentColor = LooksSnackBarColors.contentColor,
    )
}
