/*
 * Handles one-off effects from the purchase view model on the screen side. Errors become long
 * snackbars, and a forced expose replaces a shared UUID state so observers can react to it. Any
 * other effect type is ignored.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.screen

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Effect

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The scope must outlive individual emissions, since snackbars are launched into it.
 */
internal class NewInAppPurchaseScreenEffectCollector(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val exposeEventKey: MutableState<UUID>,
) : FlowCollector<Effect> {

    override suspend fun emit(value: Effect) {
        // A new random UUID always differs from the last one, so readers of the state see a change
        // even when the same effect repeats.
        when (value) {
            is Effect.ShowError -> scope.launch {
                // showSnackbar suspends until the snackbar is dismissed, so launching it keeps
                // emit from blocking the next effects. When the message is null, the error code's
                // text is shown instead.
                snackbarHostState.showSnackbar(
                    message = value.message ?: value.code.toString(),
                    duration = SnackbarDuration.Long,
                )
            }

            is Effect.ForceOnePagerExpose -> exposeEventKey.value = UUID.randomUUID()

            else -> Unit
        }
    }
}
