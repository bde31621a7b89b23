package com.meltarix.portal.ui.maillist.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives {@link Undoable}s and calls a callback for displaying an undo UI.
 * <p>
 * This class forwards a {@link List} of {@link Undoable}s to show a UI. {@link #discardUndos()}
 * drops the collected {@link Undoable}s.
 */
public class SwipeUndoHandler {

    /**
     * To be implemented by using classes. Tells whether the undo UI is currently shown and
     * displays the undo UI for the given {@link Undoable}s.
     */
    public interface SwipeUndoHandlerCallback {
        void showUndoUi(List<Undoable> undoables);

        boolean isUndoUiCurrentlyShown();
    }

    /**
     * An action that can be reversed by calling {@link #undo()}.
     */
    public interface Undoable {
        void undo();
    }

    private final SwipeUndoHandlerCallback callback;
    /**
     * Holds the undoables collected while one undo UI stays open.
     */
    private List<Undoable> currentUndoables;

    public SwipeUndoHandler(final SwipeUndoHandlerCallback callback) {
        this.callback = callback;
        this.currentUndoables = new ArrayList<>();
    }

    /**
     * Adds an {@link Undoable} and shows the undo UI with all current {@link Undoable}s.
     * If no undo UI is currently shown, previously added {@link Undoable}s are dropped first.
     */
    public void addUndoable(final Undoable undoable) {
        // A swipe made after the undo UI has closed starts a fresh batch, so earlier undoables are
        // no longer offered.
        if (!callback.isUndoUiCurrentlyShown()) {
            currentUndoables.clear();
        }
        currentUndoables.add(undoable);
        showUi();
    }

    private void showUi() {
        // A copy is handed over so later adds or discardUndos() do not change the list the UI is
        // showing.
        callback.showUndoUi(new ArrayList<>(currentUndoables));
    }

    /**
     * This does not hide the UI. The callback keeps the copy it was given.
     */
    public void discardUndos() {
        currentUndoables.clear();
    }
}
