/*
 * Binds the debug alert-center layout to typed view fields. inflate loads
 * R.layout.debug_module_alert_center without attaching it, adds it to the parent only if asked,
 * then passes the root to bind. bind looks up each of the seven child views by ID and builds the
 * holder only when every one is found. If a child is missing, it throws a NullPointerException
 * naming that view's resource.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleAlertCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertCenterArchiveAlertItems;

  @NonNull
  public final Button alertCenterGetAlertItems;

  @NonNull
  public final Button alertCenterGetMetaInfo;

  @NonNull
  public final SwitchCompat alertCenterInsertFakeHeader;

  @NonNull
  public final Button alertCenterMakeAllUnread;

  @NonNull
  public final Button alertCenterUpdateAlertItems;

  @NonNull
  public final SwitchCompat debugEnableAlertcenter;

  private DebugModuleAlertCenterBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertCenterArchiveAlertItems, @NonNull Button alertCenterGetAlertItems,
      @NonNull Button alertCenterGetMetaInfo, @NonNull SwitchCompat alertCenterInsertFakeHeader,
      @NonNull Button alertCenterMakeAllUnread, @NonNull Button alertCenterUpdateAlertItems,
      @NonNull SwitchCompat debugEnableAlertcenter) {
    this.rootView = rootView;
    this.alertCenterArchiveAlertItems = alertCenterArchiveAlertItems;
    this.alertCenterGetAlertItems = alertCenterGetAlertItems;
    this.alertCenterGetMetaInfo = alertCenterGetMetaInfo;
    this.alertCenterInsertFakeHeader = alertCenterInsertFakeHeader;
    this.alertCenterMakeAllUnread = alertCenterMakeAllUnread;
    this.alertCenterUpdateAlertItems = alertCenterUpdateAlertItems;
    this.debugEnableAlertcenter = debugEnableAlertcenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleAlertCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params for, so
    // the XML's layout attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleAlertCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than the parent, which bind
    // needs; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.debug_module_alert_center, parent, false);
    // Calling this with attachToParent true and a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleAlertCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the throw below.
    missingId: {
      id = R.id.alert_center_archive_alert_items;
      Button alertCenterArchiveAlertItems = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterArchiveAlertItems == null) {
        break missingId;
      }

      id = R.id.alert_center_get_alert_items;
      Button alertCenterGetAlertItems = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterGetAlertItems == null) {
        break missingId;
      }

      id = R.id.alert_center_get_meta_info;
      Button alertCenterGetMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterGetMetaInfo == null) {
        break missingId;
      }

      id = R.id.alert_center_insert_fake_header;
      SwitchCompat alertCenterInsertFakeHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterInsertFakeHeader == null) {
        break missingId;
      }

      id = R.id.alert_center_make_all_unread;
      Button alertCenterMakeAllUnread = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterMakeAllUnread == null) {
        break missingId;
      }

      id = R.id.alert_center_update_alert_items;
      Button alertCenterUpdateAlertItems = ViewBindings.findChildViewById(rootView, id);
      if (alertCenterUpdateAlertItems == null) {
        break missingId;
      }

      id = R.id.debug_enable_alertcenter;
      SwitchCompat debugEnableAlertcenter = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableAlertcenter == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DebugModuleAlertCenterBinding((LinearLayout) rootView, alertCenterArchiveAlertItems,
          alertCenterGetAlertItems, alertCenterGetMetaInfo, alertCenterInsertFakeHeader,
          alertCenterMakeAllUnread, alertCenterUpdateAlertItems, debugEnableAlertcenter);
    }
    // Converts the numeric ID into its full "package:type/entry" resource name to make the error
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
