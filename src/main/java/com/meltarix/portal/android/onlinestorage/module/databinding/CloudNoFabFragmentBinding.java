/*
 * Gives typed access to a list screen laid out under a CoordinatorLayout: a RecyclerView, its
 * fast-scroll bar and the pull-to-refresh wrapper. Both inflate overloads end in bind. bind finds
 * the three children by id, fails with the name of the first one missing, and reuses the root as
 * snackbarContainer.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

public final class CloudNoFabFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FastScroller dragScrollBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList;

  /**
   * Refers to the root again, so rootView and this field are one object.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private CloudNoFabFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FastScroller dragScrollBar, @NonNull RecyclerView list,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.dragScrollBar = dragScrollBar;
    this.list = list;
    this.pullRefreshList = pullRefreshList;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoFabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoFabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching happens below, where parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_no_fab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoFabFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The lookups run drag_scroll_bar, then list, then pull_refresh_list, and id keeps the value
    // of the first one not found so the error can name it.
    missingId: {
      id = R.id.drag_scroll_bar;
      FastScroller dragScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollBar == null) {
        break missingId;
      }

      // This is the platform id rather than a module id, so the layout must declare the
      // RecyclerView as @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The root doubles as the snackbar container; a root that is not a CoordinatorLayout fails
      // here with ClassCastException.
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

      return new CloudNoFabFragmentBinding((CoordinatorLayout) rootView, dragScrollBar, list,
          pullRefreshList, snackbarContainer);
    }
    // The message carries the full resource name, such as one ending in id/pull_refresh_list, not
    // just the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
