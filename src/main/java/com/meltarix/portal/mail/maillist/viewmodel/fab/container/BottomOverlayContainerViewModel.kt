/*
 * Keeps the state of the mail list's bottom overlay, which holds a floating action button, a
 * banner and a snackbar, in one StateFlow that the UI collects. The four public handlers take
 * wider or narrower action types, but all of them forward to handleAction, which routes each
 * action to one private setter. Every setter changes state through update and copy, so only the
 * targeted part changes and concurrent updates are retried rather than lost.
 */
package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import androidx.lifecycle.ViewModel
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class BottomOverlayContainerViewModel : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _bottomOverlayContainerState = MutableStateFlow(BottomOverlayContainerState())
    val bottomOverlayContainerState: StateFlow<BottomOverlayContainerState> = _bottomOverlayContainerState.asStateFlow()

    /**
     * Takes any action, so it is the entry point for actions outside the Fab, Banner and Snackbar
     * groups, such as SetFabAndBannerContainerVisibility.
     */
    fun handleFabAndBannerSubContainerAction(action: BottomOverlayContainerAction) = handleAction(action)

    fun handleFabAction(action: BottomOverlayContainerAction.FabAction) = handleAction(action)

    fun handleBannerAction(action: BottomOverlayContainerAction.BannerAction) = handleAction(action)

    fun handleSnackbarAction(action: BottomOverlayContainerAction.SnackbarAction) = handleAction(action)

    private fun handleAction(action: BottomOverlayContainerAction) {
        when (action) {
            is BottomOverlayContainerAction.SnackbarAction -> handleSnackbar(action)
            is BottomOverlayContainerAction.SetFabAndBannerContainerVisibility -> setFabAndBannerContainerVisibility(
                action,
            )

            is BottomOverlayContainerAction.FabAction.SetFabContent -> setFabContent(action)
            is BottomOverlayContainerAction.FabAction.SetFabVisibility -> setFabVisibility(action)
            is BottomOverlayContainerAction.BannerAction.SetSmadiBanner -> setSmadiBanner(action)

            is BottomOverlayContainerAction.BannerAction.RemoveCurrentBannerIfItsTagMatches -> {
                // A banner without a String tag is treated as having an empty tag
                val currentTag = _bottomOverlayContainerState.value.adBannerState.view?.tag as? String ?: ""
                // For example, tags of listOf("promo") remove a banner whose view tag is "promo",
                // while an absent banner is only "removed" if the tags contain the empty string.
                if (action.tags.contains(currentTag)) {
                    removeCurrentBanner()
                }
            }
            // No tag check here: whatever banner is current is cleared.
            BottomOverlayContainerAction.BannerAction.RemoveCurrentBanner -> removeCurrentBanner()
        }
    }

    private fun handleSnackbar(action: BottomOverlayContainerAction.SnackbarAction) {
        when (action) {
            is BottomOverlayContainerAction.SnackbarAction.ShowSnackbar -> {
                // StateFlow drops a value equal to the current one, and Show equality ignores its
                // id, so a ShowSnackbar whose fields match the Show already held emits nothing.
                _bottomOverlayContainerState.update { state ->
                    state.copy(
                        snackbarState = SnackbarState.Show(
                            message = action.message,
                            snackbarUiAction = action.snackbarUiAction,
                            duration = action.duration,
                            shouldReshowAfterConfigChange = action.shouldReshowAfterRotation,
                            onShown = action.onShown,
                            onDismiss = action.onDismiss,
                        ),
                    )
                }
            }

            is BottomOverlayContainerAction.SnackbarAction.DismissSnackbar -> {
                // Replacing Show with None also drops its onShown and onDismiss callbacks from the
                // state.
                _bottomOverlayContainerState.update { state -> state.copy(snackbarState = SnackbarState.None) }
            }
        }
    }

    private fun setFabAndBannerContainerVisibility(action: BottomOverlayContainerAction.SetFabAndBannerContainerVisibility) {
        // Only the shared container flag changes; the FAB's own isVisible is set separately.
        _bottomOverlayContainerState.update { state -> state.copy(isFabBannerContainerVisible = action.isVisible) }
    }

    private fun setFabContent(action: BottomOverlayContainerAction.FabAction.SetFabContent) {
        // Visibility is kept, so the content can change while the FAB stays hidden.
        _bottomOverlayContainerState.update { state ->
            state.copy(
                fabState = state.fabState.copy(
                    icon = action.fabIcon,
                    onClick = action.onClickListener,
                    contentDescription = action.contentDescription,
                ),
            )
        }
    }

    private fun setFabVisibility(action: BottomOverlayContainerAction.FabAction.SetFabVisibility) {
        _bottomOverlayContainerState.update { state ->
            state.copy(fabState = state.fabState.copy(isVisible = action.isVisible))
        }
    }

    private fun setSmadiBanner(action: BottomOverlayContainerAction.BannerAction.SetSmadiBanner) {
        // A fresh instanceId makes every call produce a new state value, even when the same view
        // is set again, so the update is never skipped as equal.
        _bottomOverlayContainerState.update { state ->
            state.copy(
                adBannerState = state.adBannerState.copy(
                    view = action.view,
                    instanceId = UUID.randomUUID(),
                ),
            )
        }
    }

    private fun removeCurrentBanner() {
        // Only the view is cleared; instanceId keeps the value from the last banner that was set.
        _bottomOverlayContainerState.update { state ->
            state.copy(adBannerState = state.adBannerState.copy(view = null))
        }
    }

    /**
     * Has the same effect as sending DismissSnackbar through handleSnackbarAction.
     */
    internal fun dismissSnackbar() {
        handleAction(BottomOverlayContainerAction.SnackbarAction.DismissSnackbar)
    }
}
