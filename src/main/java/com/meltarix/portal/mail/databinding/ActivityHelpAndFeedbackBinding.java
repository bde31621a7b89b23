/*
 * Connects the help and feedback layout to typed fields: a FrameLayout root holding a ComposeView,
 * a RecyclerView and a toolbar container. Both inflate overloads end in bind. bind looks the three
 * children up in field order and throws as soon as one is missing, so every child in a returned
 * binding was found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ActivityHelpAndFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composableContent;

  @NonNull
  public final RecyclerView helpAndFeedbackRecyclerView;

  /**
   * Typed only as View, so callers must cast it to use any toolbar-specific API.
   */
  @NonNull
  public final View toolbarContainer;

  private ActivityHelpAndFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composableContent, @NonNull RecyclerView helpAndFeedbackRecyclerView,
      @NonNull View toolbarContainer) {
    this.rootView = rootView;
    this.composableContent = composableContent;
    this.helpAndFeedbackRecyclerView = helpAndFeedbackRecyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_and_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpAndFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.composable_content;
      ComposeView composableContent = ViewBindings.findChildViewById(rootView, id);
      if (composableContent == null) {
        break missingId;
      }

      // If composable_content was missing, this lookup is never tried, so only the first absent ID
      // is ever reported.
      id = R.id.helpAndFeedbackRecyclerView;
      RecyclerView helpAndFeedbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedbackRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child lookup
      // has passed.
      return new ActivityHelpAndFeedbackBinding((FrameLayout) rootView, composableContent,
          helpAndFeedbackRecyclerView, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
