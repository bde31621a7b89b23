/*
 * Holds typed references to the views of the fragment_mail_drawer layout, whose root is a
 * LinearLayout. inflate builds the layout from a LayoutInflater and hands the root to bind. bind
 * looks up twelve required child views by id, wraps the about row in its own
 * NavigationDrawerFolderRowBinding, and passes everything to the private constructor. bind stops
 * at the first view it cannot find and throws a NullPointerException naming that id, so a binding
 * object only exists when every listed view is present.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class FragmentMailDrawerBinding implements ViewBinding {
  /**
   * This field is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding for the about row rather than a raw view, so the row's own child
   * views are reached through this field's members.
   */
  @NonNull
  public final NavigationDrawerFolderRowBinding aboutRowLayout;

  @NonNull
  public final FrameLayout accountFragmentContainerFrameLayout;

  @NonNull
  public final LinearLayout drawerLockLayout;

  @NonNull
  public final View drawerLockShadowView;

  @NonNull
  public final FrameLayout folderNavigationContainerFrameLayout;

  @NonNull
  public final View footersDivider;

  @NonNull
  public final FrameLayout iapBannerView;

  @NonNull
  public final ImageView inAppUpdateIndicator;

  @NonNull
  public final NestedScrollView navigationDrawerNestedScroll;

  @NonNull
  public final ImageView toolbarLogoImageView;

  @NonNull
  public final MaterialTextView toolbarLogoTextView;

  @NonNull
  public final ImageButton toolbarSettingsImageButton;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument against null.
   */
  private FragmentMailDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationDrawerFolderRowBinding aboutRowLayout,
      @NonNull FrameLayout accountFragmentContainerFrameLayout,
      @NonNull LinearLayout drawerLockLayout, @NonNull View drawerLockShadowView,
      @NonNull FrameLayout folderNavigationContainerFrameLayout, @NonNull View footersDivider,
      @NonNull FrameLayout iapBannerView, @NonNull ImageView inAppUpdateIndicator,
      @NonNull NestedScrollView navigationDrawerNestedScroll,
      @NonNull ImageView toolbarLogoImageView, @NonNull MaterialTextView toolbarLogoTextView,
      @NonNull ImageButton toolbarSettingsImageButton) {
    this.rootView = rootView;
    this.aboutRowLayout = aboutRowLayout;
    this.accountFragmentContainerFrameLayout = accountFragmentContainerFrameLayout;
    this.drawerLockLayout = drawerLockLayout;
    this.drawerLockShadowView = drawerLockShadowView;
    this.folderNavigationContainerFrameLayout = folderNavigationContainerFrameLayout;
    this.footersDivider = footersDivider;
    this.iapBannerView = iapBannerView;
    this.inAppUpdateIndicator = inAppUpdateIndicator;
    this.navigationDrawerNestedScroll = navigationDrawerNestedScroll;
    this.toolbarLogoImageView = toolbarLogoImageView;
    this.toolbarLogoTextView = toolbarLogoTextView;
    this.toolbarSettingsImageButton = toolbarSettingsImageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false and attaching is done by hand below, so the returned view is the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mail_drawer, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aboutRowLayout;
      // ViewBindings.findChildViewById searches below rootView, so the root's own id does not
      // count as a match.
      View aboutRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutRowLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, before the other views are checked. If a
      // later view is missing, this nested binding is discarded along with the rest.
      NavigationDrawerFolderRowBinding binding_aboutRowLayout = NavigationDrawerFolderRowBinding.bind(aboutRowLayout);

      id = R.id.accountFragmentContainerFrameLayout;
      FrameLayout accountFragmentContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountFragmentContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.drawerLockLayout;
      LinearLayout drawerLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLockLayout == null) {
        break missingId;
      }

      id = R.id.drawerLockShadowView;
      View drawerLockShadowView = ViewBindings.findChildViewById(rootView, id);
      if (drawerLockShadowView == null) {
        break missingId;
      }

      id = R.id.folderNavigationContainerFrameLayout;
      FrameLayout folderNavigationContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (folderNavigationContainerFrameLayout == null) {
        break missingId;
      }

      id = R.id.footersDivider;
      View footersDivider = ViewBindings.findChildViewById(rootView, id);
      if (footersDivider == null) {
        break missingId;
      }

      id = R.id.iapBannerView;
      FrameLayout iapBannerView = ViewBindings.findChildViewById(rootView, id);
      if (iapBannerView == null) {
        break missingId;
      }

      id = R.id.in_app_update_indicator;
      ImageView inAppUpdateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateIndicator == null) {
        break missingId;
      }

      id = R.id.navigationDrawerNestedScroll;
      NestedScrollView navigationDrawerNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerNestedScroll == null) {
        break missingId;
      }

      id = R.id.toolbarLogoImageView;
      ImageView toolbarLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoImageView == null) {
        break missingId;
      }

      id = R.id.toolbarLogoTextView;
      MaterialTextView toolbarLogoTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoTextView == null) {
        break missingId;
      }

      id = R.id.toolbarSettingsImageButton;
      ImageButton toolbarSettingsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettingsImageButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type passed to bind
      // throws ClassCastException here, even when every child id is found.
      return new FragmentMailDrawerBinding((LinearLayout) rootView, binding_aboutRowLayout,
          accountFragmentContainerFrameLayout, drawerLockLayout, drawerLockShadowView,
          folderNavigationContainerFrameLayout, footersDivider, iapBannerView, inAppUpdateIndicator,
          navigationDrawerNestedScroll, toolbarLogoImageView, toolbarLogoTextView,
          toolbarSettingsImageButton);
    }
    // This point is reached only through a break, with id still holding the lookup that failed.
    // For a missing drawerLockLayout, getResourceName yields a name of the form
    // package:id/drawerLockLayout, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
