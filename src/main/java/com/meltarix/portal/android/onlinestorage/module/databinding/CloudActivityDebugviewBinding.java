/*
 * Exposes the DebugView and the LinearLayout root of the cloud_activity_debugview layout as
 * fields. inflate creates the view tree and passes its root to bind, which fails fast if the
 * debug_view child cannot be found.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

import io.palaima.debugdrawer.view.DebugView;

public final class CloudActivityDebugviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DebugView debugView;

  @NonNull
  public final LinearLayout root;

  private CloudActivityDebugviewBinding(@NonNull LinearLayout rootView,
      @NonNull DebugView debugView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.debugView = debugView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityDebugviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityDebugviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the new layout root, so bind can cast it;
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.cloud_activity_debugview, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityDebugviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_view;
      DebugView debugView = ViewBindings.findChildViewById(rootView, id);
      if (debugView == null) {
        break missingId;
      }

      // root and rootView are the same object; the cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CloudActivityDebugviewBinding((LinearLayout) rootView, debugView, root);
    }
    // id still holds R.id.debug_view, the only lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
