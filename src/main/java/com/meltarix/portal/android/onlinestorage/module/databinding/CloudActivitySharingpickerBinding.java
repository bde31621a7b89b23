/*
 * Wraps the cloud_activity_sharingpicker layout, whose root FrameLayout is the only view it
 * exposes, both through getRoot and as the background field. inflate builds the view and hands it
 * to bind, which needs no child lookups and only checks for null and casts.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivitySharingpickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  private CloudActivitySharingpickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivitySharingpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivitySharingpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is separate so that bind receives the new
    // view, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cloud_activity_sharingpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivitySharingpickerBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass the casts below and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // background and rootView end up as the same object; a root of any other type throws
    // ClassCastException here.
    FrameLayout background = (FrameLayout) rootView;

    return new CloudActivitySharingpickerBinding((FrameLayout) rootView, background);
  }
}
