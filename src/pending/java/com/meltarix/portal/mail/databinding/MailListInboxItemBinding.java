/*
 * Inflates a list-row layout with a FrameLayout root and binds thirteen views beneath it. These
 * are a ContactBadge, nested RelativeLayout and LinearLayout containers, three ImageViews and four
 * text views. Both inflate overloads hand the inflated view to bind. bind resolves each id in
 * order, then calls the private constructor positionally, so every instance carries all thirteen
 * views non-null. Fields are final and public, and callers read them directly.
 */
package com.meltarix.portal.mail.databinding;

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
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.ui.contactview.ContactBadge;

public final class MailListInboxItemBinding implements ViewBinding {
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

  /**
   * Parameters follow the order of the fields and of the lookups in bind, and bind passes them by
   * position. Several share a type (three ImageViews, three RelativeLayouts, four
   * MaterialTextViews), so swapping two of one type compiles but binds the wrong views.
   */
  private MailListInboxItemBinding(@NonNull FrameLayout rootView,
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
    // Returns the outer FrameLayout, the view to hand to a list as the row.
    return rootView;
  }

  @NonNull
  public static MailListInboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListInboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row root and not the parent, while a
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.mail_list_inbox_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListInboxItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With thirteen ordered lookups, only the first absent id is reported. For example, if
    // trustedSeal and txtDate are both missing, the block exits at trustedSeal and the message
    // names only that id.
    missingId: {
      id = R.id.contact_badge;
      // The contact_badge id is also used by the native ad item layout. Lookups are scoped to the
      // given rootView, so the two layouts never mix.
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

      // The root is cast to FrameLayout only after all thirteen lookups succeed. Any other root
      // type throws ClassCastException here.
      return new MailListInboxItemBinding((FrameLayout) rootView, contactBadge, containerFirstLine,
          containerMailIcons, containerSecondLine, contentOfMailitem, iconNMAImageView,
          imagesContainer, trustedBrand, trustedSeal, txtDate, txtFrom, txtMessage, txtSubject);
    }
    // Resolves the id to its full resource name, so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
