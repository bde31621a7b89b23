/*
 * Binds the simple_text_view layout, whose root is a LinearLayout, to two TextView fields through
 * the same inflate-then-bind path. bind throws a NullPointerException naming whichever of the two
 * ids it fails to find first.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.mail.login.R;

public final class SimpleTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView wizardTipButton;

  @NonNull
  public final TextView wizardTipSubLine;

  private SimpleTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView wizardTipButton,
      @NonNull TextView wizardTipSubLine) {
    this.rootView = rootView;
    this.wizardTipButton = wizardTipButton;
    this.wizardTipSubLine = wizardTipSubLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done separately below.
    View root = inflater.inflate(R.layout.simple_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out to the throw below, and id still holds the failing id.
    missingId: {
      id = R.id.wizardTipButton;
      TextView wizardTipButton = ViewBindings.findChildViewById(rootView, id);
      if (wizardTipButton == null) {
        break missingId;
      }

      id = R.id.wizardTipSubLine;
      TextView wizardTipSubLine = ViewBindings.findChildViewById(rootView, id);
      if (wizardTipSubLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout.
      return new SimpleTextViewBinding((LinearLayout) rootView, wizardTipButton, wizardTipSubLine);
    }
    // Example: if wizardTipButton is found but wizardTipSubLine is not, id holds
    // R.id.wizardTipSubLine and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
