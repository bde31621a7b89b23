/*
 * Passes each side effect from the view model to the activity's handler, only while the activity
 * is started.
 */
package com.meltarix.portal.android.mail.login.webauthentication

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun WebAuthenticationActivity.observeSideEffects(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Unlike the error collector, this collector handles effects in order without dropping
        // earlier ones.
        viewModel.effects.collect { effect ->
            handleSideEffect(effect)
        }
    }
}
