/*
 * Holds immutable screen state for creating a moment; defaults give empty input, no snackbar, and
 * unset folder result and resource id.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue

data class CreateMomentState(
    val input: TextFieldValue = TextFieldValue.Initial,
    val snackbarMessage: SnackbarMessage = SnackbarMessage.None,
    val hasCreatedFolder: Boolean? = null,
    val resourceId: String? = null,
)
