/*
 * Gives typed access to the cloud_external_share_activity layout: a LinearLayout root that also
 * fills the root field, and one required FrameLayout named container. The inflate overloads
 * inflate the layout and hand it to bind, which looks up container and throws if it is missing.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudExternalShareActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same object as rootView and as getRoot(); bind fills it through a cast of the root view.
   */
  @NonNull
  public final LinearLayout root;

  private CloudExternalShareActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.container = container;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudExternalShareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudExternalShareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true reaches parent.addView, so a null parent is only valid when attaching is
    // off.
    View root = inflater.inflate(R.layout.cloud_external_share_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudExternalShareActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException once
      // container has been found.
      LinearLayout root = (LinearLayout) rootView;

      return new CloudExternalShareActivityBinding((LinearLayout) rootView, container, root);
    }
    // Only container can fail here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
