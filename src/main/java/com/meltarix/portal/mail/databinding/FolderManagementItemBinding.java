/*
 * Holds a folder management row's root and its five child views as typed final fields, set once in
 * the private constructor and never changed afterwards. Both inflate methods end in bind, and bind
 * can also be given a view that is already inflated. bind looks up each child by ID in a fixed
 * order. It either builds the binding from all of them or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.foldermanagement.view.FolderManagementItemFolderTextView;

public final class FolderManagementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView folderManagementDragHandle;

  @NonNull
  public final ImageView folderManagementPopupMenu;

  @NonNull
  public final FolderManagementItemFolderTextView folderTextView;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final View separator;

  private FolderManagementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView folderManagementDragHandle, @NonNull ImageView folderManagementPopupMenu,
      @NonNull FolderManagementItemFolderTextView folderTextView, @NonNull ImageView imgFolder,
      @NonNull View separator) {
    this.rootView = rootView;
    this.folderManagementDragHandle = folderManagementDragHandle;
    this.folderManagementPopupMenu = folderManagementPopupMenu;
    this.folderTextView = folderTextView;
    this.imgFolder = imgFolder;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderManagementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // by hand afterwards makes this method return the inflated root, whereas LayoutInflater
    // returns the parent when it attaches the view itself. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.folder_management_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderManagementItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the failing ID. If the
    // popup menu and the separator were both absent, the checks would stop at the popup menu, and
    // only that ID would be reported.
    missingId: {
      id = R.id.folder_management_drag_handle;
      ImageView folderManagementDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (folderManagementDragHandle == null) {
        break missingId;
      }

      id = R.id.folder_management_popup_menu;
      ImageView folderManagementPopupMenu = ViewBindings.findChildViewById(rootView, id);
      if (folderManagementPopupMenu == null) {
        break missingId;
      }

      id = R.id.folder_text_view;
      FolderManagementItemFolderTextView folderTextView = ViewBindings.findChildViewById(rootView, id);
      if (folderTextView == null) {
        break missingId;
      }

      id = R.id.imgFolder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FolderManagementItemBinding((ConstraintLayout) rootView,
          folderManagementDragHandle, folderManagementPopupMenu, folderTextView, imgFolder,
          separator);
    }
    // getResourceName turns the int ID into a full resource name of the form package:id/entry, so
    // the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
