package com.meltarix.portal.util

/**
 * Collects undoables shown together; a new batch starts whenever the undo UI is no longer visible.
 */
class SwipeUndoHandler<T> constructor(private val callback: SwipeUndoHandlerCallback<T>) {
    interface SwipeUndoHandlerCallback<T> {
        /**
         * @return currently visible Undo UI state
         */
        fun isUndoUiCurrentlyShown(): Boolean

        /**
         * Called when the UI should be shown/updated
         *
         * @param undoables items for which the UI should be shown/updated
         */
        fun showUndoUi(undoables: List<T>)
    }

    private val currentUndoables: MutableList<T> = mutableListOf()

    /**
     * Adds an undo-able which will then be shown in the UI
     *
     * @param undoable the undo-able to add
     */
    fun addUndoable(undoable: T) {
        // A hidden undo UI means earlier undoables were dismissed, so they are dropped before
        // adding the new one.
        if (!callback.isUndoUiCurrentlyShown()) {
            currentUndoables.clear()
        }
        currentUndoables.add(undoable)
        showUi()
    }

    private fun showUi() {
        // Passes a copy so later changes to the internal list do not affect what the callback
        // received.
        callback.showUndoUi(ArrayList(currentUndoables))
    }

    /**
     * Remove all the current undoables
     */
    fun discardUndos() {
        currentUndoables.clear()
    }
}
