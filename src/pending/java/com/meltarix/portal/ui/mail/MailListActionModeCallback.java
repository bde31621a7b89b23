/*
 * Drives the contextual action bar shown while mails are selected in the list. Each time the mode
 * is prepared, it sets the title from the current selected count and, if enabled, recolors the
 * status bar; when the mode is destroyed, it makes the bar transparent again, tells the list
 * action-mode holder to close, and then notifies an optional listener. It inflates no menu of its
 * own and handles no item clicks.
 */
package com.meltarix.portal.ui.mail;

import android.app.Activity;
import android.os.Build;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.melletix.k9.R;
import com.meltarix.portal.injection.ComponentProvider;

public class MailListActionModeCallback implements ActionMode.Callback {

    private final MailSelectorInterface mailSelector;
    private final MailListActionMode mailListActionMode;
    private final OnActionModeClosed callback;

    private final Activity activity;
    /**
     * Gates the status bar recoloring in both prepare and destroy, so a bar colored on prepare is
     * always reset on destroy.
     */
    private final boolean enableStatusBarTreatment;

    public MailListActionModeCallback(Activity activity,
                                      MailSelectorInterface mailSelector,
                                      MailListActionMode mailListActionMode,
                                      OnActionModeClosed callback,
                                      boolean enableStatusBarTreatment) {
        this.mailSelector = mailSelector;
        this.mailListActionMode = mailListActionMode;
        this.callback = callback;
        this.activity = activity;
        this.enableStatusBarTreatment = enableStatusBarTreatment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the mode start even though no menu items are inflated here.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (enableStatusBarTreatment && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.statusBarColor));
        }
        // The count is read on every prepare, so invalidating the mode refreshes the title after
        // the selection changes.
        mode.setTitle(ComponentProvider.getApplicationComponent()
                .getApplicationContext()
                .getString(R.string.message_list_action_mode_title, mailSelector.getSelectedCount()));
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // False reports that the item was not handled here.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        if (enableStatusBarTreatment && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        }
        // The holder is told first and the listener second; the listener may be null.
        mailListActionMode.closeActionModeIfOpen(false);
        if (callback != null) {
            callback.onActionModeClosed();
        }
    }

    /**
     * Called once the action mode has been torn down.
     */
    public interface OnActionModeClosed {
        void onActionModeClosed();
    }
}
