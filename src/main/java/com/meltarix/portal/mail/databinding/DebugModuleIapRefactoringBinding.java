/*
 * Wraps the debug_module_iap_refactoring layout, a LinearLayout root holding a single
 * SwitchCompat, and exposes that switch. Both inflate overloads end in bind, which finds the
 * switch by id. If the switch is absent, bind throws with its id; otherwise it casts the root and
 * builds the binding.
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

public final class DebugModuleIapRefactoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat debugEnableIapRefactoring;

  private DebugModuleIapRefactoringBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat debugEnableIapRefactoring) {
    this.rootView = rootView;
    this.debugEnableIapRefactoring = debugEnableIapRefactoring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleIapRefactoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleIapRefactoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. The optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_module_iap_refactoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleIapRefactoringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.debug_enable_iap_refactoring;
      SwitchCompat debugEnableIapRefactoring = ViewBindings.findChildViewById(rootView, id);
      if (debugEnableIapRefactoring == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is some
      // other class, even when the switch is present.
      return new DebugModuleIapRefactoringBinding((LinearLayout) rootView,
          debugEnableIapRefactoring);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
