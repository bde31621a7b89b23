/*
 * Implements a suspending block, invoked with a coroutine scope it does not use, that ties the
 * snackbar block built below to the owner's lifecycle so that it runs only while the owner is at
 * least STARTED.
 */
package com.meltarix.portal.android.mail.login.weblogin

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class WebLoginMainActivitySetupComposeUIClosure1x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: WebLoginMainActivity,
    private val snackBarState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    // Restarts the snackbar handling each time the owner reaches STARTED.
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle suspends this call until the owner is destroyed, and the one block
        // instance is re-run on each return to STARTED and cancelled whenever the owner drops
        // below it.
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            WebLoginMainActivitySetupComposeUIClosure1x1x1x1(activity, snackBarState, context)
        )
    }
}
