/*
 * Binds the activity_login layout to typed fields. inflate inflates the layout, optionally
 * attaches it to a parent, and then passes the root to bind. bind looks up the two required
 * children by ID and wraps them, together with the root, in one holder. bind throws
 * NullPointerException naming the first child it cannot find, and it needs the root to be a
 * FrameLayout.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.mail.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composableContent;

  @NonNull
  public final FrameLayout containerFrameLayout;

  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composableContent, @NonNull FrameLayout containerFrameLayout) {
    this.rootView = rootView;
    this.composableContent = composableContent;
    this.containerFrameLayout = containerFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually. A non-null parent is still passed so its
    // layout params are applied. When attachToParent is true, parent must be non-null, or addView
    // fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup assigns id before searching. For example, if composable_content is found but
    // containerFrameLayout is not, id still holds R.id.containerFrameLayout after the break.
    missingId: {
      id = R.id.composable_content;
      ComposeView composableContent = ViewBindings.findChildViewById(rootView, id);
      if (composableContent == null) {
        break missingId;
      }

      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      // The cast needs the root of the bound view to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ActivityLoginBinding((FrameLayout) rootView, composableContent,
          containerFrameLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
