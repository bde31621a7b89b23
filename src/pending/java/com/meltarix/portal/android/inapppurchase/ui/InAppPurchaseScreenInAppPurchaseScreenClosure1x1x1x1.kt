package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult

import kotlinx.coroutines.CoroutineScope

/**
 * Shows a snackbar with a given message and dispatches the snackbar's action if the action is pressed.
 *
 * @param snackbarHostState state of the snackbar.
 * @param title message of the snackbar.
 * @param actionText action text.
 * @param snackbarData The snackbar to be shown.
 * @param dispatch A lambda that dispatches an action for this view model.
 */
internal class InAppPurchaseScreenInAppPurchaseScreenClosure1x1x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val title: String,
    private val actionText: String,
    private val snackbarData: SnackbarState,
    private val dispatch: (action: Action) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or its action pressed, so this
        // coroutine stays busy for the snackbar's whole lifetime.
        when (snackbarHostState.showSnackbar(title, actionText)) {
            SnackbarResult.Dismissed -> { }
            // Nothing is dispatched when the snackbar has no action or the action is null, even if
            // the user pressed it.
            SnackbarResult.ActionPerformed -> snackbarData.snackbarAction?.action?.let(dispatch)
        }
    }
}
