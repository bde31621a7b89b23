/*
 * Binds the cloud_activity_targetoperation layout, whose root is a ConstraintLayout, to typed
 * fields. Those fields cover two buttons, two cards, a LinearLayout, a FrameLayout and a TextView.
 * inflate creates the tree and always finishes in bind, which looks up seven children in a fixed
 * order, stops at the first one absent and throws with that view's resource name. A returned
 * binding therefore has every field set. The root is reachable both through getRoot and as
 * targetOperationRootView.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivityTargetoperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button abortButton;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final CardView buttonsCardView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final Button insertButton;

  @NonNull
  public final FrameLayout mainActivityFragmentContainer;

  /**
   * Same object as rootView, set in bind by a cast rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout targetOperationRootView;

  @NonNull
  public final TextView title;

  /**
   * Stores the references without checks. bind is the only caller and reaches it only after every
   * lookup has succeeded.
   */
  private CloudActivityTargetoperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button abortButton, @NonNull LinearLayout buttons,
      @NonNull CardView buttonsCardView, @NonNull CardView cvTitle, @NonNull Button insertButton,
      @NonNull FrameLayout mainActivityFragmentContainer,
      @NonNull ConstraintLayout targetOperationRootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.abortButton = abortButton;
    this.buttons = buttons;
    this.buttonsCardView = buttonsCardView;
    this.cvTitle = cvTitle;
    this.insertButton = insertButton;
    this.mainActivityFragmentContainer = mainActivityFragmentContainer;
    this.targetOperationRootView = targetOperationRootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityTargetoperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no layout params come from a parent and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityTargetoperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately so that bind gets
    // the new view rather than the parent, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.cloud_activity_targetoperation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityTargetoperationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // With several views absent, only the first in this order is named in the error.
      id = R.id.abortButton;
      // The variable's type sets the cast, so a view of another class under this id throws
      // ClassCastException here rather than the missing-view exception.
      Button abortButton = ViewBindings.findChildViewById(rootView, id);
      if (abortButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttonsCardView;
      CardView buttonsCardView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCardView == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.insertButton;
      Button insertButton = ViewBindings.findChildViewById(rootView, id);
      if (insertButton == null) {
        break missingId;
      }

      id = R.id.main_activity_fragment_container;
      FrameLayout mainActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFragmentContainer == null) {
        break missingId;
      }

      // The cast sits between lookups and does not touch id. A root that is not a ConstraintLayout
      // throws ClassCastException here, before title is ever checked.
      ConstraintLayout targetOperationRootView = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CloudActivityTargetoperationBinding((ConstraintLayout) rootView, abortButton,
          buttons, buttonsCardView, cvTitle, insertButton, mainActivityFragmentContainer,
          targetOperationRootView, title);
    }
    // Reached only through a break. getResourceName turns the id of the missing view into a name
    // of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
