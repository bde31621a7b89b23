/*
 * Gives typed access to the separator and the title text in the row_help_and_feedback_title
 * layout. bind resolves both by id beneath a LinearLayout root, checking the separator first. The
 * inflate overloads reach bind only after the hierarchy exists and, if asked, is attached.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any widget type under the separator id is accepted without a cast.
   */
  @NonNull
  public final View feedbackSeparator;

  @NonNull
  public final MaterialTextView feedbackTitle;

  private RowHelpAndFeedbackTitleBinding(@NonNull final LinearLayout rootView,
      @NonNull final View feedbackSeparator, @NonNull final MaterialTextView feedbackTitle) {
    this.rootView = rootView;
    this.feedbackSeparator = feedbackSeparator;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackTitleBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching makes the call return the row itself; when a parent is given,
    // its layout params still apply to the row.
    final View root = inflater.inflate(R.layout.row_help_and_feedback_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackTitleBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final View feedbackSeparator = ViewBindings.findChildViewById(rootView, R.id.feedbackSeparator);
    if (feedbackSeparator == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.feedbackSeparator)));
    }
    @SuppressLint("ResourceType") final MaterialTextView feedbackTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.feedbackTitle);
    if (feedbackTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.feedbackTitle)));
    }

    return new RowHelpAndFeedbackTitleBinding((LinearLayout) rootView, feedbackSeparator, feedbackTitle);
  }
}
