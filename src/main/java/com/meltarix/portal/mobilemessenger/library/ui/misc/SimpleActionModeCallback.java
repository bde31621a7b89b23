/*
 * Action mode callback that lets the mode start and then leaves its menu and item handling alone.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An {@link ActionMode.Callback} that keeps the default text selection menu as it is.
 */
public class SimpleActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode be created; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False leaves every item click to the default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
