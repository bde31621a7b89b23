/*
 * Binds the in-app review debug layout, whose root is a GridLayout, to typed fields for its
 * overwrite-remote-setting checkbox and its rating type spinner. The inflate overloads inflate the
 * layout and then call bind, which looks up each child by id and fails fast if one is absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.meltarix.portal.mail.R;

public final class DebugModuleInAppReviewBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final MaterialCheckBox debugRatingTypeOverwriteRemoteSettingCheckbox;

  @NonNull
  public final Spinner debugRatingTypeTypeSpinner;

  private DebugModuleInAppReviewBinding(@NonNull GridLayout rootView,
      @NonNull MaterialCheckBox debugRatingTypeOverwriteRemoteSettingCheckbox,
      @NonNull Spinner debugRatingTypeTypeSpinner) {
    this.rootView = rootView;
    this.debugRatingTypeOverwriteRemoteSettingCheckbox = debugRatingTypeOverwriteRemoteSettingCheckbox;
    this.debugRatingTypeTypeSpinner = debugRatingTypeTypeSpinner;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleInAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleInAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the view is added by hand below; parent must
    // be non-null whenever attachToParent is true, otherwise addView throws.
    View root = inflater.inflate(R.layout.debug_module_in_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleInAppReviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the first one not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, skipping
    // construction.
    missingId: {
      id = R.id.debug_rating_type_overwrite_remote_setting_checkbox;
      MaterialCheckBox debugRatingTypeOverwriteRemoteSettingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (debugRatingTypeOverwriteRemoteSettingCheckbox == null) {
        break missingId;
      }

      id = R.id.debug_rating_type_type_spinner;
      Spinner debugRatingTypeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (debugRatingTypeTypeSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a GridLayout; a different root type would throw
      // ClassCastException here.
      return new DebugModuleInAppReviewBinding((GridLayout) rootView,
          debugRatingTypeOverwriteRemoteSettingCheckbox, debugRatingTypeTypeSpinner);
    }
    // The numeric id is turned into its resource name so the exception names the view that is
    // missing, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
