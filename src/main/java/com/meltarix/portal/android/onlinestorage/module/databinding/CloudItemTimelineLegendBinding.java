/*
 * Binds cloud_item_timeline_legend, whose whole layout is one TextView. The binding exposes no
 * child field, so that view is reached only through getRoot(). Both inflate overloads lead into
 * bind, which null-checks and casts the root.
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

public final class CloudItemTimelineLegendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CloudItemTimelineLegendBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemTimelineLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemTimelineLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_item_timeline_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemTimelineLegendBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this null check is the only guard before the cast; a
    // null root would otherwise produce a binding that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new CloudItemTimelineLegendBinding((TextView) rootView);
  }
}
