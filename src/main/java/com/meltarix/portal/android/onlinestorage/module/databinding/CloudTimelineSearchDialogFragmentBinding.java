/*
 * Binds the cloud_timeline_search_dialog_fragment layout: two Chips, two year Spinners, a
 * background view and a LinearLayout under a CoordinatorLayout root. Inflate hands the root to
 * bind, which looks up six children in order and builds the instance only if all are present.
 * Otherwise it throws a NullPointerException naming the first missing id. The container field and
 * the root are the same object.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudTimelineSearchDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip chipPhotos;

  @NonNull
  public final Chip chipVideos;

  @NonNull
  public final Spinner spinnerYearFrom;

  @NonNull
  public final Spinner spinnerYearTo;

  @NonNull
  public final View timelineSearchBackground;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout timelineSearchContainerLayout;

  @NonNull
  public final LinearLayout timelineSearchView;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private CloudTimelineSearchDialogFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Chip chipPhotos, @NonNull Chip chipVideos, @NonNull Spinner spinnerYearFrom,
      @NonNull Spinner spinnerYearTo, @NonNull View timelineSearchBackground,
      @NonNull CoordinatorLayout timelineSearchContainerLayout,
      @NonNull LinearLayout timelineSearchView) {
    this.rootView = rootView;
    this.chipPhotos = chipPhotos;
    this.chipVideos = chipVideos;
    this.spinnerYearFrom = spinnerYearFrom;
    this.spinnerYearTo = spinnerYearTo;
    this.timelineSearchBackground = timelineSearchBackground;
    this.timelineSearchContainerLayout = timelineSearchContainerLayout;
    this.timelineSearchView = timelineSearchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTimelineSearchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTimelineSearchDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent may be null. With it true, the parent receives the
    // root through addView below.
    View root = inflater.inflate(R.layout.cloud_timeline_search_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTimelineSearchDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error message: with chip_photos and spinner_year_to both absent, id
      // still holds chip_photos at the break, so only that id is reported.
      id = R.id.chip_photos;
      Chip chipPhotos = ViewBindings.findChildViewById(rootView, id);
      if (chipPhotos == null) {
        break missingId;
      }

      id = R.id.chip_videos;
      Chip chipVideos = ViewBindings.findChildViewById(rootView, id);
      if (chipVideos == null) {
        break missingId;
      }

      id = R.id.spinner_year_from;
      Spinner spinnerYearFrom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYearFrom == null) {
        break missingId;
      }

      id = R.id.spinner_year_to;
      Spinner spinnerYearTo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYearTo == null) {
        break missingId;
      }

      id = R.id.timeline_search_background;
      View timelineSearchBackground = ViewBindings.findChildViewById(rootView, id);
      if (timelineSearchBackground == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id untouched, so a failure on the next lookup
      // still reports timeline_search_view. A root that is not a CoordinatorLayout throws
      // ClassCastException here instead.
      CoordinatorLayout timelineSearchContainerLayout = (CoordinatorLayout) rootView;

      id = R.id.timeline_search_view;
      LinearLayout timelineSearchView = ViewBindings.findChildViewById(rootView, id);
      if (timelineSearchView == null) {
        break missingId;
      }

      // All six looked-up children are non-null at this point, and the root appears twice in the
      // arguments.
      return new CloudTimelineSearchDialogFragmentBinding((CoordinatorLayout) rootView, chipPhotos,
          chipVideos, spinnerYearFrom, spinnerYearTo, timelineSearchBackground,
          timelineSearchContainerLayout, timelineSearchView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
