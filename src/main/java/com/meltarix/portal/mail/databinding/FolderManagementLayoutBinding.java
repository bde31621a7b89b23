/*
 * Binds the folder management screen: a CoordinatorLayout root with an empty view, a RecyclerView
 * list, a floating action button and an included toolbar. bind looks up those four children by ID
 * and exposes the root twice, once through getRoot and once as snackbarAnchor. Any missing child
 * stops the lookups and raises a NullPointerException carrying that child's resource name.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.EmptyView;

public final class FolderManagementLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView folderManagementList;

  @NonNull
  public final FloatingActionButton newFolderButton;

  /**
   * Always the same object as rootView; bind assigns it from the root itself rather than finding
   * it by ID.
   */
  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final View toolbarInclude;

  private FolderManagementLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView folderManagementList,
      @NonNull FloatingActionButton newFolderButton, @NonNull CoordinatorLayout snackbarAnchor,
      @NonNull View toolbarInclude) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.folderManagementList = folderManagementList;
    this.newFolderButton = newFolderButton;
    this.snackbarAnchor = snackbarAnchor;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderManagementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderManagementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_management_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderManagementLayoutBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.folder_management_list;
      RecyclerView folderManagementList = ViewBindings.findChildViewById(rootView, id);
      if (folderManagementList == null) {
        break missingId;
      }

      id = R.id.new_folder_button;
      FloatingActionButton newFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (newFolderButton == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. id still holds the new folder
      // button's ID, but it is overwritten before the next check. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout snackbarAnchor = (CoordinatorLayout) rootView;

      id = R.id.toolbar_include;
      // The included toolbar is typed as a plain View, so callers must cast it before using
      // anything beyond View methods.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }

      return new FolderManagementLayoutBinding((CoordinatorLayout) rootView, emptyView,
          folderManagementList, newFolderButton, snackbarAnchor, toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
