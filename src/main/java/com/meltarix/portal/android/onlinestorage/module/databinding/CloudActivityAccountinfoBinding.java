/*
 * Holds typed references to the views of the cloud_activity_accountinfo layout: a LinearLayout
 * root with three ComposeViews, two FrameLayout dividers and the viewMadeInGermany LinearLayout.
 * inflate builds the layout and hands its root to bind, and bind resolves each required child by
 * id in a fixed order. The constructor is private and only bind calls it, so any instance has
 * every field set. A layout that lacks one of the views fails with an exception instead of
 * yielding a binding.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivityAccountinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView accountInfo;

  @NonNull
  public final FrameLayout dividerBelowProgressbar;

  @NonNull
  public final FrameLayout dividerBelowUpgradeInfo;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ComposeView storageInfo;

  @NonNull
  public final ComposeView upgradeInfo;

  @NonNull
  public final LinearLayout viewMadeInGermany;

  private CloudActivityAccountinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView accountInfo, @NonNull FrameLayout dividerBelowProgressbar,
      @NonNull FrameLayout dividerBelowUpgradeInfo, @NonNull LinearLayout root,
      @NonNull ComposeView storageInfo, @NonNull ComposeView upgradeInfo,
      @NonNull LinearLayout viewMadeInGermany) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.dividerBelowProgressbar = dividerBelowProgressbar;
    this.dividerBelowUpgradeInfo = dividerBelowUpgradeInfo;
    this.root = root;
    this.storageInfo = storageInfo;
    this.upgradeInfo = upgradeInfo;
    this.viewMadeInGermany = viewMadeInGermany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityAccountinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout root, not parent, which is what
    // bind needs; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cloud_activity_accountinfo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityAccountinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.accountInfo;
      ComposeView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.divider_below_progressbar;
      FrameLayout dividerBelowProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowProgressbar == null) {
        break missingId;
      }

      id = R.id.divider_below_upgradeInfo;
      FrameLayout dividerBelowUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowUpgradeInfo == null) {
        break missingId;
      }

      // The root field is the passed view itself; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.storageInfo;
      ComposeView storageInfo = ViewBindings.findChildViewById(rootView, id);
      if (storageInfo == null) {
        break missingId;
      }

      id = R.id.upgradeInfo;
      ComposeView upgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (upgradeInfo == null) {
        break missingId;
      }

      id = R.id.view_made_in_germany;
      LinearLayout viewMadeInGermany = ViewBindings.findChildViewById(rootView, id);
      if (viewMadeInGermany == null) {
        break missingId;
      }

      return new CloudActivityAccountinfoBinding((LinearLayout) rootView, accountInfo,
          dividerBelowProgressbar, dividerBelowUpgradeInfo, root, storageInfo, upgradeInfo,
          viewMadeInGermany);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time with its id name, for example one ending in
    // id/upgradeInfo, rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
