/*
 * Wraps a layout whose root LinearLayout is its only bound view. inflate passes that root to bind,
 * which needs no id lookups and so cannot fail on a missing child.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class TimepickerPreferenceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout timepickerPreferenceContainer;

  private TimepickerPreferenceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timepickerPreferenceContainer) {
    this.rootView = rootView;
    this.timepickerPreferenceContainer = timepickerPreferenceContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added below only on request; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.timepicker_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerPreferenceLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at runtime, so this guard turns a null argument into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout throws ClassCastException here; a single cast value is
    // then used for both fields.
    LinearLayout timepickerPreferenceContainer =
        (LinearLayout) rootView;

    return new TimepickerPreferenceLayoutBinding((LinearLayout) rootView,
        timepickerPreferenceContainer);
  }
}
