/*
 * Binds an in-house ad row in the mail list to typed references for its eleven child views: a
 * contact badge, two barriers, two image views, a container, a DibaPGAView and four text views.
 * inflate creates the layout and calls bind, which looks up each child in a fixed order and throws
 * if any is absent, naming the first missing id. getRoot returns the ConstraintLayout root, which
 * bind obtains by casting the view it was given.
 */
package com.meltarix.portal.android.mail.advertising.databinding;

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
import com.meltarix.portal.android.mail.advertising.R;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse.DibaPGAView;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListInhouseInboxItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactBadge contactBadge;

  /**
   * Barrier is a constraint helper with no visible content, but it is still a required child: a
   * layout without it fails bind like any other missing view.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final Barrier firstLineBottom;

  @NonNull
  public final ImageView iconNMAImageView;

  @NonNull
  public final LinearLayout pgaContainer;

  /**
   * Typed as DibaPGAView, so the view under R.id.squarePgaImage must be that class or a subclass;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final DibaPGAView squarePgaImage;

  @NonNull
  public final ImageView trustedSeal;

  @NonNull
  public final MaterialTextView txtAdLabel;

  @NonNull
  public final MaterialTextView txtFrom;

  @NonNull
  public final MaterialTextView txtMessage;

  @NonNull
  public final MaterialTextView txtSubject;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field here is ever null.
   */
  private MailListInhouseInboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactBadge contactBadge, @NonNull Barrier contentBarrier,
      @NonNull Barrier firstLineBottom, @NonNull ImageView iconNMAImageView,
      @NonNull LinearLayout pgaContainer, @NonNull DibaPGAView squarePgaImage,
      @NonNull ImageView trustedSeal, @NonNull MaterialTextView txtAdLabel,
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
    this.txtAdLabel = txtAdLabel;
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
  public static MailListInhouseInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListInhouseInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; parent is used only for layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.mail_list_inhouse_inbox_item, parent, false);
    // attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListInhouseInboxItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; break out on the first one that is missing.
    int id;
    // The lookup order decides which id is reported when several are missing. If both trustedSeal
    // and txtFrom are absent, only trustedSeal is named, because the block is left at the first
    // null and txtFrom is never looked up.
    missingId: {
      id = R.id.contact_badge;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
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

      id = R.id.squarePgaImage;
      DibaPGAView squarePgaImage = ViewBindings.findChildViewById(rootView, id);
      if (squarePgaImage == null) {
        break missingId;
      }

      id = R.id.trustedSeal;
      ImageView trustedSeal = ViewBindings.findChildViewById(rootView, id);
      if (trustedSeal == null) {
        break missingId;
      }

      id = R.id.txt_ad_label;
      MaterialTextView txtAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAdLabel == null) {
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

      // The cast needs the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException even when all eleven children were found.
      return new MailListInhouseInboxItemBinding((ConstraintLayout) rootView, contactBadge,
          contentBarrier, firstLineBottom, iconNMAImageView, pgaContainer, squarePgaImage,
          trustedSeal, txtAdLabel, txtFrom, txtMessage, txtSubject);
    }
    // Reached only through a break; id still holds the last id tried, which is the missing one,
    // and getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
