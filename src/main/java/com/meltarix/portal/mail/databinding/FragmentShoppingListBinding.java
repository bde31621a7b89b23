/*
 * Binds the fragment_shopping_list layout: inflate builds the tree and bind collects emptyView,
 * pclItem, pclSwipeLayout, the shopping RecyclerView and the MailSwipeRefreshLayout by id into
 * final fields. ordersSnackbarContainer is not looked up; it is the root CoordinatorLayout under a
 * second name. bind either returns a complete binding or throws naming the first id it could not
 * find, so callers can use every field without null checks.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mail.maillist.ui.MailSwipeRefreshLayout;
import com.meltarix.portal.ui.EmptyView;
import com.meltarix.portal.ui.maillist.view.SwipeToDismissLayout;

public final class FragmentShoppingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the same CoordinatorLayout as rootView; bind assigns it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout ordersSnackbarContainer;

  @NonNull
  public final PCLItemView pclItem;

  @NonNull
  public final SwipeToDismissLayout pclSwipeLayout;

  @NonNull
  public final RecyclerView shoppingList;

  @NonNull
  public final MailSwipeRefreshLayout shoppingListSwipeRefreshLayout;

  private FragmentShoppingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyView emptyView, @NonNull CoordinatorLayout ordersSnackbarContainer,
      @NonNull PCLItemView pclItem, @NonNull SwipeToDismissLayout pclSwipeLayout,
      @NonNull RecyclerView shoppingList,
      @NonNull MailSwipeRefreshLayout shoppingListSwipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ordersSnackbarContainer = ordersSnackbarContainer;
    this.pclItem = pclItem;
    this.pclSwipeLayout = pclSwipeLayout;
    this.shoppingList = shoppingList;
    this.shoppingListSwipeRefreshLayout = shoppingListSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only borrows the parent's layout params; when
    // attachToParent is true, addView attaches the root afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set; for example,
    // if pcl_swipe_layout is missing, empty_view and pcl_item have already been found,
    // shopping_list and the refresh layout are never searched, and the error names
    // pcl_swipe_layout.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so id keeps the empty_view value until the next
      // lookup and this step can never be the one reported missing.
      CoordinatorLayout ordersSnackbarContainer = (CoordinatorLayout) rootView;

      id = R.id.pcl_item;
      PCLItemView pclItem = ViewBindings.findChildViewById(rootView, id);
      if (pclItem == null) {
        break missingId;
      }

      id = R.id.pcl_swipe_layout;
      SwipeToDismissLayout pclSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pclSwipeLayout == null) {
        break missingId;
      }

      id = R.id.shopping_list;
      RecyclerView shoppingList = ViewBindings.findChildViewById(rootView, id);
      if (shoppingList == null) {
        break missingId;
      }

      id = R.id.shopping_list_swipe_refresh_layout;
      MailSwipeRefreshLayout shoppingListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentShoppingListBinding((CoordinatorLayout) rootView, emptyView,
          ordersSnackbarContainer, pclItem, pclSwipeLayout, shoppingList,
          shoppingListSwipeRefreshLayout);
    }
    // Only reachable through a break; getResourceName gives the package:type/name form of the
    // failed id for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
