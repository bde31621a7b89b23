/*
 * Binds the two required children of the navigation drawer's account list item, an AccountInfoView
 * and a divider, to typed fields under a LinearLayout root. Both inflate overloads go through
 * bind, which looks up each child by id and throws with the resource name of the first one
 * missing.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.AccountInfoView;

public final class CloudNavigationDrawerListitemAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountInfoView accountInfoView;

  @NonNull
  public final View divider;

  private CloudNavigationDrawerListitemAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AccountInfoView accountInfoView, @NonNull View divider) {
    this.rootView = rootView;
    this.accountInfoView = accountInfoView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNavigationDrawerListitemAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNavigationDrawerListitemAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and attachToParent only decides the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_navigation_drawer_listitem_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNavigationDrawerListitemAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // account_info_view is looked up before divider, so if both are missing the error names
    // account_info_view.
    missingId: {
      id = R.id.account_info_view;
      AccountInfoView accountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CloudNavigationDrawerListitemAccountBinding((LinearLayout) rootView,
          accountInfoView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
