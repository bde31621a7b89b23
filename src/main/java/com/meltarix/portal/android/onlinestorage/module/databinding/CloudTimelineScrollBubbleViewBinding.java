/*
 * Binds the cloud_timeline_scroll_bubble_view layout, whose root is itself a TextView and has no
 * children to look up. bind checks only that the view is non-null and that it casts to TextView,
 * so getRoot returns that TextView directly.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudTimelineScrollBubbleViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CloudTimelineScrollBubbleViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTimelineScrollBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTimelineScrollBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_timeline_scroll_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTimelineScrollBubbleViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument. It
    // throws with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new CloudTimelineScrollBubbleViewBinding((TextView) rootView);
  }
}
