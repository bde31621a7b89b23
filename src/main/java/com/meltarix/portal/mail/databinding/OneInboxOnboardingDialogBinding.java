/*
 * Binds the one_inbox_onboarding_dialog layout: inflate creates the tree and bind collects six
 * children of the ConstraintLayout root into final fields. The children are a button, a Lottie
 * icon, three LinearLayout items and a headline. The button, icon and headline use the same ids
 * and field names as the offboarding dialog binding, so both dialogs expose those views under
 * matching names. bind checks the six ids in a fixed order and stops at the first one it cannot
 * find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class OneInboxOnboardingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton oneInboxBoardingButton;

  @NonNull
  public final LottieAnimationView oneInboxBoardingDialogIcon;

  /**
   * The three item rows are separate required views; a layout with only two of them fails in bind
   * at one_inbox_item3.
   */
  @NonNull
  public final LinearLayout oneInboxItem1;

  @NonNull
  public final LinearLayout oneInboxItem2;

  @NonNull
  public final LinearLayout oneInboxItem3;

  /**
   * Despite its name, this is the headline of the onboarding layout, looked up by the id
   * one_inbox_offboarding_dialog_headline.
   */
  @NonNull
  public final MaterialTextView oneInboxOffboardingDialogHeadline;

  private OneInboxOnboardingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton oneInboxBoardingButton,
      @NonNull LottieAnimationView oneInboxBoardingDialogIcon, @NonNull LinearLayout oneInboxItem1,
      @NonNull LinearLayout oneInboxItem2, @NonNull LinearLayout oneInboxItem3,
      @NonNull MaterialTextView oneInboxOffboardingDialogHeadline) {
    this.rootView = rootView;
    this.oneInboxBoardingButton = oneInboxBoardingButton;
    this.oneInboxBoardingDialogIcon = oneInboxBoardingDialogIcon;
    this.oneInboxItem1 = oneInboxItem1;
    this.oneInboxItem2 = oneInboxItem2;
    this.oneInboxItem3 = oneInboxItem3;
    this.oneInboxOffboardingDialogHeadline = oneInboxOffboardingDialogHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneInboxOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no parent-derived LayoutParams for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneInboxOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the result the dialog root itself, which bind needs; when
    // attaching is wanted it is done separately below.
    View root = inflater.inflate(R.layout.one_inbox_onboarding_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneInboxOnboardingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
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

      // Worked case: if one_inbox_item2 is absent, id is set to one_inbox_item2 on the way and the
      // break leaves it there. The thrown message then ends in id/one_inbox_item2, and item3 and
      // the headline are never checked.
      id = R.id.one_inbox_item1;
      LinearLayout oneInboxItem1 = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxItem1 == null) {
        break missingId;
      }

      id = R.id.one_inbox_item2;
      LinearLayout oneInboxItem2 = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxItem2 == null) {
        break missingId;
      }

      id = R.id.one_inbox_item3;
      LinearLayout oneInboxItem3 = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxItem3 == null) {
        break missingId;
      }

      id = R.id.one_inbox_offboarding_dialog_headline;
      MaterialTextView oneInboxOffboardingDialogHeadline = ViewBindings.findChildViewById(rootView, id);
      if (oneInboxOffboardingDialogHeadline == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new OneInboxOnboardingDialogBinding((ConstraintLayout) rootView,
          oneInboxBoardingButton, oneInboxBoardingDialogIcon, oneInboxItem1, oneInboxItem2,
          oneInboxItem3, oneInboxOffboardingDialogHeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name of the first missing id, for
    // example package:id/one_inbox_item1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
