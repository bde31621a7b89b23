/*
 * Calls reset on the tab state when this composable leaves composition or receives a different
 * tabState.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun FragmentTabDisposableEffect(tabState: TabState) {
    DisposableEffect(tabState) {
        onDispose {
            tabState.reset()
        }
    }
}
