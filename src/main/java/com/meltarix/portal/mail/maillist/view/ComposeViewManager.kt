package com.meltarix.portal.mail.maillist.view

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Simplifies the use of Compose in Views.
 */
object ComposeViewManager {
    /**
     * Set up composable content to correctly work with provided view.
     *
     * @param composeView the view to which content should be added
     * @param composeContent content to be set
     */
    fun setComposableContent(
        composeView: ComposeView,
        composeContent: ComposeProvider,
    ) {
        composeView.apply {
            // Disposing on view tree lifecycle destroy keeps the composition alive while the view
            // is detached and reattached, as happens in recycled lists.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // LooksTheme wraps the content so composables that read theme values get them.
                LooksTheme {
                    composeContent.ProvideComposableContent()
                }
            }
        }
    }
}
