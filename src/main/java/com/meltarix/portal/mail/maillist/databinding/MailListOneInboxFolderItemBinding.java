/*
 * Gives typed access to the views of a folder row in the one-inbox mail list. Inflation builds the
 * view unattached and adds it to the parent only on request, then bind collects five children by
 * ID before building the instance. The root is cast to ConstraintLayout before any lookup, so a
 * wrong root type fails at once, while a missing child throws with its resource name.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;

public final class MailListOneInboxFolderItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, taken from the cast in bind rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentFolderItem;

  @NonNull
  public final ImageView mailListFolderIcon;

  @NonNull
  public final MaterialTextView mailListFolderName;

  /**
   * Declared as a plain TextView, unlike the name and preview; the view under this ID must be a
   * TextView or the lookup's cast fails.
   */
  @NonNull
  public final TextView mailListFolderNewLabel;

  @NonNull
  public final MaterialTextView mailListFolderPreview;

  /**
   * ConstraintLayout helper that positions siblings and draws nothing itself.
   */
  @NonNull
  public final Guideline mailListOneInboxRightGuideline;

  private MailListOneInboxFolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentFolderItem, @NonNull ImageView mailListFolderIcon,
      @NonNull MaterialTextView mailListFolderName, @NonNull TextView mailListFolderNewLabel,
      @NonNull MaterialTextView mailListFolderPreview,
      @NonNull Guideline mailListOneInboxRightGuideline) {
    this.rootView = rootView;
    this.contentFolderItem = contentFolderItem;
    this.mailListFolderIcon = mailListFolderIcon;
    this.mailListFolderName = mailListFolderName;
    this.mailListFolderNewLabel = mailListFolderNewLabel;
    this.mailListFolderPreview = mailListFolderPreview;
    this.mailListOneInboxRightGuideline = mailListOneInboxRightGuideline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mail_list_one_inbox_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding bind(@NonNull View rootView) {
    // Cast comes first, so a root that is not a ConstraintLayout throws ClassCastException even
    // when every child exists.
    ConstraintLayout contentFolderItem = (ConstraintLayout) rootView;

    int id;
    // The first null among the five lookups breaks out, and id still holds that view's ID for the
    // message below.
    missingId: {
      id = R.id.mail_list_folder_icon;
      ImageView mailListFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailListFolderIcon == null) {
        break missingId;
      }

      id = R.id.mail_list_folder_name;
      MaterialTextView mailListFolderName = ViewBindings.findChildViewById(rootView, id);
      if (mailListFolderName == null) {
        break missingId;
      }

      id = R.id.mail_list_folder_new_label;
      TextView mailListFolderNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (mailListFolderNewLabel == null) {
        break missingId;
      }

      id = R.id.mail_list_folder_preview;
      MaterialTextView mailListFolderPreview = ViewBindings.findChildViewById(rootView, id);
      if (mailListFolderPreview == null) {
        break missingId;
      }

      id = R.id.mail_list_one_inbox_right_guideline;
      Guideline mailListOneInboxRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (mailListOneInboxRightGuideline == null) {
        break missingId;
      }

      return new MailListOneInboxFolderItemBinding((ConstraintLayout) rootView,
          contentFolderItem, mailListFolderIcon, mailListFolderName, mailListFolderNewLabel,
          mailListFolderPreview, mailListOneInboxRightGuideline);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the error names the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
