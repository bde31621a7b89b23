package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel

/**
 * Creates and sends a [SnackbarModel].
 *
 * @param message the text to be showed in [SnackbarModel].
 * @param actionLabel the text to be showed as the action label.
 * @param onActionClicked the function to execute when the actionLabel is clicked.
 */
internal suspend fun ExternalSharesFragment.showSnackbar(
    message: String,
    actionLabel: String?,
    onActionClicked: () -> Unit
) {
    val snackbarModelBuilder = SnackbarModel.Builder().text(message)
    // With a null label no action label is set on the builder.
    actionLabel?.let { snackbarModelBuilder.actionLabel(it) }
    val model = snackbarModelBuilder
        .persistent(false)
        .onClickListener { onActionClicked() }
        .build()
    // Suspends until the channel accepts the model, so callers must run in a coroutine.
    snackbarEventChannel.send(model)
}
