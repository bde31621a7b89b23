/*
 * Connects the four debug magazine views in a layout to the matching fields of a
 * MagazineSettingsModule. The constructor looks up two checkboxes and two text fields by id and
 * assigns them, and unbind clears them again.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MagazineSettingsModule_ViewBinding implements Unbinder {
  private MagazineSettingsModule target;

  public MagazineSettingsModule_ViewBinding(MagazineSettingsModule target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view has another type,
    // and the message names the field, so a layout without these ids cannot be bound.
    target.debugMagazineUrlSwitch = Utils.findRequiredViewAsType(source, R.id.debug_magazine_base_url_switch, "field 'debugMagazineUrlSwitch'", CheckBox.class);
    target.debugNoExternalJumpSwitch = Utils.findRequiredViewAsType(source, R.id.debug_magazine_no_external_jump_switch, "field 'debugNoExternalJumpSwitch'", CheckBox.class);
    target.debugMagazineUrl = Utils.findRequiredViewAsType(source, R.id.debug_magazine_base_url, "field 'debugMagazineUrl'", EditText.class);
    target.debugMagazineNoJumpHost = Utils.findRequiredViewAsType(source, R.id.debug_magazine_no_jump_host, "field 'debugMagazineNoJumpHost'", EditText.class);
  }

  @Override
  public void unbind() {
    MagazineSettingsModule target = this.target;
    // A second unbind finds target already null here and throws, because the first call cleared it
    // before resetting the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugMagazineUrlSwitch = null;
    target.debugNoExternalJumpSwitch = null;
    target.debugMagazineUrl = null;
    target.debugMagazineNoJumpHost = null;
  }
}
