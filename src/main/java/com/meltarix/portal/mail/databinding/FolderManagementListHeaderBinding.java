/*
 * Binds the folder list header, a ConstraintLayout with a checkbox, a sort icon and a folder name
 * label, to typed final fields. Callers either inflate through one of the inflate methods or hand
 * an existing view to bind. bind resolves the three children in declaration order and fails with a
 * NullPointerException naming the first ID it cannot find.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FolderManagementListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox folderManagementIsAlphabeticalSorting;

  @NonNull
  public final ImageView folderManagementSortImageView;

  @NonNull
  public final MaterialTextView foldername;

  private FolderManagementListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox folderManagementIsAlphabeticalSorting,
      @NonNull ImageView folderManagementSortImageView, @NonNull MaterialTextView foldername) {
    this.rootView = rootView;
    this.folderManagementIsAlphabeticalSorting = folderManagementIsAlphabeticalSorting;
    this.folderManagementSortImageView = folderManagementSortImageView;
    this.foldername = foldername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderManagementListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderManagementListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.folder_management_list_header, parent, false);
    // Adding the root only after inflating with attachToRoot false keeps the return value the
    // header view itself. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderManagementListHeaderBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // The labeled block gives every failed check one shared exit, so the resource name lookup and
    // the throw are written once rather than after each check.
    missingId: {
      id = R.id.folder_management_is_alphabetical_sorting;
      MaterialCheckBox folderManagementIsAlphabeticalSorting = ViewBindings.findChildViewById(rootView, id);
      if (folderManagementIsAlphabeticalSorting == null) {
        break missingId;
      }

      id = R.id.folder_management_sort_image_view;
      ImageView folderManagementSortImageView = ViewBindings.findChildViewById(rootView, id);
      if (folderManagementSortImageView == null) {
        break missingId;
      }

      // The search stays under rootView, so the foldername ID matches only a view inside this
      // header, even if other layouts use the same ID.
      id = R.id.foldername;
      MaterialTextView foldername = ViewBindings.findChildViewById(rootView, id);
      if (foldername == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new FolderManagementListHeaderBinding((ConstraintLayout) rootView,
          folderManagementIsAlphabeticalSorting, folderManagementSortImageView, foldername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
