/*
 * View binding for a layout whose root view is a Button: inflate builds the view and bind wraps
 * it.
 */
package com.meltarix.portal.android.onlinestorage.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.android.onlinestorage.module.R;

public final class CloudSettingsAutouploadToTimelineButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private CloudSettingsAutouploadToTimelineButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudSettingsAutouploadToTimelineButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudSettingsAutouploadToTimelineButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand when requested; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cloud_settings_autoupload_to_timeline_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudSettingsAutouploadToTimelineButtonBinding bind(@NonNull View rootView) {
    // Checked at run time because the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a Button.
    return new CloudSettingsAutouploadToTimelineButtonBinding((Button) rootView);
  }
}
