/*
 * Wraps one inflated inbox-row layout and keeps direct references to its eleven named child views,
 * so callers don't have to look them up again. Both inflate overloads lead into bind. bind looks
 * up each required child by ID in a fixed order. It then either builds the binding through the
 * private constructor or throws, naming the first ID it could not find. Every field is final, so a
 * binding stays tied to the same view tree for its whole life.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.DibaPGAView;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListInboxItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; typed as ConstraintLayout because bind casts
   * the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactBadge contactBadge;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final Barrier firstLineBottom;

  @NonNull
  public final ImageView iconNMAImageView;

  @NonNull
  public final LinearLayout pgaContainer;

  @NonNull
  public final DibaPGAView squarePgaImage;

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

  /**
   * Private so that instances come only from bind, after every child lookup has returned non-null.
   */
  private MailListInboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactBadge contactBadge, @NonNull Barrier contentBarrier,
      @NonNull Barrier firstLineBottom, @NonNull ImageView iconNMAImageView,
      @NonNull LinearLayout pgaContainer, @NonNull DibaPGAView squarePgaImage,
      @NonNull ImageView trustedSeal, @NonNull MaterialTextView txtDate,
      @NonNull MaterialTextView txtFrom, @NonNull MaterialTextView txtMessage,
      @NonNull MaterialTextView txtSubject) {
    this.rootView = rootView;
    this.contactBadge = contactBadge;
    this.contentBarrier = contentBarrier;
    this.firstLineBottom = firstLineBottom;
    this.iconNMAImageView = iconNMAImageView;
    this.pgaContainer = pgaContainer;
    this.squarePgaImage = squarePgaImage;
    this.trustedSeal = trustedSeal;
    this.txtDate = txtDate;
    this.txtFrom = txtFrom;
    this.txtMessage = txtMessage;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the returned
    // view is the layout's own root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.mail_list_inbox_item, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListInboxItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when control leaves the block early it still holds the ID
    // that failed.
    int id;
    // The labeled block gives one exit for every failed lookup: any break skips the constructor
    // call and falls through to the error below.
    missingId: {
      id = R.id.contact_badge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.first_line_bottom;
      Barrier firstLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBottom == null) {
        break missingId;
      }

      id = R.id.iconNMAImageView;
      ImageView iconNMAImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconNMAImageView == null) {
        break missingId;
      }

      id = R.id.pgaContainer;
      LinearLayout pgaContainer = ViewBindings.findChildViewById(rootView, id);
      if (pgaContainer == null) {
        break missingId;
      }

      id = R.id.square_pga_image;
      DibaPGAView squarePgaImage = ViewBindings.findChildViewById(rootView, id);
      if (squarePgaImage == null) {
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

      // The cast assumes the root is a ConstraintLayout; passing any other root type throws
      // ClassCastException here, after all children were already found.
      return new MailListInboxItemBinding((ConstraintLayout) rootView, contactBadge,
          contentBarrier, firstLineBottom, iconNMAImageView, pgaContainer, squarePgaImage,
          trustedSeal, txtDate, txtFrom, txtMessage, txtSubject);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name,
    // so the message identifies the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
