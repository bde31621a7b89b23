/*
 * Connects ForceUpdateModule to its inflated layout. The constructor looks up the checkbox and the
 * switch by id, stores them in the module's fields and routes each one's checked-change events to
 * the matching toggle handler. The raw views are also kept here so unbind can detach the listeners
 * later. unbind may run only once; it clears the module's fields first, then removes the
 * listeners.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class ForceUpdateModule_ViewBinding implements Unbinder {
  private ForceUpdateModule target;

  private View debugForceUpdateCheckBoxView;

  private View debugForceUpdateHardSwitchView;

  public ForceUpdateModule_ViewBinding(final ForceUpdateModule target, View source) {
    this.target = target;

    View view;
    // Fails with an exception carrying this description if the id is not in the inflated layout,
    // so renaming an id in the layout must be matched here.
    view = Utils.findRequiredView(source, R.id.debug_force_update_check_enabled, "field 'debugForceUpdateCheckBox' and method 'onDebugEnableToggled'");
    target.debugForceUpdateCheckBox = Utils.castView(view, R.id.debug_force_update_check_enabled, "field 'debugForceUpdateCheckBox'", CheckBox.class);
    debugForceUpdateCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onDebugEnableToggled(p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.debug_force_update_switch_hard, "field 'debugForceUpdateHardSwitch' and method 'onDebugHardToggled'");
    target.debugForceUpdateHardSwitch = Utils.castView(view, R.id.debug_force_update_switch_hard, "field 'debugForceUpdateHardSwitch'", Switch.class);
    debugForceUpdateHardSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onDebugHardToggled(p1);
        }
      });
  }

  @Override
  public void unbind() {
    ForceUpdateModule target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugForceUpdateCheckBox = null;
    target.debugForceUpdateHardSwitch = null;

    ((CompoundButton) debugForceUpdateCheckBoxView).setOnCheckedChangeListener(null);
    debugForceUpdateCheckBoxView = null;
    ((CompoundButton) debugForceUpdateHardSwitchView).setOnCheckedChangeListener(null);
    debugForceUpdateHardSwitchView = null;
  }
}
