/*
 * Gives typed access to the account name and unread count text views in the
 * selectable_account_list_item layout. Each inflate overload builds the row and passes it to bind,
 * which finds both views by id under a RelativeLayout root. bind throws on the first view missing,
 * so callers get either a complete binding or an exception.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class SelectableAccountListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  /**
   * Declared as a plain TextView, while the drawer account row binds the same unreadCount id as a
   * MaterialTextView.
   */
  @NonNull
  public final TextView unreadCount;

  private SelectableAccountListItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView accountName, @NonNull final TextView unreadCount) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableAccountListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableAccountListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only lends layout params during inflation; a true attachToParent calls addView on
    // it, so a null parent then fails.
    final View root = inflater.inflate(R.layout.selectable_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableAccountListItemBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, R.id.accountName);
    if (accountName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountName)));
    }
    @SuppressLint("ResourceType") final TextView unreadCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.unreadCount);
    if (unreadCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.unreadCount)));
    }

    return new SelectableAccountListItemBinding((RelativeLayout) rootView, accountName, unreadCount);
  }
}
