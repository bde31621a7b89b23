/*
 * Gives typed access to the onboarding_feature_list_item layout, whose root is a single
 * MaterialTextView; the root and the onboardingFeatureListItemTextView field are the same object.
 * The inflate overloads inflate it without attaching, add it to parent only on request, and defer
 * to bind, which checks for null and casts instead of searching children.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class OnboardingFeatureListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same instance as rootView, so changing its text changes the root view directly.
   */
  @NonNull
  public final MaterialTextView onboardingFeatureListItemTextView;

  private OnboardingFeatureListItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView onboardingFeatureListItemTextView) {
    this.rootView = rootView;
    this.onboardingFeatureListItemTextView = onboardingFeatureListItemTextView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_feature_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFeatureListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is both container and field, so no id lookup happens; a root of another type throws
    // ClassCastException.
    MaterialTextView materialTextView = (MaterialTextView) rootView;

    return new OnboardingFeatureListItemBinding((MaterialTextView) rootView, materialTextView);
  }
}
