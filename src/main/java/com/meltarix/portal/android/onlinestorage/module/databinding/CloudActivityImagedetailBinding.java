/*
 * Binds the cloud_activity_imagedetail layout, whose only named view is its ProtectionLayout root;
 * fragmentContainer and getRoot return that same view. With no child lookups, bind only checks for
 * null and casts.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.insets.ProtectionLayout;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivityImagedetailBinding implements ViewBinding {
  @NonNull
  private final ProtectionLayout rootView;

  @NonNull
  public final ProtectionLayout fragmentContainer;

  private CloudActivityImagedetailBinding(@NonNull ProtectionLayout rootView,
      @NonNull ProtectionLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ProtectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityImagedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityImagedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, so the cast in bind applies to
    // it.
    View root = inflater.inflate(R.layout.cloud_activity_imagedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityImagedetailBinding bind(@NonNull View rootView) {
    // No lookups can report a missing view here, so a null rootView is rejected explicitly with a
    // NullPointerException naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ProtectionLayout.
    ProtectionLayout fragmentContainer = (ProtectionLayout) rootView;

    return new CloudActivityImagedetailBinding((ProtectionLayout) rootView, fragmentContainer);
  }
}
