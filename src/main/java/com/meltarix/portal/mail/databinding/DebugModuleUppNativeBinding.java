/*
 * Binds the debug_module_upp_native layout, whose LinearLayout root holds a Button and a Spinner,
 * to typed fields. Both inflate overloads inflate the layout, attach it to a parent only when
 * asked, and delegate to bind. bind looks up the two views by id and builds an instance only when
 * both exist.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleUppNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugUppNativeLaunch;

  @NonNull
  public final Spinner debugUppNativeOverride;

  private DebugModuleUppNativeBinding(@NonNull LinearLayout rootView,
      @NonNull Button debugUppNativeLaunch, @NonNull Spinner debugUppNativeOverride) {
    this.rootView = rootView;
    this.debugUppNativeLaunch = debugUppNativeLaunch;
    this.debugUppNativeOverride = debugUppNativeOverride;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleUppNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleUppNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params while false defers attaching; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.debug_module_upp_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleUppNativeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_upp_native_launch;
      Button debugUppNativeLaunch = ViewBindings.findChildViewById(rootView, id);
      if (debugUppNativeLaunch == null) {
        break missingId;
      }

      // Example: if the launch button exists but this spinner does not, id is left as
      // R.id.debug_upp_native_override when the break jumps out, so the error names the spinner.
      id = R.id.debug_upp_native_override;
      Spinner debugUppNativeOverride = ViewBindings.findChildViewById(rootView, id);
      if (debugUppNativeOverride == null) {
        break missingId;
      }

      return new DebugModuleUppNativeBinding((LinearLayout) rootView, debugUppNativeLaunch,
          debugUppNativeOverride);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
