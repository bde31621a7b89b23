/*
 * Gives typed access to the views of the share-list section layout so callers need no manual
 * lookups. Both inflate overloads end in bind, which takes the root as the ConstraintLayout and
 * finds the title text and a plain view by ID. If either lookup fails, bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudItemShareListSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cloudRelativelayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private CloudItemShareListSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cloudRelativelayout, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.cloudRelativelayout = cloudRelativelayout;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemShareListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemShareListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // root. The explicit addView below attaches it only when asked, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.cloud_item_share_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemShareListSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as cloudRelativelayout, so both fields hold the same
      // ConstraintLayout and no child lookup is needed for it.
      ConstraintLayout cloudRelativelayout = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that after a break it still holds the failing ID. For
      // example, if title is found but view is not, the message names R.id.view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new CloudItemShareListSectionBinding((ConstraintLayout) rootView, cloudRelativelayout,
          title, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
