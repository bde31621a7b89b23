/*
 * Assigns the targeting override checkbox and banner manager button of a TargetingModule from a
 * layout by id. unbind sets both back to null, and calling it twice throws.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class TargetingModule_ViewBinding implements Unbinder {
  private TargetingModule target;

  public TargetingModule_ViewBinding(TargetingModule target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the field named in the message.
    target.debugTargetingOverride = Utils.findRequiredViewAsType(source, R.id.debug_targeting_overwrite_checkbox, "field 'debugTargetingOverride'", CheckBox.class);
    target.buttonBannerManager = Utils.findRequiredViewAsType(source, R.id.button_banner_manager, "field 'buttonBannerManager'", Button.class);
  }

  @Override
  public void unbind() {
    TargetingModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugTargetingOverride = null;
    target.buttonBannerManager = null;
  }
}
