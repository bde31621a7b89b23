/*
 * Binds the cloud_fragment_timeline layout to final typed fields: a CoordinatorLayout root holding
 * a ComposeView, a fast scroller, a PCLItemView, a swipe-refresh layout, a RecyclerView and a
 * LegendOverlayView. The inflate overloads create the layout and send its root to bind. bind
 * resolves the six children by id in a fixed order and throws, naming the first one missing.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.meltarix.android.pcl.ui.PCLItemView;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendOverlayView;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

public final class CloudFragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final PCLItemView pclItemView;

  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LegendOverlayView scrollbarOverlay;

  private CloudFragmentTimelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout containerLayout,
      @NonNull FastScroller fastscroll, @NonNull PCLItemView pclItemView,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList,
      @NonNull RecyclerView recyclerView, @NonNull LegendOverlayView scrollbarOverlay) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.containerLayout = containerLayout;
    this.fastscroll = fastscroll;
    this.pclItemView = pclItemView;
    this.pullRefreshList = pullRefreshList;
    this.recyclerView = recyclerView;
    this.scrollbarOverlay = scrollbarOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root that bind casts. parent is
    // still passed so layout params suit it, and attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentTimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // compose_view is checked before the root is cast, so a missing compose_view is reported as
      // a missing id even when the root has the wrong type.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CoordinatorLayout; reached only once
      // compose_view has been found.
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Last lookup: it is reported only when all five earlier views are present and this one is
      // absent.
      id = R.id.scrollbar_overlay;
      LegendOverlayView scrollbarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scrollbarOverlay == null) {
        break missingId;
      }

      return new CloudFragmentTimelineBinding((CoordinatorLayout) rootView, composeView,
          containerLayout, fastscroll, pclItemView, pullRefreshList, recyclerView, scrollbarOverlay);
    }
    // The message uses the id from the last assignment before the break, for example
    // R.id.pcl_item_view when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
