/*
 * Holds typed references to the views of the key_found layout, so callers can reach the accept
 * button, lock image, invitation text, progress bar and upper half without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id and either builds the binding or throws, naming the first absent id. Fields are set once in
 * the private constructor and never change.
 */
package com.meltarix.portal.mailview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mailview.R;

public final class KeyFoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton keyFoundAccept;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final MaterialTextView pgpInvitationText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout upperHalf;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field holds a found view.
   */
  private KeyFoundBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton keyFoundAccept, @NonNull ImageView lockImage,
      @NonNull MaterialTextView pgpInvitationText, @NonNull ProgressBar progress,
      @NonNull RelativeLayout upperHalf) {
    this.rootView = rootView;
    this.keyFoundAccept = keyFoundAccept;
    this.lockImage = lockImage;
    this.pgpInvitationText = pgpInvitationText;
    this.progress = progress;
    this.upperHalf = upperHalf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the new tree is returned detached, and its root layout
    // params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false; attaching happens separately below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.key_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyFoundBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message below.
    int id;
    // The lookups run in a fixed order, so only the first absent view is reported. If lock_image
    // and progress are both gone, the message names lock_image, because id was last set there.
    missingId: {
      id = R.id.key_found_accept;
      MaterialButton keyFoundAccept = ViewBindings.findChildViewById(rootView, id);
      if (keyFoundAccept == null) {
        break missingId;
      }

      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.pgp_invitation_text;
      MaterialTextView pgpInvitationText = ViewBindings.findChildViewById(rootView, id);
      if (pgpInvitationText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.upper_half;
      RelativeLayout upperHalf = ViewBindings.findChildViewById(rootView, id);
      if (upperHalf == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; passing a view of any other type
      // throws ClassCastException here.
      return new KeyFoundBinding((RelativeLayout) rootView, keyFoundAccept, lockImage,
          pgpInvitationText, progress, upperHalf);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
