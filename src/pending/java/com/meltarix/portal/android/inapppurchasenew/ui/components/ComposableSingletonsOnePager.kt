/*
 * Holds two reusable composable lambdas that draw OnePager from hand-built
 * UiState.Content.OnePager values, each with defaultTabIndex 0 and four no-op callbacks passed by
 * position.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

internal object `ComposableSingletons$OnePagerKt` {

    /**
     * Two tabs with the same badge text, so moving between them changes only the title.
     */
    internal val `lambda$1983349936`: @Composable () -> Unit = {
        OnePager(
            state = UiState.Content.OnePager(
                tabs = listOf(
                    previewTab(title = "Monats-Abos", badge = "Spare 17 % mit einem Jahresabonnement"),
                    previewTab(title = "Jahres-Abos", badge = "Spare 17 % mit einem Jahresabonnement"),
                ),
                defaultTabIndex = 0,
            ),
            {},
            {},
            {},
            {},
        )
    }

    /**
     * One tab with a null badge, to show OnePager with a single tab and no badge text.
     */
    internal val `lambda$_885897669`: @Composable () -> Unit = {
        OnePager(
            state = UiState.Content.OnePager(
                tabs = listOf(
                    previewTab(title = "Alle Produkte", badge = null),
                ),
                defaultTabIndex = 0,
            ),
            {},
            {},
            {},
            {},
        )
    }
}
