/*
 * View binding for a one-inbox folder list item whose root is a LinearLayout. inflate() always
 * inflates without attaching, adds the root to the parent itself when asked, and then passes the
 * new root to bind(). bind() looks up seven required child views by ID in a fixed order. A missing
 * view ends the lookups and raises a NullPointerException naming that view's resource; otherwise
 * the binding keeps the root and all seven children as final fields.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class MailListOneInboxFolderItemBinding {
  /**
   * The inflated layout root, typed as LinearLayout because bind() casts to it; getRoot() exposes
   * it so callers can place it in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentFolderItem;

  @NonNull
  public final ImageView mailListFolderIcon;

  @NonNull
  public final MaterialTextView mailListFolderName;

  @NonNull
  public final TextView mailListFolderNewLabel;

  @NonNull
  public final MaterialTextView mailListFolderPreview;

  @NonNull
  public final Guideline mailListOneInboxRightGuideline;

  @NonNull
  public final View separator;

  private MailListOneInboxFolderItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentFolderItem, @NonNull ImageView mailListFolderIcon,
      @NonNull MaterialTextView mailListFolderName, @NonNull TextView mailListFolderNewLabel,
      @NonNull MaterialTextView mailListFolderPreview, @NonNull Guideline mailListOneInboxRightGuideline,
      @NonNull View separator) {
    this.rootView = rootView;
    this.contentFolderItem = contentFolderItem;
    this.mailListFolderIcon = mailListFolderIcon;
    this.mailListFolderName = mailListFolderName;
    this.mailListFolderNewLabel = mailListFolderNewLabel;
    this.mailListFolderPreview = mailListFolderPreview;
    this.mailListOneInboxRightGuideline = mailListOneInboxRightGuideline;
    this.separator = separator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is left detached and the XML root's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still letting parent supply layout
    // params. Attaching by hand below means root is always the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.mail_list_one_inbox_folder_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because parent is dereferenced
      // here.
      parent.addView(root);
    }
    return MailListOneInboxFolderItemBinding.bind(root);
  }

  @NonNull
  public static MailListOneInboxFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID, skipping the
    // constructor and reaching the shared error path below.
    missingId: {
      id = R.id.content_folder_item;
      ConstraintLayout contentFolderItem = ViewBindings.findChildViewById(rootView, id);
      if (contentFolderItem == null) {
        break missingId;
      }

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

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Binding a view of another type
      // throws ClassCastException here, after all seven children were found.
      return new MailListOneInboxFolderItemBinding((LinearLayout) rootView, contentFolderItem,
          mailListFolderIcon, mailListFolderName, mailListFolderNewLabel, mailListFolderPreview,
          mailListOneInboxRightGuideline, separator);
    }
    // Converts the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
