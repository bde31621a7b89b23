package com.meltarix.portal.android.onlinestorage.ui.common

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Each composable lambda is held once as a val, so every use shares one instance instead of
 * building a new one per call.
 */
object ComposableSingletons {

    /**
     * Both lambdas reuse the simple timeline title; the second passes an empty click handler, so
     * its action does nothing.
     */
    object EmptyScreenKt {
        // Empty screen with the simple timeline state
        internal val lambda_1: @Composable () -> Unit = {
            EmptyScreen(
                state = EmptyScreenStateDefaults.simple(titleRes = R.string.cloud_empty_simple_timeline_title)
            )
        }

        // Empty screen with the photo backup state and a no-op action
        internal val lambda_2: @Composable () -> Unit = {
            EmptyScreen(
                state = EmptyScreenStateDefaults.photoBackup(
                    onCtaClick = { },
                    titleRes = R.string.cloud_empty_simple_timeline_title
                )
            )
        }
    }
}
