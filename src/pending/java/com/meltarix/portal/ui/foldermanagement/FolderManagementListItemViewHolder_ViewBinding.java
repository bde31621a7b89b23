/*
 * Connects FolderManagementListItemViewHolder's annotated fields to the views in a row layout and
 * clears them again. The constructor looks up each id in the source view and fails with a message
 * naming the field when a required view is missing. unbind sets every field to null.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class FolderManagementListItemViewHolder_ViewBinding implements Unbinder {
  private FolderManagementListItemViewHolder target;

  @UiThread
  public FolderManagementListItemViewHolder_ViewBinding(FolderManagementListItemViewHolder target,
      View source) {
    this.target = target;

    // Each checked lookup is cast to the field's declared widget type; the drag handle is a plain
    // View and needs no cast.
    target.name = Utils.findRequiredViewAsType(source, R.id.foldername, "field 'name'", TextView.class);
    target.popupMenu = Utils.findRequiredViewAsType(source, R.id.folder_management_popup_menu, "field 'popupMenu'", ImageView.class);
    target.folderIcon = Utils.findRequiredViewAsType(source, R.id.imgFolder, "field 'folderIcon'", ImageView.class);
    target.syncing = Utils.findRequiredViewAsType(source, R.id.isSynced, "field 'syncing'", CheckBox.class);
    target.dragHandle = Utils.findRequiredView(source, R.id.folder_management_drag_handle, "field 'dragHandle'");
  }

  @Override
  public void unbind() {
    FolderManagementListItemViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.popupMenu = null;
    target.folderIcon = null;
    target.syncing = null;
    target.dragHandle = null;
  }
}
