/*
 * Gives typed access to the cloud_activity_preference layout: a LinearLayout root and the
 * FrameLayout preferenceActivityFragmentContainer. inflate builds the tree and passes its root to
 * bind. bind throws a NullPointerException naming the id when
 * preference_activity_fragment_container is missing, so any binding it returns has both fields
 * set.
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

public final class CloudActivityPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout preferenceActivityFragmentContainer;

  @NonNull
  public final LinearLayout root;

  private CloudActivityPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout preferenceActivityFragmentContainer, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.preferenceActivityFragmentContainer = preferenceActivityFragmentContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with false so the inflated root, not parent, comes back for bind to use.
    View root = inflater.inflate(R.layout.cloud_activity_preference, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityPreferenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.preference_activity_fragment_container;
      FrameLayout preferenceActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferenceActivityFragmentContainer == null) {
        break missingId;
      }

      // The root field is rootView itself; the cast throws ClassCastException for any other root
      // type.
      LinearLayout root = (LinearLayout) rootView;

      return new CloudActivityPreferenceBinding((LinearLayout) rootView,
          preferenceActivityFragmentContainer, root);
    }
    // Only reached via break, with id set to the container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
