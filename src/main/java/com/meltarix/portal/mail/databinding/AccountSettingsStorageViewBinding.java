/*
 * Connects the account settings storage layout to typed fields. The layout's root must be a
 * ConstraintLayout; three ComposeView slots and two plain divider views inside it are found by ID.
 * Both inflate overloads end in bind, so every path applies the same checks. A binding object is
 * created only after all five children were found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class AccountSettingsStorageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView accountSettingsAccountInfo;

  @NonNull
  public final ComposeView accountSettingsStorageInfo;

  @NonNull
  public final View accountSettingsStorageViewDivider;

  @NonNull
  public final View accountSettingsStorageViewDividerBottom;

  @NonNull
  public final ComposeView accountSettingsUpgradeInfo;

  private AccountSettingsStorageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView accountSettingsAccountInfo, @NonNull ComposeView accountSettingsStorageInfo,
      @NonNull View accountSettingsStorageViewDivider,
      @NonNull View accountSettingsStorageViewDividerBottom,
      @NonNull ComposeView accountSettingsUpgradeInfo) {
    this.rootView = rootView;
    this.accountSettingsAccountInfo = accountSettingsAccountInfo;
    this.accountSettingsStorageInfo = accountSettingsStorageInfo;
    this.accountSettingsStorageViewDivider = accountSettingsStorageViewDivider;
    this.accountSettingsStorageViewDividerBottom = accountSettingsStorageViewDividerBottom;
    this.accountSettingsUpgradeInfo = accountSettingsUpgradeInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsStorageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsStorageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is always false, so the root can take the parent's layout
    // parameters while attaching stays under this method's control. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.account_settings_storage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsStorageViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one exit: break skips the constructor and lands
    // on the error path, with id still holding the ID that was not found.
    missingId: {
      id = R.id.account_settings_account_info;
      ComposeView accountSettingsAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsAccountInfo == null) {
        break missingId;
      }

      id = R.id.account_settings_storage_info;
      ComposeView accountSettingsStorageInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsStorageInfo == null) {
        break missingId;
      }

      id = R.id.account_settings_storage_view_divider;
      View accountSettingsStorageViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsStorageViewDivider == null) {
        break missingId;
      }

      id = R.id.account_settings_storage_view_divider_bottom;
      View accountSettingsStorageViewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsStorageViewDividerBottom == null) {
        break missingId;
      }

      id = R.id.account_settings_upgrade_info;
      ComposeView accountSettingsUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsUpgradeInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new AccountSettingsStorageViewBinding((ConstraintLayout) rootView,
          accountSettingsAccountInfo, accountSettingsStorageInfo,
          accountSettingsStorageViewDivider, accountSettingsStorageViewDividerBottom,
          accountSettingsUpgradeInfo);
    }
    // Example: if account_settings_upgrade_info is absent, the first four lookups succeed, id ends
    // as R.id.account_settings_upgrade_info, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
