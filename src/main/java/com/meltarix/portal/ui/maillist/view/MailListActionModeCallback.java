/*
 * Runs the contextual action bar shown while mails in the list are selected. onCreateActionMode
 * inflates one of two menus depending on whether the list is a spam folder, and
 * onPrepareActionMode tints the status bar and shows the number of selected mails as the title.
 * Item clicks are handed to MailListActionMode. When the mode ends, the status bar is reset, all
 * mails are deselected, MailListActionMode is asked to close, and the optional listener is
 * notified.
 */
package com.meltarix.portal.ui.maillist.view;

import android.app.Activity;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import de.alritor.mobile.android.mail.R;

/**
 * This class is responsible for the Action Mode in the MailListFragment.
 * It is closely connected to the MailListActionMode and cannot be used alone.
 */
public class MailListActionModeCallback implements ActionMode.Callback {

    private final MailSelectorInterface mailSelector;
    private final MailListActionMode mailListActionMode;
    /**
     * Optional listener that may be null; onDestroyActionMode checks it before calling.
     */
    private final OnActionModeClosed callback;
    private final Activity activity;
    /**
     * When false, neither status-bar colour change is made, in prepare or in destroy.
     */
    private final boolean enableStatusBarTreatment;
    private final boolean isSpamFolder;

    public interface OnActionModeClosed {
        void onActionModeClosed();
    }

    public MailListActionModeCallback(final Activity activity, final MailSelectorInterface mailSelector, final MailListActionMode mailListActionMode, final OnActionModeClosed callback, final boolean enableStatusBarTreatment, final boolean isSpamFolder) {
        this.mailSelector = mailSelector;
        this.mailListActionMode = mailListActionMode;
        this.callback = callback;
        this.activity = activity;
        this.enableStatusBarTreatment = enableStatusBarTreatment;
        this.isSpamFolder = isSpamFolder;
    }

    @Override
    public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
        // isSpamFolder is final, so an instance always shows the same menu; a different folder
        // type needs a new callback.
        if (isSpamFolder) {
            mode.getMenuInflater().inflate(R.menu.message_list_actions_spam, menu);
        } else {
            mode.getMenuInflater().inflate(R.menu.message_list_actions, menu);
        }
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so the version check keeps
        // older devices from calling it.
        if (enableStatusBarTreatment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.statusBarColor));
        }
        mode.setTitle(getToolbarString());
        mode.setSubtitle(null);
        return true;
    }

    private String getToolbarString() {
        final int selectedCount = mailSelector.getSelectedCount();
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 3 selected mails pick the "other" form and fill in 3.
        return this.activity.getResources().getQuantityString(R.plurals.message_list_action_mode_title, selectedCount, selectedCount);
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        return mailListActionMode.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
        // Resets the colour set in onPrepareActionMode to transparent, under the same flag and
        // API-level conditions.
        if (enableStatusBarTreatment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(android.R.color.transparent));
        }
        // The selection is cleared before the mode is closed and the listener runs, so both see no
        // mails selected.
        mailSelector.setAllSelected(false);
        mailListActionMode.closeActionModeIfOpen(false);
        if (callback != null) {
            callback.onActionModeClosed();
        }
    }
}
