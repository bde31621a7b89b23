/*
 * Binds the main fragment layout, a LinearLayout holding a FrameLayout container and a Jetpack
 * Compose ComposeView, to typed final fields. bind requires both children and checks
 * fragment_container before one_inbox_tabs_layout. It throws a NullPointerException naming
 * whichever of them it fails to find first.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ComposeView lets this View-based layout host Compose content. The binding only holds the
   * view and sets no content on it.
   */
  @NonNull
  public final ComposeView oneInboxTabsLayout;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ComposeView oneInboxTabsLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.oneInboxTabsLayout = oneInboxTabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.one_inbox_tabs_layout;
      ComposeView oneInboxTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxTabsLayout == null) {
        break missingId;
      }

      // Both children were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentMainBinding((LinearLayout) rootView, fragmentContainer,
          oneInboxTabsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
