package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleMailCategoryNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat debugBypassMailCategoryNotificationForFreemail;

  @NonNull
  public final SwitchCompat debugEnableMailCategoryNotification;

  private DebugModuleMailCategoryNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugBypassMailCategoryNotificationForFreemail,
      @NonNull SwitchCompat debugEnableMailCategoryNotification) {
    this.rootView = rootView;
    this.debugBypassMailCategoryNotificationForFreemail = debugBypassMailCategoryNotificationForFreemail;
    this.debugEnableMailCategoryNotification = debugEnableMailCategoryNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleMailCategoryNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent; the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleMailCategoryNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call because inflate with attach true returns parent, not the new
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.debug_module_mail_category_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleMailCategoryNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The switches are checked in field order. For example, if the bypass switch is found but the
    // enable switch is not, id holds debug_enable_mail_category_notification when the block is
    // left, and that name appears in the message.
    missingId: {
      id = R.id.debug_bypass_mail_category_notification_for_freemail;
      SwitchCompat debugBypassMailCategoryNotificationForFreemail = ViewBindings.findChildViewById(rootView, id);
      if (debugBypassMailCategoryNotificationForFreemail == null) {
        break missingId;
      }

      id = R.id.debug_enable_mail_category_notification;
      SwitchCompat debugEnableMailCategoryNotification = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableMailCategoryNotification == null) {
        break missingId;
      }

      return new DebugModuleMailCategoryNotificationBinding((LinearLayout) rootView,
          debugBypassMailCategoryNotificationForFreemail, debugEnableMailCategoryNotification);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
