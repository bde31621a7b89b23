/*
 * Holds typed references to the views of the mail list row layout, so callers reach each child
 * without looking it up again. Either inflate overload loads the layout unattached, adds it to the
 * parent only on request, and passes the root to bind. bind finds the required children by ID in a
 * fixed order. It throws with the resource name of the first one that is absent; otherwise it
 * passes them all to the private constructor. The root must be a ConstraintLayout, and
 * contentOfMailitem is that same root object, not a child.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

/**
 * Instances come only from bind, so every public field refers to a view that was actually found,
 * and each field is final and set once.
 */
public final class MailListItemBinding {
  /**
   * Exposed through getRoot; it is the object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactBadge contactBadge;

  /**
   * Same object as rootView, because bind takes it from the root cast rather than from a child
   * lookup; changes made through it affect the whole row.
   */
  @NonNull
  public final ConstraintLayout contentOfMailitem;

  @NonNull
  public final Chip customFolderNameOfCategoryMailTextView;

  @NonNull
  public final ConstraintLayout deleteConfirmationVisibleLayout;

  /**
   * A ComposeView, so its content is supplied as Compose UI rather than as inflated child views.
   */
  @NonNull
  public final ComposeView discountOfferLayout;

  /**
   * ConstraintLayout helper that positions sibling views and draws nothing itself.
   */
  @NonNull
  public final Guideline filterIconTopGuideline;

  @NonNull
  public final LinearLayout fourthRowLinearLayout;

  @NonNull
  public final ConstraintLayout fromRow;

  /**
   * Barrier helper: it takes its position from the views it references, and other views are
   * constrained to it.
   */
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView imgAnsweredIcon;

  @NonNull
  public final ImageView imgAttachmentIcon;

  @NonNull
  public final ImageView imgForwardedIcon;

  @NonNull
  public final ImageView imgPriorityIcon;

  @NonNull
  public final ImageView imgStarredIcon;

  @NonNull
  public final ImageView imgSyncFailed;

  @NonNull
  public final MailListAttachmentView inlineAttachmentsView;

  @NonNull
  public final Space marginEndSpace;

  @NonNull
  public final ImageView pgpIcon;

  @NonNull
  public final LinearLayout trustedImagesRowLinearLayout;

  @NonNull
  public final ImageView trustedSeal;

  @NonNull
  public final MaterialTextView txtDate;

  @NonNull
  public final EmojiAppCompatTextView txtFrom;

  @NonNull
  public final EmojiAppCompatTextView txtMessage;

  @NonNull
  public final MaterialTextView txtSubject;

  /**
   * Private, so bind is the only path in, and bind passes a value for every argument only after
   * its lookup returned non-null.
   */
  private MailListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactBadge contactBadge, @NonNull ConstraintLayout contentOfMailitem,
      @NonNull Chip customFolderNameOfCategoryMailTextView,
      @NonNull ConstraintLayout deleteConfirmationVisibleLayout,
      @NonNull ComposeView discountOfferLayout, @NonNull Guideline filterIconTopGuideline,
      @NonNull LinearLayout fourthRowLinearLayout, @NonNull ConstraintLayout fromRow,
      @NonNull Barrier iconBarrier, @NonNull ImageView imgAnsweredIcon,
      @NonNull ImageView imgAttachmentIcon, @NonNull ImageView imgForwardedIcon,
      @NonNull ImageView imgPriorityIcon, @NonNull ImageView imgStarredIcon,
      @NonNull ImageView imgSyncFailed, @NonNull MailListAttachmentView inlineAttachmentsView,
      @NonNull Space marginEndSpace, @NonNull ImageView pgpIcon,
      @NonNull LinearLayout trustedImagesRowLinearLayout, @NonNull ImageView trustedSeal,
      @NonNull MaterialTextView txtDate, @NonNull EmojiAppCompatTextView txtFrom,
      @NonNull EmojiAppCompatTextView txtMessage, @NonNull MaterialTextView txtSubject) {
    this.rootView = rootView;
    this.contactBadge = contactBadge;
    this.contentOfMailitem = contentOfMailitem;
    this.customFolderNameOfCategoryMailTextView = customFolderNameOfCategoryMailTextView;
    this.deleteConfirmationVisibleLayout = deleteConfirmationVisibleLayout;
    this.discountOfferLayout = discountOfferLayout;
    this.filterIconTopGuideline = filterIconTopGuideline;
    this.fourthRowLinearLayout = fourthRowLinearLayout;
    this.fromRow = fromRow;
    this.iconBarrier = iconBarrier;
    this.imgAnsweredIcon = imgAnsweredIcon;
    this.imgAttachmentIcon = imgAttachmentIcon;
    this.imgForwardedIcon = imgForwardedIcon;
    this.imgPriorityIcon = imgPriorityIcon;
    this.imgStarredIcon = imgStarredIcon;
    this.imgSyncFailed = imgSyncFailed;
    this.inlineAttachmentsView = inlineAttachmentsView;
    this.marginEndSpace = marginEndSpace;
    this.pgpIcon = pgpIcon;
    this.trustedImagesRowLinearLayout = trustedImagesRowLinearLayout;
    this.trustedSeal = trustedSeal;
    this.txtDate = txtDate;
    this.txtFrom = txtFrom;
    this.txtMessage = txtMessage;
    this.txtSubject = txtSubject;
  }

  /**
   * Returns the row's top view, which is the view a caller adds to or reads from a parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the layout root's XML layout
   * params have no parent to be resolved against.
   */
  @NonNull
  public static MailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params, then adds the root by hand; parent must be non-null whenever attachToParent is true,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static MailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_list_item, parent, false);
    // Attaching here instead of through inflate keeps the returned view the layout root; inflate
    // with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first absent ID, so if both txtFrom and txtSubject were missing the message
   * would name txtFrom; the hierarchy is never altered.
   */
  @NonNull
  public static MailListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup jumps out of this block to the throw below; reaching the return means all
    // twenty-three lookups succeeded.
    missingId: {
      id = R.id.contactBadge;
      // Searches the views below rootView, and the result is cast to the declared type, so a view
      // of another class under this ID throws ClassCastException rather than the missing-view
      // error.
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      // The root itself stands in for contentOfMailitem; a root that is not a ConstraintLayout
      // throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentOfMailitem = (ConstraintLayout) rootView;

      id = R.id.customFolderNameOfCategoryMailTextView;
      Chip customFolderNameOfCategoryMailTextView = ViewBindings.findChildViewById(rootView, id);
      if (customFolderNameOfCategoryMailTextView == null) {
        break missingId;
      }

      id = R.id.deleteConfirmationVisibleLayout;
      ConstraintLayout deleteConfirmationVisibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteConfirmationVisibleLayout == null) {
        break missingId;
      }

      id = R.id.discountOfferLayout;
      ComposeView discountOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountOfferLayout == null) {
        break missingId;
      }

      id = R.id.filterIconTopGuideline;
      Guideline filterIconTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (filterIconTopGuideline == null) {
        break missingId;
      }

      id = R.id.fourthRowLinearLayout;
      LinearLayout fourthRowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLinearLayout == null) {
        break missingId;
      }

      id = R.id.fromRow;
      ConstraintLayout fromRow = ViewBindings.findChildViewById(rootView, id);
      if (fromRow == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.imgAnsweredIcon;
      ImageView imgAnsweredIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAnsweredIcon == null) {
        break missingId;
      }

      id = R.id.imgAttachmentIcon;
      ImageView imgAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.imgForwardedIcon;
      ImageView imgForwardedIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgForwardedIcon == null) {
        break missingId;
      }

      id = R.id.imgPriorityIcon;
      ImageView imgPriorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPriorityIcon == null) {
        break missingId;
      }

      id = R.id.imgStarredIcon;
      ImageView imgStarredIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStarredIcon == null) {
        break missingId;
      }

      id = R.id.imgSyncFailed;
      ImageView imgSyncFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgSyncFailed == null) {
        break missingId;
      }

      id = R.id.inlineAttachmentsView;
      MailListAttachmentView inlineAttachmentsView = ViewBindings.findChildViewById(rootView, id);
      if (inlineAttachmentsView == null) {
        break missingId;
      }

      id = R.id.marginEndSpace;
      Space marginEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (marginEndSpace == null) {
        break missingId;
      }

      id = R.id.pgpIcon;
      ImageView pgpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgpIcon == null) {
        break missingId;
      }

      id = R.id.trustedImagesRowLinearLayout;
      LinearLayout trustedImagesRowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (trustedImagesRowLinearLayout == null) {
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
      EmojiAppCompatTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      EmojiAppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      MaterialTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and contentOfMailitem end up as
      // the same object.
      return new MailListItemBinding((ConstraintLayout) rootView, contactBadge, contentOfMailitem,
          customFolderNameOfCategoryMailTextView, deleteConfirmationVisibleLayout,
          discountOfferLayout, filterIconTopGuideline, fourthRowLinearLayout, fromRow, iconBarrier,
          imgAnsweredIcon, imgAttachmentIcon, imgForwardedIcon, imgPriorityIcon, imgStarredIcon,
          imgSyncFailed, inlineAttachmentsView, marginEndSpace, pgpIcon,
          trustedImagesRowLinearLayout, trustedSeal, txtDate, txtFrom, txtMessage, txtSubject);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, so a
    // missing txtDate yields a message ending in ":id/txtDate".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
