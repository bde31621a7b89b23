/*
 * Binds the resource list layout to typed public fields. Its CoordinatorLayout root holds a
 * FastScroller, a RecyclerView, a PCLItemView and a ThemedSwipeRefreshLayoutWithEmptyViewFix.
 * inflate passes the inflated tree to bind, which looks up those four children by id in order and
 * throws naming the first one absent. The fifth public field is not looked up at all: it is the
 * root view itself.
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
import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

public final class CloudFragmentResourceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FastScroller dragScrollBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PCLItemView pclItemView;

  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root, not by an id
   * lookup. So it can never be the view reported missing, and a root of the wrong type makes it
   * fail with ClassCastException instead.
   */
  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private CloudFragmentResourceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FastScroller dragScrollBar, @NonNull RecyclerView list,
      @NonNull PCLItemView pclItemView,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.dragScrollBar = dragScrollBar;
    this.list = list;
    this.pclItemView = pclItemView;
    this.pullRefreshList = pullRefreshList;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_fragment_resource_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentResourceListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.drag_scroll_bar;
      FastScroller dragScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (dragScrollBar == null) {
        break missingId;
      }

      // This uses the platform id android.R.id.list instead of an id from the module's R, so the
      // layout must declare this RecyclerView with @android:id/list.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pcl_item_view;
      PCLItemView pclItemView = ViewBindings.findChildViewById(rootView, id);
      if (pclItemView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a missing child is reported before a root of the
      // wrong type is detected.
      CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

      return new CloudFragmentResourceListBinding((CoordinatorLayout) rootView, dragScrollBar, list,
          pclItemView, pullRefreshList, snackbarContainer);
    }
    // id is the last id assigned before the break. For example, if drag_scroll_bar and list were
    // found but pcl_item_view was not, id is R.id.pcl_item_view. If list itself is missing,
    // getResourceName gives a name in the android package rather than the module's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
