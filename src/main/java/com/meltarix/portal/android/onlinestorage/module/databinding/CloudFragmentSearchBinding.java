/*
 * Holds typed references to the views of the cloud_fragment_search layout: a CoordinatorLayout
 * root with a floating action button, a fast scroller, a swipe-refresh layout and a RecyclerView.
 * Both inflate overloads create the layout and hand its root to bind. bind looks up each child by
 * id and either returns a binding with every field set or throws, naming the first id it could not
 * find. All fields are final and non-null, so callers can use the views without further lookups.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class CloudFragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind casts the layout root itself rather than looking it up.
   */
  @NonNull
  public final CoordinatorLayout containerLayout;

  @NonNull
  public final FloatingActionButton fabQuickShare;

  @NonNull
  public final FastScroller fastscroll;

  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList;

  @NonNull
  public final RecyclerView recyclerView;

  private CloudFragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerLayout, @NonNull FloatingActionButton fabQuickShare,
      @NonNull FastScroller fastscroll,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix pullRefreshList,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.fabQuickShare = fabQuickShare;
    this.fastscroll = fastscroll;
    this.pullRefreshList = pullRefreshList;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // returned view the layout root, so bind receives that root and not parent. Attaching is then
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      CoordinatorLayout containerLayout = (CoordinatorLayout) rootView;

      id = R.id.fab_quick_share;
      FloatingActionButton fabQuickShare = ViewBindings.findChildViewById(rootView, id);
      if (fabQuickShare == null) {
        break missingId;
      }

      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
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

      return new CloudFragmentSearchBinding((CoordinatorLayout) rootView, containerLayout, fabQuickShare, fastscroll, pullRefreshList, recyclerView);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, if the
    // fast scroller is absent, id is R.id.fastscroll and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
