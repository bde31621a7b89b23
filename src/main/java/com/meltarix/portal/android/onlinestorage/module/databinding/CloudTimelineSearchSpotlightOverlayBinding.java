/*
 * Binds the cloud_timeline_search_spotlight_overlay layout, a FrameLayout root holding an icon
 * area and a text view. bind looks up both children by id and casts the root. It throws a
 * NullPointerException naming the first child that is not found, and the root and its field share
 * one object.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudTimelineSearchSpotlightOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View iconArea;

  /**
   * Same object as rootView, taken from the cast in bind rather than a lookup.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView text;

  private CloudTimelineSearchSpotlightOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull View iconArea, @NonNull FrameLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.iconArea = iconArea;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudTimelineSearchSpotlightOverlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout parameters unless attachToParent is true, in which case
   * addView attaches the root.
   */
  @NonNull
  public static CloudTimelineSearchSpotlightOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_timeline_search_spotlight_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudTimelineSearchSpotlightOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_area;
      View iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      // Because the cast comes after the icon_area lookup, a non-FrameLayout root still throws a
      // NullPointerException first when icon_area is absent.
      FrameLayout root = (FrameLayout) rootView;

      // If icon_area was found but text is not, id holds R.id.text at the break, so the message
      // names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CloudTimelineSearchSpotlightOverlayBinding((FrameLayout) rootView, iconArea, root,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
