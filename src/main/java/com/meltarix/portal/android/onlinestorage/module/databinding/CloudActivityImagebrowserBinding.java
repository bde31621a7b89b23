/*
 * Wraps the cloud_activity_imagebrowser layout: a FrameLayout root with the MediaViewPager
 * imagePager, the delete and share ImageButtons, the bottom bar CoordinatorLayout and a bottom bar
 * icons LinearLayout. inflate produces the view tree and hands its root to bind, which looks up
 * five required children by id and returns a binding only when all of them exist. imageBrowserRoot
 * and the getRoot value are the same FrameLayout.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaViewPager;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudActivityImagebrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton cloudButtonDelete;

  @NonNull
  public final ImageButton cloudButtonShare;

  @NonNull
  public final CoordinatorLayout cloudImageBrowserBottomBar;

  @NonNull
  public final LinearLayout cloudImageBrowserBottomBarIcons;

  @NonNull
  public final FrameLayout imageBrowserRoot;

  @NonNull
  public final MediaViewPager imagePager;

  private CloudActivityImagebrowserBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton cloudButtonDelete, @NonNull ImageButton cloudButtonShare,
      @NonNull CoordinatorLayout cloudImageBrowserBottomBar,
      @NonNull LinearLayout cloudImageBrowserBottomBarIcons,
      @NonNull FrameLayout imageBrowserRoot, @NonNull MediaViewPager imagePager) {
    this.rootView = rootView;
    this.cloudButtonDelete = cloudButtonDelete;
    this.cloudButtonShare = cloudButtonShare;
    this.cloudImageBrowserBottomBar = cloudImageBrowserBottomBar;
    this.cloudImageBrowserBottomBarIcons = cloudImageBrowserBottomBarIcons;
    this.imageBrowserRoot = imageBrowserRoot;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudActivityImagebrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree: no parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudActivityImagebrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the inflated root, not parent, is returned and
    // can be bound.
    View root = inflater.inflate(R.layout.cloud_activity_imagebrowser, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudActivityImagebrowserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run delete, share, bottom bar, icons, then pager, so if several views are missing
    // only the first in that order is named in the exception.
    missingId: {
      id = R.id.cloud_button_delete;
      ImageButton cloudButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (cloudButtonDelete == null) {
        break missingId;
      }

      id = R.id.cloud_button_share;
      ImageButton cloudButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (cloudButtonShare == null) {
        break missingId;
      }

      id = R.id.cloud_image_browser_bottom_bar;
      CoordinatorLayout cloudImageBrowserBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageBrowserBottomBar == null) {
        break missingId;
      }

      id = R.id.cloud_image_browser_bottom_bar_icons;
      LinearLayout cloudImageBrowserBottomBarIcons = ViewBindings.findChildViewById(rootView, id);
      if (cloudImageBrowserBottomBarIcons == null) {
        break missingId;
      }

      // imageBrowserRoot is not looked up: it is rootView itself, and this cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout imageBrowserRoot = (FrameLayout) rootView;

      id = R.id.image_pager;
      MediaViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // Every argument is non-null at this point, since each lookup that returned null left the
      // block.
      return new CloudActivityImagebrowserBinding((FrameLayout) rootView, cloudButtonDelete,
          cloudButtonShare, cloudImageBrowserBottomBar, cloudImageBrowserBottomBarIcons,
          imageBrowserRoot, imagePager);
    }
    // id names the lookup that failed; getResourceName gives its package:id/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
