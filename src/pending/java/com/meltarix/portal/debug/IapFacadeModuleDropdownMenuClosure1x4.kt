/*
 * Supplies the content of a Compose dropdown menu as an object, emitting one item per string. A
 * click closes the menu through the shared expanded state and replaces the module's uiState with a
 * new UiState that keeps the same items and version.
 */
package com.meltarix.portal.debug

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.MutableState

// Dropdown entries; picking one closes the menu and publishes it as the selected item.
internal class IapFacadeModuleDropdownMenuClosure1x4( private val items: List<String>,
                                  private val iapFacadeModule: IapFacadeModule,
                                  private val version: String,
                                  private val expanded: MutableState<Boolean>) :
    @Composable ColumnScope.() -> Unit {

    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    override fun invoke(p0: ColumnScope) {
        // Entries appear in list order, an empty list gives an empty menu, and duplicate strings
        // give separate entries.
        for (item in items) {
            DropdownMenuItem(
                onClick = {
                    expanded.value = false
                    iapFacadeModule.uiState.value =
                        IapFacadeModule.UiState(items, item, version)
                },

                content = { Text(item) }
            )
        }
    }
}
