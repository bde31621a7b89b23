/*
 * Composable content bound to the search activity that reads the view model's screen mode as state
 * and draws a shimmering placeholder only in smart search mode while its state is Searching.
 */
package com.meltarix.portal.ui.search

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.compound.list.ShimmeringSmartSearchInfoListItem
import com.meltarix.portal.model.SmartSearchState

/**
 * Shows a shimmering info list item while a smart search is running.
 */
internal class SearchMailActivityInitComposablesClosure1x1x1(private val activity: SearchMailActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Collection pauses while the activity's lifecycle is below started, and each new screen
        // mode recomposes this content.
        val screenMode = activity.viewModel.screenMode.collectAsStateWithLifecycle()
        // The casts run only after isSmartSearch is true, because of the && short-circuit; they
        // throw ClassCastException if that flag is ever true for a mode that is not a Search with
        // a Smart mode.
        if (screenMode.value.isSmartSearch && ((screenMode.value as SearchMailScreenMode.Search).mode as SearchMode.Smart).state == SmartSearchState.Searching) {
            // The padding keeps only the left and right sides of the combined system bar and
            // cutout insets.
            ShimmeringSmartSearchInfoListItem(
                {},
                modifier = Modifier.windowInsetsPadding(
                    WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal),
                )
            )
        }
    }
}
