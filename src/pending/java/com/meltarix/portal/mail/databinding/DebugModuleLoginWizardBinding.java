/*
 * Binds the debug_module_login_wizard layout, a GridLayout root with three text fields and two
 * Material checkboxes, to final fields. The inflate overloads build the tree and pass it to bind,
 * which finds the five children by id in order. bind throws naming the first absent child;
 * otherwise it casts the root and calls the private constructor, so every field of a returned
 * binding is set.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.meltarix.portal.mail.R;

public final class DebugModuleLoginWizardBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final EditText maxShowCount;

  /**
   * Typed as MaterialCheckBox, so the layout's view with this id must be that Material Components
   * class or a subclass. A plain CheckBox would fail the lookup's cast.
   */
  @NonNull
  public final MaterialCheckBox reminderDebugOverride;

  @NonNull
  public final MaterialCheckBox reminderEnable;

  @NonNull
  public final EditText reminderTimeout;

  @NonNull
  public final EditText wizardTimeout;

  private DebugModuleLoginWizardBinding(@NonNull GridLayout rootView,
      @NonNull EditText maxShowCount, @NonNull MaterialCheckBox reminderDebugOverride,
      @NonNull MaterialCheckBox reminderEnable, @NonNull EditText reminderTimeout,
      @NonNull EditText wizardTimeout) {
    this.rootView = rootView;
    this.maxShowCount = maxShowCount;
    this.reminderDebugOverride = reminderDebugOverride;
    this.reminderEnable = reminderEnable;
    this.reminderTimeout = reminderTimeout;
    this.wizardTimeout = wizardTimeout;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugModuleLoginWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugModuleLoginWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the GridLayout root is returned, with the parent only supplying layout
    // params. Attaching comes next and needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_module_login_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugModuleLoginWizardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first missing
    // child. For instance, without reminder_enable the message names it, and reminder_timeout is
    // never looked up.
    missingId: {
      id = R.id.max_show_count;
      EditText maxShowCount = ViewBindings.findChildViewById(rootView, id);
      if (maxShowCount == null) {
        break missingId;
      }

      id = R.id.reminder_debug_override;
      MaterialCheckBox reminderDebugOverride = ViewBindings.findChildViewById(rootView, id);
      if (reminderDebugOverride == null) {
        break missingId;
      }

      id = R.id.reminder_enable;
      MaterialCheckBox reminderEnable = ViewBindings.findChildViewById(rootView, id);
      if (reminderEnable == null) {
        break missingId;
      }

      id = R.id.reminder_timeout;
      EditText reminderTimeout = ViewBindings.findChildViewById(rootView, id);
      if (reminderTimeout == null) {
        break missingId;
      }

      id = R.id.wizard_timeout;
      EditText wizardTimeout = ViewBindings.findChildViewById(rootView, id);
      if (wizardTimeout == null) {
        break missingId;
      }

      // A root that is not a GridLayout throws ClassCastException here.
      return new DebugModuleLoginWizardBinding((GridLayout) rootView, maxShowCount,
          reminderDebugOverride, reminderEnable, reminderTimeout, wizardTimeout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
