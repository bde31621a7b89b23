/*
 * Gives typed access to the views of the cloud_media_detail_fragment layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the layout and pass the new root to
 * bind. bind resolves each required child by id and fails fast with the missing view's resource
 * name. The root is exposed through getRoot and also through the rootOfImagedetailFragment field,
 * and both refer to one ConstraintLayout.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudMediaDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout ctrAspects;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextInputEditText resourceDescription;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootOfImagedetailFragment;

  @NonNull
  public final LinearLayout svMediaDetailsContainer;

  private CloudMediaDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnHome, @NonNull LinearLayout ctrAspects, @NonNull ImageView ivPreview,
      @NonNull TextInputEditText resourceDescription,
      @NonNull ConstraintLayout rootOfImagedetailFragment,
      @NonNull LinearLayout svMediaDetailsContainer) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.ctrAspects = ctrAspects;
    this.ivPreview = ivPreview;
    this.resourceDescription = resourceDescription;
    this.rootOfImagedetailFragment = rootOfImagedetailFragment;
    this.svMediaDetailsContainer = svMediaDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMediaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params that
    // fit it, while attaching is left to the step below. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.cloud_media_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMediaDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each lookup sets id before it searches, so after a break id holds the first missing view in
    // this order. The return inside the block is reached only when all five children are found.
    missingId: {
      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.ctrAspects;
      LinearLayout ctrAspects = ViewBindings.findChildViewById(rootView, id);
      if (ctrAspects == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.resource_description;
      TextInputEditText resourceDescription = ViewBindings.findChildViewById(rootView, id);
      if (resourceDescription == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootOfImagedetailFragment = (ConstraintLayout) rootView;

      id = R.id.sv_media_details_container;
      LinearLayout svMediaDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (svMediaDetailsContainer == null) {
        break missingId;
      }

      return new CloudMediaDetailFragmentBinding((ConstraintLayout) rootView, btnHome, ctrAspects,
          ivPreview, resourceDescription, rootOfImagedetailFragment, svMediaDetailsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/ivPreview, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
