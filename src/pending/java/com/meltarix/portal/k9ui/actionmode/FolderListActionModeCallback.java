/*
 * Drives the contextual action bar for a single folder in the folder list. On creation it inflates
 * the folder context menu and hides the items that do not apply, using the account's trash, outbox
 * and special-folder names, the remote store's subfolder support and the local folder's sync
 * class. A click is passed to the FolderList activity, except that subscribe and unsubscribe write
 * the local folder's sync class here. Delete first asks in a dialog whose question and action
 * depend on whether the folder name starts with the trash name and whether subfolders are
 * supported.
 */
package com.meltarix.portal.k9ui.actionmode;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.melletix.k9.activity.FolderInfoHolder;
import com.melletix.k9.activity.FolderList;
import com.melletix.k9.mail.Folder;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.store.LocalStore.LocalFolder;
import com.meltarix.portal.k9ui.fragment.EditFolderNameFragment;

public class FolderListActionModeCallback implements ActionMode.Callback {

    private FolderList activity;
    private Account mAccount;
    private FolderInfoHolder folder;
    public static final String TAG = "Mail/FolderListActionModeCallback";

    public FolderListActionModeCallback(FolderList activity, Account account, FolderInfoHolder folder) {
        this.activity = activity;
        mAccount = account;
        this.folder = folder;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        activity.getSupportMenuInflater().inflate(R.menu.folder_context, menu);
        actionMode.setTitle(folder.displayName);
        // Empty trash stays visible only when the name exactly equals the account's trash folder
        // name.
        if (!folder.name.equals(mAccount.getTrashFolderName())) {
            menu.findItem(R.id.empty_trash).setVisible(false);
        }
        // Exactly one of check mail and send messages stays visible: the outbox keeps send
        // messages, and every other folder keeps check mail.
        if (folder.name.equals(mAccount.getOutboxFolderName())) {
            menu.findItem(R.id.check_mail).setVisible(false);
        } else {
            menu.findItem(R.id.send_messages).setVisible(false);
        }
        // Expunge is hidden only for a folder named exactly "Errors".
        if ("Errors".equals(folder.name)) {
            menu.findItem(R.id.expunge).setVisible(false);
        }
        // A MessagingException from any step below skips the rest of the block, so the rename,
        // delete and move items can stay visible, while the catch hides both subscribe items.
        try {
            // Special folders cannot be renamed, deleted or moved; an ordinary folder still loses
            // move when the remote store has no subfolders.
            if (mAccount.isSpecialFolder(folder.name)) {
                menu.findItem(R.id.rename_folder).setVisible(false);
                menu.findItem(R.id.delete_folder).setVisible(false);
                menu.findItem(R.id.move_folder).setVisible(false);
            } else if (!mAccount.getRemoteStore().isSubfoldersSupported()) {
                menu.findItem(R.id.move_folder).setVisible(false);
            }

            // The folder is opened read-only, only to read its name and sync class.
            LocalFolder localFolder = mAccount.getLocalStore().getFolder(folder.name);
            localFolder.open(Folder.OpenMode.READ_ONLY);
            // INBOX, "Unbekannt" and the outbox get neither subscribe item; any other folder shows
            // exactly one, with FIRST_CLASS giving unsubscribe and any other sync class giving
            // subscribe.
            if (localFolder.getName().equals("INBOX")
                    || localFolder.getName().equals("Unbekannt")
                    || folder.name.equals(mAccount.getOutboxFolderName())) {
                menu.findItem(R.id.subscribe).setVisible(false);
                menu.findItem(R.id.unsubscribe).setVisible(false);
            } else if (localFolder.getSyncClass() == Folder.FolderClass.FIRST_CLASS) {
                menu.findItem(R.id.subscribe).setVisible(false);
                menu.findItem(R.id.unsubscribe).setVisible(true);
            } else {
                menu.findItem(R.id.unsubscribe).setVisible(false);
                menu.findItem(R.id.subscribe).setVisible(true);
            }
        } catch (MessagingException e) {
            Log.e(TAG, "cannot get folder", e);
            menu.findItem(R.id.unsubscribe).setVisible(false);
            menu.findItem(R.id.subscribe).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false reports that the menu was not changed, so the visibility set in
        // onCreateActionMode holds for the whole mode.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        // Items are matched by id in turn; every branch, including an unmatched id, returns true.
        if (item.getItemId() == R.id.move_folder) {
            activity.moveFolder(folder);
        } else if (item.getItemId() == R.id.delete_folder) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle(folder.name);

            // The value stays false if the remote store cannot be queried, so a failure leads to
            // the full-delete question and action.
            boolean subfoldersSupported = false;
            try {
                subfoldersSupported = mAccount.getRemoteStore().isSubfoldersSupported();
            } catch (MessagingException e) {
                Log.e("k9", "Cannot determine if subfolders are supported", e);
            }
            // Support is captured once, when the dialog is built, and the click handler uses this
            // copy instead of querying the store again.
            final boolean subfoldersSupportedCaptured = subfoldersSupported;
            // With a trash name of "Trash", a folder named "Trash/Old" matches the prefix and is
            // offered for full deletion, while "Work" with subfolder support is offered a move to
            // trash.
            if (folder.name.startsWith(mAccount.getTrashFolderName()) || !subfoldersSupported) {
                // the folder we're going to delete is already a sub-folder of trash or
                // we're working on a remote store that does not support sub-folders
                // -> completely ask for deletion

                alert.setMessage(R.string.deletefolder_action_question);
            } else {
                // the folder we're going to delete is not a sub-folder of trash
                // -> only ask for moving it to trash

                alert.setMessage(R.string.deletefolder_trashaction_question);
            }

            alert.setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // This repeats the test used for the dialog message, so the action taken
                    // matches the question shown; the trash name is read again at click time.
                    if (folder.name.startsWith(mAccount.getTrashFolderName())
                            || !subfoldersSupportedCaptured) {
                        // the folder we're going to delete is already a sub-folder of trash or
                        // we're working on a remote store that does not support sub-folders
                        // -> delete it completely

                        activity.deleteFolderFromTrash(folder.name);
                    } else {
                        // the folder we're going to delete is not a sub-folder of trash
                        // -> only move it to trash

                        if (K9.DEBUG) {
                            Log.d(TAG, "we are not a sub-folder of trash=\"" + mAccount.getTrashFolderName() + "\" -> only moving the folder");
                        }
                        // After a move to trash the action mode is closed here; the full-delete
                        // branch leaves closing to the activity.
                        activity.moveFolderToTrash(folder);
                        activity.closeActionModeIfOpen(true);
                    }
                }
            });
            alert.setNegativeButton(R.string.cancel_action, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                    dialog.cancel();
                }
            });
            alert.show();
        } else if (item.getItemId() == R.id.rename_folder) {
            // The rename dialog is prefilled with the folder's current name and shown under the
            // tag "editname".
            EditFolderNameFragment frag = EditFolderNameFragment.newInstance(activity.getString(R.string.renamefolder_action), folder.name);
            frag.show(activity.getSupportFragmentManager(), "editname");

        } else if (item.getItemId() == R.id.open_folder) {
            activity.onOpenFolder(folder.name, null);
        } else if (item.getItemId() == R.id.mark_all_as_read) {
            activity.onMarkAllAsRead(mAccount, folder.name);
        } else if (item.getItemId() == R.id.send_messages) {
            activity.sendMail(mAccount);
        } else if (item.getItemId() == R.id.check_mail) {
            activity.checkMail(folder);
        } else if (item.getItemId() == R.id.folder_settings) {
            activity.onEditFolder(mAccount, folder.name);
        } else if (item.getItemId() == R.id.empty_trash) {
            activity.onEmptyTrash(mAccount);
            // The mode is closed after emptying trash, because the menu was built for the old
            // state.
            activity.closeActionModeIfOpen(true);
        } else if (item.getItemId() == R.id.expunge) {
            activity.onExpunge(mAccount, folder.name);
        } else if (item.getItemId() == R.id.search) {
            activity.onSearchRequested();
        } else if (item.getItemId() == R.id.subscribe) {
            // The sync class is set to FIRST_CLASS and saved; only on success are the toast shown
            // and the mode finished, and a failure is only logged, leaving the mode open.
            try {
                LocalFolder localFolder = mAccount.getLocalStore().getFolder(folder.name);
                localFolder.setSyncClass(Folder.FolderClass.FIRST_CLASS);
                localFolder.save();
                Toast.makeText(activity, R.string.folder_subscribed, Toast.LENGTH_SHORT).show();
                actionMode.finish();
            } catch (MessagingException e) {
                Log.e(TAG, "Cannot set sync-class of folder " + folder.name, e);
            }
        } else if (item.getItemId() == R.id.unsubscribe) {
            try {
                LocalFolder localFolder = mAccount.getLocalStore().getFolder(folder.name);
                // Unsubscribing stores NONE as the sync class, so onCreateActionMode will later
                // offer subscribe for this folder.
                localFolder.setSyncClass(Folder.FolderClass.NONE);
                localFolder.save();
                Toast.makeText(activity, R.string.folder_unsubscribed, Toast.LENGTH_SHORT).show();
                actionMode.finish();
            } catch (MessagingException e) {
                Log.e(TAG, "Cannot set sync-class of folder " + folder.name, e);
            }
        }
        return true;
    }

}
