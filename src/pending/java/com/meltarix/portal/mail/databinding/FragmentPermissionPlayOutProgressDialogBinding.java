/*
 * Binds the fragment_permission_play_out_progress_dialog layout, whose ConstraintLayout root holds
 * a single required ProgressBar: inflate builds the tree and passes the root to bind, which finds
 * that bar by id and returns the binding, or throws naming its id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentPermissionPlayOutProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar permissionPlayOutLoadingProgress;

  private FragmentPermissionPlayOutProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar permissionPlayOutLoadingProgress) {
    this.rootView = rootView;
    this.permissionPlayOutLoadingProgress = permissionPlayOutLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionPlayOutProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionPlayOutProgressDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attach is false; addView below attaches the root
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_play_out_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionPlayOutProgressDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // With one lookup, the only way out of this block without returning is a missing progress bar,
    // so the error always names permission_play_out_loading_progress.
    missingId: {
      id = R.id.permission_play_out_loading_progress;
      ProgressBar permissionPlayOutLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (permissionPlayOutLoadingProgress == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws a ClassCastException
      // here.
      return new FragmentPermissionPlayOutProgressDialogBinding((ConstraintLayout) rootView,
          permissionPlayOutLoadingProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
