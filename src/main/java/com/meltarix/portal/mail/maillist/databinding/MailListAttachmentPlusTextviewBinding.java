/*
 * Binds a layout made of a single MaterialTextView, which is also its root. inflate builds that
 * view, and bind checks it for null and casts it without any child lookups.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;

@SuppressWarnings("javadocreference")
public final class MailListAttachmentPlusTextviewBinding implements ViewBinding {
  /**
   * The text view is the entire layout, so callers reach it only through getRoot.
   */
  @NonNull
  private final MaterialTextView rootView;

  private MailListAttachmentPlusTextviewBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListAttachmentPlusTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListAttachmentPlusTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so root stays the text view; a null parent with
    // attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.mail_list_attachment_plus_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListAttachmentPlusTextviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this explicit check is what stops a binding from being built
    // around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a MaterialTextView, or ClassCastException is thrown.
    return new MailListAttachmentPlusTextviewBinding((MaterialTextView) rootView);
  }
}
