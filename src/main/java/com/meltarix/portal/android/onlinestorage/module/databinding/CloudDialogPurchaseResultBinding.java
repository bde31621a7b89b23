/*
 * Holds typed references into the cloud_dialog_purchase_result layout, whose root is a
 * ConstraintLayout. The views are a MaterialButton, two MaterialTextViews and a
 * LottieAnimationView. inflate produces the tree and passes it to bind. bind finds the four
 * children by id, throws if any is absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudDialogPurchaseResultBinding implements ViewBinding {
  /**
   * The layout's root, returned from getRoot without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton inAppPurchaseSuccessDialogButton;

  @NonNull
  public final MaterialTextView inAppPurchaseSuccessDialogHeadline;

  @NonNull
  public final LottieAnimationView inAppPurchaseSuccessDialogIcon;

  @NonNull
  public final MaterialTextView materialTextView;

  /**
   * Reachable only through bind, so all four view arguments are known to be non-null.
   */
  private CloudDialogPurchaseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton inAppPurchaseSuccessDialogButton,
      @NonNull MaterialTextView inAppPurchaseSuccessDialogHeadline,
      @NonNull LottieAnimationView inAppPurchaseSuccessDialogIcon,
      @NonNull MaterialTextView materialTextView) {
    this.rootView = rootView;
    this.inAppPurchaseSuccessDialogButton = inAppPurchaseSuccessDialogButton;
    this.inAppPurchaseSuccessDialogHeadline = inAppPurchaseSuccessDialogHeadline;
    this.inAppPurchaseSuccessDialogIcon = inAppPurchaseSuccessDialogIcon;
    this.materialTextView = materialTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root's layout params are not resolved against
    // one and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDialogPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false resolves layout params for that parent while still
    // returning this layout's root. Adding it is done separately below.
    View root = inflater.inflate(R.layout.cloud_dialog_purchase_result, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDialogPurchaseResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On the first failed lookup the block is exited, leaving id set to that view's id for the
    // error below. The order of the four checks decides which view is named when several are
    // missing.
    missingId: {
      id = R.id.in_app_purchase_success_dialog_button;
      MaterialButton inAppPurchaseSuccessDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessDialogButton == null) {
        break missingId;
      }

      id = R.id.in_app_purchase_success_dialog_headline;
      MaterialTextView inAppPurchaseSuccessDialogHeadline = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessDialogHeadline == null) {
        break missingId;
      }

      id = R.id.in_app_purchase_success_dialog_icon;
      LottieAnimationView inAppPurchaseSuccessDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchaseSuccessDialogIcon == null) {
        break missingId;
      }

      // The field name mirrors this id as written.
      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      // Built only after all four views were found. rootView must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new CloudDialogPurchaseResultBinding((ConstraintLayout) rootView,
          inAppPurchaseSuccessDialogButton, inAppPurchaseSuccessDialogHeadline,
          inAppPurchaseSuccessDialogIcon, materialTextView);
    }
    // Turns the id into a name such as package:id/materialTextView, which is then appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
