/*
 * Binds the help and feedback row layout, whose root view is itself the single MaterialTextView.
 * The inflate overloads inflate the layout and hand it to bind, which only checks and casts the
 * root.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class RowHelpAndFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView helpAndFeedbackItem;

  private RowHelpAndFeedbackItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView helpAndFeedbackItem) {
    this.rootView = rootView;
    this.helpAndFeedbackItem = helpAndFeedbackItem;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpAndFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHelpAndFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_help_and_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpAndFeedbackItemBinding bind(@NonNull View rootView) {
    // Explicit check gives a clear NullPointerException even though the parameter is annotated
    // NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is cast directly, so helpAndFeedbackItem and rootView are
    // the same object.
    MaterialTextView helpAndFeedbackItem = (MaterialTextView) rootView;

    return new RowHelpAndFeedbackItemBinding((MaterialTextView) rootView, helpAndFeedbackItem);
  }
}
