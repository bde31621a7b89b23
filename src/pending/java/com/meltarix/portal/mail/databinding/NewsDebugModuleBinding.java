/*
 * Binds news_debug_module: a GridLayout root holding two EditText fields, two CheckBox views and a
 * Button. The inflate overloads inflate it detached, attach it to parent on request and call bind,
 * which looks up the five children by id in a fixed order. If all are found, the private
 * constructor stores them; if one is missing, bind stops there and throws a NullPointerException
 * whose message holds that view's resource name. Nothing here reads the views' values or sets
 * listeners; callers do that through the public fields.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class NewsDebugModuleBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * EditText with id debug_news_base_url; bind looks it up before any other child.
   */
  @NonNull
  public final EditText debugNewsBaseUrl;

  /**
   * Declared as a CheckBox; id debug_news_base_url_switch.
   */
  @NonNull
  public final CheckBox debugNewsBaseUrlSwitch;

  /**
   * Button with id debug_news_create_test_notification; no click handling is attached here.
   */
  @NonNull
  public final Button debugNewsCreateTestNotification;

  /**
   * Declared as a CheckBox; id debug_news_no_external_jump_switch.
   */
  @NonNull
  public final CheckBox debugNewsNoExternalJumpSwitch;

  @NonNull
  public final EditText debugNewsNoJumpHost;

  /**
   * Stores the five views unchanged; because it is private, the constructor is reached only
   * through bind once every lookup has succeeded.
   */
  private NewsDebugModuleBinding(@NonNull GridLayout rootView, @NonNull EditText debugNewsBaseUrl,
      @NonNull CheckBox debugNewsBaseUrlSwitch,
      @NonNull Button debugNewsCreateTestNotification,
      @NonNull CheckBox debugNewsNoExternalJumpSwitch,
      @NonNull EditText debugNewsNoJumpHost) {
    this.rootView = rootView;
    this.debugNewsBaseUrl = debugNewsBaseUrl;
    this.debugNewsBaseUrlSwitch = debugNewsBaseUrlSwitch;
    this.debugNewsCreateTestNotification = debugNewsCreateTestNotification;
    this.debugNewsNoExternalJumpSwitch = debugNewsNoExternalJumpSwitch;
    this.debugNewsNoJumpHost = debugNewsNoJumpHost;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDebugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so bind always receives the layout root
    // itself and not parent; attachment follows only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.news_debug_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDebugModuleBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds the resource id that is reported.
    int id;
    // Lookups run in field order, so if both debug_news_create_test_notification and
    // debug_news_no_jump_host are missing, only the first is reached and reported.
    missingId: {
      id = R.id.debug_news_base_url;
      EditText debugNewsBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (debugNewsBaseUrl == null) {
        break missingId;
      }

      id = R.id.debug_news_base_url_switch;
      CheckBox debugNewsBaseUrlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugNewsBaseUrlSwitch == null) {
        break missingId;
      }

      id = R.id.debug_news_create_test_notification;
      Button debugNewsCreateTestNotification = ViewBindings.findChildViewById(rootView, id);
      if (debugNewsCreateTestNotification == null) {
        break missingId;
      }

      id = R.id.debug_news_no_external_jump_switch;
      CheckBox debugNewsNoExternalJumpSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugNewsNoExternalJumpSwitch == null) {
        break missingId;
      }

      id = R.id.debug_news_no_jump_host;
      EditText debugNewsNoJumpHost = ViewBindings.findChildViewById(rootView, id);
      if (debugNewsNoJumpHost == null) {
        break missingId;
      }

      // A root that is not a GridLayout fails this cast with ClassCastException.
      return new NewsDebugModuleBinding((GridLayout) rootView, debugNewsBaseUrl,
          debugNewsBaseUrlSwitch, debugNewsCreateTestNotification, debugNewsNoExternalJumpSwitch,
          debugNewsNoJumpHost);
    }
    // getResourceName turns the int id into its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
