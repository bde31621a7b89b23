/*
 * Holds the three switches of the mail list filter menu, whose views are attached straight into a
 * caller-supplied parent. inflate adds the layout's content to that parent and passes the parent
 * itself to bind, so getRoot returns the caller's container. bind finds the switches by id in a
 * fixed order and throws, naming the first absent id, rather than return a partial binding.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltarix.portal.mail.maillist.R;

public final class MailListFilterMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial unreadFilterAttachmentsSwitch;

  @NonNull
  public final SwitchMaterial unreadFilterFavouritesSwitch;

  @NonNull
  public final SwitchMaterial unreadFilterUnreadSwitch;

  private MailListFilterMenuBinding(@NonNull View rootView,
      @NonNull SwitchMaterial unreadFilterAttachmentsSwitch,
      @NonNull SwitchMaterial unreadFilterFavouritesSwitch,
      @NonNull SwitchMaterial unreadFilterUnreadSwitch) {
    this.rootView = rootView;
    this.unreadFilterAttachmentsSwitch = unreadFilterAttachmentsSwitch;
    this.unreadFilterFavouritesSwitch = unreadFilterFavouritesSwitch;
    this.unreadFilterUnreadSwitch = unreadFilterUnreadSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MailListFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent; its return value is
    // dropped because bind searches parent.
    inflater.inflate(R.layout.mail_list_filter_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static MailListFilterMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the error names the first missing view.
    int id;
    // A break lands on the throw with id set to the failed lookup; if none of the switches exist,
    // the message names unread_filter_attachments_switch, the first one tried.
    missingId: {
      id = R.id.unread_filter_attachments_switch;
      SwitchMaterial unreadFilterAttachmentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterAttachmentsSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_favourites_switch;
      SwitchMaterial unreadFilterFavouritesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterFavouritesSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_unread_switch;
      SwitchMaterial unreadFilterUnreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterUnreadSwitch == null) {
        break missingId;
      }

      return new MailListFilterMenuBinding((View) rootView, unreadFilterAttachmentsSwitch,
          unreadFilterFavouritesSwitch, unreadFilterUnreadSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
