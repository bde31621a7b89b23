package com.meltarix.portal.android.mail.login.webauthentication

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 *  Observes the side effects emitted from the activity's View Model while the lifecycle is started.
 */
internal class WebAuthenticationActivityOnCreateClosure1x1x1x1(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: WebAuthenticationActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Collection stops when the lifecycle falls below STARTED and restarts on return, so effects
     * are not handled while the activity is in the background.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.effects.collect {
                activity.handleSideEffect(it)
            }
        }
    }
}
