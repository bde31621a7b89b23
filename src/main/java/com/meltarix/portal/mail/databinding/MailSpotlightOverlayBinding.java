/*
 * Binds the mail_spotlight_overlay layout: inflate builds the tree and calls bind. bind resolves
 * the icon area and the text children and stores them next to the FrameLayout root.
 * spotlightRootView and rootView end up as the same object, so the overlay root is reachable both
 * through getRoot and through its own field.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class MailSpotlightOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View spotlightIconArea;

  /**
   * Not found by lookup: bind assigns the root itself here, so it always equals what getRoot
   * returns.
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

  @Override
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
    // Inflating unattached makes the call return the overlay root itself rather than parent, which
    // bind requires; parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.mail_spotlight_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailSpotlightOverlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.spotlight_icon_area;
      View spotlightIconArea = ViewBindings.findChildViewById(rootView, id);
      if (spotlightIconArea == null) {
        break missingId;
      }

      // The root is this view, so it is cast instead of searched for among the children. A root of
      // another type fails here with ClassCastException, before spotlight_text is checked.
      FrameLayout spotlightRootView = (FrameLayout) rootView;

      id = R.id.spotlight_text;
      TextView spotlightText = ViewBindings.findChildViewById(rootView, id);
      if (spotlightText == null) {
        break missingId;
      }

      return new MailSpotlightOverlayBinding((FrameLayout) rootView, spotlightIconArea,
          spotlightRootView, spotlightText);
    }
    // getResourceName turns the int id into a readable name of the form package:id/spotlight_text,
    // so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
