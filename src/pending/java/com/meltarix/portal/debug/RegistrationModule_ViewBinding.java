/*
 * Binds a RegistrationModule's URL field and override checkbox from a layout, and wires the
 * checkbox so every checked change calls the module's onDebugEnableToggled with the new state.
 * unbind clears both fields and removes the listener.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class RegistrationModule_ViewBinding implements Unbinder {
  private RegistrationModule target;

  /**
   * Kept so that unbind can remove the listener from the same view after the module's own field
   * has been cleared.
   */
  private View overrideEnabledViewRef;

  public RegistrationModule_ViewBinding(final RegistrationModule target, View source) {
    this.target = target;

    target.registrationUrlEditText = Utils.findRequiredViewAsType(source, R.id.debug_registration_url, "field 'registrationUrlEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.debug_registration_override_enabled, "field 'overrideEnabledView' and method 'onDebugEnableToggled'");
    target.overrideEnabledView = Utils.castView(view, R.id.debug_registration_override_enabled, "field 'overrideEnabledView'", CheckBox.class);
    overrideEnabledViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onDebugEnableToggled(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationUrlEditText = null;
    target.overrideEnabledView = null;

    ((CompoundButton) overrideEnabledViewRef).setOnCheckedChangeListener(null);
    overrideEnabledViewRef = null;
  }
}
