/*
 * Wraps the text-with-primary-button help row and exposes only its LinearLayout root. No child
 * views are bound, so callers reach the text or button through the root. Both inflate overloads
 * funnel into bind.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackTextWithPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowHelpAndFeedbackTextWithPrimaryButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithPrimaryButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithPrimaryButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation so the returned view is the layout root.
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.row_help_and_feedback_text_with_primary_button, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackTextWithPrimaryButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check: a root that is not a LinearLayout throws ClassCastException.
    return new RowHelpAndFeedbackTextWithPrimaryButtonBinding((LinearLayout) rootView);
  }
}
