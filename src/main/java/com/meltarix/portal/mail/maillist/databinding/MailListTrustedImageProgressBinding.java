/*
 * Wraps a layout whose only view is a ProgressBar root, so binding needs no child lookups: bind
 * only checks for null and casts the root. Inflation builds the view unattached and adds it to the
 * parent only when asked.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.mail.maillist.R;

public final class MailListTrustedImageProgressBinding {
  @NonNull
  private final ProgressBar rootView;

  private MailListTrustedImageProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListTrustedImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListTrustedImageProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mail_list_trusted_image_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListTrustedImageProgressBinding bind(@NonNull View rootView) {
    // With no ID lookup to fail on, a null root is caught here, because the @NonNull annotation
    // alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class throws ClassCastException here.
    return new MailListTrustedImageProgressBinding((ProgressBar) rootView);
  }
}
