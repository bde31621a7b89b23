/*
 * Gives typed access to the cloud_fab_spotlight_overlay layout: a FrameLayout root, an icon_area
 * view and a text view. The inflate overloads inflate the layout and call bind, which finds both
 * children, casts the root and throws on the first missing id.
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

public final class CloudFabSpotlightOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View iconArea;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView text;

  private CloudFabSpotlightOverlayBinding(@NonNull FrameLayout rootView, @NonNull View iconArea,
      @NonNull FrameLayout root, @NonNull TextView text) {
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
  public static CloudFabSpotlightOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFabSpotlightOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; with attachToParent true the view is added to parent below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.cloud_fab_spotlight_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFabSpotlightOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.icon_area;
      View iconArea = ViewBindings.findChildViewById(rootView, id);
      if (iconArea == null) {
        break missingId;
      }

      // Runs between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after icon_area is found and before text is checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CloudFabSpotlightOverlayBinding((FrameLayout) rootView, iconArea, root, text);
    }
    // id names icon_area or text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
