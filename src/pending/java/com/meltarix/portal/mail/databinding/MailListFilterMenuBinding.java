/*
 * Inflates a layout with a MaterialCardView root and binds nine views beneath it: four switches,
 * two buttons, a Group, a text view and a separator. inflate always hands the inflated view to
 * bind. bind looks each view up by id in a fixed order and builds the instance only when all nine
 * are present. Otherwise it throws with the name of the first absent id. The fields are final and
 * public, so callers read the views straight from the binding after construction.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class MailListFilterMenuBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SwitchMaterial unreadFilterAttachmentsSwitch;

  @NonNull
  public final MaterialButton unreadFilterFaq;

  @NonNull
  public final SwitchMaterial unreadFilterFavouritesSwitch;

  @NonNull
  public final MaterialButton unreadFilterFeedback;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. It is fetched
   * like any other child, so a missing Group stops bind just as a missing switch does.
   */
  @NonNull
  public final Group unreadFilterOneInboxViews;

  @NonNull
  public final MaterialTextView unreadFilterSortMessage;

  @NonNull
  public final View unreadFilterSortSeparator;

  @NonNull
  public final SwitchMaterial unreadFilterSortSwitch;

  @NonNull
  public final SwitchMaterial unreadFilterUnreadSwitch;

  /**
   * bind passes arguments by position, and four parameters share the SwitchMaterial type.
   * Reordering them would swap views silently with no compile error.
   */
  private MailListFilterMenuBinding(@NonNull MaterialCardView rootView,
      @NonNull SwitchMaterial unreadFilterAttachmentsSwitch,
      @NonNull MaterialButton unreadFilterFaq,
      @NonNull SwitchMaterial unreadFilterFavouritesSwitch,
      @NonNull MaterialButton unreadFilterFeedback, @NonNull Group unreadFilterOneInboxViews,
      @NonNull MaterialTextView unreadFilterSortMessage, @NonNull View unreadFilterSortSeparator,
      @NonNull SwitchMaterial unreadFilterSortSwitch,
      @NonNull SwitchMaterial unreadFilterUnreadSwitch) {
    this.rootView = rootView;
    this.unreadFilterAttachmentsSwitch = unreadFilterAttachmentsSwitch;
    this.unreadFilterFaq = unreadFilterFaq;
    this.unreadFilterFavouritesSwitch = unreadFilterFavouritesSwitch;
    this.unreadFilterFeedback = unreadFilterFeedback;
    this.unreadFilterOneInboxViews = unreadFilterOneInboxViews;
    this.unreadFilterSortMessage = unreadFilterSortMessage;
    this.unreadFilterSortSeparator = unreadFilterSortSeparator;
    this.unreadFilterSortSwitch = unreadFilterSortSwitch;
    this.unreadFilterUnreadSwitch = unreadFilterUnreadSwitch;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card itself, the view to place into a container.
    return rootView;
  }

  @NonNull
  public static MailListFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into LayoutParams, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailListFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the card rather than the parent. A non-null
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.mail_list_filter_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailListFilterMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // With nine lookups in order, a layout missing both unread_filter_faq and
    // unread_filter_sort_switch reports only unread_filter_faq, because the block exits at the
    // second lookup.
    missingId: {
      id = R.id.unread_filter_attachments_switch;
      // The declared type fixes the type parameter of findChildViewById. A view of another class
      // under this id fails with ClassCastException at this assignment, not as a null.
      SwitchMaterial unreadFilterAttachmentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterAttachmentsSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_faq;
      MaterialButton unreadFilterFaq = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterFaq == null) {
        break missingId;
      }

      id = R.id.unread_filter_favourites_switch;
      SwitchMaterial unreadFilterFavouritesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterFavouritesSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_feedback;
      MaterialButton unreadFilterFeedback = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterFeedback == null) {
        break missingId;
      }

      id = R.id.unread_filter_one_inbox_views;
      Group unreadFilterOneInboxViews = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterOneInboxViews == null) {
        break missingId;
      }

      id = R.id.unread_filter_sort_message;
      MaterialTextView unreadFilterSortMessage = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterSortMessage == null) {
        break missingId;
      }

      id = R.id.unread_filter_sort_separator;
      View unreadFilterSortSeparator = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterSortSeparator == null) {
        break missingId;
      }

      id = R.id.unread_filter_sort_switch;
      SwitchMaterial unreadFilterSortSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterSortSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_unread_switch;
      SwitchMaterial unreadFilterUnreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterUnreadSwitch == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after every lookup has returned a view. A root of
      // another type raises ClassCastException here.
      return new MailListFilterMenuBinding((MaterialCardView) rootView,
          unreadFilterAttachmentsSwitch, unreadFilterFaq, unreadFilterFavouritesSwitch,
          unreadFilterFeedback, unreadFilterOneInboxViews, unreadFilterSortMessage,
          unreadFilterSortSeparator, unreadFilterSortSwitch, unreadFilterUnreadSwitch);
    }
    // Builds a readable id name for the message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
