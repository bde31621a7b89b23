/*
 * Wraps the row_help_and_feedback_nova_button layout, whose root is a single ComposeView with no
 * children to look up. bind only checks for null and casts, so the root and the public button
 * field refer to the same view.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackNovaButtonBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView helpAndFeedbackNovaStandaloneButton;

  private RowHelpAndFeedbackNovaButtonBinding(@NonNull final ComposeView rootView,
      @NonNull final ComposeView helpAndFeedbackNovaStandaloneButton) {
    this.rootView = rootView;
    this.helpAndFeedbackNovaStandaloneButton = helpAndFeedbackNovaStandaloneButton;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackNovaButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackNovaButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.row_help_and_feedback_nova_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackNovaButtonBinding bind(@NonNull final View rootView) {
    // The null check is explicit because nothing here dereferences rootView before the cast, and
    // casting null would succeed without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is any other view type.
    final ComposeView rootView_ = (ComposeView) rootView;

    return new RowHelpAndFeedbackNovaButtonBinding((ComposeView) rootView, rootView_);
  }
}
