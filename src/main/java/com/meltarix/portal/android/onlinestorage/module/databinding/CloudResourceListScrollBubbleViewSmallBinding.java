/*
 * Wraps the small scroll bubble layout, whose root is a single TextView with no child views to
 * look up, so the binding only stores and returns that root.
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

public final class CloudResourceListScrollBubbleViewSmallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CloudResourceListScrollBubbleViewSmallBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudResourceListScrollBubbleViewSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the bubble is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudResourceListScrollBubbleViewSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.cloud_resource_list_scroll_bubble_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudResourceListScrollBubbleViewSmallBinding bind(@NonNull View rootView) {
    // There are no child lookups here that would fail first, so a null root is rejected
    // explicitly, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new CloudResourceListScrollBubbleViewSmallBinding((TextView) rootView);
  }
}
