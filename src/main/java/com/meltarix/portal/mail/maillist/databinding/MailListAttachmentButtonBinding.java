/*
 * Binds a layout whose only view is its root, a MaterialButton. There are no child lookups, so
 * bind does nothing but check the root and cast it.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.maillist.R;

@SuppressWarnings("javadocreference")
public final class MailListAttachmentButtonBinding implements ViewBinding {
  /**
   * The button is the whole layout, so getRoot is the only way to reach it.
   */
  @NonNull
  private final MaterialButton rootView;

  private MailListAttachmentButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListAttachmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListAttachmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.mail_list_attachment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListAttachmentButtonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding holding null,
    // because no lookup here would touch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a MaterialButton, or this cast throws ClassCastException.
    return new MailListAttachmentButtonBinding((MaterialButton) rootView);
  }
}
