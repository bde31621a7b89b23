/*
 * Binds one inbox list row, holding typed references to its badge, text lines, containers and icon
 * images. The inflate variants load the row layout and pass its root to bind. bind fetches all
 * thirteen children by id in a fixed order, stops at the first one not found, and throws with that
 * id's name. When all are found, it returns an instance whose final fields hold them, with the
 * FrameLayout root available from getRoot.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListInboxItemNewBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the other fields are public for direct use by callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactBadge contactBadge;

  @NonNull
  public final RelativeLayout containerFirstLine;

  @NonNull
  public final LinearLayout containerMailIcons;

  @NonNull
  public final RelativeLayout containerSecondLine;

  @NonNull
  public final RelativeLayout contentOfMailitem;

  @NonNull
  public final ImageView iconNMAImageView;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final ImageView trustedBrand;

  @NonNull
  public final ImageView trustedSeal;

  @NonNull
  public final MaterialTextView txtDate;

  @NonNull
  public final MaterialTextView txtFrom;

  @NonNull
  public final MaterialTextView txtMessage;

  @NonNull
  public final MaterialTextView txtSubject;

  private MailListInboxItemNewBinding(@NonNull FrameLayout rootView,
      @NonNull ContactBadge contactBadge, @NonNull RelativeLayout containerFirstLine,
      @NonNull LinearLayout containerMailIcons, @NonNull RelativeLayout containerSecondLine,
      @NonNull RelativeLayout contentOfMailitem, @NonNull ImageView iconNMAImageView,
      @NonNull LinearLayout imagesContainer, @NonNull ImageView trustedBrand,
      @NonNull ImageView trustedSeal, @NonNull MaterialTextView txtDate,
      @NonNull MaterialTextView txtFrom, @NonNull MaterialTextView txtMessage,
      @NonNull MaterialTextView txtSubject) {
    this.rootView = rootView;
    this.contactBadge = contactBadge;
    this.containerFirstLine = containerFirstLine;
    this.containerMailIcons = containerMailIcons;
    this.containerSecondLine = containerSecondLine;
    this.contentOfMailitem = contentOfMailitem;
    this.iconNMAImageView = iconNMAImageView;
    this.imagesContainer = imagesContainer;
    this.trustedBrand = trustedBrand;
    this.trustedSeal = trustedSeal;
    this.txtDate = txtDate;
    this.txtFrom = txtFrom;
    this.txtMessage = txtMessage;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListInboxItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not applied, which suits callers
    // that attach or size the row themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListInboxItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; false keeps the inflater from attaching so
    // the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.mail_list_inbox_item_new, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks for it, and then parent must be non-null because it is
      // dereferenced directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListInboxItemNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run one after another, and each sets id before searching so a break leaves id
    // pointing at the view that failed. For example, if trustedSeal and txtDate were both absent,
    // the search would stop at trustedSeal and only that name would appear in the exception.
    missingId: {
      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.container_first_line;
      RelativeLayout containerFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (containerFirstLine == null) {
        break missingId;
      }

      id = R.id.container_mail_icons;
      LinearLayout containerMailIcons = ViewBindings.findChildViewById(rootView, id);
      if (containerMailIcons == null) {
        break missingId;
      }

      id = R.id.container_second_line;
      RelativeLayout containerSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (containerSecondLine == null) {
        break missingId;
      }

      id = R.id.content_of_mailitem;
      RelativeLayout contentOfMailitem = ViewBindings.findChildViewById(rootView, id);
      if (contentOfMailitem == null) {
        break missingId;
      }

      id = R.id.iconNMAImageView;
      ImageView iconNMAImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconNMAImageView == null) {
        break missingId;
      }

      id = R.id.images_container;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.trustedBrand;
      ImageView trustedBrand = ViewBindings.findChildViewById(rootView, id);
      if (trustedBrand == null) {
        break missingId;
      }

      id = R.id.trustedSeal;
      ImageView trustedSeal = ViewBindings.findChildViewById(rootView, id);
      if (trustedSeal == null) {
        break missingId;
      }

      id = R.id.txtDate;
      MaterialTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      MaterialTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      MaterialTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      MaterialTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root is cast to FrameLayout here, so
      // a different root type throws a ClassCastException.
      return new MailListInboxItemNewBinding((FrameLayout) rootView, contactBadge,
          containerFirstLine, containerMailIcons, containerSecondLine, contentOfMailitem,
          iconNMAImageView, imagesContainer, trustedBrand, trustedSeal, txtDate, txtFrom,
          txtMessage, txtSubject);
    }
    // Looks up the full resource name of the failed id so the exception names the missing view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
