package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Holds the button content once as a shared lambda instead of building a new one each time it is
 * used.
 */
internal object InAppPurchaseDebugScreenComposableSingletons {
    // Label of the button that opens the selected entry point
    val openEntryPointButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Open Entry Point", textAlign = TextAlign.Center)
    }
}
