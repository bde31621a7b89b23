/*
 * Binds the one_inbox_offboarding_dialog layout: inflate creates the tree and calls bind. bind
 * looks up four children of the ConstraintLayout root, namely a text view, a button, a Lottie
 * animation view and a headline, and keeps them in final fields. Lookups run in a fixed order, and
 * the first absent id ends binding with an exception. A bind that returns has therefore filled
 * every field with a non-null view.
 */
package com.meltarix.portal.mail.databinding;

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
import com.meltarix.portal.mail.R;

public final class OneInboxOffboardingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView materialTextView;

  @NonNull
  public final MaterialButton oneInboxBoardingButton;

  @NonNull
  public final LottieAnimationView oneInboxBoardingDialogIcon;

  @NonNull
  public final MaterialTextView oneInboxOffboardingDialogHeadline;

  private OneInboxOffboardingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView materialTextView,
      @NonNull MaterialButton oneInboxBoardingButton,
      @NonNull LottieAnimationView oneInboxBoardingDialogIcon,
      @NonNull MaterialTextView oneInboxOffboardingDialogHeadline) {
    this.rootView = rootView;
    this.materialTextView = materialTextView;
    this.oneInboxBoardingButton = oneInboxBoardingButton;
    this.oneInboxBoardingDialogIcon = oneInboxBoardingDialogIcon;
    this.oneInboxOffboardingDialogHeadline = oneInboxOffboardingDialogHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneInboxOffboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneInboxOffboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the dialog root itself, which bind needs; parent may be null and
    // then adds no layout parameters.
    View root = inflater.inflate(R.layout.one_inbox_offboarding_dialog, parent, false);
    // A caller that passes attachToParent true must also pass a parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneInboxOffboardingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Order only affects the error. If materialTextView and the headline are both missing, id
      // still holds materialTextView's id at the break, so the message names that one.
      id = R.id.materialTextView;
      MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.one_inbox_boarding_button;
      MaterialButton oneInboxBoardingButton = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxBoardingButton == null) {
        break missingId;
      }

      id = R.id.one_inbox_boarding_dialog_icon;
      LottieAnimationView oneInboxBoardingDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxBoardingDialogIcon == null) {
        break missingId;
      }

      id = R.id.one_inbox_offboarding_dialog_headline;
      MaterialTextView oneInboxOffboardingDialogHeadline = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxOffboardingDialogHeadline == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new OneInboxOffboardingDialogBinding((ConstraintLayout) rootView, materialTextView,
          oneInboxBoardingButton, oneInboxBoardingDialogIcon, oneInboxOffboardingDialogHeadline);
    }
    // The message ends with a name such as package:id/one_inbox_boarding_button, built from
    // whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
