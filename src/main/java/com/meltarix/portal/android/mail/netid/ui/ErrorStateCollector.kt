/*
 * Shows each NetIdError as an indefinite snackbar and turns the user's response into a
 * NetIdSideEffect passed to execute. emit launches the snackbar in the given scope so it does not
 * block, then suspends for the error's redirectDelay and dismisses the current snackbar. Because
 * emit only returns after that delay, the next error from the flow is not collected until then.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.content.res.Resources
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import com.meltarix.portal.android.mail.netid.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ErrorStateCollector internal constructor(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: ScaffoldState,
    private val resources: Resources,
    private val execute: (NetIdSideEffect) -> Unit
) : FlowCollector<NetIdError> {

    override suspend fun emit(value: NetIdError) {
        val error = value
        coroutineScope.launch {
            // Without a partner name the placeholder string is used; either way the name is the
            // format argument of the message resource.
            val partnerName = error.partnerName ?: resources.getString(R.string.partner_name_placeholder)
            val result = scaffoldState.snackbarHostState.showSnackbar(
                message = resources.getString(error.messageResId, partnerName),
                actionLabel = error.actionText?.let { value -> resources.getString(value) },
                duration = SnackbarDuration.Indefinite
            )
            // Tapping the action and dismissal lead to the same side effect: the
            // invalid-redirect-URI error closes the activity, and any other error redirects with
            // false, the error and an empty string.
            when (result) {
                SnackbarResult.Dismissed,
                SnackbarResult.ActionPerformed -> {
                    execute(
                        if (error == NetIdError.NETID_ERROR_INVALID_REDIRECT_URI) {
                            CloseActivity
                        } else {
                            Redirect(false, error, "")
                        }
                    )
                }
            }
        }
        // The snackbar stays visible only until the redirect delay has elapsed.
        delay(error.redirectDelay)
        // This dismissal ends the launched showSnackbar with Dismissed, so the side effect still
        // runs if the user did nothing.
        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    }
}
