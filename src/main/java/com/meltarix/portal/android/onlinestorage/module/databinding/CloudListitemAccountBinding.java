/*
 * Binds cloud_listitem_account: a RelativeLayout root that contains an AccountInfoView and a
 * divider view. Views come either from inflate, which inflates and delegates, or from calling bind
 * on an existing view. bind resolves the children in a fixed order, account_info_view and then
 * divider, and builds the binding only if both exist.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.AccountInfoView;

public final class CloudListitemAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountInfoView accountInfoView;

  @NonNull
  public final View divider;

  private CloudListitemAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountInfoView accountInfoView, @NonNull View divider) {
    this.rootView = rootView;
    this.accountInfoView = accountInfoView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudListitemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudListitemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from it;
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.cloud_listitem_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudListitemAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; on failure, id holds the first missing one.
    int id;
    missingId: {
      id = R.id.account_info_view;
      // The assignment casts the found view, so a view of another type under this id fails with
      // ClassCastException.
      AccountInfoView accountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoView == null) {
        break missingId;
      }

      // Reached only if account_info_view was found; if both are absent, the error reports
      // account_info_view, because lookups stop at the first miss.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CloudListitemAccountBinding((RelativeLayout) rootView, accountInfoView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
