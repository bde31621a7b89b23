package com.meltarix.portal.android.onlinestorage.album.ui.story

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

object StoryScreen {

    /**
     * @property title the album title
     * @property items the list of media links
     * @property currentIndex current index in [items]
     */
    data class State(
        val title: String,
        val items: ImmutableList<String>,
        val currentIndex: Int,
    ) {

        /**
         * The item at [currentIndex], or null if the index is outside [items].
         */
        val currentItem: String?
            get() = items.getOrNull(currentIndex)

        /**
         * Empty placeholder shown before the album loads; currentItem is null here since items is
         * empty.
         */
        companion object {
            val Initial: State = State(
                title = "",
                items = persistentListOf(),
                currentIndex = 0,
            )
        }
    }

    /**
     * One-off signals to the host; CloseWithError makes the activity show a toast before
     * finishing.
     */
    sealed interface Event {

        /**
         * User triggered Close.
         */
        data object Close : Event

        /**
         * The screen is closed because the album contents could not be loaded.
         */
        data object CloseWithError : Event
    }

    /**
     * User and timer inputs fed to the ViewModel; OnAutoAdvance comes from the timer, not a tap.
     */
    sealed interface Action {

        data object OnAutoAdvance : Action
        data object OnCloseClicked : Action
        data object OnOpened : Action
        data object OnTapNext : Action
        data object OnTapPrevious : Action
    }
}
