/*
 * Holds a snackbar's text and an optional action, with snackbarAction null when no action is
 * attached.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.lib.string.StringValue

data class SnackbarState(
    val text: StringValue,
    val snackbarAction: SnackbarAction?,
) {

    data class SnackbarAction(
        val actionText: StringValue,
        val action: Action,
    )
}
