package com.meltarix.portal.android.ui.snackbar

import com.meltarix.portal.android.lib.string.StringValue

/**
 * Data container for the actionable item on a snackbar.
 */
data class SnackbarUiAction(
    val actionLabel: StringValue,
    val performAction: () -> Unit,
)
