/*
 * Binds a preference summary layout whose root is a single MaterialTextView, exposed both through
 * getRoot and as summary. inflate creates the view, and bind casts the root without searching any
 * children.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudHelpandfeedbackPreferenceTextBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView summary;

  private CloudHelpandfeedbackPreferenceTextBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudHelpandfeedbackPreferenceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudHelpandfeedbackPreferenceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. With attachToParent true, parent must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.cloud_helpandfeedback_preference_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudHelpandfeedbackPreferenceTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding could hold null in both fields
    // despite their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is this one text view. A root of another type throws ClassCastException.
    MaterialTextView summary = (MaterialTextView) rootView;

    return new CloudHelpandfeedbackPreferenceTextBinding((MaterialTextView) rootView, summary);
  }
}
