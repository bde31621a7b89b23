package com.meltarix.portal.mail.maillist.view

import androidx.compose.runtime.Composable

/**
 * Provider for composable content.
 */
interface ComposeProvider {
    /**
     * Implementations are called inside LooksTheme by ComposeViewManager, so they can rely on
     * theme values being present.
     */
    @Composable
    fun ProvideComposableContent()
}
