/*
 * Binds the pgp_keyring_list layout to a LinearLayout root holding a CoordinatorLayout and a
 * RecyclerView. bind resolves the coordinator first and the RecyclerView second, stopping at the
 * first miss and throwing with that view's resource name. Every successfully built binding
 * therefore holds both views.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class PgpKeyringListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout keyListCoordinator;

  @NonNull
  public final RecyclerView keyringList;

  private PgpKeyringListBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout keyListCoordinator, @NonNull RecyclerView keyringList) {
    this.rootView = rootView;
    this.keyListCoordinator = keyListCoordinator;
    this.keyringList = keyringList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PgpKeyringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PgpKeyringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pgp_keyring_list, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PgpKeyringListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key_list_coordinator;
      // findChildViewById searches the root's descendants, so each required view may sit at any
      // depth below the root and still be found.
      CoordinatorLayout keyListCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (keyListCoordinator == null) {
        break missingId;
      }

      id = R.id.keyring_list;
      RecyclerView keyringList = ViewBindings.findChildViewById(rootView, id);
      if (keyringList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PgpKeyringListBinding((LinearLayout) rootView, keyListCoordinator, keyringList);
    }
    // After a break, id holds R.id.key_list_coordinator or R.id.keyring_list, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
