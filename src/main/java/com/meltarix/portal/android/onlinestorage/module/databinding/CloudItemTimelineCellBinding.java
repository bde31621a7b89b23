/*
 * Wraps the cloud_item_timeline_cell layout, whose root is itself a LayeredImageView, so the root
 * and the cloudItem field refer to the same view object. inflate builds the view and passes it to
 * bind. bind checks for null and casts, and does no child lookup.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.LayeredImageView;

public final class CloudItemTimelineCellBinding implements ViewBinding {
  @NonNull
  private final LayeredImageView rootView;

  @NonNull
  public final LayeredImageView cloudItem;

  private CloudItemTimelineCellBinding(@NonNull LayeredImageView rootView,
      @NonNull LayeredImageView cloudItem) {
    this.rootView = rootView;
    this.cloudItem = cloudItem;
  }

  @Override
  @NonNull
  public LayeredImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemTimelineCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemTimelineCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_item_timeline_cell, parent, false);
    // Attaching needs a non-null parent; with null here, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemTimelineCellBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, because casting null succeeds and would otherwise build a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LayeredImageView fails here with a ClassCastException.
    LayeredImageView rootView2 = (LayeredImageView) rootView;

    return new CloudItemTimelineCellBinding((LayeredImageView) rootView, rootView2);
  }
}
