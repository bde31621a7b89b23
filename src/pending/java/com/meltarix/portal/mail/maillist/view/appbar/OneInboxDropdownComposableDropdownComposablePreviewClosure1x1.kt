/*
 * Renders OneInboxDropdownComposable as a composable lambda for previews, forced visible, showing
 * the given items, with callbacks that do nothing.
 */
package com.meltarix.portal.mail.maillist.view.appbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItem

import kotlinx.collections.immutable.PersistentList

/**
 * Preview content showing the dropdown with the given items and no-op callbacks.
 */
internal class OneInboxDropdownComposableDropdownComposablePreviewClosure1x1(
    private val items: PersistentList<TitleDropDownItem>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each no-op callback is wrapped in remember, so the same lambda instance is passed on
        // every recomposition instead of a new one.
        OneInboxDropdownComposable(
            isVisible = true,
            items = items,
            onDismissMenu = remember { { } },
            onItemSelected = remember { { _: TitleDropDownItem -> } },
            onExpandedChange = remember { { _: Boolean -> } },
            onDialogClicked = remember { { } },
        )
    }
}
