/*
 * Holds one composable lambda that renders the empty moments content with a call-to-action handler
 * that does nothing.
 */
package com.meltarix.portal.android.onlinestorage.moments.ui

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$MomentsEmptyScreenKt` {
    /**
     * Empty moments content with a remembered no-op call-to-action handler.
     */
    internal val lambda_1: @Composable ()
        -> Unit = @Composable {
            // Remembering the empty lambda keeps the same handler instance across recompositions.
            val cta = androidx.compose.runtime.remember { {} }
            MomentsEmptyContent(onCtaClick = cta)
        }
}
