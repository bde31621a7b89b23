/*
 * Binds the cloud_fragment_timeline_search layout, whose root is itself a
 * ThemedSwipeRefreshLayoutWithEmptyViewFix containing a RecyclerView. bind looks up that one child
 * by id, reuses the root as the swipe-refresh field, and throws if the child is absent.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.ThemedSwipeRefreshLayoutWithEmptyViewFix;

public final class CloudFragmentTimelineSearchBinding implements ViewBinding {
  @NonNull
  private final ThemedSwipeRefreshLayoutWithEmptyViewFix rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as rootView; bind fills both from the one root reference.
   */
  @NonNull
  public final ThemedSwipeRefreshLayoutWithEmptyViewFix swipeRefreshLayout;

  private CloudFragmentTimelineSearchBinding(
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix rootView, @NonNull RecyclerView rv,
      @NonNull ThemedSwipeRefreshLayoutWithEmptyViewFix swipeRefreshLayout) {
    this.rootView = rootView;
    this.rv = rv;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ThemedSwipeRefreshLayoutWithEmptyViewFix getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudFragmentTimelineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentTimelineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives layout params suited to parent and returns the
    // layout root, which bind casts. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_fragment_timeline_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentTimelineSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // rv is the only lookup, so it is the only id the exception can name.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is of another type; reached only after rv has been
      // found.
      ThemedSwipeRefreshLayoutWithEmptyViewFix swipeRefreshLayout = (ThemedSwipeRefreshLayoutWithEmptyViewFix) rootView;

      return new CloudFragmentTimelineSearchBinding((ThemedSwipeRefreshLayoutWithEmptyViewFix) rootView, rv, swipeRefreshLayout);
    }
    // Reached only when rv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
