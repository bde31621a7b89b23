package com.meltarix.portal.android.mail.alertcenter.ui.util.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Calls onResume each time the lifecycle reaches RESUMED, not just on first composition.
 */
@Composable
internal fun LaunchOnResume(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect outlives recompositions, so it calls the latest onResume rather than the first one.
    val currentOnResume by rememberUpdatedState(onResume)

    // Keyed on the owner, so a new owner restarts the collection and the old one is cancelled.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            currentOnResume()
        }
    }
}
