/*
 * Binds the row_help_and_feedback_text_with_nova_button layout, exposing its LinearLayout root and
 * one ComposeView found by id inside it. inflate creates the views and delegates to bind, which
 * rejects a layout lacking that id.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackTextWithNovaButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root rather than the root itself, so bind has to locate it by id.
   */
  @NonNull
  public final ComposeView helpAndFeedbackNovaButton;

  private RowHelpAndFeedbackTextWithNovaButtonBinding(@NonNull final LinearLayout rootView,
      @NonNull final ComposeView helpAndFeedbackNovaButton) {
    this.rootView = rootView;
    this.helpAndFeedbackNovaButton = helpAndFeedbackNovaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithNovaButtonBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithNovaButtonBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    final View root = inflater.inflate(R.layout.row_help_and_feedback_text_with_nova_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithNovaButtonBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final ComposeView helpAndFeedbackNovaButton = (ComposeView) ViewBindings.findChildViewById(rootView, R.id.helpAndFeedbackNovaButton);
    if (helpAndFeedbackNovaButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.helpAndFeedbackNovaButton)));
    }

    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new RowHelpAndFeedbackTextWithNovaButtonBinding((LinearLayout) rootView, helpAndFeedbackNovaButton);
  }
}
