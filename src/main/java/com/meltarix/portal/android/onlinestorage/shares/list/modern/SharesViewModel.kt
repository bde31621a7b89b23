/*
 * Holds the shares screen's state and turns UI actions into either state changes or one-off
 * events. onAction dispatches each action. Tab selection and item visibility change the state
 * flow, while scroll, FAB and snackbar actions are re-emitted on a separate event flow for the UI
 * to collect. Screen views are logged through SharesAnalyticsHelper when the screen is shown or
 * when a tracking action names a tab.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.shares.list.modern.model.NewShares
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SharesViewModel(
    private val sharesAnalyticsHelper: SharesAnalyticsHelper,
) : ViewModel() {

    private val _state = MutableStateFlow(NewShares.State())
    val state: StateFlow<NewShares.State> = _state.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<NewShares.Event>()
    val events: SharedFlow<NewShares.Event> = _events.asSharedFlow()

    fun onAction(action: NewShares.Action) {
        when (action) {
            is NewShares.Action.TabSelected -> selectTab(position = action.position)
            NewShares.Action.OnItemSelected -> onItemSelected()
            NewShares.Action.OnItemUnselected -> onItemUnselected()
            is NewShares.Action.TrackPiEvent -> trackSelectedTab(action.position)
            NewShares.Action.ScrollToTop -> triggerScrollToTop()
            is NewShares.Action.UpdateFabState -> triggerUpdateFab(action.fabState)
            is NewShares.Action.UpdateFabActionProvider -> updateFabActionProvider(action.fabAction)
            is NewShares.Action.TriggerSnackbarEvent -> triggerSnackbarEvent(
                action.snackbarModel,
            )
        }
    }

    private fun triggerSnackbarEvent(snackbarModel: SnackbarModel) {
        // Emission runs in a coroutine because emit can suspend on slow collectors; the launch is
        // cancelled together with the ViewModel.
        viewModelScope.launch {
            _events.emit(NewShares.Event.ShowSnackbar(snackbarModel))
        }
    }

    private fun updateFabActionProvider(fabAction: FabActionProvider?) {
        viewModelScope.launch {
            _events.emit(NewShares.Event.UpdateFabActionProvider(fabAction))
        }
    }

    private fun triggerUpdateFab(fabState: FabState) {
        viewModelScope.launch {
            _events.emit(NewShares.Event.UpdateFabState(fabState))
        }
    }

    private fun triggerScrollToTop() {
        viewModelScope.launch {
            _events.emit(NewShares.Event.ScrollToTop)
        }
    }

    private fun onItemSelected() {
        _state.update {
            it.copy(isShownToUser = true)
        }
        // Reads the tab after the update, so it logs the currently selected tab, e.g. position 1
        // logs the shared-with-me view.
        trackSelectedTab(state.value.tab.position)
    }

    private fun onItemUnselected() {
        _state.update {
            it.copy(isShownToUser = false)
        }
    }

    /**
     * Positions other than 0 or 1 throw from SharesOptions.from, so callers must pass a valid tab
     * position.
     */
    private fun trackSelectedTab(position: Int) {
        when (SharesOptions.from(position)) {
            SharesOptions.SHARED_BY_ME_TAB -> sharesAnalyticsHelper.logSharedByMeScreenViewEvent()
            SharesOptions.SHARED_WITH_ME_TAB -> sharesAnalyticsHelper.logSharedWithMeScreenViewEvent()
        }
    }

    /**
     * Only the tab changes and nothing is logged here; an invalid position throws inside update,
     * leaving the state unchanged.
     */
    private fun selectTab(position: Int) {
        _state.update {
            it.copy(tab = SharesOptions.from(position))
        }
    }
}
