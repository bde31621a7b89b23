/*
 * Binds a layout whose root is a LinearLayout holding one SwitchCompat, so callers get the switch
 * as a typed field instead of looking it up each time. Both inflate overloads create the root view
 * and pass it to bind. bind finds the switch by id and builds the binding, or throws a
 * NullPointerException that names the id if the switch is absent.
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

public final class DebugModuleLookAndFeelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null, because bind throws before it constructs the
   * binding if the switch is not found.
   */
  @NonNull
  public final SwitchCompat debugEnablePremiumLookAndFeel;

  private DebugModuleLookAndFeelBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugEnablePremiumLookAndFeel) {
    this.rootView = rootView;
    this.debugEnablePremiumLookAndFeel = debugEnablePremiumLookAndFeel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleLookAndFeelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleLookAndFeelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because inflating with attach true
    // would return parent rather than the new root. The parent is still passed so the inflater can
    // give the root layout params from it. As a result, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.debug_module_look_and_feel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleLookAndFeelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.debug_enable_premium_look_and_feel;
      SwitchCompat debugEnablePremiumLookAndFeel = ViewBindings.findChildViewById(rootView, id);
      if (debugEnablePremiumLookAndFeel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DebugModuleLookAndFeelBinding((LinearLayout) rootView,
          debugEnablePremiumLookAndFeel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
