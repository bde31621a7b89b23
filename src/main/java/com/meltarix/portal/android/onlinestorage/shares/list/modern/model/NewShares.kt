/*
 * Defines the closed sets of state, incoming actions and outgoing events for the shares list
 * screen. Because Action and Event are sealed, a `when` over either must handle every variant.
 * State is an immutable data class that holds the selected tab and a visibility flag, with
 * defaults for a fresh screen.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern.model

import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.shares.list.modern.SharesOptions
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel

sealed interface NewShares {
    /**
     * Starts on SHARED_BY_ME_TAB and not shown; changes come through copy.
     */
    data class State(
        val tab: SharesOptions = SharesOptions.SHARED_BY_ME_TAB,
        val isShownToUser: Boolean = false
    )

    sealed interface Action {
        /**
         * The position is a raw Int, and nothing here bounds it to the SharesOptions entries.
         */
        data class TabSelected(val position: Int) : Action

        data object OnItemSelected : Action

        data object OnItemUnselected : Action

        /**
         * A null fabAction is permitted here and in the matching Event.
         */
        data class UpdateFabActionProvider(val fabAction: FabActionProvider?) : Action

        data class UpdateFabState(val fabState: FabState) : Action

        data class TriggerSnackbarEvent(val snackbarModel: SnackbarModel) : Action

        data object ScrollToTop : Action

        data class TrackPiEvent(val position: Int) : Action
    }

    sealed interface Event {
        data class UpdateFabActionProvider(val fabAction: FabActionProvider?) : Event

        data class UpdateFabState(val fabState: FabState) : Event

        data class ShowSnackbar(val snackbarModel: SnackbarModel) : Event

        data object ScrollToTop : Event

        /**
         * NoOp is an Event value that carries no data.
         */
        data object NoOp : Event
    }
}
