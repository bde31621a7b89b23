/*
 * Binds the activity_tnt_onboarding layout: its ConstraintLayout root, exposed both through
 * getRoot and as onboardingRootView, plus thirteen descendants. These include a NonSwipeViewPager,
 * an IndeterminateProgressButton and its invisible placeholder button, a next button, legal-info
 * texts with a link and a scroll view, a coordinator layout, a divider and a toolbar. inflate
 * delegates to bind, which resolves each id in turn. It either returns a binding with every field
 * set or throws a NullPointerException naming the first absent id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.ui.maillist.view.NonSwipeViewPager;
import com.meltarix.portal.ui.view.IndeterminateProgressButton;

public final class ActivityTntOnboardingBinding implements ViewBinding {
  /**
   * This is the same object as onboardingRootView, since both come from the single rootView passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView onBoardingShowMoreLegalTextView;

  /**
   * IndeterminateProgressButton is a project view class, so the layout must use that class, or a
   * subclass, at this id. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IndeterminateProgressButton onboardingActivateButton;

  @NonNull
  public final MaterialButton onboardingActivateButtonInvisiblePlaceholder;

  @NonNull
  public final CoordinatorLayout onboardingCoordinatorLayout;

  @NonNull
  public final View onboardingDivider;

  @NonNull
  public final MaterialTextView onboardingMoreLegalInfoConsent;

  @NonNull
  public final MaterialButton onboardingMoreLegalInfoLink;

  @NonNull
  public final ScrollView onboardingMoreLegalInfoScrollView;

  @NonNull
  public final MaterialTextView onboardingMoreLegalInfoTextTextView;

  @NonNull
  public final MaterialTextView onboardingMoreLegalInfoTitleTextView;

  @NonNull
  public final MaterialButton onboardingNextButton;

  /**
   * This is not a separate child. bind assigns the root itself here, so this field and getRoot
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout onboardingRootView;

  @NonNull
  public final View onboardingToolbar;

  @NonNull
  public final NonSwipeViewPager onboardingViewpager;

  private ActivityTntOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView onBoardingShowMoreLegalTextView,
      @NonNull IndeterminateProgressButton onboardingActivateButton,
      @NonNull MaterialButton onboardingActivateButtonInvisiblePlaceholder,
      @NonNull CoordinatorLayout onboardingCoordinatorLayout, @NonNull View onboardingDivider,
      @NonNull MaterialTextView onboardingMoreLegalInfoConsent,
      @NonNull MaterialButton onboardingMoreLegalInfoLink,
      @NonNull ScrollView onboardingMoreLegalInfoScrollView,
      @NonNull MaterialTextView onboardingMoreLegalInfoTextTextView,
      @NonNull MaterialTextView onboardingMoreLegalInfoTitleTextView,
      @NonNull MaterialButton onboardingNextButton,
      @NonNull ConstraintLayout onboardingRootView, @NonNull View onboardingToolbar,
      @NonNull NonSwipeViewPager onboardingViewpager) {
    this.rootView = rootView;
    this.onBoardingShowMoreLegalTextView = onBoardingShowMoreLegalTextView;
    this.onboardingActivateButton = onboardingActivateButton;
    this.onboardingActivateButtonInvisiblePlaceholder = onboardingActivateButtonInvisiblePlaceholder;
    this.onboardingCoordinatorLayout = onboardingCoordinatorLayout;
    this.onboardingDivider = onboardingDivider;
    this.onboardingMoreLegalInfoConsent = onboardingMoreLegalInfoConsent;
    this.onboardingMoreLegalInfoLink = onboardingMoreLegalInfoLink;
    this.onboardingMoreLegalInfoScrollView = onboardingMoreLegalInfoScrollView;
    this.onboardingMoreLegalInfoTextTextView = onboardingMoreLegalInfoTextTextView;
    this.onboardingMoreLegalInfoTitleTextView = onboardingMoreLegalInfoTitleTextView;
    this.onboardingNextButton = onboardingNextButton;
    this.onboardingRootView = onboardingRootView;
    this.onboardingToolbar = onboardingToolbar;
    this.onboardingViewpager = onboardingViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTntOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTntOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. The addView call below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tnt_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTntOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Ids are checked in constructor order, and only the first missing one is reported. For
      // example, if both the next button and the viewpager are absent, the message names
      // onboarding_next_button.
      id = R.id.on_boarding_showMoreLegal_textView;
      MaterialTextView onBoardingShowMoreLegalTextView = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingShowMoreLegalTextView == null) {
        break missingId;
      }

      id = R.id.onboarding_activate_button;
      IndeterminateProgressButton onboardingActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingActivateButton == null) {
        break missingId;
      }

      // The placeholder is a required view like the others, so removing it from the layout makes
      // bind throw even if nothing else reads it.
      id = R.id.onboarding_activate_button_invisible_placeholder;
      MaterialButton onboardingActivateButtonInvisiblePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (onboardingActivateButtonInvisiblePlaceholder == null) {
        break missingId;
      }

      id = R.id.onboarding_coordinator_layout;
      CoordinatorLayout onboardingCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.onboarding_divider;
      View onboardingDivider = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDivider == null) {
        break missingId;
      }

      id = R.id.onboarding_more_legal_info_consent;
      MaterialTextView onboardingMoreLegalInfoConsent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMoreLegalInfoConsent == null) {
        break missingId;
      }

      id = R.id.onboarding_more_legal_info_link;
      MaterialButton onboardingMoreLegalInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMoreLegalInfoLink == null) {
        break missingId;
      }

      id = R.id.onboarding_more_legal_info_scrollView;
      ScrollView onboardingMoreLegalInfoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMoreLegalInfoScrollView == null) {
        break missingId;
      }

      id = R.id.onboarding_more_legal_info_text_textView;
      MaterialTextView onboardingMoreLegalInfoTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMoreLegalInfoTextTextView == null) {
        break missingId;
      }

      id = R.id.onboarding_more_legal_info_title_textView;
      MaterialTextView onboardingMoreLegalInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingMoreLegalInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.onboarding_next_button;
      MaterialButton onboardingNextButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingNextButton == null) {
        break missingId;
      }

      // There is no lookup and no id change here, because findChildViewById searches only below
      // rootView and cannot return the root itself. The root is cast directly, and a root that is
      // not a ConstraintLayout throws ClassCastException before the last two lookups run.
      ConstraintLayout onboardingRootView = (ConstraintLayout) rootView;

      id = R.id.onboarding_toolbar;
      View onboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingToolbar == null) {
        break missingId;
      }

      id = R.id.onboarding_viewpager;
      NonSwipeViewPager onboardingViewpager = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpager == null) {
        break missingId;
      }

      // The same rootView goes in twice, once as the root and once as onboardingRootView, both
      // cast to ConstraintLayout.
      return new ActivityTntOnboardingBinding((ConstraintLayout) rootView,
          onBoardingShowMoreLegalTextView, onboardingActivateButton,
          onboardingActivateButtonInvisiblePlaceholder, onboardingCoordinatorLayout,
          onboardingDivider, onboardingMoreLegalInfoConsent, onboardingMoreLegalInfoLink,
          onboardingMoreLegalInfoScrollView, onboardingMoreLegalInfoTextTextView,
          onboardingMoreLegalInfoTitleTextView, onboardingNextButton, onboardingRootView,
          onboardingToolbar, onboardingViewpager);
    }
    // At this point id holds the last id assigned before the break, so the message names exactly
    // the view whose lookup failed, converted to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
