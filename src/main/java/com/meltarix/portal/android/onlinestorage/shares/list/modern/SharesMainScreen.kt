/*
 * Shows the shares screen: a two-button segmented tab row above a fragment list, where
 * state.tab.position picks which fragment is hosted. Tab clicks are reported through onAction, and
 * the caller feeds the new position back through state. On each update, the hosted fragment is
 * stored in remembered holders as listener and providers. Effects watch those holders and forward
 * FAB state, the FAB action provider, snackbar events and selection changes upward. Until a
 * fragment has filled a holder, the effect reading it does nothing.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.segmented_buttons.LooksSegmentedButton
import com.meltarix.portal.android.looksui.components.segmented_buttons.LooksSegmentedButtonDefaults
import com.meltarix.portal.android.looksui.components.segmented_buttons.LooksSingleChoiceSegmentedButtonRow
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.onlinestorage.homescreen.TopAppBarStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarEventChannelProvider
import com.meltarix.portal.android.onlinestorage.shares.list.ShareNavListener
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment
import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares
import com.meltarix.portal.android.onlinestorage.module.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Stateless toward its caller: it never changes state itself, so the tab only switches when the
 * caller applies TabSelected and recomposes with a new state.tab.position.
 */
@Composable
fun SharesMainScreen(
    state: NewShares.State,
    onAction: (NewShares.Action) -> Unit,
    onHasSelectionChanged: ((hasSelection: Boolean) -> Unit)? = null,
) {
    // mapOf keeps insertion order, so the index of each label is the position sent in actions and
    // compared with state.tab.position. Reordering entries changes which position each label
    // sends.
    val tabs = mapOf(
        SharesOptions.SHARED_BY_ME_TAB to stringResource(id = R.string.cloud_shares_option_shared_by_me),
        SharesOptions.SHARED_WITH_ME_TAB to stringResource(id = R.string.cloud_shares_option_shared_with_me),
    )
    // Only horizontal safe-drawing insets are padded; top and bottom insets are left to the
    // surrounding layout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LooksSingleChoiceSegmentedButtonRow(
            modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
        ) {
            // With two entries, index 0 and 1 are the positions sent. For example, tapping the
            // second label sends TrackPiEvent(1) and then TabSelected(1), in that order.
            tabs.values.forEachIndexed { index, label ->
                LooksSegmentedButton(selected = index == state.tab.position, onClick = {
                    onAction(NewShares.Action.TrackPiEvent(position = index))
                    onAction(NewShares.Action.TabSelected(position = index))
                }, shape = LooksSegmentedButtonDefaults.itemShape(index = index, count = tabs.size), modifier = Modifier.defaultMinSize(minHeight = 40.dp)) {
                    Text(label)
                }
            }
        }

        // These holders start as null and are written only by the onUpdate callbacks below.
        // Because they are snapshot state, each write restarts the effects keyed on them.
        val shareNavListener = remember { mutableStateOf<ShareNavListener?>(null) }
        val fabStateProvider = remember { mutableStateOf<FabStateProvider?>(null) }
        val fabActionProvider = remember { mutableStateOf<FabActionProvider?>(null) }
        val snackbarChannelProvider = remember { mutableStateOf<SnackbarEventChannelProvider?>(null) }
        val topAppBarStateProvider = remember { mutableStateOf<TopAppBarStateProvider?>(null) }

        // When the provider changes, the previous collection is cancelled and a new one starts. A
        // null provider collects nothing, so no further UpdateFabState is sent.
        LaunchedEffect(fabStateProvider.value) {
            fabStateProvider.value?.fabState?.collect { visible -> onAction(NewShares.Action.UpdateFabState(visible)) }
        }
        // snapshotFlow emits the current value, including null. After switching to the
        // shared-with-me tab, this effect restarts and sends UpdateFabActionProvider(null), which
        // clears the provider upstream.
        LaunchedEffect(fabActionProvider.value) {
            snapshotFlow { fabActionProvider.value }.collect { action ->
                onAction(NewShares.Action.UpdateFabActionProvider(action))
            }
        }
        // Each emitted top app bar state forwards only its hasSelection flag, and nothing happens
        // when no callback was passed.
        LaunchedEffect(topAppBarStateProvider.value) {
            topAppBarStateProvider.value?.topAppBarState?.collect { topAppBarState ->
                onHasSelectionChanged?.invoke(topAppBarState.hasSelection)
            }
        }
        // Keyed on Unit, so it starts once per composition. collectLatest cancels reading the old
        // fragment's channel as soon as the holder points to another fragment, or to null.
        LaunchedEffect(Unit) {
            snapshotFlow { snackbarChannelProvider.value }
                .collectLatest { provider ->
                    provider?.snackbarEventChannel?.receiveAsFlow()?.collect { onAction(NewShares.Action.TriggerSnackbarEvent(it)) }
                }
        }

        // The hosted fragment itself acts as listener and providers
        when (SharesOptions.from(state.tab.position)) {
            // The by-me fragment fills all five holders, so FAB state and FAB actions come from
            // it.
            SharesOptions.SHARED_BY_ME_TAB -> {
                AndroidFragment<InternalSharesFragment>(
                    modifier = Modifier,
                    fragmentState = rememberFragmentState(),
                    arguments = Bundle.EMPTY,
                    onUpdate = { fragment ->
                        shareNavListener.value = fragment
                        fabStateProvider.value = fragment
                        fabActionProvider.value = fragment
                        snackbarChannelProvider.value = fragment
                        topAppBarStateProvider.value = fragment
                    },
                )
            }

            // The with-me fragment clears both FAB holders, so FAB updates stop while this tab is
            // shown. It still supplies navigation, snackbar and selection events.
            SharesOptions.SHARED_WITH_ME_TAB -> {
                AndroidFragment<ExternalSharesFragment>(
                    modifier = Modifier,
                    fragmentState = rememberFragmentState(),
                    arguments = Bundle.EMPTY,
                    onUpdate = { fragment ->
                        shareNavListener.value = fragment
                        fabStateProvider.value = null
                        fabActionProvider.value = null
                        snackbarChannelProvider.value = fragment
                        topAppBarStateProvider.value = fragment
                    },
                )
            }
        }

        // This runs again when the shown flag or the hosted listener changes. If the listener is
        // still null at that moment, the call is skipped until one of them changes.
        LaunchedEffect(state.isShownToUser, shareNavListener.value) {
            // Sets the flag on whichever fragment is hosted now. After a tab switch, the new
            // fragment receives the current value once onUpdate has stored it.
            shareNavListener.value?.isShownToUser = state.isShownToUser
        }
    }
}

/**
 * Rendered for each brand from BrandPreviewParameter, in the light and dark variants the
 * annotation requests.
 */
@LightDarkPreview
@Composable
private fun SharesMainScreenPreview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    LooksTheme(brand = brand) {
        // onAction does nothing here, so tapping a tab in the preview never changes the selected
        // tab.
        SharesMainScreen(
            state = NewShares.State(tab = SharesOptions.SHARED_BY_ME_TAB),
            onAction = {},
            onHasSelectionChanged = null,
        )
    }
}
