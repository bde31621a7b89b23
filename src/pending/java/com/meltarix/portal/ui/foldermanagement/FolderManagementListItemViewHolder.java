/*
 * Shows one folder row and turns user actions into ListItemCallback calls. bind fills in the name
 * and the type icon. It shows the sync checkbox only for types whose sync may change. For
 * modifiable types it also shows a popup menu button with delete and rename entries and a widened
 * touch area. Touching the drag handle asks the callback to start a drag, and taps on the row or
 * the checkbox go through onClick. A null callback silences every action.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.portal.android.lib.util.DeviceUtils;
import com.meltarix.portal.database.orm.MailFolder;
import com.meltarix.portal.helper.FolderHelper;

import de.alritor.mobile.android.mail.R;

/**
 * Viewholder for the folder management recycler view items.
 *
 */
public class FolderManagementListItemViewHolder extends FolderManagementListAdapter.FolderManagementViewHolder
        implements View.OnClickListener {

    @BindView(R.id.foldername)
    protected TextView name;

    @BindView(R.id.folder_management_popup_menu)
    protected ImageView popupMenu;

    @BindView(R.id.imgFolder)
    protected ImageView folderIcon;

    @BindView(R.id.isSynced)
    protected CheckBox syncing;

    @BindView(R.id.folder_management_drag_handle)
    protected View dragHandle;

    /**
     * Holds the type of the last bound folder, which the popup listener reads when the menu is
     * opened.
     */
    private int folderType;

    private final FolderManagementListAdapter.ListItemCallback callbacks;

    private MailFolder folder;

    /**
     * Kept in its own field so onClick can compare the clicked view's id with the row's id.
     */
    private View itemView;

    public FolderManagementListItemViewHolder(final View itemView,
                                              final FolderManagementListAdapter.ListItemCallback callback) {
        super(itemView);
        this.itemView = itemView;
        this.callbacks = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(final MailFolder mailFolder) {
        folder = mailFolder;

        final long folderId = folder.getId();
        folderType = folder.getType();

        folderIcon.setImageResource(FolderHelper.getSecondaryFolderIconRes(folderType));

        if (isPushChangePossible(folderType)) {

            syncing.setVisibility(View.VISIBLE);

            syncing.setTag(folderId);
            // The checkbox mirrors the folder's stored sync flag each time the row is bound.
            syncing.setChecked(folder.isSyncEnabled());
            syncing.setOnClickListener(this);
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout is the same
            // for every folder type.
            syncing.setVisibility(View.INVISIBLE);
        }

        if (isModificationPossible(folderType)) {
            popupMenu.setVisibility(View.VISIBLE);

            popupMenu.setOnClickListener(new PopupMenuClickListener(
                    itemView.getContext(),
                    popupMenu, mailFolder));

            // Posted so the hit rectangle and the row's right and bottom edges are read after
            // layout. The touch area runs from the row's top to its bottom and from 8dp left of
            // the button to the row's right edge, and it is installed on the button's parent.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    final Rect delegateArea = new Rect();
                    final View delegate = popupMenu;
                    delegate.getHitRect(delegateArea);
                    delegateArea.top = 0;
                    final Context context = itemView.getContext();
                    delegateArea.right = itemView.getRight();
                    delegateArea.left -= DeviceUtils.dpToPx(context, 8);
                    delegateArea.bottom = itemView.getBottom();
                    final TouchDelegate touchDelegete = new TouchDelegate(delegateArea, delegate);
                    if (View.class.isInstance(delegate.getParent())) {
                        ((View) delegate.getParent()).setTouchDelegate(touchDelegete);
                    }
                }
            });
        } else {
            // A recycled holder may still carry the menu listener and touch delegate from an
            // earlier modifiable folder, so they are cleared here.
            popupMenu.setVisibility(View.INVISIBLE);
            popupMenu.setOnClickListener(null);
            itemView.setTouchDelegate(null);
        }

        name.setText(folder.getName());

        // Handle clicks are cleared so that only the touch listener drives the handle.
        dragHandle.setOnClickListener(null);
        dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // A drag starts on the first touch of the handle, not after a long press;
                // returning false leaves the event to other handlers.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    if (callbacks != null) {
                        callbacks.startDrag(FolderManagementListItemViewHolder.this);
                    }
                }
                return false;
            }
        });

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(final View viewClicked) {
        if (callbacks != null) {
            final int resId = viewClicked.getId();

            // Row taps and checkbox taps share this listener and are told apart by view id.
            if (resId == this.itemView.getId()) {
                callbacks.itemClicked(folder);
            } else if (resId == syncing.getId()) {
                // isChecked already holds the state after the tap, so enabled is the value the
                // user asked for.
                final boolean enabled = syncing.isChecked();

                callbacks.syncClicked(folder, enabled);

                // Unchecking does not take effect on screen. The box is set back to checked, so it
                // stays checked until bind runs with a folder whose sync flag is off.
                if (!enabled) {
                    syncing.setChecked(true);
                }
            }
        }
    }

    private boolean isModificationPossible(final int folderType) {
        // Only type 7 folders get the popup menu and the touch delegate.
        return folderType == 7;
    }

    // sync can be toggled for every folder type except the special types listed here
    private boolean isPushChangePossible(final int folderType) {
        // Types 0, 1, 2, 4, 6 and 9 hide the checkbox; type 7, for example, returns true.
        return folderType != 0
                && folderType != 1
                && folderType != 2
                && folderType != 4
                && folderType != 6
                && folderType != 9;
    }

    /**
     * Built on each bind with the folder bound at that time; a new popup anchored to the menu
     * button is created on every click.
     */
    private class PopupMenuClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
        private final MailFolder folder;

        private final Context context;

        private View anchor;

        private PopupMenu menu;

        private PopupMenuClickListener(final Context context, final View anchor, final MailFolder folder) {
            this.context = context;
            this.anchor = anchor;
            this.folder = folder;
        }

        @Override
        public void onClick(final View v) {
            menu = new PopupMenu(context, anchor);

            // Menu entries are added only for modifiable types, and bind never attaches this
            // listener for other types.
            if (isModificationPossible(folderType)) {
                menu.inflate(R.menu.foldermanagement_popup_menu);
            }

            menu.setOnMenuItemClickListener(this);
            menu.show();
        }

        @Override
        public boolean onMenuItemClick(final MenuItem menuItem) {
            if (callbacks != null) {
                final int itemId = menuItem.getItemId();
                if (itemId == R.id.folder_management_delete) {
                    callbacks.deleteClicked(folder);
                } else if (itemId == R.id.folder_management_rename) {
                    callbacks.renameClicked(folder);
                }
            }
            // Returning false reports the menu item as not consumed.
            return false;
        }
    }
}
