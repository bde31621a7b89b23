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

public final class DebugModulePersonalizedEntryPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every binding, because bind returns a binding only after this lookup succeeds.
   */
  @NonNull
  public final SwitchCompat debugEnablePersonalizedEntryPoints;

  private DebugModulePersonalizedEntryPointsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugEnablePersonalizedEntryPoints) {
    this.rootView = rootView;
    this.debugEnablePersonalizedEntryPoints = debugEnablePersonalizedEntryPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModulePersonalizedEntryPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModulePersonalizedEntryPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate with attach true would hand back parent, not this root.
    // The explicit addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.debug_module_personalized_entry_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModulePersonalizedEntryPointsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // One lookup only, so a break always reports debug_enable_personalized_entry_points.
    missingId: {
      id = R.id.debug_enable_personalized_entry_points;
      SwitchCompat debugEnablePersonalizedEntryPoints = ViewBindings.findChildViewById(rootView, id);
      if (debugEnablePersonalizedEntryPoints == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws a
      // ClassCastException here instead of producing a binding.
      return new DebugModulePersonalizedEntryPointsBinding((LinearLayout) rootView,
          debugEnablePersonalizedEntryPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps the public field non-null for callers, so they never need a
    // null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
