/*
 * Binds the filter menu's two switches without a root view of its own. inflate adds the layout
 * straight into the given parent, and the parent is then bound and kept as the root. That is why
 * only a parent-taking inflate exists, the parent is required, and getRoot returns a plain View.
 * bind finds both switches by ID and throws with the resource name of the first absent one.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.meltarix.portal.mail.maillist.R;

public final class OrderListFilterMenuBinding {
  /**
   * Holds whatever view bind received; through inflate, that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial unreadFilterAttachmentsSwitch;

  @NonNull
  public final SwitchMaterial unreadFilterUnreadSwitch;

  private OrderListFilterMenuBinding(@NonNull View rootView,
      @NonNull SwitchMaterial unreadFilterAttachmentsSwitch,
      @NonNull SwitchMaterial unreadFilterUnreadSwitch) {
    this.rootView = rootView;
    this.unreadFilterAttachmentsSwitch = unreadFilterAttachmentsSwitch;
    this.unreadFilterUnreadSwitch = unreadFilterUnreadSwitch;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached form: the layout's views go into parent, and parent is what gets bound.
   */
  @NonNull
  public static OrderListFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails here with a clear name instead of inside inflate or
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Two-argument inflate attaches to parent because parent is non-null; its return value is
    // ignored, and parent is passed to bind directly.
    inflater.inflate(R.layout.order_list_filter_menu, parent);
    return bind(parent);
  }

  /**
   * The root is never cast, so any view holding both switches below it can be bound.
   */
  @NonNull
  public static OrderListFilterMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unread_filter_attachments_switch;
      SwitchMaterial unreadFilterAttachmentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterAttachmentsSwitch == null) {
        break missingId;
      }

      id = R.id.unread_filter_unread_switch;
      SwitchMaterial unreadFilterUnreadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (unreadFilterUnreadSwitch == null) {
        break missingId;
      }

      return new OrderListFilterMenuBinding(rootView, unreadFilterAttachmentsSwitch,
          unreadFilterUnreadSwitch);
    }
    // Reached only through a break; the message names the switch whose ID lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
