/*
 * Turns each string resource ID collected from a flow into a snackbar message on the given
 * scaffold.
 */
package com.meltarix.portal.android.securityverification.ui

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.flow.FlowCollector

internal class SecurityVerificationUiObserveErrorStateClosure1x1(
    private val scaffoldState: ScaffoldState,
    private val context: Context,
) : FlowCollector<Int> {

    override suspend fun emit(@StringRes value: Int) {
        // showSnackbar suspends until the message is dismissed, so collection waits before
        // handling the next ID.
        scaffoldState.snackbarHostState
            .showSnackbar(
                context.getString(value),
            )
    }
}
