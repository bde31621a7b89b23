/*
 * Drives the contextual action bar shown while messages are selected in MessageList.
 * onCreateActionMode sets the items that depend only on the account and folder: move, and the spam
 * toggle with its title. onPrepareActionMode runs again on each invalidate and updates the title
 * with the selection count and the items that depend on the selection. Clicks are passed to the
 * activity, and destroying the mode clears the selection.
 */
package com.meltarix.portal.k9ui.actionmode;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melletix.k9.Account;
import com.melletix.k9.R;
import com.melletix.k9.activity.FolderInfoHolder;
import com.melletix.k9.activity.MessageList;
import com.melletix.k9.controller.MessagingController;

public class MessageListActionModeCallback implements ActionMode.Callback{

    private MessageList activity;
    private Account account;
    private FolderInfoHolder folder;
    public static final String TAG = "Mail/MessageListActionModeCallback";

    public MessageListActionModeCallback(MessageList activity, Account account, FolderInfoHolder folder) {
        this.activity = activity;
        this.account = account;
        this.folder = folder;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = new MenuInflater(activity);
        inflater.inflate(R.menu.action_mode_message_list, menu);

        // Move is shown only when an account is set and the messaging controller reports that the
        // account can move messages.
        boolean isMoveCapable = account != null &&
                        MessagingController.getInstance().isMoveCapable(account);
        MenuItem item = menu.findItem(R.id.move);
        item.setVisible(isMoveCapable);

        // A spam folder name of "-NONE-", compared without case, means there is no spam folder,
        // and the spam toggle then needs both this and move capability.
        boolean isSpamFolderAvailable = account != null && !"-NONE-".equalsIgnoreCase(account.getSpamFolderName());

        menu.findItem(R.id.toggle_spam).setVisible(isMoveCapable && isSpamFolderAvailable);

        // Inside the spam folder the toggle is titled "not spam"; anywhere else it is titled
        // "spam".
        boolean isSpamFolder = folder != null && folder.name.equalsIgnoreCase(account.getSpamFolderName());
        int toggleSpamTitle = isSpamFolder ? R.string.nospam_action : R.string.spam_action;
        menu.findItem(R.id.toggle_spam).setTitle(toggleSpamTitle);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(activity.getString(R.string.message_list_action_mode_title, activity.getSelectedMessagesCount()));
        final boolean isMultipleSelection = activity.isMultipleSelection();
        // Reply, open, reply2, forward and reply all are shown only when a single message is
        // selected.
        menu.findItem(R.id.reply).setVisible(!isMultipleSelection);
        menu.findItem(R.id.open).setVisible(!isMultipleSelection);
        menu.findItem(R.id.reply2).setVisible(!isMultipleSelection);
        menu.findItem(R.id.forward).setVisible(!isMultipleSelection);
        menu.findItem(R.id.reply_all).setVisible(!isMultipleSelection);
        // When computeBatchDirection(false) returns false, toTerm is true and the item offers
        // "mark unread" with the unread icon; otherwise it offers "mark read".
        boolean toTerm = !activity.computeBatchDirection(false);
        MenuItem item = menu.findItem(R.id.toggle_read);
        item.setTitle(toTerm? R.string.message_list_mark_unread_action : R.string.message_list_mark_read_action);
        item.setIcon(toTerm ? R.drawable.ic_action_unread : R.drawable.ic_action_read);
        final boolean isEverythingSelected = activity.isEverythingSelected();
        // Select all hides once everything is selected; clicking it calls invalidate, which reruns
        // this method to hide it.
        menu.findItem(R.id.select_all).setVisible(!isEverythingSelected);

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int menuItem = item.getItemId();
        // Unmatched ids return false, so the action mode does not claim the click.
        boolean actionPerformed = true;
        if (menuItem == R.id.delete) {
            activity.onDeleteSelected();
        } else if (menuItem == R.id.reply || menuItem == R.id.reply2) {
            activity.onReply();
            // Actions that leave the list close the mode; delete, move, toggle read and spam leave
            // it open here.
            activity.closeActionModeIfOpen(true);
        } else if (menuItem == R.id.move) {
            activity.onMoveBatch();
        } else if (menuItem == R.id.open) {
            activity.onOpenMessage();
            activity.closeActionModeIfOpen(true);
        } else if (menuItem == R.id.select_all) {
            activity.setAllSelected(true);
            mode.invalidate();
        } else if (menuItem == R.id.toggle_read) {
            activity.onToggleReadForSelectedMessages();
        } else if (menuItem == R.id.forward) {
            activity.onForward();
            activity.closeActionModeIfOpen(true);
        } else if (menuItem == R.id.reply_all) {
            activity.onReplyAll();
            activity.closeActionModeIfOpen(true);
        } else if (menuItem == R.id.toggle_spam) {
            // The spam-folder test is repeated at click time and chooses between the "not spam"
            // batch and the "spam" batch, matching the title set at creation.
            boolean isSpamFolder = folder != null && folder.name.equalsIgnoreCase(account.getSpamFolderName());
            if (isSpamFolder) {
                activity.onNoSpamBatch();
            }
            else {
                activity.onSpamBatch();
            }
        } else  {
            actionPerformed = false;
        }
        return actionPerformed;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The selection is cleared before the activity is told to close the mode, passing false.
        activity.setAllSelected(false);
        activity.closeActionModeIfOpen(false);
    }
}
