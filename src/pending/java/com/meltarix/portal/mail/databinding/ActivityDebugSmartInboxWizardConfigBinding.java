/*
 * Binds the debug smart-inbox wizard config layout: a ConstraintLayout root holding cancel, done
 * and reload buttons and one edit text. Callers either inflate the layout, optionally adding it to
 * a parent, or pass an already inflated view. Both paths end in bind, which looks up each child by
 * ID and returns a holder of final references. If a child is not found, bind throws instead,
 * naming the first missing ID.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ActivityDebugSmartInboxWizardConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button smartInboxWizardConfigCancelButton;

  @NonNull
  public final Button smartInboxWizardConfigDoneButton;

  @NonNull
  public final EditText smartInboxWizardConfigEditText;

  @NonNull
  public final Button smartInboxWizardConfigReloadButton;

  /**
   * Private, so instances come only from bind after all four views were found, which keeps every
   * public field non-null.
   */
  private ActivityDebugSmartInboxWizardConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button smartInboxWizardConfigCancelButton,
      @NonNull Button smartInboxWizardConfigDoneButton,
      @NonNull EditText smartInboxWizardConfigEditText,
      @NonNull Button smartInboxWizardConfigReloadButton) {
    this.rootView = rootView;
    this.smartInboxWizardConfigCancelButton = smartInboxWizardConfigCancelButton;
    this.smartInboxWizardConfigDoneButton = smartInboxWizardConfigDoneButton;
    this.smartInboxWizardConfigEditText = smartInboxWizardConfigEditText;
    this.smartInboxWizardConfigReloadButton = smartInboxWizardConfigReloadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugSmartInboxWizardConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugSmartInboxWizardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attaching is done by
    // hand below, and passing false here keeps the view from being added twice.
    View root = inflater.inflate(R.layout.activity_debug_smart_inbox_wizard_config, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugSmartInboxWizardConfigBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID that was
    // not found.
    missingId: {
      id = R.id.smartInboxWizardConfigCancelButton;
      Button smartInboxWizardConfigCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxWizardConfigCancelButton == null) {
        break missingId;
      }

      id = R.id.smartInboxWizardConfigDoneButton;
      Button smartInboxWizardConfigDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxWizardConfigDoneButton == null) {
        break missingId;
      }

      id = R.id.smartInboxWizardConfigEditText;
      EditText smartInboxWizardConfigEditText = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxWizardConfigEditText == null) {
        break missingId;
      }

      id = R.id.smartInboxWizardConfigReloadButton;
      Button smartInboxWizardConfigReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (smartInboxWizardConfigReloadButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type throws ClassCastException.
      return new ActivityDebugSmartInboxWizardConfigBinding((ConstraintLayout) rootView,
          smartInboxWizardConfigCancelButton, smartInboxWizardConfigDoneButton,
          smartInboxWizardConfigEditText, smartInboxWizardConfigReloadButton);
    }
    // The integer ID becomes its resource name in "package:id/entry" form, so a missing done
    // button is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
