/*
 * Connects the info legal layout, whose only exposed view is its FrameLayout root, available
 * through getRoot and as hostContainerSettings. bind does no child lookups, so it never fails
 * because of a missing ID; it only checks for null and casts.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class ActivityInfoLegalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hostContainerSettings;

  private ActivityInfoLegalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout hostContainerSettings) {
    this.rootView = rootView;
    this.hostContainerSettings = hostContainerSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoLegalBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout hostContainerSettings = (FrameLayout) rootView;

    return new ActivityInfoLegalBinding((FrameLayout) rootView, hostContainerSettings);
  }
}
