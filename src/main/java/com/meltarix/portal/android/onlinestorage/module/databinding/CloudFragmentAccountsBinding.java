/*
 * Binds the accounts fragment layout, a RelativeLayout root holding a Spinner and a divider View,
 * to typed public fields. Both inflate overloads end in bind. bind looks up each required child by
 * id, then either builds the binding or throws an exception naming the first id it could not find.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudFragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner accountSpinner;

  @NonNull
  public final View divider;

  /**
   * Holds the same object as rootView, because bind casts the root view into it instead of looking
   * it up by id, so this field can never be the view reported missing.
   */
  @NonNull
  public final RelativeLayout root;

  private CloudFragmentAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner accountSpinner, @NonNull View divider, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.accountSpinner = accountSpinner;
    this.divider = divider;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout params for the inflated root, and the
    // view is added by hand below. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.cloud_fragment_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentAccountsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.accountSpinner;
      Spinner accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;

      return new CloudFragmentAccountsBinding((RelativeLayout) rootView, accountSpinner, divider,
          root);
    }
    // id still holds the last value assigned before the break. For example, if the spinner was
    // found but the divider was not, id is R.id.divider, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
