/*
 * Gives typed access to the targeting_debug_module layout: inflate builds the view tree and passes
 * it to bind, which finds the button and checkbox by ID and wraps them with the GridLayout root.
 * Instances come only from inflate or bind, and their fields are final.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class TargetingDebugModuleBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final Button buttonBannerManager;

  @NonNull
  public final CheckBox debugTargetingOverwriteCheckbox;

  private TargetingDebugModuleBinding(@NonNull GridLayout rootView,
      @NonNull Button buttonBannerManager, @NonNull CheckBox debugTargetingOverwriteCheckbox) {
    this.rootView = rootView;
    this.buttonBannerManager = buttonBannerManager;
    this.debugTargetingOverwriteCheckbox = debugTargetingOverwriteCheckbox;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetingDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree, so the caller must add the root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetingDebugModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with parent used only for layout parameters; when attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.targeting_debug_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetingDebugModuleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips construction, and id still holds the first lookup
    // that failed.
    missingId: {
      id = R.id.button_banner_manager;
      Button buttonBannerManager = ViewBindings.findChildViewById(rootView, id);
      if (buttonBannerManager == null) {
        break missingId;
      }

      id = R.id.debug_targeting_overwrite_checkbox;
      CheckBox debugTargetingOverwriteCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (debugTargetingOverwriteCheckbox == null) {
        break missingId;
      }

      // The root must be a GridLayout, otherwise this cast throws ClassCastException.
      return new TargetingDebugModuleBinding((GridLayout) rootView, buttonBannerManager,
          debugTargetingOverwriteCheckbox);
    }
    // Turns the failed numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
