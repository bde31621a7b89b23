/*
 * Binds the spotlight overlay layout: a FrameLayout root with an icon-area view and a text view,
 * looked up by ID in that order. The root also serves as spotlightRootView, cast between the two
 * lookups. A root of the wrong type therefore fails with ClassCastException after the icon area is
 * found and before the text is looked up. Inflation builds the view unattached and adds it to the
 * parent only on request.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.maillist.R;

public final class MailSpotlightOverlayBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this ID passes the lookup.
   */
  @NonNull
  public final View spotlightIconArea;

  /**
   * Same object as rootView, taken from the root cast in bind rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout spotlightRootView;

  @NonNull
  public final TextView spotlightText;

  private MailSpotlightOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull View spotlightIconArea, @NonNull FrameLayout spotlightRootView,
      @NonNull TextView spotlightText) {
    this.rootView = rootView;
    this.spotlightIconArea = spotlightIconArea;
    this.spotlightRootView = spotlightRootView;
    this.spotlightText = spotlightText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailSpotlightOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailSpotlightOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mail_spotlight_overlay, parent, false);
    // Parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailSpotlightOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spotlight_icon_area;
      View spotlightIconArea = ViewBindings.findChildViewById(rootView, id);
      if (spotlightIconArea == null) {
        break missingId;
      }

      // Casting here, between the two lookups, decides which error a bad layout produces: a
      // missing icon area is reported before a wrong root type.
      FrameLayout spotlightRootView = (FrameLayout) rootView;

      id = R.id.spotlight_text;
      TextView spotlightText = ViewBindings.findChildViewById(rootView, id);
      if (spotlightText == null) {
        break missingId;
      }

      return new MailSpotlightOverlayBinding((FrameLayout) rootView, spotlightIconArea,
          spotlightRootView, spotlightText);
    }
    // Reached only through a break; the message ends with the package:type/entry name of the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
