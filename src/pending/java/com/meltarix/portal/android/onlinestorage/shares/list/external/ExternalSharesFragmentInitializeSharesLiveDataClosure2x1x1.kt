/*
 * Builds a non-persistent snackbar model from a message and an optional action label, then sends
 * it through the fragment's snackbar event channel when the suspend block runs.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external

import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel

import kotlinx.coroutines.CoroutineScope

internal class ExternalSharesFragmentInitializeSharesLiveDataClosure2x1x1(
    private val fragment: ExternalSharesFragment,
    private val message: String,
    private val actionLabel: String?,
    private val onActionClicked: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = SnackbarModel.Builder().text(message)
        // A null label skips this call, so the snackbar is built with no action label.
        actionLabel?.let { builder.actionLabel(it) }
        fragment.snackbarEventChannel.send(
            builder
                .persistent(false)
                .onClickListener { onActionClicked() }
                .build()
        )
    }
}
