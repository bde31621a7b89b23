/*
 * Binds the navigation drawer account list layout, a ConstraintLayout with a divider view and a
 * RecyclerView, to typed final fields. Both inflate methods pass the new root to bind. bind
 * fetches the two children by ID and throws naming the first one it cannot find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentNavDrawerAccountListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View accountFragmentDivider;

  @NonNull
  public final RecyclerView accountsList;

  private FragmentNavDrawerAccountListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View accountFragmentDivider, @NonNull RecyclerView accountsList) {
    this.rootView = rootView;
    this.accountFragmentDivider = accountFragmentDivider;
    this.accountsList = accountsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavDrawerAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavDrawerAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is the account list's own root even
    // when attachToParent is true. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_nav_drawer_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavDrawerAccountListBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.accountFragmentDivider;
      View accountFragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountFragmentDivider == null) {
        break missingId;
      }

      id = R.id.accounts_list;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      return new FragmentNavDrawerAccountListBinding((ConstraintLayout) rootView,
          accountFragmentDivider, accountsList);
    }
    // For example, if accounts_list is absent, id still holds R.id.accounts_list, and the message
    // ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
