/*
 * Binds the activity_login_wizard layout to typed fields. inflate inflates the layout, optionally
 * attaches it, and delegates to bind. bind finds the five required children by ID in a fixed order
 * and then constructs the holder. The root-layout field is the root view itself, not a lookup
 * result. A missing child stops binding with a NullPointerException that carries its resource
 * name. Unlike the login binding, the root is kept as a plain View and is never cast.
 */
package com.meltarix.portal.android.mail.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.meltarix.portal.android.mail.login.R;

/**
 * Holds the wizard screen's buttons, tab indicator, pager and progress frame, all resolved once at
 * bind time so callers can use them without their own lookups.
 */
public final class ActivityLoginWizardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton loginWizardActiveButton;

  @NonNull
  public final TabLayout loginWizardIndicatorLinearLayout;

  /**
   * Always the same object as rootView; bind never searches for it.
   */
  @NonNull
  public final View loginWizardRootLayout;

  @NonNull
  public final MaterialButton loginWizardSkipButton;

  @NonNull
  public final ViewPager2 loginWizardViewPager2;

  @NonNull
  public final FrameLayout wizardProgressView;

  private ActivityLoginWizardBinding(@NonNull View rootView,
      @NonNull MaterialButton loginWizardActiveButton,
      @NonNull TabLayout loginWizardIndicatorLinearLayout, @NonNull View loginWizardRootLayout,
      @NonNull MaterialButton loginWizardSkipButton, @NonNull ViewPager2 loginWizardViewPager2,
      @NonNull FrameLayout wizardProgressView) {
    this.rootView = rootView;
    this.loginWizardActiveButton = loginWizardActiveButton;
    this.loginWizardIndicatorLinearLayout = loginWizardIndicatorLinearLayout;
    this.loginWizardRootLayout = loginWizardRootLayout;
    this.loginWizardSkipButton = loginWizardSkipButton;
    this.loginWizardViewPager2 = loginWizardViewPager2;
    this.wizardProgressView = wizardProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the one-argument overload, a null parent is allowed only when attachToParent is false,
    // because addView is called on parent otherwise.
    View root = inflater.inflate(R.layout.activity_login_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginWizardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The checks run in this order: active button, indicator, skip button, pager, progress frame.
    // If both the skip button and the progress frame are missing, the exception names the skip
    // button, because it is checked first.
    missingId: {
      id = R.id.loginWizardActiveButton;
      MaterialButton loginWizardActiveButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardActiveButton == null) {
        break missingId;
      }

      id = R.id.loginWizardIndicatorLinearLayout;
      TabLayout loginWizardIndicatorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardIndicatorLinearLayout == null) {
        break missingId;
      }

      // The root itself stands in for the root layout. It cannot be null, so no id is assigned and
      // there is no break.
      View loginWizardRootLayout = rootView;

      id = R.id.loginWizardSkipButton;
      MaterialButton loginWizardSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardSkipButton == null) {
        break missingId;
      }

      id = R.id.loginWizardViewPager2;
      ViewPager2 loginWizardViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (loginWizardViewPager2 == null) {
        break missingId;
      }

      id = R.id.wizardProgressView;
      FrameLayout wizardProgressView = ViewBindings.findChildViewById(rootView, id);
      if (wizardProgressView == null) {
        break missingId;
      }

      // rootView is passed as-is because the field type is View, so any root view type binds
      // without a cast.
      return new ActivityLoginWizardBinding(rootView, loginWizardActiveButton,
          loginWizardIndicatorLinearLayout, loginWizardRootLayout, loginWizardSkipButton,
          loginWizardViewPager2, wizardProgressView);
    }
    // Reached only through a break, so id is always one of the five lookup IDs, never the root
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
