/*
 * Binds a cursor of folders to draggable list rows and writes the dragged order back to the mail
 * provider. Each row shows a name and a type icon, and may also show a sync checkbox and a popup
 * menu. bindView decides from the folder type whether the checkbox and the menu appear. Checking a
 * box enables sync at once, while unchecking hands the decision to DisableSyncAlertDialogFragment.
 * Menu items open rename or delete dialogs through the hosting activity's fragment manager, and
 * savePositions walks the rows in display order and rewrites sorting paths in one batch.
 */
package com.meltarix.portal.k9ui.adapter;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.melletix.k9.R;
import com.mobeta.android.dslv.DragSortCursorAdapter;
import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.helper.FolderHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.fragment.ConfirmDeleteFolderDialogFragment;
import com.meltarix.portal.k9ui.fragment.EditFolderNameFragment;
import com.meltarix.portal.service.ServiceCommandFactory;
import com.meltarix.portal.ui.database.MailProviderBatchOperation;
import com.meltarix.portal.ui.database.MailProviderClient;

import javax.inject.Inject;

import timber.log.Timber;

public class FolderManagementListAdapter extends DragSortCursorAdapter {

    /**
     * Assigned by the application component's inject call in the constructor, and package-private
     * so the injector in this package can set it. Used for subfolder lookups in savePositions and
     * for sync updates in the checkbox listener.
     */
    @Inject
    MailProviderClient mailProviderClient;

    private final long accountId;
    private final LayoutInflater inflater;
    private final FragmentActivity context;
    private final boolean subfoldersSupported;
    /**
     * Holds only the most recently opened popup, shared by all rows, so closePopupMenu can dismiss
     * it.
     */
    private PopupMenu menu;

    public FolderManagementListAdapter(FragmentActivity context, Cursor c, boolean autoRequery, long accountId, boolean subfoldersSupported) {
        super(context, c, autoRequery);
        // Injection runs before any row is bound or saved, so mailProviderClient is already set by
        // then.
        ComponentProvider.getApplicationComponent().inject(this);
        this.accountId = accountId;
        this.context = context;
        this.subfoldersSupported = subfoldersSupported;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewgroup) {
        return inflater.inflate(R.layout.folder_management_item, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder is built once per inflated row and kept in the view tag, so recycled rows
        // skip the findViewById lookups.
        final FolderManagementItemViewHolder viewHolder;
        if (view.getTag() != null) {
            viewHolder = (FolderManagementItemViewHolder) view.getTag();
        } else {
            viewHolder = new FolderManagementItemViewHolder();
            viewHolder.name = view.findViewById(R.id.foldername);
            viewHolder.syncing = view.findViewById(R.id.isSynced);
            viewHolder.popupMenu = view.findViewById(R.id.folder_management_popup_menu);
            viewHolder.folderIcon = view.findViewById(R.id.imgFolder);
            view.setTag(viewHolder);
        }

        String folderName = cursor.getString(cursor.getColumnIndex("name"));
        long folderId = cursor.getLong(cursor.getColumnIndex("_id"));
        // Only a stored value of exactly 1 counts as synced; any other number shows the box
        // unchecked.
        boolean folderIsSynced = cursor.getInt(cursor.getColumnIndex("is_sync_enabled")) == 1;
        viewHolder.folderId = folderId;
        int folderType = cursor.getInt(cursor.getColumnIndex("type"));
        viewHolder.folderType = folderType;
        viewHolder.folderIcon.setImageResource(FolderHelper.getSecondaryFolderIconRes(folderType));

        // Each branch resets visibility and listeners because a recycled row may still carry
        // another folder's state. The checkbox tag carries the folder id that OnSyncClickListener
        // reads back.
        if (isPushChangePossible(folderType)) {
            viewHolder.syncing.setVisibility(View.VISIBLE);
            viewHolder.syncing.setTag(folderId);
            viewHolder.syncing.setChecked(folderIsSynced);
            viewHolder.syncing.setOnClickListener(new OnSyncClickListener());
        } else {
            viewHolder.syncing.setVisibility(View.INVISIBLE);
        }

        if (isModificationPossible(folderType)) {
            viewHolder.popupMenu.setVisibility(View.VISIBLE);
            // The listener captures this folder's id and type, so a reused row gets a fresh
            // listener on each bind.
            viewHolder.popupMenu.setOnClickListener(new PopupMenuClickListener(context, viewHolder.popupMenu, folderId, folderType));

            // enlarge the touch area of the popup menu button once the row is laid out
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the row has been laid out, when getHitRect returns real bounds
                    // rather than an empty rect.
                    Rect r = new Rect();
                    View popupMenuButton = viewHolder.popupMenu;
                    popupMenuButton.getHitRect(r);
                    // Top is set to 0, right and bottom take the row's own right and bottom
                    // coordinates, and left moves 8 dp (converted to pixels) further left, so taps
                    // beside or above the small button still reach it.
                    r.top = 0;
                    r.right = view.getRight();
                    r.left -= DeviceUtils.dpToPx(context, 8.0f);
                    r.bottom = view.getBottom();
                    TouchDelegate touchDelegate = new TouchDelegate(r, popupMenuButton);

                    // setTouchDelegate exists only on View, so the delegate is installed only when
                    // the button's parent is a View; otherwise the enlarged area is dropped.
                    if (View.class.isInstance(popupMenuButton.getParent())) {
                        ((View) popupMenuButton.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        } else {
            // The listener is cleared as well as hidden, so a recycled row cannot open a menu for
            // a folder that allows no changes.
            viewHolder.popupMenu.setVisibility(View.INVISIBLE);
            viewHolder.popupMenu.setOnClickListener(null);
            view.setTouchDelegate(null);
        }

        viewHolder.name.setText(folderName);
    }

    /**
     * Shows the sync checkbox for every type except 0, 1, 2, 4 and 6; for example, type 3 passes
     * and type 4 does not.
     */
    private boolean isPushChangePossible(int folderType) {
        return folderType != 4
                && folderType != 2
                && folderType != 1
                && isNotInboxOrUnknown(folderType);
    }

    /**
     * Excludes types 0 and 6 for both visibility checks.
     */
    private boolean isNotInboxOrUnknown(int folderType) {
        return folderType != 0
                && folderType != 6;
    }

    /**
     * Stricter than isPushChangePossible because types 0, 1, 2, 3, 4, 5, 6 and 8 are all excluded.
     * A type 3 folder therefore gets a sync checkbox but no menu, while a type 7 folder gets both.
     */
    private boolean isModificationPossible(int folderType) {
        return folderType != 4
                && folderType != 5
                && folderType != 2
                && folderType != 1
                && folderType != 3
                && folderType != 8
                && isNotInboxOrUnknown(folderType);
    }

    /**
     * Rewrites each row's sorting path at that row's own depth to its display index, so after a
     * drag the shown order becomes the stored order. For three rows the indexes written are 0, 1
     * and 2. A non-null otherOp is appended so it commits in the same batch as the position
     * updates.
     */
    public void savePositions(ContentProviderOperation otherOp) {
        MailProviderBatchOperation batchOperation = new MailProviderBatchOperation();
        batchOperation.start();
        // Incremented once per row, so it runs from 0 to getCount() - 1.
        int newPosition = 0;
        for (int i = 0; i < getCount(); i++) {
            Cursor item = (Cursor) getItem(i);
            long folderId = item.getLong(item.getColumnIndex("_id"));
            String folderPath = item.getString(item.getColumnIndex("path"));
            String sortingPath = item.getString(item.getColumnIndex("sorting_path"));
            int depth = item.getInt(item.getColumnIndex("depth"));

            String newSortingPath = FolderHelper.setSortingForSpecifiedLevel(sortingPath, depth, newPosition);
            batchOperation.updateFolderPosition(folderId, newSortingPath);
            Timber.d(FolderHelper.printSortingPath(newSortingPath) + " : " + folderPath);

            // Subfolders get the parent's new index written at the parent's depth, so they move
            // together with it. A null cursor means no subfolders are updated.
            Cursor subfolders = mailProviderClient.getAllSubfolders(accountId, folderPath);
            if (subfolders != null) {
                while (subfolders.moveToNext()) {
                    long subfolderId = subfolders.getLong(subfolders.getColumnIndex("_id"));
                    String subfolderSortingPath = subfolders.getString(subfolders.getColumnIndex("sorting_path"));
                    String subfolderPath = subfolders.getString(subfolders.getColumnIndex("path"));
                    String newSubfolderSortingPath = FolderHelper.setSortingForSpecifiedLevel(subfolderSortingPath, depth, newPosition);
                    batchOperation.updateFolderPosition(subfolderId, newSubfolderSortingPath);
                    Timber.d(FolderHelper.printSortingPath(newSubfolderSortingPath) + " : " + subfolderPath);
                }
                subfolders.close();
            }

            newPosition++;
        }

        if (otherOp != null) {
            batchOperation.add(otherOp);
        }

        try {
            // A failed commit is only logged; the caller is not told and nothing is retried.
            batchOperation.commit();
        } catch (OperationApplicationException | RemoteException e) {
            Timber.e(e, "failed to store new order to DB");
        }
    }

    /**
     * Does nothing when no popup has been opened yet.
     */
    public void closePopupMenu() {
        if (menu != null) {
            menu.dismiss();
        }
    }

    /**
     * Reads the folder id from the checkbox tag set in bindView. isChecked already reflects the
     * toggle, so a checked box means the user turned sync on.
     */
    private class OnSyncClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CompoundButton buttonView = (CompoundButton) v;
            Object tag = v.getTag();
            if (tag instanceof Long) {
                // Enabling takes effect at once: the provider row is updated and the service is
                // told of the new state.
                if (buttonView.isChecked()) {
                    mailProviderClient.updateFolderSyncStatus((Long) tag, true);
                    ServiceCommandFactory.setFolderSyncState(accountId, (Long) tag, true);
                } else {
                    // Disabling needs confirmation, so the box is set back to checked, and the
                    // dialog makes the change only if the user confirms.
                    buttonView.setChecked(true);
                    DisableSyncAlertDialogFragment.newInstance(accountId, (Long) buttonView.getTag())
                            .show(context.getSupportFragmentManager(), "DisableSyncAlertDialogFragment");
                }
            } else {
                Timber.e("wrong view click received");
            }
        }
    }

    /**
     * Each click builds a new popup anchored to the row's menu button and stores it in the shared
     * menu field, replacing any earlier one.
     */
    private class PopupMenuClickListener implements View.OnClickListener {
        private final Context context;
        private final long folderId;
        private View anchor;
        private final int folderType;

        private PopupMenuClickListener(Context context, View anchor, long folderId, int folderType) {
            this.context = context;
            this.anchor = anchor;
            this.folderId = folderId;
            this.folderType = folderType;
        }

        @Override
        public void onClick(View v) {
            menu = new PopupMenu(context, anchor);
            // For types that allow no changes, the popup is shown without items.
            if (isModificationPossible(folderType)) {
                menu.inflate(R.menu.foldermanagement_popup_menu);
            }
            menu.setOnMenuItemClickListener(new PopupMenuItemClickListener(folderId));
            menu.show();
        }
    }

    /**
     * Opens the rename or delete dialog for the captured folder, and the rename dialog is passed
     * -1L as its second argument. Any other item id does nothing, and false is returned in every
     * case.
     */
    private class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private long folderId;

        public PopupMenuItemClickListener(long folderId) {
            this.folderId = folderId;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.folder_management_rename:
                    EditFolderNameFragment editFolderFragment = EditFolderNameFragment.newInstance(context.getString(R.string.renamefolder_action), -1L, folderId);
                    editFolderFragment.show(context.getSupportFragmentManager(), "EditFolderNameFragment");
                    break;
                case R.id.folder_management_delete:
                    ConfirmDeleteFolderDialogFragment confirmDeleteDialog = ConfirmDeleteFolderDialogFragment.newInstance(folderId, accountId, subfoldersSupported);
                    confirmDeleteDialog.show(context.getSupportFragmentManager(), "dialog_delete_folder");
                    break;
            }
            return false;
        }
    }

    /**
     * Static so the framework can recreate it. The ids travel in the arguments bundle, which is
     * why onCreate reads them back from there.
     */
    public static class DisableSyncAlertDialogFragment extends DialogFragment {

        public static final String TAG = "DisableSyncAlertDialogFragment";
        private long accountId;
        private long folderId;

        public static DisableSyncAlertDialogFragment newInstance(long accountId, long folderIdToUnsync) {
            DisableSyncAlertDialogFragment fragment = new DisableSyncAlertDialogFragment();
            Bundle b = new Bundle();
            b.putLong("accountId", accountId);
            b.putLong("folderId", folderIdToUnsync);
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            accountId = getArguments().getLong("accountId");
            folderId = getArguments().getLong("folderId");
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(R.string.folder_sync_dialog_title);

            // The positive button disables sync; the negative one only dismisses, so the folder
            // stays synced, as the re-checked box already shows.
            alertDialogBuilder
                    .setMessage(R.string.folder_sync_dialog_text)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            disableSync(folderId);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dismissAllowingStateLoss();
                        }
                    });



            return alertDialogBuilder.create();
        }

        /**
         * Fetches the client from the component because this static fragment has no adapter
         * instance to borrow it from. It then writes the disabled state and notifies the service,
         * mirroring the enable path in OnSyncClickListener.
         */
        void disableSync(long folderId) {
            MailProviderClient mailProviderClient = ComponentProvider.getApplicationComponent().getMailProviderClient();
            mailProviderClient.updateFolderSyncStatus(folderId, false);
            ServiceCommandFactory.setFolderSyncState(accountId, folderId, false);
        }
    }
}
