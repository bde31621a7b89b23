/*
 * Holds one reusable composable lambda that draws MultiLandingPage over the full available size,
 * fed fixed products from previewProducts(), so it needs no view model.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.inapppurchasenew.ui.components.preview.previewProducts
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

internal object `ComposableSingletons$MultiLandingPageKt` {

    /**
     * The three {} lambdas are passed by position and do nothing; 0 is the second argument to the
     * state.
     */
    internal val `lambda$1156564752`: @Composable () -> Unit = {
        MultiLandingPage(
            state = UiState.Content.MultiLandingPage(previewProducts(), 0),
            {},
            {},
            {},
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}
