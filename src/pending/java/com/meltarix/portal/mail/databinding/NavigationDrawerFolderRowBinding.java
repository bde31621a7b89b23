/*
 * Binds navigation_drawer_folder_row: a ConstraintLayout root holding a count text, a folder image
 * and a folder name text. inflate builds the row without attaching it, adds it to parent only if
 * attachToParent is true, and calls bind. bind resolves the three children by id in that order and
 * throws a NullPointerException with the resource name of the first one not found. When all three
 * are found, it builds the holder around the cast root.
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

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class NavigationDrawerFolderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text view with id navigationDrawerCountTextView; nothing here sets its content.
   */
  @NonNull
  public final MaterialTextView navigationDrawerCountTextView;

  /**
   * ImageView with id navigationDrawerFolderImageView, found under the root by bind.
   */
  @NonNull
  public final ImageView navigationDrawerFolderImageView;

  @NonNull
  public final MaterialTextView navigationDrawerFolderNameTextView;

  private NavigationDrawerFolderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView navigationDrawerCountTextView,
      @NonNull ImageView navigationDrawerFolderImageView,
      @NonNull MaterialTextView navigationDrawerFolderNameTextView) {
    this.rootView = rootView;
    this.navigationDrawerCountTextView = navigationDrawerCountTextView;
    this.navigationDrawerFolderImageView = navigationDrawerFolderImageView;
    this.navigationDrawerFolderNameTextView = navigationDrawerFolderNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerFolderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerFolderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself; attachment is done below, so the binding's root
    // sits in parent only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.navigation_drawer_folder_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerFolderRowBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that is reported.
    int id;
    // If the image view is absent, the count lookup succeeds, the name lookup never runs, and the
    // message reports navigationDrawerFolderImageView.
    missingId: {
      id = R.id.navigationDrawerCountTextView;
      MaterialTextView navigationDrawerCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerCountTextView == null) {
        break missingId;
      }

      id = R.id.navigationDrawerFolderImageView;
      ImageView navigationDrawerFolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerFolderImageView == null) {
        break missingId;
      }

      id = R.id.navigationDrawerFolderNameTextView;
      MaterialTextView navigationDrawerFolderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerFolderNameTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // after all lookups pass.
      return new NavigationDrawerFolderRowBinding((ConstraintLayout) rootView,
          navigationDrawerCountTextView, navigationDrawerFolderImageView,
          navigationDrawerFolderNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
