/*
 * Holds typed references to the four child views of the contact badge layout: one card view and
 * three image views. inflate attaches the layout's views directly to the given parent and then
 * binds that parent, so getRoot returns the parent itself. bind can also be called on any view
 * tree that already holds these children, and fails on the first one it cannot find.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.maillist.R;

public final class ContactBadgeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView circleCropCardView;

  @NonNull
  public final ImageView contactBadgeBackImageView;

  @NonNull
  public final ImageView contactBadgeCheckedImageView;

  @NonNull
  public final ImageView contactBadgeFrontImageView;

  private ContactBadgeBinding(@NonNull View rootView, @NonNull CardView circleCropCardView,
      @NonNull ImageView contactBadgeBackImageView,
      @NonNull ImageView contactBadgeCheckedImageView,
      @NonNull ImageView contactBadgeFrontImageView) {
    this.rootView = rootView;
    this.circleCropCardView = circleCropCardView;
    this.contactBadgeBackImageView = contactBadgeBackImageView;
    this.contactBadgeCheckedImageView = contactBadgeCheckedImageView;
    this.contactBadgeFrontImageView = contactBadgeFrontImageView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, because the layout is inflated straight
    // into it and there is no other view to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored: with a non-null root the inflater attaches the content to
    // parent, so binding parent finds the children there.
    inflater.inflate(R.layout.contact_badge, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactBadgeBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each lookup that finds nothing leaves this labeled block with id still naming that child.
    // For example, if the card view is found but the back image view is not, the message names the
    // back image view's resource and the last two are never searched.
    missingId: {
      id = R.id.circle_crop_card_view;
      CardView circleCropCardView = ViewBindings.findChildViewById(rootView, id);
      if (circleCropCardView == null) {
        break missingId;
      }

      id = R.id.contactBadgeBackImageView;
      ImageView contactBadgeBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactBadgeBackImageView == null) {
        break missingId;
      }

      id = R.id.contactBadgeCheckedImageView;
      ImageView contactBadgeCheckedImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactBadgeCheckedImageView == null) {
        break missingId;
      }

      id = R.id.contactBadgeFrontImageView;
      ImageView contactBadgeFrontImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactBadgeFrontImageView == null) {
        break missingId;
      }

      return new ContactBadgeBinding(rootView, circleCropCardView, contactBadgeBackImageView,
          contactBadgeCheckedImageView, contactBadgeFrontImageView);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
