/*
 * Binds the navigation drawer layout to typed public fields. Its ConstraintLayout root holds a
 * ComposeView, four DrawerMenuItem views, storage text and progress views, lock views, several
 * containers and a spacer. inflate inflates the drawer layout and hands its root to bind, which
 * resolves each required child in a fixed order. The first lookup that returns null stops the
 * search, and the method throws with that id's resource name. A successful bind yields
 * twenty-three public references plus the private rootView that getRoot returns.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.DrawerMenuItem;

public final class CloudFragmentNavigationDrawerBinding implements ViewBinding {
  /**
   * Set from the same cast object as drawerRoot, so the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView accountPicker;

  @NonNull
  public final DrawerMenuItem drawerItemAbout;

  @NonNull
  public final DrawerMenuItem drawerItemAutoupload;

  @NonNull
  public final LinearLayout drawerItemContainer;

  @NonNull
  public final DrawerMenuItem drawerItemHelpAndFeedback;

  @NonNull
  public final DrawerMenuItem drawerItemSettings;

  @NonNull
  public final ConstraintLayout drawerLockApp;

  @NonNull
  public final FrameLayout drawerLockAppContainer;

  @NonNull
  public final ImageView drawerLogo;

  @NonNull
  public final MaterialTextView drawerLogoText;

  @NonNull
  public final ProgressBar drawerProgressbarSpaceused;

  /**
   * Not found by id: bind casts the root view itself into this field, so it can only fail by
   * having the wrong type, never by being missing.
   */
  @NonNull
  public final ConstraintLayout drawerRoot;

  @NonNull
  public final ScrollView drawerScrollview;

  @NonNull
  public final FrameLayout drawerScrollviewContainer;

  @NonNull
  public final LinearLayout drawerStorageleftContainer;

  @NonNull
  public final TextView drawerTextStorageAvailable;

  @NonNull
  public final TextView drawerTextStorageTotal;

  @NonNull
  public final FrameLayout iapAdBanner;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout notSupportedViewDrawer;

  @NonNull
  public final View spacer;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView tvLock;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind passes only
   * values it has already checked for null.
   */
  private CloudFragmentNavigationDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView accountPicker, @NonNull DrawerMenuItem drawerItemAbout,
      @NonNull DrawerMenuItem drawerItemAutoupload, @NonNull LinearLayout drawerItemContainer,
      @NonNull DrawerMenuItem drawerItemHelpAndFeedback,
      @NonNull DrawerMenuItem drawerItemSettings, @NonNull ConstraintLayout drawerLockApp,
      @NonNull FrameLayout drawerLockAppContainer, @NonNull ImageView drawerLogo,
      @NonNull MaterialTextView drawerLogoText, @NonNull ProgressBar drawerProgressbarSpaceused,
      @NonNull ConstraintLayout drawerRoot, @NonNull ScrollView drawerScrollview,
      @NonNull FrameLayout drawerScrollviewContainer,
      @NonNull LinearLayout drawerStorageleftContainer,
      @NonNull TextView drawerTextStorageAvailable, @NonNull TextView drawerTextStorageTotal,
      @NonNull FrameLayout iapAdBanner, @NonNull ImageView ivLock,
      @NonNull LinearLayout notSupportedViewDrawer, @NonNull View spacer,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.accountPicker = accountPicker;
    this.drawerItemAbout = drawerItemAbout;
    this.drawerItemAutoupload = drawerItemAutoupload;
    this.drawerItemContainer = drawerItemContainer;
    this.drawerItemHelpAndFeedback = drawerItemHelpAndFeedback;
    this.drawerItemSettings = drawerItemSettings;
    this.drawerLockApp = drawerLockApp;
    this.drawerLockAppContainer = drawerLockAppContainer;
    this.drawerLogo = drawerLogo;
    this.drawerLogoText = drawerLogoText;
    this.drawerProgressbarSpaceused = drawerProgressbarSpaceused;
    this.drawerRoot = drawerRoot;
    this.drawerScrollview = drawerScrollview;
    this.drawerScrollviewContainer = drawerScrollviewContainer;
    this.drawerStorageleftContainer = drawerStorageleftContainer;
    this.drawerTextStorageAvailable = drawerTextStorageAvailable;
    this.drawerTextStorageTotal = drawerTextStorageTotal;
    this.iapAdBanner = iapAdBanner;
    this.ivLock = ivLock;
    this.notSupportedViewDrawer = notSupportedViewDrawer;
    this.spacer = spacer;
    this.toolbarContainer = toolbarContainer;
    this.tvLock = tvLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to resolve the layout params declared on the
   * XML root, so those params are not applied.
   */
  @NonNull
  public static CloudFragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudFragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the view is added below only
    // on request. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.cloud_fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudFragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookup order decides which id gets reported when several views are absent. For example,
      // with both drawer_logo and tv_lock missing, the message names drawer_logo because its check
      // runs first.
      id = R.id.account_picker;
      ComposeView accountPicker = ViewBindings.findChildViewById(rootView, id);
      if (accountPicker == null) {
        break missingId;
      }

      id = R.id.drawer_item_about;
      DrawerMenuItem drawerItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemAbout == null) {
        break missingId;
      }

      id = R.id.drawer_item_autoupload;
      DrawerMenuItem drawerItemAutoupload = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemAutoupload == null) {
        break missingId;
      }

      id = R.id.drawer_item_container;
      LinearLayout drawerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemContainer == null) {
        break missingId;
      }

      id = R.id.drawer_item_help_and_feedback;
      DrawerMenuItem drawerItemHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemHelpAndFeedback == null) {
        break missingId;
      }

      id = R.id.drawer_item_settings;
      DrawerMenuItem drawerItemSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemSettings == null) {
        break missingId;
      }

      id = R.id.drawer_lock_app;
      ConstraintLayout drawerLockApp = ViewBindings.findChildViewById(rootView, id);
      if (drawerLockApp == null) {
        break missingId;
      }

      id = R.id.drawer_lock_app_container;
      FrameLayout drawerLockAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerLockAppContainer == null) {
        break missingId;
      }

      id = R.id.drawer_logo;
      ImageView drawerLogo = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogo == null) {
        break missingId;
      }

      id = R.id.drawer_logo_text;
      MaterialTextView drawerLogoText = ViewBindings.findChildViewById(rootView, id);
      if (drawerLogoText == null) {
        break missingId;
      }

      id = R.id.drawer_progressbar_spaceused;
      ProgressBar drawerProgressbarSpaceused = ViewBindings.findChildViewById(rootView, id);
      if (drawerProgressbarSpaceused == null) {
        break missingId;
      }

      // This cast comes after the eleven lookups above. A root of the wrong type therefore only
      // raises ClassCastException once those eleven children have been found, and any of them that
      // is missing is reported first.
      ConstraintLayout drawerRoot = (ConstraintLayout) rootView;

      id = R.id.drawer_scrollview;
      ScrollView drawerScrollview = ViewBindings.findChildViewById(rootView, id);
      if (drawerScrollview == null) {
        break missingId;
      }

      id = R.id.drawer_scrollview_container;
      FrameLayout drawerScrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerScrollviewContainer == null) {
        break missingId;
      }

      id = R.id.drawer_storageleft_container;
      LinearLayout drawerStorageleftContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerStorageleftContainer == null) {
        break missingId;
      }

      id = R.id.drawer_text_storage_available;
      TextView drawerTextStorageAvailable = ViewBindings.findChildViewById(rootView, id);
      if (drawerTextStorageAvailable == null) {
        break missingId;
      }

      id = R.id.drawer_text_storage_total;
      TextView drawerTextStorageTotal = ViewBindings.findChildViewById(rootView, id);
      if (drawerTextStorageTotal == null) {
        break missingId;
      }

      id = R.id.iap_ad_banner;
      FrameLayout iapAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (iapAdBanner == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.not_supported_view_drawer;
      LinearLayout notSupportedViewDrawer = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedViewDrawer == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // This is the last required child. Reaching the constructor means all twenty-two views
      // looked up by id exist under rootView.
      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      // drawerRoot is passed twice, once as the private rootView and once as the public drawerRoot
      // field.
      return new CloudFragmentNavigationDrawerBinding(drawerRoot, accountPicker, drawerItemAbout,
          drawerItemAutoupload, drawerItemContainer, drawerItemHelpAndFeedback, drawerItemSettings,
          drawerLockApp, drawerLockAppContainer, drawerLogo, drawerLogoText,
          drawerProgressbarSpaceused, drawerRoot, drawerScrollview, drawerScrollviewContainer,
          drawerStorageleftContainer, drawerTextStorageAvailable, drawerTextStorageTotal,
          iapAdBanner, ivLock, notSupportedViewDrawer, spacer, toolbarContainer, tvLock);
    }
    // id is whatever was assigned just before the break. For example, if every earlier lookup
    // succeeded and spacer failed, id is R.id.spacer, and getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it. The appended resource name is the only detail that tells which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
