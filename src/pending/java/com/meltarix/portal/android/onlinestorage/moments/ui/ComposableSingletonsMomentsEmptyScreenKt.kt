package com.meltarix.portal.android.onlinestorage.moments.ui

import androidx.compose.runtime.Composable

/**
 * Holds one fixed composable that shows the empty moments content with a CTA that does nothing.
 */
internal object ComposableSingletonsMomentsEmptyScreenKt {
    // Empty moments content with a no-op CTA action
    internal val lambda1858932717: @Composable () -> Unit = {
        MomentsEmptyContent(onClick = { })
    }
}
