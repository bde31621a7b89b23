/*
 * Wraps the primary help-and-feedback row, whose layout root is itself a MaterialButton, so the
 * root and the action button field hold the same view. Both inflate overloads end in bind, which
 * does no child lookup, only a cast.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton helpAndFeedbackActionButton;

  private RowHelpAndFeedbackPrimaryButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton helpAndFeedbackActionButton) {
    this.rootView = rootView;
    this.helpAndFeedbackActionButton = helpAndFeedbackActionButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps the returned root as the button rather than the
    // parent. attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.row_help_and_feedback_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackPrimaryButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findChildViewById here. The root is cast directly, so a root that is not a
    // MaterialButton throws ClassCastException.
    MaterialButton helpAndFeedbackActionButton = (MaterialButton) rootView;
    return new RowHelpAndFeedbackPrimaryButtonBinding((MaterialButton) rootView,
        helpAndFeedbackActionButton);
  }
}
