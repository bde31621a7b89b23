/*
 * Gives typed access to the icon, name and unread count views of the
 * selectable_drawer_account_list_item layout. inflate creates the row and passes it to bind, which
 * finds the three views by id beneath a ConstraintLayout root in field order. bind throws for the
 * first view that is absent, and the resulting object only holds these references.
 */
package com.meltarix.portal.mail.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class SelectableDrawerAccountListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast to AppCompatImageView, so a view of another type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView accountIcon;

  /**
   * Shares the accountName and unreadCount ids with the non-drawer account row, where they are
   * bound as TextView instead of MaterialTextView.
   */
  @NonNull
  public final MaterialTextView accountName;

  @NonNull
  public final MaterialTextView unreadCount;

  private SelectableDrawerAccountListItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView accountIcon, @NonNull final MaterialTextView accountName,
      @NonNull final MaterialTextView unreadCount) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountName = accountName;
    this.unreadCount = unreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableDrawerAccountListItemBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableDrawerAccountListItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // The row is not attached during inflation, so the call returns the row itself and bind can
    // cast it to ConstraintLayout.
    final View root = inflater.inflate(R.layout.selectable_drawer_account_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableDrawerAccountListItemBinding bind(@NonNull final View rootView) {
    @SuppressLint("ResourceType")
    final AppCompatImageView accountIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.accountIcon);
    if (accountIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountIcon)));
    }
    @SuppressLint("ResourceType") final MaterialTextView accountName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.accountName);
    if (accountName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.accountName)));
    }
    @SuppressLint("ResourceType") final MaterialTextView unreadCount = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.unreadCount);
    if (unreadCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.unreadCount)));
    }

    // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new SelectableDrawerAccountListItemBinding((ConstraintLayout) rootView, accountIcon,
        accountName, unreadCount);
  }
}
