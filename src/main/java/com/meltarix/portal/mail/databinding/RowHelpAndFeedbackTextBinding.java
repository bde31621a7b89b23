/*
 * Gives typed access to the icon and the text of the row_help_and_feedback_text layout. The
 * inflate overloads create the hierarchy and pass it to bind, which finds both views by id below a
 * LinearLayout root. bind throws if either is absent, so a returned object holds non-null
 * references.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id and cast to ImageView; a view of another type under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView helpAndFeedbackIcon;

  @NonNull
  public final MaterialTextView helpAndFeedbackItem;

  private RowHelpAndFeedbackTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView helpAndFeedbackIcon,
      @NonNull final MaterialTextView helpAndFeedbackItem) {
    this.rootView = rootView;
    this.helpAndFeedbackIcon = helpAndFeedbackIcon;
    this.helpAndFeedbackItem = helpAndFeedbackItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching happens on the next
    // lines, so bind receives the inflated root rather than the parent.
    final View root = inflater.inflate(R.layout.row_help_and_feedback_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackTextBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final ImageView helpAndFeedbackIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.helpAndFeedbackIcon);
    if (helpAndFeedbackIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.helpAndFeedbackIcon)));
    }
    @SuppressLint("ResourceType") final MaterialTextView helpAndFeedbackItem = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.helpAndFeedbackItem);
    if (helpAndFeedbackItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.helpAndFeedbackItem)));
    }

    return new RowHelpAndFeedbackTextBinding((LinearLayout) rootView, helpAndFeedbackIcon, helpAndFeedbackItem);
  }
}
