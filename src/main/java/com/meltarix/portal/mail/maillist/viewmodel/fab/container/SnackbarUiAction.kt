/*
 * Pairs a snackbar action's label with the callback it runs.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import com.meltarix.portal.android.lib.string.StringValue

data class SnackbarUiAction(
    val actionLabel: StringValue,
    val performAction: () -> Unit
)
