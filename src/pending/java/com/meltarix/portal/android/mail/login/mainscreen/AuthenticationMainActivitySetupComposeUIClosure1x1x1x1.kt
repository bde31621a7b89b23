/*
 * Suspend block that collects the view model's action flow and hands each action to the activity's
 * handleAction.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Forwards web login actions to the activity while the lifecycle is at least started
internal class AuthenticationMainActivitySetupComposeUIClosure1x1x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: AuthenticationMainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Leaving STARTED cancels this collection, and returning restarts it. If handleAction
            // suspends, collectLatest cancels that call when a newer action is emitted.
            activity.viewModel.action.collectLatest { action ->
                activity.handleAction(action)
            }
        }
    }
}
