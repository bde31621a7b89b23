/*
 * Wraps the debug_module_welcome_tour layout, a LinearLayout root holding one Button, in a binding
 * object. Both inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and pass the root to bind, which requires the button to be present.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleWelcomeTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugWelcomeTourLaunch;

  private DebugModuleWelcomeTourBinding(@NonNull LinearLayout rootView,
      @NonNull Button debugWelcomeTourLaunch) {
    this.rootView = rootView;
    this.debugWelcomeTourLaunch = debugWelcomeTourLaunch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleWelcomeTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleWelcomeTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.debug_module_welcome_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleWelcomeTourBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, any failure here leaves id as the button's id, so the
      // exception always names R.id.debug_welcome_tour_launch.
      id = R.id.debug_welcome_tour_launch;
      Button debugWelcomeTourLaunch = ViewBindings.findChildViewById(rootView, id);
      if (debugWelcomeTourLaunch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DebugModuleWelcomeTourBinding((LinearLayout) rootView, debugWelcomeTourLaunch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
