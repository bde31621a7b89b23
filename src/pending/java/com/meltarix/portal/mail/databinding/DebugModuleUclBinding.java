/*
 * Binds the debug_module_ucl layout, whose LinearLayout root holds a single SwitchCompat, to a
 * typed field. inflate creates the view tree, attaches it to parent only when asked, and passes
 * the root to bind. bind throws a NullPointerException naming the switch's id if the switch is
 * absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleUclBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat debugUclEnabled;

  private DebugModuleUclBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugUclEnabled) {
    this.rootView = rootView;
    this.debugUclEnabled = debugUclEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleUclBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleUclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from parent; the
    // addView below then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.debug_module_ucl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleUclBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_ucl_enabled;
      SwitchCompat debugUclEnabled = ViewBindings.findChildViewById(rootView, id);
      if (debugUclEnabled == null) {
        break missingId;
      }

      // Reached only when the switch was found; the root must be a LinearLayout for the cast to
      // succeed.
      return new DebugModuleUclBinding((LinearLayout) rootView, debugUclEnabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
