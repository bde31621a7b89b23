/*
 * Binds the pgp_key_details layout, holding a LinearLayout root and two ExpandedListView children.
 * Both inflate overloads hand the inflated root to bind, which fetches details_subkeys_list and
 * then details_users_list. It constructs the binding only when both are found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pgp.view.ExpandedListView;
import com.meltarix.portal.mail.R;

public final class PgpKeyDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandedListView detailsSubkeysList;

  @NonNull
  public final ExpandedListView detailsUsersList;

  private PgpKeyDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandedListView detailsSubkeysList, @NonNull ExpandedListView detailsUsersList) {
    this.rootView = rootView;
    this.detailsSubkeysList = detailsSubkeysList;
    this.detailsUsersList = detailsUsersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpKeyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the root stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpKeyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pgp_key_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpKeyDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_subkeys_list;
      // A view with this ID but of another type throws ClassCastException here, since the generic
      // result is checked against ExpandedListView on assignment.
      ExpandedListView detailsSubkeysList = ViewBindings.findChildViewById(rootView, id);
      if (detailsSubkeysList == null) {
        break missingId;
      }

      id = R.id.details_users_list;
      ExpandedListView detailsUsersList = ViewBindings.findChildViewById(rootView, id);
      if (detailsUsersList == null) {
        break missingId;
      }

      return new PgpKeyDetailsBinding((LinearLayout) rootView, detailsSubkeysList,
          detailsUsersList);
    }
    // id holds the ID of whichever of the two lookups failed first; subkeys is checked first, so
    // it is the one reported when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
