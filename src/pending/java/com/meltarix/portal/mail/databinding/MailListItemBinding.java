/*
 * Binds the mail_list_item row layout to typed fields. inflate builds the tree and bind resolves
 * every child of the ConstraintLayout root in a fixed order: the divider, the contact badge, two
 * Chips, status icons, the attachment strip, text fields and layout helpers. bind then passes
 * them, together with the root, to the private constructor. The first id that cannot be found
 * stops binding with a NullPointerException that names it, so a returned binding has every field
 * set. contentOfMailitem is not looked up: it is the root itself, so it and getRoot refer to the
 * same view.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomItemDivider;

  @NonNull
  public final ContactBadge contactBadge;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout contentOfMailitem;

  @NonNull
  public final Chip customFolderNameOfCategoryMailTextView;

  /**
   * Layout helpers such as this Guideline, iconBarrier and marginEndSpace are bound like visible
   * views, so a layout without them fails in bind too.
   */
  @NonNull
  public final Guideline filterIconTopGuideline;

  @NonNull
  public final Chip folderNameTextView;

  @NonNull
  public final LinearLayout fourthRowLinearLayout;

  /**
   * Bound as a Barrier, so the view with this id must be a Barrier or a subclass of it.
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
  public final ImageView imgNMAIcon;

  @NonNull
  public final ImageView imgPriorityIcon;

  @NonNull
  public final ImageView imgStarredIcon;

  @NonNull
  public final ImageView imgSyncFailed;

  /**
   * Typed as MailListAttachmentView, so the view found under inlineAttachmentsView must be that
   * class or a subclass.
   */
  @NonNull
  public final MailListAttachmentView inlineAttachmentsView;

  @NonNull
  public final Space marginEndSpace;

  @NonNull
  public final ImageView pgpIcon;

  @NonNull
  public final ImageView trustedBrand;

  @NonNull
  public final ImageView trustedSeal;

  @NonNull
  public final MaterialTextView txtDate;

  /**
   * txtFrom and txtMessage use EmojiAppCompatTextView, while txtDate and txtSubject are
   * MaterialTextView; each id must resolve to its own type.
   */
  @NonNull
  public final EmojiAppCompatTextView txtFrom;

  @NonNull
  public final EmojiAppCompatTextView txtMessage;

  @NonNull
  public final MaterialTextView txtSubject;

  /**
   * Parameter order must stay in step with the argument list in bind. Several parameters share a
   * type, such as the eight ImageViews and the two Chips, so swapped arguments still compile and
   * only show as the wrong view in the wrong field.
   */
  private MailListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomItemDivider,
      @NonNull ContactBadge contactBadge, @NonNull ConstraintLayout contentOfMailitem,
      @NonNull Chip customFolderNameOfCategoryMailTextView,
      @NonNull Guideline filterIconTopGuideline, @NonNull Chip folderNameTextView,
      @NonNull LinearLayout fourthRowLinearLayout, @NonNull Barrier iconBarrier,
      @NonNull ImageView imgAnsweredIcon, @NonNull ImageView imgAttachmentIcon,
      @NonNull ImageView imgForwardedIcon, @NonNull ImageView imgNMAIcon,
      @NonNull ImageView imgPriorityIcon, @NonNull ImageView imgStarredIcon,
      @NonNull ImageView imgSyncFailed, @NonNull MailListAttachmentView inlineAttachmentsView,
      @NonNull Space marginEndSpace, @NonNull ImageView pgpIcon, @NonNull ImageView trustedBrand,
      @NonNull ImageView trustedSeal, @NonNull MaterialTextView txtDate,
      @NonNull EmojiAppCompatTextView txtFrom, @NonNull EmojiAppCompatTextView txtMessage,
      @NonNull MaterialTextView txtSubject) {
    this.rootView = rootView;
    this.bottomItemDivider = bottomItemDivider;
    this.contactBadge = contactBadge;
    this.contentOfMailitem = contentOfMailitem;
    this.customFolderNameOfCategoryMailTextView = customFolderNameOfCategoryMailTextView;
    this.filterIconTopGuideline = filterIconTopGuideline;
    this.folderNameTextView = folderNameTextView;
    this.fourthRowLinearLayout = fourthRowLinearLayout;
    this.iconBarrier = iconBarrier;
    this.imgAnsweredIcon = imgAnsweredIcon;
    this.imgAttachmentIcon = imgAttachmentIcon;
    this.imgForwardedIcon = imgForwardedIcon;
    this.imgNMAIcon = imgNMAIcon;
    this.imgPriorityIcon = imgPriorityIcon;
    this.imgStarredIcon = imgStarredIcon;
    this.imgSyncFailed = imgSyncFailed;
    this.inlineAttachmentsView = inlineAttachmentsView;
    this.marginEndSpace = marginEndSpace;
    this.pgpIcon = pgpIcon;
    this.trustedBrand = trustedBrand;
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
  public static MailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the row root rather than parent, which bind needs;
    // parent still shapes the row's layout parameters.
    View root = inflater.inflate(R.layout.mail_list_item, parent, false);
    if (attachToParent) {
      // Any caller passing attachToParent true must pass a non-null parent, since addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order: divider, badge, root, then the remaining ids alphabetically by
      // field name. The order only decides which missing id is reported: with both
      // bottomItemDivider and txtSubject absent, the message names bottomItemDivider.
      id = R.id.bottomItemDivider;
      View bottomItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemDivider == null) {
        break missingId;
      }

      id = R.id.contactBadge;
      ContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      // The cast happens in the middle of the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here. Only the divider and badge have been checked by then.
      ConstraintLayout contentOfMailitem = (ConstraintLayout) rootView;

      id = R.id.customFolderNameOfCategoryMailTextView;
      Chip customFolderNameOfCategoryMailTextView = ViewBindings.findChildViewById(rootView, id);
      if (customFolderNameOfCategoryMailTextView == null) {
        break missingId;
      }

      id = R.id.filterIconTopGuideline;
      Guideline filterIconTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (filterIconTopGuideline == null) {
        break missingId;
      }

      id = R.id.folderNameTextView;
      Chip folderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (folderNameTextView == null) {
        break missingId;
      }

      id = R.id.fourthRowLinearLayout;
      LinearLayout fourthRowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLinearLayout == null) {
        break missingId;
      }

      // The layout must contain this id under a view that is a Barrier; if it does not, bind stops
      // here.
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

      id = R.id.imgNMAIcon;
      ImageView imgNMAIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNMAIcon == null) {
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

      // A Space only takes room, yet it is still required; a layout that drops it fails here and
      // reports marginEndSpace.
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
      EmojiAppCompatTextView txtFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      EmojiAppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all twenty-three child lookups
      // succeeded.
      id = R.id.txtSubject;
      MaterialTextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The root is cast again here to fill rootView, so this field and contentOfMailitem hold the
      // same ConstraintLayout instance.
      return new MailListItemBinding((ConstraintLayout) rootView, bottomItemDivider, contactBadge,
          contentOfMailitem, customFolderNameOfCategoryMailTextView, filterIconTopGuideline,
          folderNameTextView, fourthRowLinearLayout, iconBarrier, imgAnsweredIcon,
          imgAttachmentIcon, imgForwardedIcon, imgNMAIcon, imgPriorityIcon, imgStarredIcon,
          imgSyncFailed, inlineAttachmentsView, marginEndSpace, pgpIcon, trustedBrand, trustedSeal,
          txtDate, txtFrom, txtMessage, txtSubject);
    }
    // getResourceName maps the id left over at the break to a name such as
    // package:id/imgSyncFailed, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the id name is thrown instead of returning a binding with a null
    // field, so callers never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
